/*
 * Binds the DetailActivity views to its fields and routes clicks on text_back and line_calendar to
 * its setClick method, following Butter Knife's Unbinder contract. The one-argument constructor
 * searches the window's decor view; the other searches any given root. unbind clears the same
 * fields and listeners and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class DetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; null afterwards marks the binding as cleared.
     */
    private DetailActivity target;

    /**
     * Kept so unbind can detach this view's click listener.
     */
    private View textBackView;

    private View lineCalendarView;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        // The decor view contains the layout set by setContentView, so every id below is
        // searchable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, using the quoted description in its
        // message.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils
                .findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mTextTime = Utils
                .findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
        target.mRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCurrentTime = Utils
                .findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
        target.mAllDiamond = Utils
                .findRequiredViewAsType(source, R.id.all_diamond, "field 'mAllDiamond'", TextView.class);
        textBackView = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        // Repeated clicks arriving before the current one is handled are dropped. Both bound views
        // call the same setClick, so the activity must branch on clickedView's id.
        textBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
        lineCalendarView = Utils.findRequiredView(source, R.id.line_calendar, "method 'setClick'");
        lineCalendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mTitleBar = null;
        target.mTextTime = null;
        target.mRecyclerView = null;
        target.mCurrentTime = null;
        target.mAllDiamond = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        textBackView.setOnClickListener(null);
        textBackView = null;
        lineCalendarView.setOnClickListener(null);
        lineCalendarView = null;
    }
}
