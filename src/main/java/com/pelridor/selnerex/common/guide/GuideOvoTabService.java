/*
 * Shows a guide dialog in the bottom-start corner that points at a tab of the hosting activity.
 * When shown, it finds the layout_ovo view in that activity and moves its own content's start
 * margin to that view's left edge, so the tip lines up with the tab. If the view can't be found,
 * it closes at once. A tap on the tip text, the tab image or the tab label closes the guide and,
 * when the context is MainActivity, selects tab 1.
 */
package com.pelridor.selnerex.common.guide;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.ellevik.ybutils.utils.log.LogUtil;

public class GuideOvoTabService extends GuideBase {

    @Override
    int getGuideId() {
        return 914235638;
    }

    @Override
    boolean onAutoSaveData() {
        return true;
    }

    @Override
    void onGuideShow(GuideBase dialog) {
        View ovo;
        // The anchor can only be looked up in an Activity's view tree; any other context leaves it
        // null.
        if (getContext() instanceof Activity) {
            ovo = ((Activity) getContext()).findViewById(R.id.layout_ovo);
        } else {
            if (LogUtil.isDebug()) LogUtil.e("GuideOvoTabService context is not Activity");
            ovo = null;
        }
        // Without the anchor there is no offset to copy, so the guide dismisses itself rather than
        // staying up unaligned.
        if (ovo == null) {
            if (LogUtil.isDebug()) LogUtil.e("GuideOvoTabService R.id.layout_ovo not found");
            dismiss();
            return;
        }

        // getLeft is measured from the anchor's parent, so a tab 360px from its parent's left edge
        // gives a 360px start margin.
        int left = ovo.getLeft();

        View content = findViewById(R.id.content);
        if (LogUtil.isDebug()) LogUtil.e("GuideOvoTabService " + content.getLayoutParams());
        // The margin is only applied when the content's params support margins; otherwise the
        // content keeps its layout position.
        if (content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams contentLP = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            contentLP.setMarginStart(left);
            content.setLayoutParams(contentLP);
        }

    }

    @Override
    void onGuideCancel(GuideBase dialog) {

    }

    @Override
    void onGuideDismiss(GuideBase dialog) {

    }

    @Override
    boolean onCanceledOnTouchOutside() {
        return true;
    }

    @Override
    boolean onCancelable() {
        return true;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM | Gravity.START;
    }

    @Override
    int onLayoutResId() {
        return R.layout.dialog_guide_1v1_tab_click;
    }

    @Override
    void onInit(Context context) {
        // All three views share one handler, so each of them behaves the same way.
        View.OnClickListener clickListener = view -> {
            dismiss();
            if (context instanceof MainActivity){
                ((MainActivity) context).updateSelectedTab(1);
            }
        };
        findViewById(R.id.tip_text).setOnClickListener(clickListener);
        findViewById(R.id.image_tab).setOnClickListener(clickListener);
        findViewById(R.id.tv_tab).setOnClickListener(clickListener);
    }
}
