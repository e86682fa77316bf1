/*
 * Base for guide overlays, each shown as a centered, dimmed free-layout dialog. show() builds the
 * dialog from the subclass layout, lets onInit find views through findViewById, applies the
 * subclass cancel rules, wires the show, cancel and dismiss hooks, and then shows it. Each
 * dismiss() first reports a finished save through the save listener when onAutoSaveData() is true.
 */
package com.pelridor.selnerex.common.guide;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;

 abstract public class GuideBase {

    /**
     * Payload set through setData before show; open2 passes the caller's fragment, or null.
     */
    protected Object mData;

    private Context mContext;
    private DialogOption mDialogOption;
    private Consumer<GuideBase> mOnGuideDismissListener;
    private Consumer<Boolean> mOnSaveDataListener;

    /**
     * Subclasses override this to place the dialog elsewhere; the default is centered.
     */
    protected int gravity() { return Gravity.CENTER;}
    @LayoutRes
    abstract int onLayoutResId();
    abstract void onInit(Context context);

    abstract void onGuideShow(GuideBase guide);
    abstract void onGuideDismiss(GuideBase guide);
    abstract void onGuideCancel(GuideBase guide);

    abstract int getGuideId();
    abstract boolean onAutoSaveData();

    abstract boolean onCancelable();
    abstract boolean onCanceledOnTouchOutside();

    public boolean isShowing() {
        return mDialogOption != null && mDialogOption.isShowing();
    }

    protected Context getContext() { return mContext;}


    public void setData(Object data) {
        mData = data;
    }

    public void show(Activity context) {
        if (context == null) return;
        mContext = context;
        // A new dialog is built on every show, replacing the earlier reference.
        mDialogOption = Dialog.with(context)
                .animOfCenterAlpha()
                .transparentBackground()
                .setDimAmount(0.8f)//背景亮度
                .setGravity(gravity())
                .createOfFree(onLayoutResId());

       // onInit runs after the layout is created, so findViewById already finds the guide's views.
       onInit(context);

        mDialogOption.setCancelable(onCancelable());
        mDialogOption.setCanceledOnTouchOutside(onCanceledOnTouchOutside());
        mDialogOption.setOnCancelListener(di -> onGuideCancel(this));
        mDialogOption.setOnDismissListener(di -> {
            onGuideDismiss(this);
            // The external dismiss listener runs after the subclass hook.
            if(mOnGuideDismissListener != null) mOnGuideDismissListener.accept(this);});
        mDialogOption.setOnShowListener(di -> onGuideShow(this));

        // Here dismiss() sees the new, not-yet-shown dialog and returns without closing it; when
        // onAutoSaveData() is true it still reports the save, so such guides are marked seen as
        // they open.
        dismiss();
        mDialogOption.show();
    }


    public void dismiss() {
        if(onAutoSaveData()) setSaveData(true);
        // The save is reported before the showing check, so it happens even when no dialog is
        // open.
        if(mDialogOption == null || !isShowing()) return;
        mDialogOption.dismiss();
        // Dropping the reference makes isShowing false and makes findViewById return null
        // afterwards.
        mDialogOption = null;
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return mDialogOption == null? null
                :mDialogOption.findViewById(id);
    }

    /**
     * Set the listener called when the guide is dismissed
     *
     * @param listener Consumer
     */
    public void setOnGuideDismissListener(Consumer<GuideBase> listener) {
        mOnGuideDismissListener = listener;
    }

    public void setSaveData(boolean isFinish) {
        if (mOnSaveDataListener != null) mOnSaveDataListener.accept(isFinish);
    }

    public void setOnSaveDataListener(Consumer<Boolean> listener) {
        mOnSaveDataListener = listener;
    }
}
