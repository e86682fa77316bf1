/*
 * Connects a PushActivity to its layout. The constructor stores the title bar, message editor, sum
 * text and picture grid in the activity. It then attaches debounced click listeners to five views:
 * back, right text, picture, camera and mention. Every listener calls onViewClick, so the activity
 * tells the actions apart by the view it receives. unbind nulls the four fields, removes the five
 * listeners in binding order, and throws if called twice.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.MsgEditText;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class PushActivity_ViewBinding implements Unbinder {
    private PushActivity target;

    private View view2;

    private View view3;

    private View view4;

    private View view5;

    private View view6;

    @UiThread
    public PushActivity_ViewBinding(PushActivity target) {
        // Looks up views under the decor view, so the activity's content view must be set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushActivity_ViewBinding(final PushActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws an IllegalStateException quoting the field text when the id is
        // missing or the view's class does not match.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edit, "field 'msgEditText'", MsgEditText.class);
        target.mTextSum = Utils.findRequiredViewAsType(source, R.id.text_sum, "field 'mTextSum'", TextView.class);
        target.mRecyclerGrid = Utils.findRequiredViewAsType(source, R.id.recycler_grid, "field 'mRecyclerGrid'", RecyclerView.class);
        // The clickable views are not stored in the activity. Only this object keeps them, in
        // view2 to view6, for unbind.
        view = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClick'");
        view2 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_right, "method 'onViewClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_picture, "method 'onViewClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_camera, "method 'onViewClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_mention, "method 'onViewClick'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushActivity target = this.target;
        // target goes to null on the first call, so any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.msgEditText = null;
        target.mTextSum = null;
        target.mRecyclerGrid = null;

        // Each stored view must still be non-null at this point, because unbind is the only place
        // that clears them and the guard above stops a second run.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
