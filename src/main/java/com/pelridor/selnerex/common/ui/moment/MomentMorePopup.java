/*
 * Builds a small popup under a moment's "more" button with one action, chosen by whether the given
 * uid is the logged-in user's uid. On the user's own moments the action is delete: it asks for
 * confirmation through the DialogManager, then deletes through IMomentCore. On anyone else's
 * moments it is report, which opens the moment's report page in a web view. Use either
 * createAndShow, or create followed by setDialogManager and show. The click handler reads momentId
 * and dialogManager when the tap happens, so both must be set by then.
 */
package com.pelridor.selnerex.common.ui.moment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.moment.IMomentCore;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class MomentMorePopup {
    private static final String TAG = "MomentMorePopup";

    /**
     * If this is still null when delete is tapped, the popup only dismisses and, in debug builds,
     * logs an error.
     */
    private DialogManager dialogManager;

    private PopupWindow pw;
    private long momentId;

    public static MomentMorePopup create(Context context, long uid, int pos, Object tag) {
        return new MomentMorePopup(context, uid, pos, tag);
    }

    public static MomentMorePopup createAndShow(@NonNull View v, long momentId, long uid, int pos, Object tag, DialogManager dialogManager) {
        return new MomentMorePopup(v.getContext(), uid, pos, tag)
                .setDialogManager(dialogManager)
                .show(v, momentId);
    }

    private MomentMorePopup() { }

    private MomentMorePopup(Context context, long uid, int pos, Object tag) {
        // Worked out once here. The label and the click branch both capture this value.
        boolean isSelf = CoreManager.getCore(IAuthCore.class).getCurrentUid() == uid;

        View v = View.inflate(context, R.layout.pw_moment_report, null);
        pw = new PopupWindow();
        pw.setContentView(v);
        pw.setWidth(Utils.dp2Px(context, 59));
        pw.setHeight(Utils.dp2Px(context, 34));
        pw.setOutsideTouchable(true);
        // A background is set so that, together with setOutsideTouchable, a touch outside the
        // popup can dismiss it. Colour 0 keeps the background transparent.
        pw.setBackgroundDrawable(new ColorDrawable(0));

        ((TextView) v.findViewById(R.id.tv_more)).setText(isSelf ? R.string.delete : R.string.report);
        // The whole content view is the click target, not only the text.
        v.setOnClickListener(vv -> {
            if (isSelf) {
                pw.dismiss();
                if (dialogManager != null) {
                    dialogManager.showOkCancelDialog(
                            vv.getContext().getString(R.string.delete_tip),
                            true,
                            new DialogManager.OkCancelDialogListener() {
                                @Override
                                public void onCancel() { }
                                @Override
                                public void onOk() {
                                    // pos and tag are passed through unchanged to deleteMoment,
                                    // together with the momentId stored by show.
                                    CoreManager.getCore(IMomentCore.class).deleteMoment(momentId, pos, tag);
                                }
                            }
                    );
                } else if (LogUtil.isDebug()) {
                    LogUtil.e(TAG, "DialogManager is empty，DialogManager 空了！！！");
                }
            } else {
                CommonWebViewActivity.startAndTitleBagBg(context, BaseUrl.getReportByMomentUrl(momentId));
            }
        });
    }

    public MomentMorePopup setDialogManager(@Nullable DialogManager dialogManager) {
        this.dialogManager = dialogManager;
        return this;
    }

    public MomentMorePopup show(View v, long momentId) {
        this.momentId = momentId;
        // The negative x offset shifts the popup 23dp to the left of the anchor's left edge,
        // directly below the anchor.
        if (pw != null) pw.showAsDropDown(v, -Utils.dp2Px(v.getContext(), 23), 0);
        return this;
    }
}
