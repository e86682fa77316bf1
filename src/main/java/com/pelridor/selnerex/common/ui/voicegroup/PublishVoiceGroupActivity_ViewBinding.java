/*
 * Binds PublishVoiceGroupActivity's topic TagFlowLayout to view publish_voice_group_label, looking
 * it up in the activity's decor view by default, and nulls it on unbind. Unbind drops the target
 * first, so a second call throws IllegalStateException.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishVoiceGroupActivity_ViewBinding implements Unbinder {
    private PublishVoiceGroupActivity target;

    @UiThread
    public PublishVoiceGroupActivity_ViewBinding(PublishVoiceGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishVoiceGroupActivity_ViewBinding(PublishVoiceGroupActivity target, View source) {
        this.target = target;

        target.publishVoiceGroupTopicLayout = Utils.findRequiredViewAsType(source, R.id.publish_voice_group_label, "field 'publishVoiceGroupTopicLayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishVoiceGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publishVoiceGroupTopicLayout = null;
    }
}
