/*
 * Shows a room level-up popup with the room's avatar and a level-specific background, avatar
 * border, title image, backing colour and message. The constructor resolves the room, falling back
 * to the cached room info when there is no current one. showDialog builds the dialog, finds the
 * views, hands it to showByQueue and records its id. Level resources and the avatar are applied in
 * onShow, called from the show listener, so the views are filled only once the popup appears. A
 * queued id makes showDialog return early, and onDismiss clears it.
 */
package com.pelridor.selnerex.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybcomponent.widget.dialog.DialogQueue;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 房间升级弹窗
 */
public class UpgradedRoomLevelDialog extends DialogOption implements View.OnClickListener {
    private static final String TAG = UpgradedRoomLevelDialog.class.getSimpleName();
    private Context mContext;
    private int level;
    private TextView tvClose;
    private TextView tvContent;
    private ShapeImageView sivAvatar;
    private ImageView ivAvatarBorder;
    private ImageView ivTitle;
    private ImageView imageBg;
    private RoomInfo roomInfo;//当前房间信息


    public UpgradedRoomLevelDialog(@NonNull Context context, int level) {
        this.mContext = context;
        this.level = level;
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // If neither source has a room, roomInfo stays null and onShow skips the avatar.
        if (roomInfo == null) {
            roomInfo = DemoCache.readRoomInfo();
        }
    }

    private static int mCurrentDialogId;

    public static void showDialog(@NonNull Context context, int level) {
        LogUtil.d(TAG, "showDialog.UpgradedRoomLevelDialog -> level:%s", level);
        if (DialogQueue.get().hasQueue(mCurrentDialogId)) {
            return;
        }
        UpgradedRoomLevelDialog impl = new UpgradedRoomLevelDialog(context, level);
        Dialog.with(context)
                .defaultDimAmount()
                .transparentBackground()
                .animOfCenterAlpha()
                .setDialogOption(impl)
                .createOfMatchAndFree(R.layout.dialog_upgraded_room_level)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // Views are looked up here, right after the layout is created, because initLocalRes later
        // uses them without looking them up again.
        impl.bindView();

        impl.setOnShowListener(dialog -> {
            impl.onShow();
        });

        impl.showByQueue();
        // Recorded after queuing, so a showDialog call while this popup is queued returns early.
        mCurrentDialogId = impl.getId();
    }

    private void bindView() {
        sivAvatar = findViewById(R.id.siv_avatar);
        ivAvatarBorder = findViewById(R.id.iv_avatar_border);
        ivTitle = findViewById(R.id.iv_title);
        tvContent = findViewById(R.id.tv_content);
        tvClose = findViewById(R.id.tv_image_close);
        imageBg = findViewById(R.id.image_bg_room_level);
        tvClose.setOnClickListener(this);
    }

    /**
     * 初始化资源
     */
    public void initLocalRes() {
        // Level-1 values are the defaults. Level 2 keeps this colour but swaps the drawables,
        // levels 3 to 5 swap everything, and any other level, such as 1, 0 or 6, keeps the level-1
        // set.
        String resColor = "#98AAC6";
        int resIdBg = R.drawable.ic_upgraded_room_level_1_bg;
        int resIdAvatarBorder = R.drawable.ic_upgraded_room_level_1_photo_border;
        int resIdTitle = R.drawable.ic_upgraded_room_level_1_title;

        String[] contents = getContext().getResources().getStringArray(R.array.stringRoomLevelContent);

        switch (level) {
            case 2: {
                resIdBg = R.drawable.ic_upgraded_room_level_2_bg;
                resIdAvatarBorder = R.drawable.ic_upgraded_room_level_2_photo_border;
                resIdTitle = R.drawable.ic_upgraded_room_level_2_title;
                break;
            }
            case 3: {
                resColor = "#C48F3F";
                resIdBg = R.drawable.ic_upgraded_room_level_3_bg;
                resIdAvatarBorder = R.drawable.ic_upgraded_room_level_3_photo_border;
                resIdTitle = R.drawable.ic_upgraded_room_level_3_title;
                break;
            }
            case 4: {
                resColor = "#C103EC";
                resIdBg = R.drawable.ic_upgraded_room_level_4_bg;
                resIdAvatarBorder = R.drawable.ic_upgraded_room_level_4_photo_border;
                resIdTitle = R.drawable.ic_upgraded_room_level_4_title;
                break;
            }
            case 5: {
                resColor = "#FC9410";
                resIdBg = R.drawable.ic_upgraded_room_level_5_bg;
                resIdAvatarBorder = R.drawable.ic_upgraded_room_level_5_photo_border;
                resIdTitle = R.drawable.ic_upgraded_room_level_5_title;
                break;
            }
        }
        ivAvatarBorder.setImageResource(resIdAvatarBorder);
        sivAvatar.setBackgroundColor(Color.parseColor(resColor));
        imageBg.setImageResource(resIdBg);
        ivTitle.setImageResource(resIdTitle);

        try {
            // The text index is the level minus one, floored at 0: level 3 reads contents[2],
            // level 0 reads contents[0], and a level above the array length leaves the layout's
            // text.
            if (this.level > -1 && this.level <= contents.length) {
                tvContent.setText(contents[Math.max(0, this.level - 1)]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mCurrentDialogId = 0;
    }

    /**
     * 显示后回调
     */
    public void onShow() {
        // Runs after the dialog is shown, so the views bound in bindView are in place when the
        // resources and avatar are set.
        initLocalRes();
        if (roomInfo != null) {
            ImageLoadUtils.loadAvatar(mContext, roomInfo.getAvatar(), sivAvatar);
        }
    }
}
