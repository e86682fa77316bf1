package com.pelridor.selnerex.common.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

/**
 * Connects RoomFunctionView's fields to the views inside a source view and routes clicks on the
 * rank area, topic icon and music icon to the target's handler methods. The constructor looks up
 * each view by id and fails if one is missing or of the wrong type. Unbind clears every field,
 * removes the three click listeners and can run only once.
 */
public class RoomFunctionView_ViewBinding implements Unbinder {
    private RoomFunctionView target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View view1f0d;

    private View view1f23;

    private View view1f1f;

    @UiThread
    public RoomFunctionView_ViewBinding(RoomFunctionView target) {
        // With no separate source, the target view itself is searched for its children.
        this(target, target);
    }

    @UiThread
    public RoomFunctionView_ViewBinding(final RoomFunctionView target, View source) {
        this.target = target;

        View view;
        // The description string only names the field in the exception thrown when the id is
        // absent or the type does not match.
        target.mRoomRankFirst = Utils.findRequiredViewAsType(source, R.id.room_rank_first, "field 'mRoomRankFirst'", ImageView.class);
        target.mRoomRankFirstWear = Utils.findRequiredViewAsType(source, R.id.room_rank_first_wear, "field 'mRoomRankFirstWear'", ImageView.class);
        target.mRoomRankSecond = Utils.findRequiredViewAsType(source, R.id.room_rank_second, "field 'mRoomRankSecond'", ImageView.class);
        // Lookup and cast are separate steps because the raw view is also stored and given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.room_function_rl_rank, "field 'mRoomFunctionLlRank' and method 'onRankClicked'");
        target.mRoomFunctionLlRank = Utils.castView(view, R.id.room_function_rl_rank, "field 'mRoomFunctionLlRank'", RelativeLayout.class);
        view1f0d = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // run onRankClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRankClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_iv_topic, "field 'mRoomIvTopic' and method 'onTopicClicked'");
        target.mRoomIvTopic = Utils.castView(view, R.id.room_iv_topic, "field 'mRoomIvTopic'", ImageView.class);
        view1f23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTopicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_iv_music, "field 'mRoomIvMusic' and method 'onMusicClicked'");
        target.mRoomIvMusic = Utils.castView(view, R.id.room_iv_music, "field 'mRoomIvMusic'", ImageView.class);
        view1f1f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMusicClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomFunctionView target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoomRankFirst = null;
        target.mRoomRankFirstWear = null;
        target.mRoomRankSecond = null;
        target.mRoomFunctionLlRank = null;
        target.mRoomIvTopic = null;
        target.mRoomIvMusic = null;

        // Removing the listeners drops their references to the target, so the views no longer keep
        // it reachable.
        view1f0d.setOnClickListener(null);
        view1f0d = null;
        view1f23.setOnClickListener(null);
        view1f23 = null;
        view1f1f.setOnClickListener(null);
        view1f1f = null;
    }
}
