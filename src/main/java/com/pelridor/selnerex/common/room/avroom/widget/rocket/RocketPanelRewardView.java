/*
 * Shows the reward icons for one rocket level, with a placeholder image when no icon can be shown.
 * init inflates the layout and collects the slots: every direct ImageView child except the
 * placeholder, in child order. setDataList then fills slot i from reward i and clears each slot
 * that has nothing to show. The only state kept between calls is the copied dataList.
 */
package com.pelridor.selnerex.common.room.avroom.widget.rocket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.util.ActivityUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 火箭等特工面板-奖励组件
 *
 */
public class RocketPanelRewardView extends RelativeLayout {
    /**
     * Copy of the last rewards passed in. It is cleared and refilled on each setDataList call, so
     * the caller's list object is not held.
     */
    private final List<RocketInfoDetail.RocketReward> dataList = new ArrayList<>();
    private List<ImageView> imageViews;
    private ImageView ivNoData;

    public RocketPanelRewardView(@NonNull Context context) {
        super(context);
        init();
    }

    public RocketPanelRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RocketPanelRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RocketPanelRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.rocket_panel_reward_view, this, true);
        imageViews = new ArrayList<>();
        ivNoData = findViewById(R.id.iv_no_data);

        // Only direct children are scanned, so an ImageView nested inside another group never
        // becomes a slot. The order of children in the layout decides which reward index lands in
        // which slot.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (!(childAt instanceof ImageView)
                    || childAt.getId() == R.id.iv_no_data) continue;

            imageViews.add((ImageView) childAt);
        }

        if (isInEditMode()) {

        }
    }

    public void setDataList(List<RocketInfoDetail.RocketReward> list) {
        // Returns early, leaving the current icons untouched, when ActivityUtil reports the
        // context as not alive.
        if (!ActivityUtil.isContextAlive(getContext())) return;

        dataList.clear();
        if (list != null && list.size() > 0) dataList.addAll(list);

        // Becomes true once any slot gets an icon to load. With three slots and a one-item list,
        // slot 0 loads and slots 1 and 2 are cleared, so the placeholder is hidden.
        boolean has = false;
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            RocketInfoDetail.RocketReward data = i >= dataList.size() ? null : dataList.get(i);
            String goodsIcon = data == null ? null : data.goodsIcon;
            // A missing reward, an empty icon string, or a view ActivityUtil reports as not alive
            // all clear the slot, so no stale image from an earlier call stays visible.
            if (TextUtils.isEmpty(goodsIcon) || !ActivityUtil.isViewAlive(imageView)) {
                imageView.setImageDrawable(null);
                continue;
            }
            has = true;
            ImageLoadUtils.loadImage(getContext(), goodsIcon, imageView);
        }
        // The placeholder shows only when no slot got an icon, which includes a null or empty
        // list.
        ivNoData.setVisibility(has ? GONE : VISIBLE);

        if (LogUtil.isDebug()) LogUtil.d("TAG", "Rocket -> Reward.setData -> list:%s", list == null ? "[]" : Arrays.toString(list.toArray()));
    }
}
