/*
 * Binds voice group chat messages into the layout the caller supplies. Each row shows the sender's
 * circular avatar, with default_cover as the fallback, the sender nick, the message text and a
 * formatted time. Tapping the avatar opens the sender's profile. The layout must contain
 * iv_user_head, tv_user_name, tv_content and tv_time.
 */
package com.pelridor.selnerex.common.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.find.bean.VoiceGroupImInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

public class VoiceGroupIMAdapter extends BaseQuickAdapter<VoiceGroupImInfo, BaseViewHolder> {

    public VoiceGroupIMAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final VoiceGroupImInfo voiceGroupImInfo) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_user_head);
        ImageLoadUtils.loadCircleImage(mContext, voiceGroupImInfo.getFromAvatar(), imageView, R.drawable.default_cover);
        baseViewHolder.setText(R.id.tv_user_name, voiceGroupImInfo.getFromNick());
        baseViewHolder.setText(R.id.tv_content, voiceGroupImInfo.getContext());
        String time = TimeUtils.formatTime(mContext, voiceGroupImInfo.getCreateDate(), true, false);
        baseViewHolder.setText(R.id.tv_time, time);
        // The listener captures the entry from this bind and is set again on every rebind, so a
        // recycled row opens the right sender.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserInfoAct(mContext, voiceGroupImInfo.getFromUid());
            }
        });
    }
}
