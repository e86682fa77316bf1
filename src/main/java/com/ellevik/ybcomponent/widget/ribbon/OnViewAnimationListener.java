package com.ellevik.ybcomponent.widget.ribbon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * Hooks a ribbon item uses to build and drive its enter, wait and exit animations. Only
 * onEnterAnimationInit is marked non-null. Both queue hooks may return null.
 */
public interface OnViewAnimationListener {
    /**
     * 等待动画
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param runTime 前后动画之间空闲动画时长
     */
    void onWaitAnimation(RibbonViewHolder holder,
                         @NonNull IItemData itemData,
                         long runTime);

    /**
     * 进入模块动画更新
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param value 实时值
     */
    void onEnterAnimationUpdate(RibbonViewHolder holder,
                                @NonNull IItemData itemData,
                                float value);

    /**
     * 退出模块动画更新
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param value 实时值
     */
    void onExitAnimationUpdate(RibbonViewHolder holder,
                               @NonNull IItemData itemData,
                               float value);

    /**
     * 初始化进入模块动画
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 用于实现动画参数数据范围（更新时重新赋值，动画数值以此为准）
     */
    @NonNull
    AnimationInit onEnterAnimationInit(float parentWidth, int lineCount);

    /**
     * 进入动画队列创建
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 可定制化的动画队列数据集
     */
    @Nullable
    CreateQueue onEnterCreateQueue(RibbonViewHolder holder,
                                   @NonNull IItemData itemData,
                                   float parentWidth,
                                   int lineCount);

    /**
     * 初始化退出模块动画
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 用于实现动画参数数据范围（更新时重新赋值，动画数值以此为准）
     */
    AnimationInit onExitAnimationInit(float parentWidth, int lineCount);

    /**
     * 退出动画队列创建
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 可定制化的动画队列数据集
     */
    @Nullable
    CreateQueue onExitCreateQueue(RibbonViewHolder holder,
                                  @NonNull IItemData itemData,
                                  float parentWidth,
                                  int lineCount);
}
