/*
 * Binds each VoiceGroupTopic to a voice_group_topic_item row, showing the topic picture, a fixed
 * background image and the title. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;

import java.util.List;

public class VoiceGroupHeaderTopicAdapter extends BaseQuickAdapter<VoiceGroupTopic, BaseViewHolder> {

  public VoiceGroupHeaderTopicAdapter(@Nullable List<VoiceGroupTopic> data) {
    super(R.layout.voice_group_topic_item, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, VoiceGroupTopic item) {
    // Both image loads use the same default_cover placeholder and the same dp_10 dimension, so the
    // two image views are drawn alike.
    ImageLoadUtils.loadRectangleImage(mContext, item.getPicUrl(),
        (ImageView) helper.getView(R.id.voice_group_topic_pic), R.drawable.default_cover, R.dimen.dp_10);
    // This view always gets the local voice_topic_header_bg drawable, whatever the topic.
    ImageLoadUtils.loadRectangleImage(mContext, R.drawable.voice_topic_header_bg,
        (ImageView) helper.getView(R.id.voice_group_topic_pic_forward), R.drawable.default_cover, R.dimen.dp_10);
    helper.setText(R.id.voice_group_topic, item.getTitle());
  }

}
