/*
 * Shows a queued, cancelable dialog with the logged-in user's avatar over a background image
 * chosen by a level number. The static showDialog builds the instance, hands it to the Dialog
 * builder as its option and inflates the layout, then calls bindView and showByQueue in that
 * order. bindView finds the views in that inflated layout, so it cannot run earlier. getBgRes maps
 * levels 1 to 5 to a drawable, using the right-to-left variant when the layout is mirrored, and
 * the close text dismisses the dialog.
 */
package com.pelridor.selnerex.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.log.LogUtil;

public class UpgradedVipLvDialog extends DialogOption implements View.OnClickListener{
    private final static String TAG = "UpgradedVipLvDialog";
    private Context mContext;
    private ShapeImageView sivAvatar;
    private TextView tvClose;
    private ImageView imageBg;
    /**
     * Stays null when no cached login user exists, and is then passed to loadAvatar as null.
     */
    private String avatar;
    private int lv;

    /**
     * This constructor leaves lv at 0, so getBgRes returns -1 for a dialog built with it.
     */
    public UpgradedVipLvDialog(@NonNull Context context) {
        mContext = context;
    }
    public UpgradedVipLvDialog(@NonNull Context context,int lv) {
        mContext = context;
        this.lv = lv;
    }

    private void bindView() {
        sivAvatar = findViewById(R.id.me_siv_avatar);
        tvClose = findViewById(R.id.tv_image_close);
        imageBg = findViewById(R.id.image_bg_vip);
        // Reads the cached login user only, with no fetch; if nothing is cached, avatar keeps its
        // earlier value.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            avatar = userInfo.getAvatar();
        }
        ImageLoadUtils.loadAvatar(mContext, avatar, sivAvatar);
        // getBgRes returns a drawable resource id, or -1 when lv is outside 1 to 5.
        ImageLoadUtils.loadAvatar(mContext, getBgRes(),imageBg);
        tvClose.setOnClickListener(this);
    }

    public static UpgradedVipLvDialog showDialog(@NonNull Context context,int lv) {
        LogUtil.d(TAG, "showDialog.UpgradedVipLvDialog -> level:%s" ,lv);
        UpgradedVipLvDialog upgradedVipLvDialog = new UpgradedVipLvDialog(context,lv);
        // The builder must attach this option and inflate dialog_upgraded_vip_level before
        // bindView runs, because findViewById looks up views in that layout; back and outside taps
        // also cancel the dialog.
        Dialog.with(context).defaultDimAmount().transparentBackground().animOfCenterAlpha()
                .setDialogOption(upgradedVipLvDialog)
                .createOfMatchAndFree(R.layout.dialog_upgraded_vip_level)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        upgradedVipLvDialog.bindView();
        upgradedVipLvDialog.showByQueue();
        return upgradedVipLvDialog;
    }

    public int getBgRes(){
        // Example: lv 3 in a right-to-left layout gives pop_marquis_ar, and in left-to-right it
        // gives pop_marquis; 0, a negative number or anything above 5 gives -1.
        switch (lv){
            case 1:
                return SystemUtils.isRtlLayout()?R.drawable.pop_viscount_ar:R.drawable.pop_viscount;
            case 2:
                return SystemUtils.isRtlLayout()?R.drawable.pop_earl_ar:R.drawable.pop_earl;
            case 3:
                return SystemUtils.isRtlLayout()?R.drawable.pop_marquis_ar:R.drawable.pop_marquis;
            case 4:
                return SystemUtils.isRtlLayout()?R.drawable.pop_duke_ar:R.drawable.pop_duke;
            case 5:
                return SystemUtils.isRtlLayout()?R.drawable.pop_king_ar:R.drawable.pop_king;
            default:
                return -1;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close text is given this listener, so every click that reaches here dismisses
        // the dialog.
        dismiss();
    }
}
