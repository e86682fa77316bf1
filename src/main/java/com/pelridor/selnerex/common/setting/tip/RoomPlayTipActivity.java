/*
 * Copies the current room's play text into an edit field when the screen opens, for reading only.
 */
package com.pelridor.selnerex.common.setting.tip;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * Shows the current room's play tip (how the room is played) to read.
 */
public class RoomPlayTipActivity extends BaseActivity {
    TitleBar mTitleBar;
    EditText mEtPlayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_room_play_tip);
        ButterKnife.bind(this);
        mTitleBar.setTitleTextView(R.string.room_play_tip_login2);
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // No current room leaves the field empty; this class has no save step, so edits made in
        // the field are not sent anywhere.
        if (info != null) mEtPlayText.setText(info.getPlayInfo());
    }
}
