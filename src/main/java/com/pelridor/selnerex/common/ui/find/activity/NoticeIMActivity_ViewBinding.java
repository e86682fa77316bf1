/*
 * Binds NoticeIMActivity's six annotated fields to views in its layout with ButterKnife. It sends
 * taps on the title row and on the back button to the activity's setOnClick, which tells them
 * apart by view id. The two clickable views are kept here so that unbind can remove their
 * listeners and drop the activity reference, which unbind does only once.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;

public class NoticeIMActivity_ViewBinding implements Unbinder {
    private NoticeIMActivity target;

    private View viewLineTitle;
    private View viewLineBack;

    @UiThread
    public NoticeIMActivity_ViewBinding(NoticeIMActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeIMActivity_ViewBinding(final NoticeIMActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // One lookup serves both the mLineTitle field and the click handler; castView then checks
        // that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.line_title, "field 'mLineTitle' and method 'setOnClick'");
        target.mLineTitle = Utils.castView(view, R.id.line_title, "field 'mLineTitle'", LinearLayout.class);
        viewLineTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes on the tapped view so setOnClick can branch on its id.
                target.setOnClick(p0);
            }
        });
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.viewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.line_back, "method 'setOnClick'");
        viewLineBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeIMActivity target = this.target;
        // target was nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mLineTitle = null;
        target.mTextTitle = null;
        target.viewShade = null;
        target.mSwipeRefreshLayout = null;
        target.recyclerView = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        viewLineTitle.setOnClickListener(null);
        viewLineTitle = null;
        viewLineBack.setOnClickListener(null);
        viewLineBack = null;
    }
}
