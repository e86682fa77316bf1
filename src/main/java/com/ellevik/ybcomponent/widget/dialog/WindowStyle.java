/*
 * Collects window-level settings for a dialog: background drawable, dim amount, gravity, window
 * animation style, a system-dialog flag and a CornerRadius built from the given IShape. The
 * constructor installs a white GradientDrawable from R.color.colorWhite as the background.
 * setShape and setStroke edit the current GradientDrawable in place, so they must come after the
 * background setter they are meant to change. A later background call replaces the drawable and
 * drops those edits, and a background that is not a GradientDrawable makes them do nothing.
 */
package com.ellevik.ybcomponent.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.widget.shape.IShape;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用于dialog中的Window相关样式的实现
 */
@SuppressWarnings({"all"})
public class WindowStyle{

    // Used to resolve color and drawable resources through ContextCompat.
    private final Context mContext;
    private boolean isSystemDialog;
    private Drawable mBackgroundDrawable;
    // Starts at -1, outside the 0.0f to 1.0f range that setDimAmount is annotated with, so an
    // untouched value can be told apart from a chosen one.
    private float dimAmount = -1;
    private int gravity = Gravity.CENTER;
    // 0 means no window animation style resource has been chosen.
    private @StyleRes int windowAnim = 0;

    private final CornerRadius mCornerRadius;

    public WindowStyle(Context context, IShape shape){
        mContext        = context;
        mCornerRadius   = new CornerRadius(shape);
        setShape(GradientDrawable.RECTANGLE);           //设置默认背景形状 - 矩形
        setBackgroundColor(R.color.colorWhite);//设置默认颜色 - 白色
    }

    /** 获取动画 */
    public int getAnimations(){
        return windowAnim;
    }

    /** 获取背景 */
    public Drawable getBackgroundDrawable(){
        return mBackgroundDrawable;
    }

    @NonNull
    public CornerRadius getCornerRadius(){
        return mCornerRadius;
    }

    /** 获取窗口的灰度深度 0.0f-1.0f */
    public float getDimAmount(){
        return dimAmount;
    }

    public int getGravity(){
        return gravity;
    }

    /** 判断是否为系统弹窗【TYPE_SYSTEM_ALERT】 */
    public boolean isSystemDialog(){
        return isSystemDialog;
    }

    /** 设置动画 */
    public void setAnimations(int windowAnim){
        this.windowAnim = windowAnim;
    }

    /**
     * 设置背景色 - 颜色资源ID
     * @param backgroundColorRes    颜色资源ID
     * @see ContextCompat#getColor(Context, int)
     */
    public void setBackgroundColor(@ColorRes int backgroundColorRes){
        // Each call builds a new GradientDrawable, so any shape or stroke set on the previous
        // background is lost.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, backgroundColorRes));
        setBackgroundDrawable(drawable);
    }

    /** 设置背景 */
    public void setBackgroundDrawable(Drawable backgroundDrawable){
        mBackgroundDrawable = backgroundDrawable;
    }

    /** 设置背景 - 资源ID */
    public void setBackgroundDrawableResource(@DrawableRes int backgroundDrawableRes){
        // Keeps whatever type the resource inflates to; if it is not a GradientDrawable, setShape
        // and setStroke are ignored.
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, backgroundDrawableRes));
    }

    /**
     * 设置无模糊筛板的窗口处于聚焦状态时的透明度 - 0.0f为完全透明，1.0f为完全不透明
     * <p>
     * 参阅：{@link android.view.WindowManager.LayoutParams#FLAG_DIM_BEHIND}
     * @param dim   透明度 - 范围：0.0f-1.0f
     */
    public void setDimAmount(@FloatRange(from = 0.0f, to = 1.0f) float dim){
        dimAmount = dim;
    }

    /** 设置窗口重心位置 */
    public void setGravity(int gravity){
        this.gravity = gravity;
    }

    /**
     * 设置背景形状，仅在背景为GradientDrawable时生效
     * @param shape 形状
     */
    public void setShape(@Shape int shape){
        //判断是否GradientDrawable的子类，设置背景等
        if(!(mBackgroundDrawable instanceof GradientDrawable)){
            return;
        }
        GradientDrawable gradientDrawable = (GradientDrawable) mBackgroundDrawable;
        gradientDrawable.setShape(shape);
    }

    /**
     * 设置描边：宽度、颜色
     * @param width         描边宽度
     * @param strokeColor   描边颜色
     */
    public void setStroke(int width, @ColorInt int strokeColor){
        //判断是否GradientDrawable的子类，设置背景等
        if(!(mBackgroundDrawable instanceof GradientDrawable)){
            return;
        }
        GradientDrawable gradientDrawable = (GradientDrawable) mBackgroundDrawable;
        gradientDrawable.setStroke(width, strokeColor);
    }

    /**
     * 设置是否属于系统弹窗
     * 配置：{@link android.Manifest.permission#SYSTEM_ALERT_WINDOW}、{@link android.view.WindowManager.LayoutParams#TYPE_SYSTEM_ALERT}
     */
    @RequiresPermission(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
    public void setSystemDialog(boolean isSystemDialog){
        // Only records the flag. The annotation asks lint to check that callers hold
        // SYSTEM_ALERT_WINDOW.
        this.isSystemDialog = isSystemDialog;
    }

    /** 形状 */
    @IntDef({
            GradientDrawable.RECTANGLE,
            GradientDrawable.OVAL,
            GradientDrawable.LINE,
            GradientDrawable.RING
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape{}

}
