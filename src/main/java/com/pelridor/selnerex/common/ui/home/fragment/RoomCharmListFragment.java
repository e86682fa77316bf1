/*
 * Charm-ranking variant of the room contribution list: it reports list type 2 and event name
 * RoomCharmRank, and loads its data through queryByRoomCharm.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import com.pelridor.xchat_core.manager.RoomContributionWorkManager;

public class RoomCharmListFragment extends BaseRoomTotalContributionListFragment {

    private static final String TAG = "RoomCharmListFragment";

    public RoomCharmListFragment() {

    }

    public RoomCharmListFragment(long uid) {
        super(uid);
    }

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void queryData(String roomUid, RoomContributionWorkManager roomContributionWorkManager, int dateType) {
        // Requests whose date type differs from this list's current one are dropped, so only the
        // selected period is queried.
        if (getCurrentDateType() != dateType) {
            return;
        }
        roomContributionWorkManager.queryByRoomCharm(roomUid, dateType);
    }

    @Override
    public String getEventName() {
        return "RoomCharmRank";
    }

    @Override
    public String getTagId() {
        return TAG;
    }
}
