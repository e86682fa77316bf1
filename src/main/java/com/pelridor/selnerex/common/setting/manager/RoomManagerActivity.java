/*
 * Builds the nickname list once, in onCreate, from the manager list held by AvRoomDataManager,
 * then sets the count text, switches between the empty and filled layouts, and fills a grid
 * through a plain text adapter.
 */
package com.pelridor.selnerex.common.setting.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the managers of the current room by nickname, with their count; an empty room shows the
 * "no manager" hint instead.
 */
public class RoomManagerActivity extends BaseActivity {
    TitleBar mTbTitle;
    TextView mTbManagerCount;
    LinearLayout mLLNoManager;
    LinearLayout mLLHaveManager;
    GridView mTbManagerGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_room_manager);
        ButterKnife.bind(this);
        mTbTitle.setTitleTextView(R.string.room_manager_login2);
        List<String> names = new ArrayList<>();
        // The list is read at creation only, so managers added or removed while the screen is open
        // show after it is reopened.
        for (ChatRoomMember member : AvRoomDataManager.get().mRoomManagerList) {
            names.add(member.getNick());
        }
        mTbManagerCount.setText(getString(R.string.room_manager_count_login2, names.size()));
        // Exactly one of the two layouts is visible: the hint for zero names, the grid otherwise.
        mLLNoManager.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        mLLHaveManager.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        mTbManagerGridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
