/*
 * Builds an Android dialog by stacking titles, messages, custom content and an optional button row
 * into one vertical ShapeLinearLayout, then applying window settings when a create method is
 * called. Setters return this and only record state. Text views are added to the layout at once,
 * in call order. Window style, button and size choices are held in WindowStyle, DialogButton and
 * flags until build runs. Every create variant picks window layout params (screen width divided by
 * 1.2, full screen, or none) and ends in build. Build appends the button row last, sets the layout
 * as content, sizes and styles the window and hands the dialog to a DialogOption. Titles, messages
 * and style setters therefore only take effect if called before a create call.
 */
package com.ellevik.ybcomponent.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.shape.ShapeLinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One instance configures one dialog; the layout, dialog and style objects are made once in the
 * constructor, and every later call on the instance works on that same shared state.
 */
public class DialogConfig {
    /**
     * Source-only marker type whose String constants serve as view tags; createLayoutAttr looks
     * for them to find the title and button views when adding their heights to a fixed window
     * height.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Tag{
        String BUTTON = "BUTTON";
        String TITLE = "TITLE";
    }

    /**
     * Checked first in createLayoutAttr; when true the window takes the layout's own measured
     * size, and any params passed by a create method are ignored.
     */
    private boolean enableMeasure = false;                              //启用自适应大小
    @NonNull
    private final Context mContext;                                     //上下文
    /**
     * Either the caller's dialog or one built from the theme id; every window call in this class
     * goes through it.
     */
    private final DialogX mDialog;                                      //Dialog
    private final DialogInit mInit;                                     //基本参数初始值
    private final ShapeLinearLayout mLayout;                            //主布局
    private final WindowStyle mStyle;                                   //窗口样式
    @Nullable
    private DialogButton mDialogButton;                                 //按钮（如果启用）
    /**
     * Stays null until setDialogOption or the first build; build reuses a supplied option and
     * calls initDialog on it.
     */
    private DialogOption mDialogOption;                                 //选项
    
    
    
    
    //创建方式 startregion
    public DialogConfig(@NonNull Context mContext, @StyleRes int themeResId) {
        // Passes a null dialog so that a new DialogX is built with the given theme.
        this(mContext, null, themeResId);
    }
    public DialogConfig(@NonNull Context mContext, @Nullable DialogX mDialog,
                        @StyleRes int themeResId) {
        this.mContext = mContext;
        this.mDialog = mDialog != null ? mDialog : new DialogX(mContext, themeResId);
        mInit = DialogInit.get();
        // The layout must exist before WindowStyle, which receives it, and before initView
        // configures it.
        mLayout = new ShapeLinearLayout(mContext);
        mStyle = new WindowStyle(mContext, mLayout);
        initView();
    }
    //endregion
    
    private void initView() {
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // Color 0 makes the layout fully transparent; the visible backdrop comes from the window
        // background drawable that build takes from WindowStyle.
        mLayout.setBackgroundColor(0);
        mLayout.setGravity(Gravity.CENTER);
        // Applies the library's default dialog theme to the context, so views created from that
        // context afterwards pick it up.
        setTheme(R.style.defaultDialog);
    }
    
    public DialogConfig setTheme(@StyleRes int resID) {
        // Context.setTheme changes the theme of the context passed to the constructor itself, so
        // it also affects other views inflated from it; it should run before views are inflated or
        // created.
        mContext.setTheme(resID);
        return this;
    }

    /**
     * Callers in this class treat a null result as a signal to skip window settings.
     */
    public Window getWindow() {
        return mDialog.getWindow();
    }

    public LinearLayout getRoot(){
        return mLayout;
    }

    //启用自适应大小（需在调用create系列方法之前）
    public DialogConfig measure() {
        this.enableMeasure = true;
        return this;
    }
    
    private ViewGroup.LayoutParams getDefaultLayoutParams(){
        return new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Width is the screen width in pixels divided by 1.2 and truncated: a 1080 px wide screen
     * gives 900 px. Height wraps content.
     */
    private ViewGroup.LayoutParams getDialogLayoutParams(){
        return new ViewGroup.LayoutParams(
                (int)(mContext.getResources().getDisplayMetrics().widthPixels / 1.2f),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }
    
    /**
     * Used both as content params for setContentView and, in the full-screen variants, as window
     * params.
     */
    private ViewGroup.LayoutParams getMatchLayoutParams(){
        return new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
    }
    
    /**
     * START is the default gravity for titles and messages; build overrides it to END for the
     * button row.
     */
    private LinearLayout.LayoutParams getParentLayoutParam(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.START;
        return layoutParams;
    }

    @Nullable
    private String getString(int id){
        return mContext.getResources().getString(id);
    }
    
    /**
     * View.inflate with a non-null root attaches the inflated tree to mLayout and returns mLayout
     * itself, not the new view; callers that need the inflated view read the last child instead.
     */
    private View loadView(@LayoutRes int layoutResId){
        return View.inflate(mContext, layoutResId, mLayout);
    }
    
    
    private DialogConfig addView(View view){
        return addView(view, null);
    }
    
    private DialogConfig addView(View view, ViewGroup.LayoutParams layoutParams){
        // Without params, ViewGroup.addView uses the view's own params or generated defaults,
        // which is why setMessage and setTitle set params on the view first.
        if(layoutParams == null) mLayout.addView(view);
        else mLayout.addView(view, layoutParams);
        return this;
    }

    /**
     * Called at the end of every create path, after content is in the layout, so the button row
     * becomes the last child.
     */
    private DialogOption build(@Nullable ViewGroup.LayoutParams layoutParams){
        //按钮
        DialogButton dButton = mDialogButton;
        // A button row can only appear if a positive or negative setter ran, since those create
        // mDialogButton lazily; createButton may still return null, and then nothing is added.
        if(dButton != null){
            View defButton = dButton.createButton();
            if(defButton != null){
                // Tagged so that createLayoutAttr can include its height for fixed-height windows.
                defButton.setTag(Tag.BUTTON);
                //设置按钮位置
                LinearLayout.LayoutParams layoutParam = getParentLayoutParam();
                layoutParam.gravity = Gravity.END;
                addView(defButton, layoutParam);
            }
        }
        // Content is set before window attributes so that createLayoutAttr measures and sizes a
        // layout that already holds every child.
        mDialog.setContentView(mLayout, getMatchLayoutParams());
        final Window window = getWindow();
        if(window != null){
            // Window size is set before gravity, background and dim are applied.
            createLayoutAttr(window, layoutParams);
            //设置window参数
            window.setGravity(mStyle.getGravity());
            window.setBackgroundDrawable(mStyle.getBackgroundDrawable());
            // -1 marks an unset dim amount. Any other value, including 0 from
            // transparentDimAmount, turns on FLAG_DIM_BEHIND with that amount.
            if(mStyle.getDimAmount() != -1){
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(mStyle.getDimAmount());
            }
            // 0 means no animation style was chosen, so the theme's animations stay in place.
            if(mStyle.getAnimations() != 0) {
                window.setWindowAnimations(mStyle.getAnimations());
            }
            createSystemDialog(window);
        }
        // A DialogOption passed through setDialogOption is reused; otherwise a default one is
        // created once and kept for later builds.
        if(mDialogOption == null) mDialogOption = new DialogOption();
        mDialogOption.initDialog(mDialog);
        return mDialogOption;
    }
    
    /**
     * Adds a supplied view first, with localParam as its params inside the layout, then builds
     * with layoutParams for the window; a null layout builds with only the title, message and
     * button children.
     */
    private DialogOption buildView(@Nullable View layout,
                                   @Nullable ViewGroup.LayoutParams localParam,
                                   @Nullable ViewGroup.LayoutParams layoutParams){
        if(layout != null){
            if(localParam != null) addView(layout, localParam);
            else addView(layout);
        }
        return build(layoutParams);
    }
    
    /**
     * Three cases, checked in order: measure mode, explicit window params, and a default of full
     * width and wrapped height.
     */
    private void createLayoutAttr(Window window, @Nullable ViewGroup.LayoutParams lParam){
        WindowManager.LayoutParams windowLParams = window.getAttributes();
        if(enableMeasure){
            // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the layout reports the size
            // it wants with no bound from the window.
            mLayout.measure(0, 0);
            windowLParams.width = mLayout.getMeasuredWidth();
            windowLParams.height = mLayout.getMeasuredHeight();
            window.setAttributes(windowLParams);
            return;
        }
        if(lParam != null){
            windowLParams.width = lParam.width;
            windowLParams.height = lParam.height;
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are passed through as they are; only a fixed
            // pixel height gets the extra heights added below.
            if(lParam.height == ViewGroup.LayoutParams.MATCH_PARENT ||
                    lParam.height == ViewGroup.LayoutParams.WRAP_CONTENT){
                window.setAttributes(windowLParams);
                return;
            }
            //固定高度时加上标题和按钮的高度
            for(int i = 0; i < mLayout.getChildCount(); i ++){
                View view = mLayout.getChildAt(i);
                Object tag = view.getTag();
                if(Tag.TITLE.equals(tag) || Tag.BUTTON.equals(tag)){
                    view.measure(0, 0);
                    windowLParams.height += view.getMeasuredHeight();
                }
            }
        }else{
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the free create variants
            // take this path unless measure was enabled.
            windowLParams.width = -1;
            windowLParams.height = -2;
        }
        window.setAttributes(windowLParams);
    }

    private void createSystemDialog(Window window){
        // Runs only when setSystemDialog enabled it. Overlay windows use TYPE_APPLICATION_OVERLAY
        // from Android O (API 26) onward, and TYPE_SYSTEM_ALERT on older versions.
        if(!mStyle.isSystemDialog()) return;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }else{
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }
    
    @NonNull
    private DialogButton getDialogButton(){
        // Created lazily on the first button setter, which is what makes build add a button row at
        // all.
        if(mDialogButton == null) mDialogButton = new DialogButton(mContext, mDialog);
        return mDialogButton;
    }

    public DialogConfig setMessage(String strText, @NonNull TextStyle style){
        // The view is added at once, so titles and messages appear in the order their setters are
        // called, above any content added by a create method.
        View tv = style.getTextView(mContext, strText);
        //文本设置
        tv.setLayoutParams(getParentLayoutParam());
        return addView(tv);
    }
    public DialogConfig setMessage(@StringRes int strID, @NonNull TextStyle style){
        return setMessage(getString(strID), style);
    }
    public DialogConfig setMessage(String text){
        return setMessage(text, getDefMessageTextStyle());
    }
    public DialogConfig setMessage(@StringRes int strID){
        return setMessage(getString(strID));
    }

    public DialogConfig setTitle(String text, @NonNull TextStyle style){
        // Same as setMessage plus the TITLE tag, which lets a fixed-height window add the title's
        // height.
        View tv = style.getTextView(mContext, text);
        tv.setTag(Tag.TITLE);
        tv.setLayoutParams(getParentLayoutParam());
        return addView(tv);
    }
    public DialogConfig setTitle(String text){
        return setTitle(text, getDefTitleTextStyle());
    }
    public DialogConfig setTitle(@StringRes int strID, @NonNull TextStyle style){
        return setTitle(getString(strID), style);
    }
    public DialogConfig setTitle(@StringRes int strID){
        return setTitle(getString(strID));
    }

    @Deprecated
    public DialogConfig setTitleOfWindow(String title, @ColorInt int color){
    	Window window = getWindow();
    	// With no window the text falls back to an in-layout title; -1, which the overload without
    	// a color passes, means the title color is left unchanged.
    	if(window == null) return setTitle(title);
    	window.setTitle(title);
    	if(color != -1) window.setTitleColor(color);
    	return this;
    }
    
    @Deprecated
    public DialogConfig setTitleOfWindow(String title){
    	return setTitleOfWindow(title, -1);
    }

    public DialogConfig setOnPositiveButtonListener(@Nullable String btnText,
                                                    @Nullable TextStyle style,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        // All positive and negative setters forward to the same lazily built DialogButton and
        // return this for chaining; the overloads differ only in which of text, style and listener
        // they pass, and texts may be strings or resource ids.
        getDialogButton().setOnPositiveListener(btnText, style, clickListener);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@Nullable String btnText,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnPositiveListener(btnText, clickListener);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@Nullable String btnText){
        getDialogButton().setOnPositiveListener(btnText);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@Nullable TextStyle style,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnPositiveListener(style, clickListener);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnPositiveListener(clickListener);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@StringRes int btnText,
                                                    @Nullable TextStyle style,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnPositiveListener(btnText, style, clickListener);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@StringRes int btnText,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnPositiveListener(btnText, clickListener);
        return this;
    }
    public DialogConfig setOnPositiveButtonListener(@StringRes int btnText){
        getDialogButton().setOnPositiveListener(btnText);
        return this;
    }

    public DialogConfig setOnNegativeButtonListener(@Nullable String btnText,
                                                    @Nullable TextStyle style,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        // Negative overloads mirror the positive ones against the same DialogButton instance.
        getDialogButton().setOnNegativeListener(btnText, style, clickListener);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@Nullable String btnText,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnNegativeListener(btnText, clickListener);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@Nullable String btnText){
        getDialogButton().setOnNegativeListener(btnText);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@Nullable TextStyle style,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnNegativeListener(style, clickListener);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnNegativeListener(clickListener);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@StringRes int btnText,
                                                    @Nullable TextStyle style,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnNegativeListener(btnText, style, clickListener);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@StringRes int btnText,
                                                    @Nullable DialogInterface.OnClickListener clickListener){
        getDialogButton().setOnNegativeListener(btnText, clickListener);
        return this;
    }
    public DialogConfig setOnNegativeButtonListener(@StringRes int btnText){
        getDialogButton().setOnNegativeListener(btnText);
        return this;
    }
    
    public DialogOption create(@LayoutRes int resId){
        return create(resId, null);
    }
    public DialogOption create(@LayoutRes int resId, int width, int height){
        return create(resId, new ViewGroup.LayoutParams(width, height));
    }
    public DialogOption create(@LayoutRes int resId, @Nullable ViewGroup.LayoutParams layoutParams){
        final View view = loadView(resId);
        // After inflation the new view is the last child of mLayout, so the params are applied
        // there, wrapped as LinearLayout params; the window then gets the screen-width-over-1.2
        // params.
        if(layoutParams != null) mLayout.getChildAt(mLayout.getChildCount() - 1)
                .setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
        return build(getDialogLayoutParams());
    }
    
    public DialogOption createOfFree(@LayoutRes int resID){
        return createOfFree(resID, null);
    }
    public DialogOption createOfFree(@LayoutRes int resID, int width, int height){
        return createOfFree(resID, new ViewGroup.LayoutParams(width, height));
    }
    public DialogOption createOfFree(@LayoutRes int resID, @Nullable ViewGroup.LayoutParams layoutParams){
        final View view = loadView(resID);
        if(layoutParams != null) mLayout.getChildAt(mLayout.getChildCount() - 1)
                .setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
        // Null window params, so the window falls back to full width and wrapped height unless
        // measure was enabled; unlike create(View, ...), no default corner radius is set.
        return build(null);
    }
    
    public DialogOption createOfMatch(@LayoutRes int resId){
        final View view = loadView(resId);
        if(view != null) view.setLayoutParams(getMatchLayoutParams());
        return build(getDialogLayoutParams());
    }
    
    //包含主布局且不设置大小、并且占满全屏
    public DialogOption createOfMatchAndFree(@LayoutRes int resId){
        //创建基础的布局参数
        final ViewGroup.LayoutParams mLayoutParams = getMatchLayoutParams();
        final View view = loadView(resId);
        if(view != null) view.setLayoutParams(mLayoutParams);
        // The same match-parent params size both the window and the content, so the dialog fills
        // the screen.
        return build(mLayoutParams);
    }
    
    public DialogOption createOfMatch(@Nullable View layout){
        // The supplied view fills the layout while the window keeps the reduced width from
        // getDialogLayoutParams.
        return buildView(layout, getMatchLayoutParams(), getDialogLayoutParams());
    }
    //包含主布局且不设置大小、并且占满全屏
    public DialogOption createOfMatchAndFree(@Nullable View layout){
        final ViewGroup.LayoutParams mLayoutParams = getMatchLayoutParams();
        return buildView(layout, mLayoutParams, mLayoutParams);
    }
    
    public DialogOption create(@NonNull View layout, int width, int height){
        return create(layout, new ViewGroup.LayoutParams(width, height));
    }
    public DialogOption create(@Nullable View layout, @Nullable ViewGroup.LayoutParams localParam){
        //没设置圆角半径，默认为4dp
        if(mStyle.getCornerRadius().getRadius() == -1f) setCornerRadius(Utils.dp2Px(mContext, 4));
        return buildView(layout, localParam, getDialogLayoutParams());
    }

    public DialogOption createOfFree(@NonNull View layout, int width, int height){
        return createOfFree(layout, new ViewGroup.LayoutParams(width, height));
    }
    public DialogOption createOfFree(@Nullable View layout, @Nullable ViewGroup.LayoutParams layoutParams){
        // Null window params, so the window size comes from createLayoutAttr's default branch or
        // from measure.
        return buildView(layout, layoutParams, null);
    }
    public DialogOption createOfFree(@NonNull View layout){
        return createOfFree(layout, null);
    }

    public DialogOption create(){
        // Builds a dialog from only the titles, messages and buttons added so far.
        return create((View)null);
    }
    
    public DialogOption createOfFree(){
        return createOfFree(null, null);
    }
    
    public DialogOption create(@Nullable View layout){
        return create(layout, null);
    }

    public DialogOption create(@NonNull Create<? extends View> create){
        // Create未携带布局参数时使用其宽高创建
        ViewGroup.LayoutParams createParam = create.getLayoutParams();
        // Four cases: free or not, and whether the Create carries its own params. Example: a
        // non-free Create with no params, width 500 and height 300 goes to create(layout, 500,
        // 300), so the view sits at 500 by 300 px inside a window of screen width over 1.2.
        if(create.isFree()){
            if(createParam == null){
                return createOfFree(
                        create.getLayout(),
                        create.getWidth(),
                        create.getHeight()
                );
            }
            return createOfFree(create.getLayout(), createParam);
        }
        if(createParam == null){
            return create(
                    create.getLayout(),
                    create.getWidth(),
                    create.getHeight()
            );
        }
        return create(create.getLayout(), createParam);
    }

    //窗口样式 --Start
    public DialogConfig setBackgroundColor(@ColorRes int colorId){
        // Style setters only record values in WindowStyle, and build applies them, so they must
        // come before a create call.
        mStyle.setBackgroundColor(colorId);
        return this;
    }
    public DialogConfig setBackgroundDrawable(Drawable backgroundDrawable){
        mStyle.setBackgroundDrawable(backgroundDrawable);
        return this;
    }
    public DialogConfig setBackgroundDrawableResource(@DrawableRes int drawableId){
        mStyle.setBackgroundDrawableResource(drawableId);
        return this;
    }
    
    public DialogConfig setGravity(int gravity){
        mStyle.setGravity(gravity);
        return this;
    }

    public DialogConfig setDimAmount(float dimAmount){
        mStyle.setDimAmount(dimAmount);
        return this;
    }
    //默认背景遮罩
    public DialogConfig defaultDimAmount(){
        // 0.6 on the window's dim scale, where 0 is no dimming and 1 is fully dark.
        return setDimAmount(0.6f);
    }
    //透明背景遮罩
    public DialogConfig transparentDimAmount(){
        // 0 still sets FLAG_DIM_BEHIND in build, because only -1 counts as unset, but no visible
        // dimming results.
        return setDimAmount(0f);
    }
    //透明背景（布局无影响）
    public DialogConfig transparentBackground(){
        return setBackgroundColor(R.color.translucence);
    }

    public DialogConfig setAnimations(@StyleRes int resourceId){
        mStyle.setAnimations(resourceId);
        return this;
    }
    public DialogConfig animOfBottomTranslate(){
        // Each animation preset also sets a gravity matching the direction of its animation; a
        // later setGravity call replaces it.
        setGravity(Gravity.BOTTOM | Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfBottomTranslate);
    }
    public DialogConfig animOfTopTranslate(){
        setGravity(Gravity.TOP | Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfTopTranslate);
    }
    public DialogConfig animOfCenterBottomTranslate(){
        setGravity(Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfCenterBottomTranslate);
    }
    public DialogConfig animOfCenterTopTranslate(){
        setGravity(Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfCenterTopTranslate);
    }
    public DialogConfig animOfCenterAlpha(){
        setGravity(Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfCenterAlpha);
    }

    public DialogConfig setShape(int shape){
        mStyle.setShape(shape);
        return this;
    }

    public DialogConfig setStroke(int width, @ColorInt int color){
        mStyle.setStroke(width, color);
        return this;
    }

    public DialogConfig setCornerRadius(int radius){
        // Corner radius setters change the CornerRadius object held by WindowStyle in place, so
        // later reads through getCornerRadius see the change.
        getCornerRadius().setCornerRadius(radius);
        return this;
    }
    public DialogConfig setCornerRadiusTop(int radius){
        getCornerRadius().setCornerRadiusTop(radius);
        return this;
    }
    public DialogConfig setCornerRadiusBottom(int radius){
        getCornerRadius().setCornerRadiusBottom(radius);
        return this;
    }
    public CornerRadius getCornerRadius(){
        return mStyle.getCornerRadius();
    }

    @RequiresPermission("android.permission.SYSTEM_ALERT_WINDOW")
    public DialogConfig setSystemDialog(Activity activity, boolean systemDialog){
        // The flag is stored whether or not the permission exists; if the app cannot draw overlays
        // yet, the system overlay settings page for this package is opened.
        mStyle.setSystemDialog(systemDialog);
        if (Settings.canDrawOverlays(activity)) return this;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        activity.startActivity(intent);
        return this;
    }
    //窗口样式 --End

    //参数对象 --Start
    public DialogConfig setDialogOption(DialogOption option){
        // Must be called before a create method for build to reuse this option instead of making a
        // new one.
        this.mDialogOption = option;
        return this;
    }
    //参数对象 --End

    //style --Start
    public Resources getResources(){
        return mContext.getResources();
    }
    public TextStyle getDefTitleTextStyle(){
        // Returns a new TextStyle on each call, so changing it does not affect other dialogs;
        // paddings from DialogInit are given in dp and converted to pixels here.
        return new TextStyle()
                .setTextColor(mInit.getDefTitleColor())
                .setTextColorInt(mInit.getDefTitleColorInt())
                .setTextSize(mInit.getDefTitleTextSize())
                .setPadding(
                        Utils.dp2Px(mContext, mInit.getDefTitleLeftPadding()),
                        Utils.dp2Px(mContext, mInit.getDefTitleTopPadding()),
                        Utils.dp2Px(mContext, mInit.getDefTitleRightPadding()),
                        Utils.dp2Px(mContext, mInit.getDefTitleBottomPadding())
                )
                ;
    }
    public TextStyle getDefMessageTextStyle(){
        final int defBottomPadding = mInit.getDefMessageBottomPadding();
        // Message text is black, aligned to top start, capped at 8 lines with horizontal scroll
        // enabled, and its paddings are converted from dp like the title's.
        return new TextStyle()
                .setTextColorInt(Color.BLACK)
                .setGravity(Gravity.START | Gravity.TOP)
                .setMaxLines(8)
                .setEnableHorizontalScroll(true)
                .setPadding(
                        Utils.dp2Px(mContext, mInit.getDefMessageLeftPadding()),
                        Utils.dp2Px(mContext, defBottomPadding),
                        Utils.dp2Px(mContext, mInit.getDefMessageRightPadding()),
                        Utils.dp2Px(mContext, mInit.getDefMessageBottomPadding())
                )
                ;
    }
}
