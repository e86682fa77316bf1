/*
 * Wraps one item view of a ribbon container with its stored size, margins, row index, idle slot
 * and a pair of enter and exit ValueAnimators, while subclasses supply the animation behaviour
 * through the OnViewAnimationListener methods. The view is either passed in or inflated from a
 * layout resource against the parent. Package-private setters let code in the same package assign
 * the row, idle index, view type, size and animators. onReleaseHolder detaches the view and
 * cancels and drops both animators. The full width and height add the margins to the stored size,
 * and the parent sizes come from the parent's last measurement.
 */
package com.ellevik.ybcomponent.widget.ribbon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.Locale;

public abstract class RibbonViewHolder implements OnViewAnimationListener {
    @NonNull
    private final View itemView;
    @NonNull
    private final ViewGroup parentView;
    /**
     * Stored values only; nothing here applies them to the view's layout params, and the shorter
     * constructors pass -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private int width;
    private int height;
    /**
     * -1 is the value that makes isIdle return true; any other index comes in through
     * setIdleIndex.
     */
    private int idleIndex = -1;
    /**
     * Stays -1 until setCurrentLineIndex is called; EnterRibbonSideslipViewHolder multiplies it by
     * getFullHeight to pick the item's vertical offset.
     */
    private int currentLineIndex = -1;
    /**
     * Both animators are null until their setters run and are set back to null by onReleaseHolder.
     */
    private ValueAnimator enterValAnim;
    private ValueAnimator exitValAnim;
    private int itemViewType;
    //margins
    private int horizontalMargins;
    /**
     * A single total for the horizontal or vertical pair of margins, added once in getFullWidth
     * and getFullHeight.
     */
    private int verticalMargins;

    public RibbonViewHolder(@NonNull ViewGroup parentView, @NonNull View itemView,
                            int w, int h){
        this.parentView = parentView;
        this.itemView = itemView;

        setSize(w, h);
    }

    public RibbonViewHolder(@NonNull ViewGroup parentView, @NonNull View itemView){
        this(parentView, itemView, -2, -2);
    }

    public RibbonViewHolder(@NonNull ViewGroup parentView, @LayoutRes int layoutRes,
                            int w, int h){
        this.parentView = parentView;
        // Inflating with the parent as root and attachToRoot false gives the view layout params
        // from that parent without adding it, so adding it is left to the caller.
        itemView = LayoutInflater.from(parentView.getContext()).inflate(layoutRes, parentView, false);

        setSize(w, h);
    }

    public RibbonViewHolder(@NonNull ViewGroup parentView, @LayoutRes int layoutRes){
        this(parentView, layoutRes, -2, -2);
    }

    //region RibbonViewHolder Method
    boolean isIdle(){ return getIdleIndex() == -1; }

    /**
     * Cancels first, then removes the listeners; a null animator throws NullPointerException here,
     * which onReleaseHolder catches.
     */
    private void clearAnim(ValueAnimator val){
        //取消动画
        val.cancel();
        //移除所有监听，方便回收
        val.removeAllUpdateListeners();
        val.removeAllListeners();
    }

    @NonNull
    @Override
    public String toString() {
        return "RibbonRibbonViewHolder{" +
                "itemView=" + itemView +
                ", width=" + width +
                ", height=" + height +
                ", idleIndex=" + idleIndex +
                ", currentLineIndex=" + currentLineIndex +
                ", enterValAnim=" + enterValAnim +
                ", exitValAnim=" + exitValAnim +
                ", itemViewType=" + itemViewType +
                ", horizontalMargins=" + horizontalMargins +
                ", verticalMargins=" + verticalMargins +
                '}';
    }
    //endregion RibbonViewHolder Method




    //region Getter & Setter

    @NonNull
    public Context getContext(){ return itemView.getContext(); }

    public int getCurrentLineIndex() { return currentLineIndex; }

    /**
     * 当前所占面积（宽度）
     * @return 包括宽度和边距 -> 所在容器的总体宽度
     */
    public int getFullWidth(){
        // For example, width 120 with horizontal margins 16 gives 136.
        return getWidth() + getHorizontalMargins();
    }

    /**
     * 当前所占面积（高度）
     * @return 包括高度和边距 -> 所在容器的总体高度
     */
    public int getFullHeight(){
        return getHeight() + getVerticalMargins();
    }

    public int getHeight() { return height; }

    public int getHorizontalMargins() { return horizontalMargins; }

    int getIdleIndex() { return idleIndex; }

    @NonNull
    public View getItemView() { return itemView; }

    public int getItemViewType() { return itemViewType; }

    ValueAnimator getEnterValAnim() { return enterValAnim; }

    ValueAnimator getExitValAnim() { return exitValAnim; }

    public int getParentHeight() {
        // Reads the last measured value, which is 0 until the parent has been measured.
        return parentView.getMeasuredHeight();
    }

    public int getParentWidth() {
        return parentView.getMeasuredWidth();
    }

    /**
     * 父容器ViewGroup的RTL模式
     * @return true 右侧起算
     */
    public abstract boolean isRtlLayout();

    /**
     * 获取Locale设置属性值
     * @return Locale
     */
    public abstract Locale onLocale();

    public int getWidth() { return width; }

    public int getVerticalMargins() { return verticalMargins; }

    public void setHorizontalMargins(int h) { horizontalMargins = h; }

    public void setVerticalMargins(int v) { verticalMargins = v; }

    void setCurrentLineIndex(int current) {
        this.currentLineIndex = current;
    }

    void setEnterValAnim(ValueAnimator enterValAnim) {
        this.enterValAnim = enterValAnim;
    }

    void setExitValAnim(ValueAnimator exitValAnim) {
        this.exitValAnim = exitValAnim;
    }

    /**
     * Passing -1 makes the holder count as idle again.
     */
    void setIdleIndex(int idleIndex) {
        this.idleIndex = idleIndex;
    }

    void setItemViewType(int type) {
        this.itemViewType = type;
    }

    //region LayoutParams
    void setSize(int w, int h){
        width = w;
        height = h;
    }

    /**
     * 回收该RibbonViewHolder
     */
    public void onReleaseHolder(@NonNull ViewGroup parentView) {
        // Each step has its own try block, so a failure in one step still lets the later ones run.
        try {
            //移除该Item在布局的显示
            parentView.removeView(itemView);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            //进入动画回收
            clearAnim(enterValAnim);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The finally block clears the field even when clearAnim threw, for example because
            // the animator was never set.
            enterValAnim = null;
        }
        //退出动画回收
        try {
            clearAnim(exitValAnim);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            exitValAnim = null;
        }
    }
    //endregion LayoutParams

    //endregion Getter & Setter
}
