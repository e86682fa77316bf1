/*
 * Binds a RoomPkActivity to its inflated layout. The constructor looks up each required view by
 * id, stores typed references in the activity's fields, and attaches debounced click listeners
 * that call the activity's handler methods. Views that carry a listener are also kept in this
 * object's own fields so unbind() can detach them later. Binding runs on the UI thread, and
 * unbind() may run only once per binding.
 */
package com.pelridor.selnerex.common.pk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.view.TitleBar;

public class RoomPkActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(), which sets it to null to mark the binding as cleared.
     */
    private RoomPkActivity target;

    /**
     * These view fields exist only so that unbind() can remove the click listener set on each
     * view.
     */
    private View ivUser1View;
    private View ivUser2View;
    private View selectView;
    private View submitView;
    private View timeView;

    @UiThread
    public RoomPkActivity_ViewBinding(RoomPkActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomPkActivity_ViewBinding(final RoomPkActivity target, View source) {
        this.target = target;

        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_pk_tb_title, "field 'mTbTitle'", TitleBar.class);
        View view;
        // One lookup serves both the activity field and the click listener. The description string
        // names both for the exception ButterKnife throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.room_pk_iv_user_1, "field 'mPkIvUser1' and method 'onUser1Clicked'");
        target.mPkIvUser1 = Utils.castView(view, R.id.room_pk_iv_user_1, "field 'mPkIvUser1'", ImageView.class);
        ivUser1View = view;
        // DebouncingOnClickListener suppresses repeated taps that arrive before it re-enables
        // itself, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUser1Clicked();
            }
        });
        target.mPkTvName1 = Utils.findRequiredViewAsType(source, R.id.room_pk_tv_name_1, "field 'mPkTvName1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.room_pk_iv_user_2, "field 'mPkIvUser2' and method 'onUser2Clicked'");
        target.mPkIvUser2 = Utils.castView(view, R.id.room_pk_iv_user_2, "field 'mPkIvUser2'", ImageView.class);
        ivUser2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUser2Clicked();
            }
        });
        target.mPkTvName2 = Utils.findRequiredViewAsType(source, R.id.room_pk_tv_name_2, "field 'mPkTvName2'", TextView.class);
        target.mPkTvType = Utils.findRequiredViewAsType(source, R.id.room_pk_tv_type, "field 'mPkTvType'", TextView.class);
        target.mPkTvTime = Utils.findRequiredViewAsType(source, R.id.room_pk_tv_time, "field 'mPkTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.room_pk_submit, "field 'mPkSubmit' and method 'onSubmitClicked'");
        target.mPkSubmit = Utils.castView(view, R.id.room_pk_submit, "field 'mPkSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClicked();
            }
        });
        // This container and the time layout get only a click handler and no activity field, so
        // their views are stored here alone.
        view = Utils.findRequiredView(source, R.id.room_pk_rl_select, "method 'onSelectClicked'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_pk_rl_time_layout, "method 'onTimeClicked'");
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPkActivity target = this.target;
        // A second call throws, because the target reference is nulled just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the binding counts as released from this point
        // on.
        this.target = null;

        target.mTbTitle = null;
        target.mPkIvUser1 = null;
        target.mPkTvName1 = null;
        target.mPkIvUser2 = null;
        target.mPkTvName2 = null;
        target.mPkTvType = null;
        target.mPkTvTime = null;
        target.mPkSubmit = null;
        // Removing the listeners stops each view from holding an anonymous class that references
        // the activity.
        ivUser1View.setOnClickListener(null);
        ivUser1View = null;
        ivUser2View.setOnClickListener(null);
        ivUser2View = null;
        submitView.setOnClickListener(null);
        submitView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
