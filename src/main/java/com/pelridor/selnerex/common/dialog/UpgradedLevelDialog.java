/*
 * Shows a level-up popup, choosing one of three layouts by level and filling it with the level
 * text plus either the user's cached avatar or a per-level badge drawable. showDialog builds the
 * dialog through the builder chain, creates the layout for the level, binds the views and hands
 * the dialog to showByQueue. getLayoutId and bindView switch over the same levels, so each binder
 * only looks up ids its layout has. showDialog returns early when DialogQueue reports the static
 * id as queued, and dismissing resets that id to 0.
 */
package com.pelridor.selnerex.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybcomponent.widget.dialog.DialogQueue;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.pelridor.selnerex.common.viewext.ViewVisibility;

public class UpgradedLevelDialog extends DialogOption implements View.OnClickListener {
    private static final String TAG = UpgradedLevelDialog.class.getSimpleName();
    private String mMsg = "";
    private Context mContext;
    private Handler handler;
    private int level;
    private String avatar;
    private TextView tvUpgradLevel;
    private TextView tvCenterLv;
    private TextView tvBgLight;

    public UpgradedLevelDialog(@NonNull Context context) {
        this.mContext = context;
    }

    public UpgradedLevelDialog(@NonNull Context context, Handler handler, int level) {
        this.mContext = context;
        this.handler = handler;
        this.level = level;
    }


    /**
     * Shared by every instance: showDialog tests it against the dialog queue and onDismiss sets it
     * back to 0.
     */
    private static int mCurrentDialogId;

    public static void showDialog(@NonNull Context context, Handler handler, int level) {
        LogUtil.d(TAG, "showDialog.UpgradedLevelDialog -> level:%s", level);
        if (DialogQueue.get().hasQueue(mCurrentDialogId)) {
            return;
        }
        UpgradedLevelDialog impl = new UpgradedLevelDialog(context, handler, level);
        Dialog.with(context)
                .defaultDimAmount()
                .transparentBackground()
                .animOfCenterAlpha()
                .setDialogOption(impl)
                .createOfMatchAndFree(impl.getLayoutId(level))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // Runs after the layout is created, since every binder looks its views up in it.
        impl.bindView();
        impl.showByQueue();
    }

    /**
     * 获取指定等级布局Id
     */
    private int getLayoutId(int level) {
        // Levels 10 and 20 share one layout, 30 to 60 share another, and any other level, such as
        // 5 or 7, gets the default one.
        int style;
        switch (level) {
            case 10:
            case 20:
                style = R.layout.dialog_upgraded_lv_10;
                break;
            case 30:
            case 40:
            case 50:
            case 60:
                style = R.layout.dialog_upgraded_lv_30;
                break;
            default:
                style = R.layout.dialog_upgraded_level;
                break;
        }
        return style;
    }

    /**
     * The default-layout binder: sets the upgrade text and the Lv label (level 7 shows the Lv
     * string followed by 7) and loads the logged-in user's cached avatar. With no cached user,
     * avatar keeps its earlier value, which is null on a new instance.
     */
    private void upLevel() {
        tvBgLight = findViewById(R.id.tv_bg_light);
        ViewVisibility.bind(tvBgLight, get());


        tvUpgradLevel = findViewById(R.id.tv_upgrad_level);
        tvUpgradLevel.setText(mContext.getString(R.string.you_have_upgraded, level));


        tvCenterLv = findViewById(R.id.tv_center_level);
        tvCenterLv.setText(mContext.getString(R.string.stringLv) + level);


        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            avatar = userInfo.getAvatar();
        }
        ShapeImageView ivAvatar = findViewById(R.id.me_siv_avatar);
        ImageLoadUtils.loadAvatar(mContext, avatar, ivAvatar);

    }

    /**
     * In the level 10 layout tv_icon is a TextView, so the badge drawable is set as its
     * background.
     */
    private void upLevel10(int resId) {
        tvBgLight = findViewById(R.id.tv_bg_light);

        ViewVisibility.bind(tvBgLight, get());


        tvUpgradLevel = findViewById(R.id.tv_upgrad_level);

        tvUpgradLevel.setText(mContext.getString(R.string.you_have_upgraded, level));

        TextView tvIcon = findViewById(R.id.tv_icon);

        tvIcon.setBackground(getContext().getDrawable(resId));
    }

    /**
     * In the level 30 layout tv_icon is an ImageView, and the badge is loaded through Glide;
     * nothing loads when there is no request manager for the context or the view is missing.
     */
    private void upLevel30(int resId) {

        tvUpgradLevel = findViewById(R.id.tv_upgrad_level);

        tvUpgradLevel.setText(mContext.getString(R.string.you_have_upgraded, level));

        ImageView tvIcon = findViewById(R.id.tv_icon);

        RequestManager requestManager = GlideRequestManagers.getRequestManager(mContext);
        if (requestManager == null || tvIcon == null) {
            return;
        }
        requestManager.load(resId).into(tvIcon);
    }

    /**
     * Must pick the binder that matches the layout getLayoutId chose. Level 5 and unlisted levels
     * go to upLevel, 10 and 20 go to upLevel10, and 30 to 60 go to upLevel30, each with its own
     * badge drawable.
     */
    public void bindView() {
        switch (level) {
            case 5:
                upLevel();
                break;
            case 10:
                upLevel10(R.drawable.popup_lv10);
                break;
            case 20:
                upLevel10(R.drawable.popup_lv20);
                break;
            case 30:
                upLevel30(R.drawable.popup_lv30);
                break;
            case 40:
                upLevel30(R.drawable.popup_lv40);
                break;
            case 50:
                upLevel30(R.drawable.popup_lv50);
                break;
            case 60:
                upLevel30(R.drawable.popup_lv60);
                break;
            default:
                upLevel();
                break;
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the id, so later showDialog calls no longer test this popup's id.
        mCurrentDialogId = 0;
    }
}
