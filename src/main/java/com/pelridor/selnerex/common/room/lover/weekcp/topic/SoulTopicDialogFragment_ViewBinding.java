/*
 * Connects a SoulTopicDialogFragment to its layout. Each annotated field is filled by finding its
 * required view id in the source view and casting it. The random button also gets a debounced
 * click listener that calls onRandomClicked. On unbind, the fields are nulled and the click
 * listener is detached.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;

public class SoulTopicDialogFragment_ViewBinding implements Unbinder {
    private SoulTopicDialogFragment target;
    /**
     * Kept apart from the target's fields so unbind can still detach the listener after those
     * fields are nulled.
     */
    private View randomView;

    @UiThread
    public SoulTopicDialogFragment_ViewBinding(SoulTopicDialogFragment target, View source) {
        this.target = target;

        target.roomLoverTopicIndicator = Utils.findRequiredViewAsType(source, R.id.room_lover_topic_indicator, "field 'roomLoverTopicIndicator'", MagicIndicator.class);
        target.roomLoverRlSoulTopic = Utils.findRequiredViewAsType(source, R.id.room_lover_rl_soul_topic, "field 'roomLoverRlSoulTopic'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.room_lover_topic_random, "field 'roomLoverTopicRandom' and method 'onRandomClicked'");
        target.roomLoverTopicRandom = Utils.castView(view, R.id.room_lover_topic_random, "field 'roomLoverTopicRandom'", TextView.class);
        randomView = view;
        // Debouncing drops repeat clicks that arrive before the first one is handled, so a quick
        // double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRandomClicked();
            }
        });
        target.roomLoverViewPager = Utils.findRequiredViewAsType(source, R.id.room_lover_view_pager, "field 'roomLoverViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SoulTopicDialogFragment target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomLoverTopicIndicator = null;
        target.roomLoverRlSoulTopic = null;
        target.roomLoverTopicRandom = null;
        target.roomLoverViewPager = null;

        // Removing the listener stops a late click from reaching a fragment whose fields are now
        // null.
        randomView.setOnClickListener(null);
        randomView = null;
    }
}
