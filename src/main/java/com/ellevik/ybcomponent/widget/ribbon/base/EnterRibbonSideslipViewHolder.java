/*
 * Slides a ribbon item horizontally across its parent to enter and fades it out to exit. Both
 * enter setup methods put the view at its start X offset. They move it up or down by its row index
 * times its full height and reset its alpha to 1. They then return the start and end X values for
 * the animator. The update callbacks apply each animated value to translationX or to alpha, and
 * the exit ranges run from 1 to 0. The init path picks the direction from onLocale, while the
 * queue path uses isRtlLayout.
 */
package com.ellevik.ybcomponent.widget.ribbon.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.widget.ribbon.AnimationInit;
import com.ellevik.ybcomponent.widget.ribbon.CreateQueue;
import com.ellevik.ybcomponent.widget.ribbon.RibbonViewHolder;

import java.util.Locale;

public class EnterRibbonSideslipViewHolder extends RibbonViewHolder{
    public EnterRibbonSideslipViewHolder(@NonNull ViewGroup parentView,
                                  @NonNull View itemView,
                                  int w, int h) {
        super(parentView, itemView, w, h);
    }

    public EnterRibbonSideslipViewHolder(@NonNull ViewGroup parentView,
                                  @NonNull View itemView) {
        super(parentView, itemView);
    }

    public EnterRibbonSideslipViewHolder(@NonNull ViewGroup parentView,
                                  @LayoutRes int layoutRes,
                                  int w,int h) {
        super(parentView, layoutRes, w, h);
    }

    public EnterRibbonSideslipViewHolder(@NonNull ViewGroup parentView,
                                  @LayoutRes int layoutRes) {
        super(parentView, layoutRes);
    }

    @Override
    public Locale onLocale() {
        // No locale is supplied here; a subclass can override this to change the direction that
        // onEnterAnimationInit derives from it.
        return null;
    }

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
                                       float value) {
        //让模块左右移动
        getItemView().setTranslationX(value);
    }

    /**
     * 退出模块动画更新
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param value 实时值
     */
    @Override
    public void onExitAnimationUpdate(RibbonViewHolder holder,
                                      @NonNull IItemData itemData,
                                      float value) {
        View itemView = getItemView();
        //透明度渐变
        itemView.setAlpha(value);
    }

    /**
     * 初始化进入模块动画
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 用于实现动画参数数据范围（更新时重新赋值，动画数值以此为准）
     */
    @NonNull
    @Override
    public AnimationInit onEnterAnimationInit(float parentWidth,
                                              int lineCount) {
        // Direction comes from the locale here, unlike onEnterCreateQueue, which asks isRtlLayout.
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(onLocale());
        boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        //起始位置与终点位置
        float startTranslationX = isRtl ? getParentWidth() : -getFullWidth();
        // Left to right, with a full width of 136 and a parentWidth of 1080, the item starts at
        // -136, just off the left edge, and travels to 1080, past the right edge. Right to left,
        // it starts at the parent's measured width and ends at -parentWidth.
        float endTranslationX = isRtl ? -parentWidth : parentWidth;

        View itemView = getItemView();
        itemView.setTranslationX(startTranslationX);
        //当前设定的Y轴偏移值
        int lineCurrentTranslationY = getFullHeight() * getCurrentLineIndex();
        itemView.setTranslationY(lineCount < 0 ? -lineCurrentTranslationY : lineCurrentTranslationY);
        // Resets the alpha so that a view left at 0 by the exit fade becomes visible again before
        // it slides in.
        itemView.setAlpha(1);

        return AnimationInit.create(startTranslationX, endTranslationX);
    }

    /**
     * 进入动画队列创建
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 可定制化的动画队列数据集
     */
    @NonNull
    @Override
    public CreateQueue onEnterCreateQueue(RibbonViewHolder holder,
                                          @NonNull IItemData itemData,
                                          float parentWidth,
                                          int lineCount) {
        // Returns false in this class, so this path always slides left to right unless a subclass
        // overrides it.
        boolean isRtl = isRtlLayout();
        //起始位置与终点位置
        float startTranslationX = isRtl ? getParentWidth() : -getFullWidth();
        float endTranslationX = isRtl ? -parentWidth : parentWidth;

        View itemView = getItemView();
        itemView.setTranslationX(startTranslationX);
        //当前设定的Y轴偏移值
        int lineCurrentTranslationY = getFullHeight() * getCurrentLineIndex();
        itemView.setTranslationY(lineCount < 0 ? -lineCurrentTranslationY : lineCurrentTranslationY);
        itemView.setAlpha(1);

        // The same start and end values that onEnterAnimationInit computes, packaged as a
        // CreateQueue.
        return CreateQueue.create(startTranslationX, endTranslationX);
    }

    /**
     * 初始化退出模块动画
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 用于实现动画参数数据范围（更新时重新赋值，动画数值以此为准）
     */
    @Override
    public  AnimationInit onExitAnimationInit(float parentWidth,
                                              int lineCount){
        // The range ends at 0, so at the end of the exit the view is left fully transparent
        // through onExitAnimationUpdate.
        return AnimationInit.create(1f, 0f);
    }

    /**
     * 退出动画队列创建
     * @param holder 创建的ViewHolder
     * @param itemData 数据
     * @param parentWidth 父容器宽度
     * @param lineCount 当前设定的行数（用于区分正负，负数代表反方向）
     * @return 可定制化的动画队列数据集
     */
    @Override
    public CreateQueue onExitCreateQueue(RibbonViewHolder holder,
                                         @NonNull IItemData itemData,
                                         float parentWidth,
                                         int lineCount) {
        //透明度从1到0
        return CreateQueue.create(1f, 0f);
    }

    /**
     * Fixed to false, which makes onEnterCreateQueue take the left-to-right branch.
     */
    @Override
    public boolean isRtlLayout(){ return false; }
}
