/*
 * Binds InviteFriendActivity's views through ButterKnife's Unbinder. The constructor looks up each
 * required view by id, assigns it to the activity's fields, and routes taps on the four share
 * buttons to the activity's onClick through debouncing listeners. unbind later clears those fields
 * and listeners. The binding has to be created after the activity's layout is set, and unbind may
 * run only once.
 */
package com.pelridor.selnerex.common.ui.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;
    /**
     * Kept apart from the activity's fields so unbind can still remove the click listeners after
     * it has nulled those fields.
     */
    private View viewTvWeixin;
    private View viewTvWeixinpy;
    private View viewTvQq;
    private View viewTvQqZone;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        View view;
        // One lookup serves both the field and the listener, so the view is fetched once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onClick'");
        target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        viewTvWeixin = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap starts the
        // share action once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixinpy, "field 'tvWeixinpy' and method 'onClick'");
        target.tvWeixinpy = Utils.castView(view, R.id.tv_weixinpy, "field 'tvWeixinpy'", TextView.class);
        viewTvWeixinpy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        viewTvQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_zone, "field 'tvQqZone' and method 'onClick'");
        target.tvQqZone = Utils.castView(view, R.id.tv_qq_zone, "field 'tvQqZone'", TextView.class);
        viewTvQqZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        // Target is cleared straight after this check, so a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvCancel = null;
        target.tvWeixin = null;
        target.tvWeixinpy = null;
        target.tvQq = null;
        target.tvQqZone = null;
        target.ll = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners after unbinding.
        viewTvWeixin.setOnClickListener(null);
        viewTvWeixin = null;
        viewTvWeixinpy.setOnClickListener(null);
        viewTvWeixinpy = null;
        viewTvQq.setOnClickListener(null);
        viewTvQq = null;
        viewTvQqZone.setOnClickListener(null);
        viewTvQqZone = null;
    }
}
