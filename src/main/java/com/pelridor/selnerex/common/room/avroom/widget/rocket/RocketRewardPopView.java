/*
 * Popup listing rocket rewards: RocketBasePopView calls createAdapter, and the adapter binds one
 * row per RocketRewardBean. Each row shows the reward's name, icon and value text.
 */
package com.pelridor.selnerex.common.room.avroom.widget.rocket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.rocket.bean.RocketRewardBean;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;

public class RocketRewardPopView extends RocketBasePopView<RocketRewardBean> {
    public RocketRewardPopView(@NonNull Context context) {
        super(context);
    }

    public RocketRewardPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RocketRewardPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseRecyclerViewAdapter<RocketRewardBean, ? extends BaseViewHolder> createAdapter() {
        return new Adapter();
    }

    private static class Adapter extends BaseRecyclerViewAdapter<RocketRewardBean, Adapter.VH> {

        public Adapter() {
            setEnableTouchStyle(false);
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(parent, R.layout.rocket_popup_reward_item);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The base adapter's own binding runs before the row fields are filled.
            super.onBindViewHolder(holder, position);

            RocketRewardBean data = getItemData(position);
            // A null item returns early, so a recycled row keeps whatever it showed last.
            if (data == null) return;

            holder.setName(data.getGoodsName());
            holder.setImage(data.getGoodsIcon());
            // The value text is produced by the bean itself, given the row's context.
            holder.setValue(data.getRewardVirtualValue(holder.getContext()));
        }

        static class VH extends BaseViewHolder {
            /**
             * Field initializers run after the super constructor returns, so these lookups happen
             * once BaseViewHolder(parent, layoutId) has finished. Name and value are null-checked
             * before use, while the image view is passed on as found.
             */
            private final ImageView ivImage = findViewById(R.id.iv_image);
            private final TextView tvName = findViewById(R.id.tv_name);
            private final TextView tvValue = findViewById(R.id.tv_value);
            public VH(@NonNull ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }

            public void setImage(String goodsIcon) {
                ImageLoadUtils.loadImage(getContext(), goodsIcon, ivImage);
            }

            public void setName(String goodsName) {
                if (tvName != null) tvName.setText(goodsName);
            }

            public void setValue(String rewardVirtualValue) {
                if (tvValue != null) tvValue.setText(rewardVirtualValue);
            }
        }
    }
}
