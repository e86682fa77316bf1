/*
 * Binds hot topics into rows of an image and a display name from item_hot_topic_list. The holder
 * picks the right-to-left picture when the layout is mirrored. It skips image loading when its
 * context is no longer alive, but always sets the name.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.util.ActivityUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.event.HotTopic;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.util.List;

/**
 * 热门话题列表适配器
 */
public class HotTopicAdapter extends BaseQuickAdapter<HotTopic, HotTopicAdapter.VH> {

    public HotTopicAdapter(@Nullable List<HotTopic> data) {
        super(R.layout.item_hot_topic_list, data);
    }

    @Override
    protected void convert(@NonNull VH helper, HotTopic item) {
        helper.setData(item);
    }

    static class VH extends BaseViewHolder {
        private final ImageView imageView;
        private final TextView textView;

        public VH(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            textView = view.findViewById(R.id.textView);
        }

        void setData(HotTopic item) {
            Context context = imageView.getContext();
            // When the context is not alive, the row keeps whatever image it last had while the
            // name below is still updated.
            if (ActivityUtil.isContextAlive(context)) {
                String pic = SystemUtils.isRtlLayout() ? item.getPicAr() : item.getPic();
                ImageLoadUtils.loadImage(context, pic, imageView, R.drawable.bg_default_room);
            }
            textView.setText(item.getDisplayName());
        }
    }
}
