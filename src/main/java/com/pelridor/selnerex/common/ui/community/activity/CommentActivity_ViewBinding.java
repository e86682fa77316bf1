/*
 * Connects a CommentActivity to its layout by resource id. The constructor stores the title bar,
 * comment list and message editor in the activity's fields, then puts debounced click listeners on
 * the back text and the send image, and both listeners call setClickView. This object keeps the
 * activity and the two clickable views so that unbind can later clear the fields and remove the
 * listeners. unbind works once per instance.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.MsgEditText;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    private View view2;

    private View view3;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Looks up views under the window's decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException quoting the given field or method
        // text when the id is absent, and the AsType form also fails when the view is not of the
        // given class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
        target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edit, "field 'msgEditText'", MsgEditText.class);
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClickView'");
        // Kept so unbind can remove this listener, since the local view is reused for the next
        // lookup.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_send, "method 'setClickView'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of acting on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerComment = null;
        target.msgEditText = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so these
        // views no longer hold it.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
