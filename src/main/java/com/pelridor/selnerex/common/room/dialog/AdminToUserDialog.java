/*
 * Bottom sheet shown for a room member on a seat: bindView fills avatar, nickname and ID from the
 * chat room member and sets the mute and lock icons from the seat info, and each row click closes
 * the sheet and forwards to one ClickAvatorListener method. The ID comes from the user cache at
 * bind time. If the cache has no entry, the sheet stays registered with CoreManager between
 * onCreateView and onDestroyView, so a later user info event for the same uid can fill it in.
 * Callers pass member and seat to the constructor and call setListener before the sheet is shown.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.selnerex.common.room.callback.ClickAvatorListener;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

public class AdminToUserDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * May be null; then avatar, name and ID keep whatever the layout defines and user info events
     * are ignored.
     */
    private ChatRoomMember chatRoomMember;
    /**
     * Read without a null check in bindView, so it must be non-null.
     */
    private RoomMicInfo roomMicInfo;
    /**
     * Null until setListener is called; until then clicks only dismiss the sheet.
     */
    private ClickAvatorListener listener;

    private CircleImageView mImageAvator;
    private ImageView mImageDecorations;
    private TextView userName;
    private ImageView mImageGrade;
    private ImageView mImagelevel;
    private ImageView mImageVoice;
    private ImageView mImageLock;
    private TextView userID;


    public AdminToUserDialog(ChatRoomMember chatRoomMember, RoomMicInfo roomMicInfo) {
        this.chatRoomMember = chatRoomMember;
        this.roomMicInfo = roomMicInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_admin_to_user;
    }

    @Override
    public void bindView(View view) {
        mImageAvator = view.findViewById(R.id.user_avatar);
        mImageDecorations = view.findViewById(R.id.user_decorations);
        userName = view.findViewById(R.id.user_name);
        mImageGrade = view.findViewById(R.id.user_grade);
        mImagelevel = view.findViewById(R.id.user_level);
        userID = view.findViewById(R.id.user_id);
        mImageVoice = view.findViewById(R.id.image_voice);
        mImageLock = view.findViewById(R.id.image_lock);
        if (chatRoomMember != null) {
            ImageLoadUtils.loadAvatar(getContext(), chatRoomMember.getAvatar(), mImageAvator);
            userName.setText(chatRoomMember.getNick());
            // The account string is parsed as the numeric uid; a non-numeric account makes
            // parseLong throw NumberFormatException, here and in onRequestUserInfo.
            UserInfo userBaseInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(Long.parseLong(chatRoomMember.getAccount()), false);
            if (userBaseInfo != null) {
                userID.setText(String.format(getResources().getString(R.string.id_is), String.valueOf(userBaseInfo.getSelnerexNo())));
            }
        }
        // Each flag picks one of two icons, read once from the seat info passed to the
        // constructor; nothing here redraws them while the sheet is open.
        if (roomMicInfo.isMicMute()) {
            mImageVoice.setImageResource(R.drawable.icon_room_not_banned);
        } else {
            mImageVoice.setImageResource(R.drawable.icon_room_banned);
        }
        if (roomMicInfo.isMicLock()) {
            mImageLock.setImageResource(R.drawable.icon_room_house_unlock);
        } else {
            mImageLock.setImageResource(R.drawable.icon_room_hous_lock);
        }
        view.findViewById(R.id.line_report).setOnClickListener(this);
        view.findViewById(R.id.rela_header).setOnClickListener(this);
        view.findViewById(R.id.line_send_gift).setOnClickListener(this);
        view.findViewById(R.id.line_banned).setOnClickListener(this);
        view.findViewById(R.id.line_leave).setOnClickListener(this);
        view.findViewById(R.id.line_hous_lock).setOnClickListener(this);
        view.findViewById(R.id.line_licked_out).setOnClickListener(this);
    }

    @Override
    public int getHeight() {
        return DensityUtil.dip2px(getContext(), 500.0F);
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the sheet closes on every click, even when no listener is set
        // or the id matches none of the rows.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.line_report) {
            listener.reportShielding();
        } else if (v.getId() == R.id.rela_header) {
            listener.toUserAccount();
        } else if (v.getId() == R.id.line_send_gift) {
            listener.sendGift();
        } else if (v.getId() == R.id.line_banned) {
            listener.voiceBanned();
        } else if (v.getId() == R.id.line_leave) {
            listener.leaveSeat();
        } else if (v.getId() == R.id.line_hous_lock) {
            listener.houseLock();
        } else if (v.getId() == R.id.line_licked_out) {
            listener.kickedOut();
        }
    }

    public void setListener(ClickAvatorListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with removeListener in onDestroyView, so user info events only reach the sheet
        // while its views exist.
        CoreManager.addListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CoreManager.removeListener(this);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        // Events for other users are dropped by comparing the uid with the parsed account;
        // userInfo itself is dereferenced without a null check.
        if (chatRoomMember != null && userInfo.getUid() == Long.parseLong(chatRoomMember.getAccount())) {
            userID.setText(String.format(getResources().getString(R.string.id_is), String.valueOf(userInfo.getSelnerexNo())));
        }
    }
}
