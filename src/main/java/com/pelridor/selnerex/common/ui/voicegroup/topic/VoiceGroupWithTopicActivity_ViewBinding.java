/*
 * Binds VoiceGroupWithTopicActivity's view fields and its two click handlers. The constructor
 * looks up each required view under a root view and assigns it to the matching activity field. It
 * wires debounced click listeners on the back and join views to the activity's handlers. unbind
 * may run once: it clears the fields, detaches those listeners and drops the target.
 */
package com.pelridor.selnerex.common.ui.voicegroup.topic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelridor.selnerex.common.R;

public class VoiceGroupWithTopicActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, where null marks the bindings as cleared.
     */
    private VoiceGroupWithTopicActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view1b4b;
    private View view2329;

    @UiThread
    public VoiceGroupWithTopicActivity_ViewBinding(VoiceGroupWithTopicActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceGroupWithTopicActivity_ViewBinding(final VoiceGroupWithTopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is absent or
        // the view has a different type.
        target.voiceGroupTopicPic = Utils.findRequiredViewAsType(source, R.id.voice_group_topic_pic, "field 'voiceGroupTopicPic'", ImageView.class);
        target.voiceGroupTopic = Utils.findRequiredViewAsType(source, R.id.voice_group_topic, "field 'voiceGroupTopic'", TextView.class);
        target.voiceGroupTopicDescription = Utils.findRequiredViewAsType(source, R.id.voice_group_topic_description, "field 'voiceGroupTopicDescription'", TextView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        // The view is fetched once and then cast, because the same view backs both the ivGoBack
        // field and the onIvGoBackClicked handler.
        view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onIvGoBackClicked'");
        target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
        view1b4b = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvGoBackClicked();
            }
        });
        target.voiceGroupToolbarTopic = Utils.findRequiredViewAsType(source, R.id.voice_group_toolbar_topic, "field 'voiceGroupToolbarTopic'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.voiceGroupContent = Utils.findRequiredViewAsType(source, R.id.voice_group_content, "field 'voiceGroupContent'", FrameLayout.class);
        // Same find-then-cast pattern as the back button, for the join view and its handler.
        view = Utils.findRequiredView(source, R.id.voice_group_join_topic, "field 'voiceGroupJoinTopic' and method 'onVoiceGroupJoinTopicClicked'");
        target.voiceGroupJoinTopic = Utils.castView(view, R.id.voice_group_join_topic, "field 'voiceGroupJoinTopic'", LinearLayout.class);
        view2329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVoiceGroupJoinTopicClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceGroupWithTopicActivity target = this.target;
        if (target == null) {
            // A second unbind call ends up here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.voiceGroupTopicPic = null;
        target.voiceGroupTopic = null;
        target.voiceGroupTopicDescription = null;
        target.headLayout = null;
        target.ivGoBack = null;
        target.voiceGroupToolbarTopic = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.voiceGroupContent = null;
        target.voiceGroupJoinTopic = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners after unbinding.
        view1b4b.setOnClickListener(null);
        view1b4b = null;
        view2329.setOnClickListener(null);
        view2329 = null;
    }
}
