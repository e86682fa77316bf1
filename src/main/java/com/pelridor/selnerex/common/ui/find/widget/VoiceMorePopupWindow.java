/*
 * Popup menu for a post's author with a follow or unfollow item and a report item. The constructor
 * inflates the layout, binds the views and makes the popup focusable, dismissed by an outside
 * touch and transparent; it starts in the follow state until setIsAttention says otherwise. A
 * follow tap calls IPraiseCore praise or cancelPraise for the author, and a report tap opens the
 * report page in a web activity. Both taps dismiss the popup. showOnAnchor positions the popup
 * relative to its anchor.
 */
package com.pelridor.selnerex.common.ui.find.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.selnerex.base_core.coremanager.CoreManager;

/**
 * "More" menu of a post's author: follow (or unfollow) and report.
 */
public class VoiceMorePopupWindow extends PopupWindow {

    TextView mVoiceTvAttention;
    TextView mVoiceTvReport;

    private final Context context;
    private final long uid;
    /**
     * Decides whether the next follow tap calls praise or cancelPraise; only setIsAttention
     * changes it, not the click handler.
     */
    private boolean isAttention;

    public VoiceMorePopupWindow(Context context, long uid) {
        // The final true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_voice_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.uid = uid;
        // Must run before setIsAttention, which writes to mVoiceTvAttention.
        ButterKnife.bind(this, getContentView());
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setIsAttention(false);
    }

    /** Whether the current user already follows the author. */
    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
        mVoiceTvAttention.setText(isAttention ? R.string.voice_more_unfollow : R.string.voice_more_follow);
    }

    /**
     * Shows the menu at the anchor: vertPos 0 below it (1 above), horizPos 0 left-aligned
     * (1 right-aligned).
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        // The content is measured before it is shown so that its size can be used for the offsets.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: anchor width 300, menu width 200, horizPos 1 gives x = 100, so the right edges
        // line up.
        int x = horizPos == 1 ? anchor.getWidth() - content.getMeasuredWidth() : 0;
        // A drop-down sits below the anchor. Example: anchor height 80, menu height 120, vertPos 1
        // gives y = -200, which moves the menu up so that its bottom meets the anchor's top.
        int y = vertPos == 1 ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        showAsDropDown(anchor, x, y);
    }

    void onAttentionClicked(View view) {
        if (isAttention) {
            // The popup closes right after, so the label is not switched here.
            CoreManager.getCore(IPraiseCore.class).cancelPraise(uid);
        } else {
            CoreManager.getCore(IPraiseCore.class).praise(uid);
        }
        dismiss();
    }

    void onReportClicked(View view) {
        CommonWebViewActivity.start(context,
                BaseUrl.getReportUrl(CoreManager.getCore(IAuthCore.class).getCurrentUid(), uid, 1));
        dismiss();
    }
}
