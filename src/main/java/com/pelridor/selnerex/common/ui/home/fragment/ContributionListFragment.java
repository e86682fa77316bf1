/*
 * Ranks room contribution. The tag id is fixed to this class's TAG, which mCallData matches
 * against, and the list type to 1. queryData asks the manager for room contribution data only
 * while the requested date type is still the selected one.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import com.pelridor.xchat_core.manager.RoomContributionWorkManager;

/**
 * <p> 房间收获贡献 </p>
 */
public class ContributionListFragment extends BaseRoomTotalContributionListFragment {

    private static final String TAG = "ContributionListFragment";

    public ContributionListFragment() {

    }

    public ContributionListFragment(long roomUid) {
        super(roomUid);
    }

    @Override
    public String getEventName() {
        return "ContributionRank";
    }

    @Override
    public String getTagId() {
        return TAG;
    }

    @Override
    public int getListType() {
        return 1;
    }

    @Override
    public void queryData(String tagId, RoomContributionWorkManager manager, int dateType) {
        if (getCurrentDateType() != dateType) {
            return;
        }
        manager.queryByRoomContribution(tagId, dateType);
    }
}
