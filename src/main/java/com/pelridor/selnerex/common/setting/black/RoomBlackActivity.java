/*
 * Loads the room's black list through IRoomCore and receives the answer in @CoreEvent methods,
 * which turn each entry into an IMChatRoomMember for RoomBlackAdapter. The activity is the
 * adapter's delete callback, so a pressed delete asks the core to remove that uid, and a success
 * code triggers a full reload rather than a local removal. show() keeps the adapter, the count
 * text and the empty or filled layouts in step.
 */
package com.pelridor.selnerex.common.setting.black;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.bean.RoomBlockUserInfo;
import com.pelridor.xchat_core.user.bean.RoomBlockUserInfoList;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The current room's black list: loads it through IRoomCore, shows its count, and takes a user off
 * it when their delete is pressed (the list is loaded again afterwards).
 */
public class RoomBlackActivity extends BaseActivity implements RoomBlackAdapter.RoomBlackDelete {
    TitleBar mTbTitle;
    TextView mTbBlackCount;
    LinearLayout mLLNoBlack;
    LinearLayout mLLHaveBlack;
    RecyclerView mRecyclerView;
    private RoomBlackAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_room_black);
        ButterKnife.bind(this);
        mTbTitle.setTitleTextView(R.string.room_black_login2);
        mAdapter = new RoomBlackAdapter();
        mAdapter.setRoomBlackDelete(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Shows a count of 0 and the empty hint until the first answer arrives.
        show(new ArrayList<>());
        CoreManager.getCore(IRoomCore.class).getBlackList();
    }

    private void show(List<IMChatRoomMember> members) {
        mAdapter.setNewData(members);
        mTbBlackCount.setText(getString(R.string.room_black_count_login2, members.size()));
        mLLNoBlack.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
        mLLHaveBlack.setVisibility(members.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDeleteClick(IMChatRoomMember member) {
        // The account was written as String.valueOf(uid) when the list was built, so parsing it
        // back gives the same uid.
        CoreManager.getCore(IRoomCore.class).removeBlackList(Long.parseLong(member.getAccount()));
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomBlackListSuc(RoomBlockUserInfoList list) {
        List<IMChatRoomMember> members = new ArrayList<>();
        // A null answer or a null inner list shows as an empty black list rather than failing.
        if (list != null && list.getList() != null) {
            for (RoomBlockUserInfo info : list.getList()) {
                IMChatRoomMember member = new IMChatRoomMember();
                member.setAccount(String.valueOf(info.getUid()));
                member.setNick(info.getNick());
                member.setAvatar(info.getAvatar());
                members.add(member);
            }
        }
        show(members);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomBlackListFail(int code, String msg) {
        // Only the message is shown; the list on screen keeps its last contents.
        toast(msg);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onRemoveRoomBlackListResult(int code, String msg) {
        // Code 200 reloads the whole list so the count and layouts follow the server; any other
        // code only shows the message.
        if (code == 200) {
            CoreManager.getCore(IRoomCore.class).getBlackList();
        } else {
            toast(msg);
        }
    }
}
