/*
 * Builds the badge popup with the ybcomponent Dialog builder, using this object as its option,
 * then fills the views and queues it for display. showDialog has to build the dialog before
 * bindView, because bindView looks up views in the created layout. A click on the close view
 * dismisses it.
 */
package com.pelridor.selnerex.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.MedalGetBean;
import com.pelridor.xchat_core.user.bean.MedalGot;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

/**
 * Popup for a badge the user has just been granted: the first granted item's picture and name
 * (the Arabic name in right-to-left layouts when there is one).
 */
public class BadgeCommGetDialog extends DialogOption implements View.OnClickListener {
    private final static String TAG = "BadgeCommGetDialog";
    private final Context mContext;
    /**
     * May be null; bindView then leaves the name and picture as the layout has them.
     */
    private final MedalGetBean bean;

    public BadgeCommGetDialog(@NonNull Context context, MedalGetBean bean) {
        mContext = context;
        this.bean = bean;
    }

    private void bindView() {
        ImageView ivBadge = findViewById(R.id.iv_badge);
        TextView tvName = findViewById(R.id.tv_badge_name);
        // The close listener is set before the early return, so the popup can still be closed when
        // it has no badge.
        findViewById(R.id.tv_image_close).setOnClickListener(this);
        List<MedalGot> units = bean == null ? null : bean.getUnits();
        if (units == null || units.isEmpty()) return;
        // Only the first unit is shown, however many were granted.
        MedalGot got = units.get(0);
        String name = got.getItemName();
        // The Arabic name replaces the default only in right-to-left layouts and only when it is
        // not null; an empty one still replaces it.
        if (SystemUtils.isRtlLayout() && got.getItemNameAr() != null) name = got.getItemNameAr();
        tvName.setText(name);
        ImageLoadUtils.loadImage(mContext, got.getPicUrl(), ivBadge);
    }

    public static BadgeCommGetDialog showDialog(@NonNull Context context, MedalGetBean bean) {
        LogUtil.d(TAG, "showDialog.BadgeCommGetDialog -> %s", bean);
        BadgeCommGetDialog dialog = new BadgeCommGetDialog(context, bean);
        // The back key and taps outside both close it.
        Dialog.with(context).defaultDimAmount().transparentBackground().animOfCenterAlpha()
                .setDialogOption(dialog)
                .createOfMatchAndFree(R.layout.dialog_badge_comm_get)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.bindView();
        // Goes into the dialog queue rather than showing at once, so it may wait behind other
        // dialogs.
        dialog.showByQueue();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
