/*
 * Basic entrance-ribbon holder that slides an item in horizontally and then fades it out.
 * onEnterCreateQueue places the view and returns a start and end X, and onEnterAnimationUpdate
 * applies each progress value as translationX. onExitCreateQueue returns an alpha range from 1 to
 * 0, which onExitAnimationUpdate applies as the view's alpha. The wait after entry does nothing in
 * this class.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;
import com.pelridor.xchat_core.utils.SystemUtils;

/** 入场飘条的普通ViewHolder */
public class EnterRibbonSimpleViewHolder extends EnterRibbonView.ViewHolder {

    /**
     * @param parent         父布局
     * @param layoutId       布局ID
     * @param fullWidth      当前item的宽度
     * @param line_max_count 行最大数量
     */
    public EnterRibbonSimpleViewHolder(@NonNull ViewGroup parent, int layoutId, int fullWidth, int line_max_count) {
        super(parent, layoutId, fullWidth, line_max_count);
    }

    public EnterRibbonSimpleViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public EnterRibbonSimpleViewHolder(@NonNull ViewGroup parent, @NonNull View itemView, int fullWidth, int line_max_count) {
        super(parent, itemView, fullWidth, line_max_count);
    }

    public EnterRibbonSimpleViewHolder(@NonNull ViewGroup parent, @NonNull View itemView) {
        super(parent, itemView);
    }

    /**
     * 入场动画更新
     *
     * @param currentValue 当前执行进度的传入值
     */
    @Override
    public void onEnterAnimationUpdate(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                          float currentValue) {
        getItemView().setTranslationX(currentValue);
    }

    /**
     * 执行入场的队列值
     *
     * @param currentLineIndex 当前行数
     * @return 入场动画的位置队列
     */
    @NonNull
    @Override
    public EnterRibbonView.CreateQueue onEnterCreateQueue(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                                   float moveWidth, int currentLineIndex) {
        final boolean isRtlLayout = SystemUtils.isRtlLayout();
        // LTR starts one item width off the left edge and ends at moveWidth; RTL starts at the
        // parent's width and ends at -moveWidth. For example, width 300 and moveWidth 20 in LTR
        // give the queue {-300, 20}.
        float x1 = isRtlLayout ? getParentWidth() : -getFullWidth();
        float x2 = isRtlLayout ? -moveWidth : moveWidth;
        float y = getFullHeight() * getCurrentLineIndex();
        View itemView = getItemView();
        itemView.setTranslationX(x1);
        itemView.setTranslationY(currentLineIndex < 0 ? -y : y);
        // Alpha is reset to 1 because the exit phase fades it toward 0.
        itemView.setAlpha(1f);
        return EnterRibbonView.CreateQueue.create(new float[]{x1, x2});
    }

    /**
     * 退场动画更新
     *
     * @param currentValue 当前执行进度的传入值
     * @param currentAlpha currentValue计算处理后的透明度变化值
     */
    @Override
    public void onExitAnimationUpdate(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                         float currentValue, float currentAlpha) {
        getItemView().setAlpha(currentAlpha);
    }

    /**
     * 执行退场的队列值
     *
     * @param currentLineIndex 当前行数
     * @return 退场动画的透明度队列
     */
    @Override
    public EnterRibbonView.CreateQueue onExitCreateQueue(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                                            float currentValue, int currentLineIndex) {
        // The exit range ignores position and line: alpha always runs from 1 to 0.
        return EnterRibbonView.CreateQueue.create(new float[]{1f, 0f});
    }

    /**
     * 当入场动画执行完成后的等待时间
     *
     * @param waitTime 等待时间
     */
    @Override
    public void onWaitAnimation(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data, long waitTime) {

    }
}
