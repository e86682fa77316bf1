package com.ellevik.ybcomponent.widget.ribbon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * Stub implementation, so subclasses override only the hooks they need. onEnterAnimationInit stays
 * abstract because the listener requires a non-null result from it.
 */
public abstract class OnViewAnimationAdapter implements OnViewAnimationListener {
    /**
     * 等待动画
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param runTime 前后动画之间空闲动画时长
     */
    @Override
    public void onWaitAnimation(RibbonViewHolder holder,
                                @NonNull IItemData itemData,
                                long runTime) {}

    /**
     * 进入模块动画更新
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param value 实时值
     */
    @Override
    public void onEnterAnimationUpdate(RibbonViewHolder holder,
                                       @NonNull IItemData itemData,
                                       float value) {}

    /**
     * 退出模块动画更新
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param value 实时值
     */
    @Override
    public void onExitAnimationUpdate(RibbonViewHolder holder,
                                      @NonNull IItemData itemData,
                                      float value) {}

    /**
     * 进入动画队列创建
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 可定制化的动画队列数据集
     */
    @Nullable
    @Override
    public CreateQueue onEnterCreateQueue(RibbonViewHolder holder,
                                          @NonNull IItemData itemData,
                                          float parentWidth,
                                          int lineCount){
        // Null means this holder supplies no custom enter queue.
        return null;
    }

    /**
     * 初始化退出模块动画
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 用于实现动画参数数据范围（更新时重新赋值，动画数值以此为准）
     */
    @Override
    public AnimationInit onExitAnimationInit(float parentWidth, int lineCount){
        // Null means no exit range is supplied. Override this to animate the exit.
        return null;
    }

    /**
     * 退出动画队列创建
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 可定制化的动画队列数据集
     */
    @Nullable
    @Override
    public CreateQueue onExitCreateQueue(RibbonViewHolder holder,
                                         @NonNull IItemData itemData,
                                         float parentWidth,
                                         int lineCount){
        // Null means this holder supplies no custom exit queue.
        return null;
    }
}
