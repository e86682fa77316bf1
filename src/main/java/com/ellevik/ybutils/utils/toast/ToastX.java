/*
 * Wraps a platform Toast whose content is a ToastTextView styled from a Build, and holds the
 * Context only through a weak reference. The constructor applies the Build's gravity, offsets and
 * margin at once. The text view is built lazily on the first setText call. show and cancel are
 * posted through the given Handler, or run directly on the calling thread when the Handler is
 * null. Both return false when that fails.
 */
package com.ellevik.ybutils.utils.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

import com.ellevik.ybutils.utils.R;
import com.ellevik.ybutils.utils.handler.Handler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * ToastX
 * 该封装包一个含有Context的弱引用的Toast扩展包
 */
@SuppressWarnings({"UnusedReturnValue","unused"})
public class ToastX {
    // Values 0 and 1 match the platform Toast duration constants and are passed straight to
    // Toast.setDuration.
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    @IntDef({ LENGTH_SHORT, LENGTH_LONG })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration{}
    private final Build mBuild;
    // Weak, so a tracked toast does not keep its Context alive; once the Context is cleared, no
    // text view can be created.
    private final WeakReference<Context> mWRContext;
    private final Toast mToast;
    private final Handler mHandler;
    // Null until the first setText; after that it is created once and reused for later text
    // changes.
    private TextView tvToastView;
    public ToastX(@NonNull Context context, Handler handler, @NonNull Build build) {
        mWRContext = new WeakReference<>(context);
        mHandler = handler;
        mToast = new Toast(context);
        mBuild = build;
        // Reads gravity and both offsets from the Build through setGravity(int).
        setGravity(build.getGravity());
        setMargin(build.getMargin()[0], build.getMargin()[1]);
    }
    private TextView createToastView() {
        Context context = mWRContext.get();
        // Returns null if the Context was already collected. The setText methods then install a
        // null view and skip the text.
        if (context == null) return null;
        int[] padding = mBuild.getPadding();
        ToastTextView v = new ToastTextView(context);
        int[] cd = mBuild.getCompoundDrawables();
        //绘制区域(该模式下使用与方向无关的起始值或结束值)
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(cd[0], cd[1], cd[2], cd[3]);
        v.setCompoundDrawablePadding(mBuild.getCompoundDrawablesPadding());
        v.setTextSize(mBuild.getTextSize());
        v.setTextColor(mBuild.getTextColor());
        if (mBuild.getTypeface() != null)
            v.setTypeface(mBuild.getTypeface());
        v.setPaddingRelative(padding[0], padding[1], padding[2], padding[3]);
        if (mBuild.getBackground() != null) {
            v.setBackground(mBuild.getBackground());
        }else if (mBuild.getBackgroundColor() != -1) {
            v.setBackgroundColor(mBuild.getBackgroundColor());
        }else {
            int id = mBuild.getBackgroundResource();
            if (id == -1) id = R.color.colorF6;
            v.setBackgroundResource(id);
        }
        v.setGravity(mBuild.getTextGravity());
        float[] radius = mBuild.getRadius();
        // Corners keep the view's defaults unless the Build has a radius array. The border and
        // shadow values below are always applied, and are 0 when never set.
        if (radius != null) {
            v.setRadius(radius[0], radius[1], radius[2], radius[3]);
        }
        v.setBorderSize(mBuild.getBorderSize());
        v.setBorderColor(mBuild.getBorderColor());
        //阴影
        v.setShadowRadius(mBuild.getShadowRadius());
        v.setShadowColor(mBuild.getShadowColor());
        v.setShadowOffsetX(mBuild.getShadowOffsetX());
        v.setShadowOffsetY(mBuild.getShadowOffsetY());
        return v;
    }
    private boolean post(@NonNull Runnable r) {
        try {
            // Returns the Handler's own post result. Without a Handler the runnable executes
            // inline and counts as success. Any exception, from posting or from running inline, is
            // printed and reported as false.
            if (mHandler != null) {
                return mHandler.post(r);
            }else {
                r.run();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    @RequiresApi(android.os.Build.VERSION_CODES.R)
    public static abstract class Callback extends Toast.Callback { }
    @RequiresApi(android.os.Build.VERSION_CODES.R)
    public void addCallback(Callback callback) {
        mToast.addCallback(callback);
    }
    public boolean cancel() {
        return post(mToast::cancel);
    }
    public int getDuration() {
        return mToast.getDuration();
    }
    public int getGravity() {
        return mToast.getGravity();
    }
    public float getHorizontalMargin() {
        return mToast.getHorizontalMargin();
    }
    public float getVerticalMargin() {
        return mToast.getVerticalMargin();
    }
    public View getView() {
        return mToast.getView();
    }
    public int getXOffset() {
        return mToast.getXOffset();
    }
    public int getYOffset() {
        return mToast.getYOffset();
    }
    @RequiresApi(android.os.Build.VERSION_CODES.R)
    public void removeCallback(Callback callback) {
        mToast.removeCallback(callback);
    }
    public ToastX setDuration(@Duration int duration) {
        mToast.setDuration(duration);
        return this;
    }
    public ToastX setGravity(int gravity) {
        // Uses the Build's offsets, so this overload replaces offsets set earlier through the
        // three-argument form.
        return setGravity(gravity, mBuild.getXOffset(), mBuild.getYOffset());
    }
    public ToastX setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
        return this;
    }
    public ToastX setMargin(float horizontalMargin, float verticalMargin) {
        mToast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }
    public ToastX setText(@StringRes int resId) {
        // The first call creates the view and installs it on the toast. The assignment inside the
        // call records the view so later calls reuse it.
        if (tvToastView == null) mToast.setView(tvToastView = createToastView());
        if (tvToastView != null) tvToastView.setText(resId);
        return this;
    }
    public ToastX setText(@Nullable CharSequence s) {
        if (tvToastView == null)mToast.setView(tvToastView = createToastView());
        // A null string still triggers view creation but leaves the current text unchanged.
        if (tvToastView != null && s != null) tvToastView.setText(s);
        return this;
    }
    public boolean show() {
        // Posted like cancel, so with a Handler the toast appears only when the posted runnable
        // runs.
        return post(mToast::show);
    }
}
