/*
 * Fills the name and password fields from the room info held by AvRoomDataManager when the screen
 * opens, and shows the manager row only to the room owner. Saving sends the trimmed name and
 * password back through IRoomCore together with the room's other current values, and closes the
 * screen once the server reports no error. The remaining click handlers each open a separate
 * screen; only the background screen is given a value, the current back picture.
 */
package com.pelridor.selnerex.common.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.room.avroom.activity.RoomSelectBgActivity;
import com.pelridor.selnerex.common.setting.black.RoomBlackActivity;
import com.pelridor.selnerex.common.setting.manager.RoomManagerActivity;
import com.pelridor.selnerex.common.setting.tip.RoomPlayTipActivity;
import com.pelridor.selnerex.common.setting.topic.RoomTopicActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.coremanager.CoreManager;

/**
 * Settings of the current room (older room screen): its name and password, saved through
 * IRoomCore, and the ways to its managers, topic, background, play tip and black list.
 */
public class RoomSettingActivity extends BaseActivity {
    TitleBar mTbTitle;
    EditText mEtNameEdit;
    EditText mEtPwdEdit;
    LabelsView mLabelsView;
    ImageView mSbEggSwitch;
    TextView mTvClearAudio;
    TextView mTvSave;
    LinearLayout mLlLabelLayout;
    RelativeLayout mRlManagerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_room_setting);
        // Binds the views of the layout just set, so it must follow setContentView and come before
        // any field is touched.
        ButterKnife.bind(this);
        mTbTitle.setTitleTextView(R.string.room_setting_login2);
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room the fields stay empty, and saving then does nothing.
        if (info != null) {
            mEtNameEdit.setText(info.getTitle());
            mEtPwdEdit.setText(info.getRoomPwd());
        }
        // Only the owner names managers.
        mRlManagerLayout.setVisibility(AvRoomDataManager.get().isRoomOwner() ? View.VISIBLE : View.GONE);
    }

    /** Stops the music the room is playing. */
    public void onClearClicked(View view) {
        CoreManager.getCore(IPlayerCore.class).stop();
    }

    public void onSaveClicked() {
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // The room info is read again here rather than kept from onCreate, so a save uses whatever
        // room is current at click time.
        if (info == null) return;
        String title = mEtNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toast(R.string.room_setting_name_empty_login2);
            return;
        }
        String pwd = mEtPwdEdit.getText().toString().trim();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The int before the password is 0 for an empty trimmed password and 1 otherwise: "  "
        // trims to "" and sends 0 with an empty password, while "12" sends 1. Tag, tag id, avatar,
        // back picture, gift effect, message option and area are passed back unchanged from the
        // room info.
        CoreManager.getCore(IRoomCore.class).updateRoomInfo(false, info, uid, title, TextUtils.isEmpty(pwd) ? 0 : 1, pwd,
                info.getRoomTag(), info.getTagId(), info.getAvatar(), info.getBackPic(), info.getGiftEffectSwitch(),
                info.getDrawMsgOption(), info.getAreaId(), result -> {
                    // A null result gives no feedback and keeps the screen open; an empty error
                    // message means success.
                    if (result != null && TextUtils.isEmpty(result.getErrMsg())) {
                        finish();
                    } else if (result != null) {
                        toast(result.getErrMsg());
                    }
                });
    }

    public void onManagerClicked(View view) {
        startActivity(new Intent(this, RoomManagerActivity.class));
    }

    public void onTopicClicked(View view) {
        startActivity(new Intent(this, RoomTopicActivity.class));
    }

    public void onThemeClicked(View view) {
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // A missing room passes a null picture instead of failing.
        RoomSelectBgActivity.start(this, info == null ? null : info.getBackPic(), true);
    }

    public void onTipClicked(View view) {
        startActivity(new Intent(this, RoomPlayTipActivity.class));
    }

    public void onBlackClicked(View view) {
        startActivity(new Intent(this, RoomBlackActivity.class));
    }
}
