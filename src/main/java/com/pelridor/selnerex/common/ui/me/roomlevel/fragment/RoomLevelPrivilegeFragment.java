/*
 * Shows a room level's title with its formatted experience, above a vertical list of that level's
 * privileges. setData may be called before or after the views exist, so the level is kept in
 * mRoomLevelInfo and applied from whichever side comes second. onFindViews builds the adapter and
 * fills it from a level stored earlier. A later setData pushes new data straight into the list and
 * title.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.fragment;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.roomlevel.adapter.RoomLevelPrivilegesAdapter;
import com.pelridor.xchat_core.user.bean.RoomLevelInfo;
import com.ellevik.ybutils.utils.ObjUtils;

public class RoomLevelPrivilegeFragment extends BaseFragment {

    @BindView(R.id.tv_privilege_title)
    TextView tvPrivilegeTitle;
    @BindView(R.id.rv_privilege_list)
    RecyclerView rvPrivilegeList;

    private RoomLevelPrivilegesAdapter mPrivilegesAdapter;
    /**
     * Holds the last level given to setData, so onFindViews can apply data that arrived before the
     * views were bound.
     */
    private RoomLevelInfo mRoomLevelInfo;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_level_privilege;
    }

    @Override
    public void onFindViews() {
        mPrivilegesAdapter = new RoomLevelPrivilegesAdapter();
        rvPrivilegeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mRoomLevelInfo != null) {
            setTitle(mRoomLevelInfo);
            // This must run before setAdapter so the list starts with data instead of being empty
            // first.
            mPrivilegesAdapter.setNewData(mRoomLevelInfo.getPrivileges());
        }
        rvPrivilegeList.setAdapter(mPrivilegesAdapter);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {

    }

    /**
     * The format puts the level title first, then the parsed and formatted exp followed by the
     * localized exp label in smaller text inside parentheses.
     */
    private void setTitle(RoomLevelInfo info) {
        // The guard covers setData calls made before the title view is bound; onFindViews sets the
        // title again later.
        if (tvPrivilegeTitle == null) {
            return;
        }
        tvPrivilegeTitle.setText(Html.fromHtml(String.format("%s <small>(%s%s)</small>"
                , info.getTitle()
                , ObjUtils.toPriceDecimal(ObjUtils.parseDouble(info.getExp()))
                , getResources().getString(R.string.exp))));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void setData(@NonNull RoomLevelInfo info) {
        mRoomLevelInfo = info;
        setTitle(info);
        // The adapter is null until onFindViews runs. In that case the info is only stored and
        // gets applied there.
        if (mPrivilegesAdapter != null) {
            mPrivilegesAdapter.setNewData(info.getPrivileges());
        }
    }

}
