/*
 * Builds an android.app.Dialog in steps and wraps it in a DialogOption. Title, message and user
 * views go into one vertical, centred, transparent LinearLayout in the order they are added.
 * Window settings are kept in a WindowStyle, and button settings in a lazily created DialogButton,
 * until a create method runs. Every create variant ends in build, which appends the button bar,
 * sets the layout as content, sizes the window and applies the stored window settings. Titles,
 * messages, buttons and style must therefore be set before create, because build reads them only
 * once.
 */
package com.ellevik.ybutils.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.ellevik.ybutils.utils.R;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dialog 基本配置
 * */
public class DialogConfig {
    /**
     * The one dialog that every create variant configures; build wraps it in the DialogOption it
     * returns.
     */
    private final android.app.Dialog mDialog;
    /**
     * Source of the default title and message colours, text sizes and dp paddings used by
     * getDefTitleTextStyle and getDefMessageTextStyle.
     */
    private final DialogInit mInit;
    /**
     * Window settings gathered by the setters below; they only take effect when build copies them
     * onto the window.
     */
    private final WindowStyle mStyle;
    /**
     * Root content view. The order of its children is the order of the addView calls, so a title
     * set before create sits above the user view, and the button bar added in build sits at the
     * bottom.
     */
    private final LinearLayout mLayout;
    private final Context mContext;
    
    /**
     * Set by measure(); when true, buildAttributes sizes the window from the measured content and
     * ignores any layout params.
     */
    private boolean enableMeasure = false;
    /**
     * Stays null until a button setter calls getDialogButton, so a dialog with no button calls
     * gets no button bar.
     */
    @Nullable private DialogButton mDialogButton;
    
    /**
     * The style resource goes straight to the Dialog constructor as its theme; the dialog, style
     * holder and root layout are all created from the same context.
     */
    public DialogConfig(Context context, @StyleRes int style) {
        mContext = context;
        mDialog = new android.app.Dialog(context, style);
        mInit = DialogInit.get();
        mStyle = new WindowStyle(context);
        mLayout = new LinearLayout(context);
        initView();
    }
    
    /**
     * A vertical orientation stacks title, content and buttons top to bottom; the transparent
     * background lets the window background from WindowStyle show through.
     */
    private void initView() {
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
        mLayout.setGravity(Gravity.CENTER);
    }
    
    /**
     * 加载视图
     * @param layout 布局
     * @return dialog的根布局
     */
    private View loadView(@LayoutRes int layout) {
        // Because mLayout is passed as the root, the inflated views are attached to mLayout and
        // View.inflate returns mLayout itself. A caller that needs the inflated view takes the
        // last child, as create(int, LayoutParams) does.
        return View.inflate(mContext, layout, mLayout);
    }
    
    /**
     * 合并视图
     * @param view 用户自定义view
     * @return this
     */
    private DialogConfig addView(@Nullable View view) {
        // The cast picks the two-argument overload, where null params mean the view keeps or
        // receives the layout's default params.
        return addView(view, (ViewGroup.LayoutParams) null);
    }
    
    /**
     * 合并视图
     * @param view 用户自定义view
     * @param params 自定义view所需要的布局宽高大小
     * @return this
     */
    private DialogConfig addView(@NonNull View view,
                                 @Nullable ViewGroup.LayoutParams params) {
        // With params, the view is added with the given width and height; without params,
        // LinearLayout applies its own defaults or the view's existing params.
        if (params == null) mLayout.addView(view);
        else mLayout.addView(view, params);
        return this;
    }
    
    /**
     * 创建Dialog
     */
    private DialogOption build(@Nullable ViewGroup.LayoutParams params) {
        //Dialog按钮
        if (mDialogButton != null) {
            //创建按钮
            View buttonLayout = mDialogButton.createButton();
            // Only a non-null result is added, so a DialogButton that produces no layout leaves
            // the content unchanged.
            if (buttonLayout != null) {
                // The BUTTON tag lets buildAttributes find this view and add its height when the
                // caller fixes the window height.
                buttonLayout.setTag(Tag.BUTTON);
                buttonLayout.setLayoutParams(getDefaultLayoutParams());
                //将按钮合并到mDialog中
                addView(buttonLayout);
            }
        }
        // The root fills the whole window, so the window size chosen in buildAttributes decides
        // the visible size of the dialog.
        mDialog.setContentView(mLayout, getMatchLayoutParams());
        //设置屏幕样式
        Window win = getWindow();
        // All window styling is skipped when the dialog has no window; the DialogOption is still
        // returned.
        if (win != null) {
            //样式配置
            buildAttributes(win, params);
            //显示位置
            win.setGravity(mStyle.getGravity());
            
            //背景
            if(mStyle.getBackgroundDrawableResource() == 0) {
                // A resource id of 0 means no resource was set, so the Drawable held by
                // WindowStyle is used instead.
                win.setBackgroundDrawable(mStyle.getBackgroundDrawable());
            } else {
                win.setBackgroundDrawableResource(
                        mStyle.getBackgroundDrawableResource());
            }
            
            //背景透明度
            if (mStyle.getDimAmount() != -1) {
                // The dim flag is added only when the amount is not -1; -1 leaves the theme's dim
                // behaviour unchanged. An amount of 0.0 still adds the flag, but nothing is
                // darkened.
                win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                win.setDimAmount(mStyle.getDimAmount());
            }
            //动画
            if (mStyle.getAnimations() != 0)
                win.setWindowAnimations(mStyle.getAnimations());
            
            // The overlay window type is set last, after size, gravity, background and animation.
            buildSystemDialog(win);
        }
        // The returned DialogOption wraps the same mDialog, so later changes through it affect the
        // dialog built here.
        return new DialogOption(mDialog);
    }
    
    /**
     * Picks the window size in one of three ways: measured content when measure() was called, the
     * caller's params when given, and otherwise full width with wrapped height.
     */
    private void buildAttributes(@NonNull Window win,
                                 @Nullable ViewGroup.LayoutParams params) {
        //窗口样式
        WindowManager.LayoutParams lp = win.getAttributes();
        //测量内容区域大小
        if(enableMeasure) {
            //清空原先设置好的宽高
            mLayout.measure(0, 0);
            //设置窗口宽高
            lp.width = mLayout.getMeasuredWidth();
            // Measure specs of 0 are UNSPECIFIED, so these sizes are what the content wants with
            // no limit from the screen.
            lp.height = mLayout.getMeasuredHeight();
            win.setAttributes(lp);
            // Returning here means any params passed to build are ignored while measuring is on.
            return;
        }
        //params不为空时设置窗口宽高
        if (params != null) {
            //设置窗口宽
            lp.width = params.width;
            //设置窗口高
            lp.height = params.height;
            //指定了高度，且没有其他扩展
            if (lp.height != -1 && lp.height != -2) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Only a fixed pixel height is
                // extended by the title and button heights. For example, a height of 300, a title
                // measuring 60 and a button bar measuring 120 give a window height of 480.
                for (int i = 0; i < mLayout.getChildCount(); i ++) {
                    View childView = mLayout.getChildAt(i);
                    Object tag = childView.getTag();
                    // Only tagged title and button views are counted; the user view and the
                    // message are assumed to be covered by the fixed height.
                    if (Tag.TITLE.equals(tag) || Tag.BUTTON.equals(tag)) {
                        childView.measure(0, 0);
                        //增加窗口高度
                        lp.height += childView.getMeasuredHeight();
                    }
                }
            }
            //设置窗口大小
            win.setAttributes(lp);
        } else {
            //设置窗口宽
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置窗口大小
            win.setAttributes(lp);
        }
    }
    
    /**
     * Turns the dialog into an overlay that can show outside the app's own activities. This only
     * happens when setSystemDialog stored true.
     */
    private void buildSystemDialog(@NonNull Window win) {
        if(!mStyle.isSystemDialog()) return;
        // From Android O, apps use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            win.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }
    
    //<editor-fold desc="Dialog Add View">
    /**
     * 创建Dialog 根据DialogButton来决定使用全屏or包裹布局
     * @param view 用户自定义view
     * @param inner 用户自定义view的布局
     * @param outerLayout dialog的外层布局
     * @return this
     */
    private DialogOption buildView(@Nullable View view,
                                   @Nullable ViewGroup.LayoutParams inner,
                                   @Nullable ViewGroup.LayoutParams outerLayout) {
        // A null view adds nothing, so create() and createOfFree() build a dialog that holds only
        // a title, message or buttons added earlier.
        if (view != null) {
            if (inner == null) addView(view);
            else addView(view, inner);
        }
        // outerLayout sizes the window. Null selects the MATCH_PARENT width and WRAP_CONTENT
        // height branch in buildAttributes.
        return build(outerLayout);
    }
    
    /***
     * 创建Dialog 根据DialogButton来决定使用全屏or包裹布局
     * @param layout 用户自定义布局
     * @param inner dialog的布局
     * @return this
     */
    public DialogOption create(@LayoutRes int layout,
                               @Nullable ViewGroup.LayoutParams inner) {
        // The return value is mLayout, not the inflated view, so the inflated view is read back as
        // the last child instead.
        loadView(layout);
        // This is the last view the layout added. When the layout root is a merge with several
        // children, only the last of them is taken.
        View v = mLayout.getChildAt(mLayout.getChildCount() - 1);
        if (inner != null) {
            // The view is removed and added again so that inner replaces the params inflation gave
            // it; setting params on the attached view alone would skip addView's param handling.
            mLayout.removeView(v);
            addView(v, inner);
        }
        // The window gets the standard dialog width, a fraction of the screen width, and wraps its
        // height.
        return build(getDialogLayoutParams());
    }
    
    /**
     * 创建Dialog 默认包裹布局
     * @param view 用户自定义view
     * @return this
     */
    public DialogOption create(@Nullable View view) {
        return create(view, null);
    }
    
    /**
     * 创建Dialog 默认包裹布局
     * @param view 用户自定义view
     * @param params 布局的宽高
     * @return this
     */
    public DialogOption create(@Nullable View view,
                               @Nullable ViewGroup.LayoutParams params) {
        // The non-free variants always size the window with getDialogLayoutParams, whatever params
        // the view itself has.
        return buildView(view, params, getDialogLayoutParams());
    }
    
    /**
     * 创建Dialog 默认包裹布局
     * @param view 用户自定义view
     * @param width 布局宽
     * @param height 布局高
     * @return this
     */
    public DialogOption create(@NonNull View view,
                               int width,
                               int height) {
        return create(view, new ViewGroup.LayoutParams(width, height));
    }
    
    /**
     * 创建Dialog 默认包裹布局
     * @param layout 用户自定义布局
     * @return this
     */
    public DialogOption create(@LayoutRes int layout) {
        return create(layout, null);
    }
    
    /**
     * 创建Dialog 默认包裹布局
     * @param layout 用户自定义布局
     * @param width 布局宽
     * @param height 布局高
     * @return this
     */
    public DialogOption create(@LayoutRes int layout,
                               int width,
                               int height) {
        return create(layout, new ViewGroup.LayoutParams(width, height));
    }
    
    /**
     * 创建Dialog<br/>
     * 用户自定义view使用全屏填充
     * @param view 用户自定义view
     * @return this
     */
    public DialogOption createOfMatch(@Nullable View view) {
        // The view fills the root layout while the window keeps the standard dialog width.
        return buildView(view, getMatchLayoutParams(), getDialogLayoutParams());
    }
    
    /**
     * 创建Dialog<br/>
     * 用户自定义view使用全屏填充
     * @param layout 用户自定义布局
     * @return this
     */
    public DialogOption createOfMatch(@LayoutRes int layout) {
        loadView(layout).setLayoutParams(getMatchLayoutParams());
        return build(getDialogLayoutParams());
    }
    
    /**
     * 创建Dialog<br/>
     * 此方法不附加到自带的BottomLayout以及标题<br/>
     * 用户自定义view使用全屏填充
     * @param view 用户自定义view
     * @param params 布局的宽高
     * @return this
     */
    public DialogOption createOfFree(@Nullable View view,
                                     @Nullable ViewGroup.LayoutParams params) {
        // Null outer params give the window full width and wrapped height instead of the narrower
        // dialog width.
        return buildView(view, params, null);
    }
    
    /**
     * 创建Dialog<br/>
     * 此方法不附加到自带的DialogButton按钮以及标题<br/>
     * 用户自定义view使用全屏填充
     * @param view 用户自定义view
     * @param width 布局宽
     * @param height 布局高
     * @return this
     */
    public DialogOption createOfFree(@NonNull View view,
                                     int width,
                                     int height) {
        return createOfFree(view, new ViewGroup.LayoutParams(width, height));
    }
    
    /**
     * 创建Dialog<br/>
     * 此方法不附加到自带的BottomLayout以及标题<br/>
     * 用户自定义view使用全屏填充
     * @param view 用户自定义view
     * @return this
     */
    public DialogOption createOfFree(@NonNull View view) {
        return createOfFree(view, (ViewGroup.LayoutParams) null);
    }
    
    /**
     * 创建Dialog<br/>
     * 此方法不附加到自带的BottomLayout以及标题<br/>
     * 用户自定义view使用全屏填充
     * @param layout 用户自定义布局
     * @return this
     */
    public DialogOption createOfFree(@LayoutRes int layout) {
        return createOfFree(layout, (ViewGroup.LayoutParams) null);
    }
    
    /**
     * 创建Dialog<br/>
     * 此方法不附加到自带的BottomLayout以及标题<br/>
     * 用户自定义view使用全屏填充
     * @param layout 用户自定义布局
     * @param width 布局宽
     * @param height 布局高
     * @return this
     */
    public DialogOption createOfFree(@LayoutRes int layout,
                                     int width,
                                     int height) {
        return createOfFree(layout, new ViewGroup.LayoutParams(width, height));
    }
    
    /**
     * 创建Dialog<br/>
     * 此方法不附加到自带的DialogButton按钮以及标题<br/>
     * 用户自定义view使用全屏填充
     * @param layout 用户自定义布局
     * @param params 布局的宽高
     * @return this
     */
    public DialogOption createOfFree(@LayoutRes int layout,
                                     @Nullable ViewGroup.LayoutParams params) {
        View v = loadView(layout);
        if (params != null) v.setLayoutParams(params);
        return build(null);
    }
    
    
    /**
     * 创建Dialog<br/>
     * 用户自定义view使用全屏填充<br/>
     * 此方法不附加到自带的DialogButton按钮以及标题
     * @param layout 用户自定义布局
     * @return this
     */
    public DialogOption createOfMatchAndFree(@LayoutRes int layout) {
        loadView(layout).setLayoutParams(getMatchLayoutParams());
        return build(null);
    }
    
    /**
     * 创建Dialog<br/>
     * 用户自定义view使用全屏填充<br/>
     * 此方法不附加到自带的DialogButton按钮以及标题
     * @param view 用户自定义view
     * @return this
     */
    public DialogOption createOfMatchAndFree(@Nullable View view) {
        return buildView(view, getMatchLayoutParams(), null);
    }
    
    /**
     * 创建Dialog
     */
    public DialogOption create(@NonNull Create<? extends View> opts) {
        // Explicit layout params from opts take priority; width and height are used only when opts
        // has no params.
        ViewGroup.LayoutParams lp = opts.getLayoutParams();
        // The free flag chooses between the full-width window (createOfFree) and the standard
        // dialog width (create).
        if (opts.isFree()) {
            if (lp == null) return createOfFree(
                        opts.getLayout(), opts.getWidth(), opts.getHeight());
            return createOfFree(opts.getLayout(), lp);
        } else {
            if (lp == null) return create(
                    opts.getLayout(), opts.getWidth(), opts.getHeight());
            return create(opts.getLayout(), lp);
        }
    }
    
    /**
     * 创建Dialog
     */
    public DialogOption create() {
        // A corner radius of -1 means none was set, so a bare create() gets a radius of 4 while an
        // explicit radius is kept.
        if (mStyle.getCornerRadius() == -1) {
            //设置默认圆角
            setCornerRadius(4);
        }
        return create((View) null);
    }
    
    /**
     * 创建Dialog
     */
    public DialogOption createOfFree() {
        return createOfFree((View) null);
    }
    //</editor-fold>
    
    //<editor-fold desc="Dialog DefLayout">
    private ViewGroup.LayoutParams getDialogLayoutParams() {
        // Window width is the screen width divided by 1.2, truncated to an int. For example, a
        // 1080 px screen gives 900 px.
        return new ViewGroup.LayoutParams(
                (int) (SysUtil.getScreenWidth(mContext) / 1.2f),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
    
    /**
     * Used for the title, message and button bar, so each spans the dialog's width and wraps its
     * own height.
     */
    private ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
    
    /**
     * Used for the content view in setContentView and for the match variants, where the view fills
     * its parent.
     */
    private ViewGroup.LayoutParams getMatchLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }
    //</editor-fold>
    
    //<editor-fold desc="Dialog Title">
    
    /**
     * 获取默认的标题样式
     * @return TextStyle
     */
    public TextStyle getDefTitleTextStyle() {
        // Paddings come from DialogInit in dp and are converted to pixels for this context. Both
        // the colour resource and the colour int are carried, so setTitle can choose between them.
        return new TextStyle()
                .setTextColor(mInit.getDefTitleColor())
                .setTextColorInt(mInit.getDefTitleColorInt())
                .setTextSize(mInit.getDefTitleTextSize())
                .setPadding(
                        Utils.dp2Px(mContext, mInit.getDefTitleLeftPadding()),
                        Utils.dp2Px(mContext, mInit.getDefTitleTopPadding()),
                        Utils.dp2Px(mContext, mInit.getDefTitleRightPadding()),
                        Utils.dp2Px(mContext, mInit.getDefTitleBottomPadding())
                );
    }
    
    /**
     * 设置标题
     * @param title 标题
     * @param style 标题样式
     * @return this
     */
    public DialogConfig setTitle(String title, @NonNull TextStyle style) {
        //当前手机版本
        //版本小于 Android 6 (API 23) 使用原生方法获取弹窗标题
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A colour int of -1 counts as unset, so the colour resource is resolved instead.
            int mTitleColorInt = style.getTextColorInt();
            return setTitleOfWindow(title, mTitleColorInt == -1 ?
                    ResUtil.getColor(mContext, style.getTextColor()) :
                    mTitleColorInt
            );
        }
        // On newer versions the title is a TextView in the content. It is added now, so it sits
        // above any view added later by create.
        TextView titleView = style.getTextView(mContext, title);
        // The tag lets buildAttributes add the title height to a fixed window height.
        titleView.setTag(Tag.TITLE);
        titleView.setLayoutParams(getDefaultLayoutParams());
        return addView(titleView);
    }
    
    /**
     * 设置默认标题
     * @param title 标题
     * @return this
     */
    public DialogConfig setTitle(String title) {
        return setTitle(title, getDefTitleTextStyle());
    }
    
    /**
     * 设置标题
     * @param title 标题
     * @param style 标题样式
     * @return this
     */
    public DialogConfig setTitle(@StringRes int title, @NonNull TextStyle style){
        return setTitle(getString(title), style);
    }
    
    /**
     * 设置默认标题
     * @param title 标题
     * @return this
     */
    public DialogConfig setTitle(@StringRes int title) {
        return setTitle(getString(title));
    }
    
    //旧版方法
    //<editor-fold desc="oldVersion">
    /**
     * 设置Dialog标题
     * @deprecated 使用 {@link #setTitle(String, TextStyle)}
     * @param title 标题
     * @return this
     */
    @Deprecated
    public DialogConfig setTitleOfWindow(String title) {
        return setTitleOfWindow(title, -1);
    }
    
    /**
     * 设置Dialog标题
     * @deprecated 使用 {@link #setTitle(String, TextStyle)} 替代
     * @param title 标题
     * @param color 标题颜色int
     * @return this
     */
    @Deprecated
    public DialogConfig setTitleOfWindow(String title, @ColorInt int color) {
        // The window title is used only when the window exists; otherwise the title goes through
        // setTitle into the content.
        Window win = getWindow();
        if (win == null) {
            return setTitle(title);
        }
        win.setTitle(title);
        // Because -1 means no colour, the one-argument overload leaves the window's title colour
        // unchanged.
        if (color != -1) {
            win.setTitleColor(color);
        }
        return this;
    }
    //</editor-fold>
    //</editor-fold>
    
    //<editor-fold desc="Dialog Message">
    
    /**
     * 获取默认的信息样式
     * @return TextStyle
     */
    public TextStyle getDefMessageTextStyle() {
        //防止文字位移，版本为Android 5.1及之前的版本时需要对顶部做处理
        int bottomPadding = Build.VERSION.SDK_INT <=
                Build.VERSION_CODES.LOLLIPOP_MR1 ?
                16 :
                mInit.getDefMessageBottomPadding();
        // Text is black, aligned to the start and top, and limited to 8 lines. The value chosen
        // above depends on the Android version and is used as the top padding.
        return new TextStyle()
                .setTextColorInt(Color.BLACK)
                .setGravity(Gravity.START | Gravity.TOP)
                .setMaxLines(8)
                .setEnableHorizontalScroll(true)
                .setPadding(
                        Utils.dp2Px(mContext, mInit.getDefMessageLeftPadding()),
                        Utils.dp2Px(mContext, bottomPadding),
                        Utils.dp2Px(mContext, mInit.getDefMessageRightPadding()),
                        Utils.dp2Px(mContext, mInit.getDefMessageBottomPadding())
                );
    }
    
    /**
     * 设置信息
     * @param message 信息
     * @param style 信息样式
     * @return this
     */
    public DialogConfig setMessage(String message, @NonNull TextStyle style) {
        // Messages get no tag, so their height is not added to a fixed window height in
        // buildAttributes.
        TextView contentView = style.getTextView(mContext, message);
        contentView.setLayoutParams(getDefaultLayoutParams());
        return addView(contentView);
    }
    
    /**
     * 使用默认样式
     * @param message 信息
     * @return this
     */
    public DialogConfig setMessage(String message) {
        return setMessage(message, getDefMessageTextStyle());
    }
    
    /**
     * 设置信息
     * @param message 信息
     * @param style 信息样式
     * @return this
     */
    public DialogConfig setMessage(@StringRes int message, @NonNull TextStyle style){
        return setMessage(getString(message), style);
    }
    
    /**
     * 使用默认样式
     * @param message 信息
     * @return this
     */
    public DialogConfig setMessage(@StringRes int message) {
        return setMessage(getString(message));
    }
    //</editor-fold>
    
    //<editor-fold desc="Dialog Button">
    
    @NonNull
    private DialogButton getDialogButton() {
        // Created once and reused, so positive and negative settings from separate calls build up
        // in one instance, which build turns into the button bar.
        if (mDialogButton == null)
            mDialogButton = new DialogButton(mContext, mDialog);
        return mDialogButton;
    }
    
    /**
     * 设置左侧按钮的文字和颜色
     * 如果你的写法是setOnPositiveButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 文字
     * @param style dialog文字样式
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @Nullable String text,
            @Nullable TextStyle style,
            @Nullable DialogInterface.OnClickListener listener ) {
        // Each positive and negative overload below just forwards to the shared DialogButton and
        // returns this for chaining.
        getDialogButton().setOnPositiveListener(text, style, listener);
        return this;
    }
    
    /**
     * 设置左侧按钮的文字和颜色
     * 如果你的写法是setOnPositiveButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 文字
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @Nullable String text,
            @Nullable DialogInterface.OnClickListener listener ) {
        getDialogButton().setOnPositiveListener(text, listener);
        return this;
    }
    
    /**
     * 设置左侧按钮的显示文本
     * @param text 按钮显示文本
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(@Nullable String text) {
        getDialogButton().setOnPositiveListener(text);
        return this;
    }
    
    /**
     * 设置左侧按钮的文字和颜色
     * 如果你的写法是setOnPositiveButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 文字
     * @param style dialog文字样式
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @StringRes int text,
            @Nullable TextStyle style,
            @Nullable DialogInterface.OnClickListener listener ) {
        getDialogButton().setOnPositiveListener(text, style, listener);
        return this;
    }
    
    /**
     * 设置左侧按钮的文字和颜色
     * 如果你的写法是setOnPositiveButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 文字
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @StringRes int text,
            @Nullable DialogInterface.OnClickListener listener ) {
        getDialogButton().setOnPositiveListener(text, listener);
        return this;
    }
    
    /**
     * 设置左侧按钮的文字和颜色
     * @param text 文字
     * @param style dialog文字样式
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @StringRes int text,
            @Nullable TextStyle style) {
        getDialogButton().setOnPositiveListener(text, style);
        return this;
    }
    
    /**
     * 设置左侧按钮的文字和颜色
     * @param text 文字
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @StringRes int text
    ) {
        getDialogButton().setOnPositiveListener(text);
        return this;
    }
    
    /**
     * 设置左侧按钮的文字样式和监听事件
     * @param style dialog文字样式
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @Nullable TextStyle style,
            @Nullable DialogInterface.OnClickListener listener) {
        getDialogButton().setOnPositiveListener(style, listener);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字和颜色
     * 如果你的写法是setOnNegativeButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 把文字
     * @param style dialog文字样式
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @Nullable String text,
            @Nullable TextStyle style,
            @Nullable DialogInterface.OnClickListener listener){
        getDialogButton().setOnNegativeListener(text, style, listener);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字和颜色
     * 如果你的写法是setOnNegativeButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 按钮文本
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @Nullable String text,
            @Nullable DialogInterface.OnClickListener listener){
        getDialogButton().setOnNegativeListener(text, listener);
        return this;
    }
    
    /**
     * 设置右侧按钮的显示文本
     * @param text 按钮文本
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(@Nullable String text) {
        getDialogButton().setOnNegativeListener(text);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字和颜色
     * 如果你的写法是setOnNegativeButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 把文字
     * @param style dialog文字样式
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @StringRes int text,
            @Nullable TextStyle style,
            @Nullable DialogInterface.OnClickListener listener){
        getDialogButton().setOnNegativeListener(text, style, listener);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字和颜色
     * 如果你的写法是setOnNegativeButtonListener(xx, xxx)
     * 则在这将会不起作用
     * @param text 按钮文本
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @StringRes int text,
            @Nullable DialogInterface.OnClickListener listener){
        getDialogButton().setOnNegativeListener(text, listener);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字和颜色
     * @param text 文字
     * @param style dialog按钮文字样式
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @StringRes int text,
            @Nullable TextStyle style){
        getDialogButton().setOnNegativeListener(text, style);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字和颜色
     * @param text 文字
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(@StringRes int text){
        getDialogButton().setOnNegativeListener(text);
        return this;
    }
    
    /**
     * 设置右侧按钮的文字样式和监听事件
     * @param style dialog按钮文字样式
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @Nullable TextStyle style,
            @Nullable DialogInterface.OnClickListener listener) {
        getDialogButton().setOnNegativeListener(style, listener);
        return this;
    }
    
    /**
     * 设置左侧按钮的监听事件
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnPositiveButtonListener(
            @Nullable DialogInterface.OnClickListener listener) {
        getDialogButton().setOnPositiveListener(listener);
        return this;
    }
    
    /**
     * 设置右侧按钮的监听事件
     * @param listener 设置dialog按钮监听
     * @return this
     */
    public DialogConfig setOnNegativeButtonListener(
            @Nullable DialogInterface.OnClickListener listener) {
        getDialogButton().setOnNegativeListener(listener);
        return this;
    }
    //</editor-fold>
    
    public Window getWindow() {
        // Every window change in this class goes through this getter, so callers can also adjust
        // the same window directly before create.
        return mDialog.getWindow();
    }
    
    private String getString(int resId) {
        return ResUtil.getString(mContext, resId);
    }
    
    public LinearLayout getRoot() {
        return mLayout;
    }
    
    //<editor-fold desc="Dialog Window">
    
    /******** Window Configuration ********/
    
    public DialogConfig setBackgroundColor(@ColorInt int color) {
        mStyle.setBackgroundColor(color);
        return this;
    }
    
    public DialogConfig setBackgroundDrawable(Drawable drawable) {
        mStyle.setBackgroundDrawable(drawable);
        return this;
    }
    
    public DialogConfig setBackgroundDrawableResource(@DrawableRes int res) {
        mStyle.setBackgroundDrawableResource(res);
        return this;
    }
    
    public DialogConfig transparentBackground() {
        // Sets a non-zero resource id, so build takes the resource branch and ignores any Drawable
        // given to setBackgroundDrawable.
        return setBackgroundDrawableResource(R.color.transparent);
    }
    
    public DialogConfig setGravity(int gravity) {
        mStyle.setGravity(gravity);
        return this;
    }
    
    public DialogConfig setDimAmount(float amount) {
        mStyle.setDimAmount(amount);
        return this;
    }
    
    public DialogConfig transparentDimAmount() {
        // A dim amount of 0.0 keeps the dim flag set but leaves the content behind the dialog
        // fully visible.
        return setDimAmount(0.0f);
    }
    
    public DialogConfig defaultDimAmount() {
        // 0.6 darkens the content behind the dialog by 60 percent.
        return setDimAmount(0.6f);
    }
    
    public DialogConfig setAnimations(@StyleRes int animations) {
        mStyle.setAnimations(animations);
        return this;
    }
    
    public DialogConfig animOfBottomTranslate() {
        // Gravity and animation are both stored in mStyle, so a later setGravity call overrides
        // the placement chosen here.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return setAnimations(R.style.dialogAnimOfBottomTranslate);
    }
    
    public DialogConfig animOfTopTranslate() {
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        return setAnimations(R.style.dialogAnimOfTopTranslate);
    }
    
    public DialogConfig animOfCenterAlpha() {
        setGravity(Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfCenterAlpha);
    }
    
    public DialogConfig animOfCenterTopTranslate() {
        setGravity(Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfCenterTopTranslate);
    }
    
    public DialogConfig animOfCenterBottomTranslate() {
        setGravity(Gravity.CENTER);
        return setAnimations(R.style.dialogAnimOfCenterBottomTranslate);
    }
    //</editor-fold>
    
    //<editor-fold desc="WindowStyle">
    
    public DialogConfig setSystemDialog(@NonNull Activity activity,
                                        boolean systemDialog) {
        // The flag is stored whether or not the permission is granted; build reads it to set the
        // overlay window type.
        mStyle.setSystemDialog(systemDialog);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M the overlay permission is checked at runtime. When it is missing, the
            // system settings screen for this package is opened.
            if (!Settings.canDrawOverlays(activity)) {
                Intent i = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                i.setData(Uri.parse(
                        "package:" + mContext.getPackageName())
                );
                // startActivity returns at once, so a create that follows can run before the user
                // has granted the permission.
                activity.startActivity(i);
            }
        }
        return this;
    }
    
    public DialogConfig setCornerRadii(float[] radii) {
        mStyle.setCornerRadii(radii);
        return this;
    }
    
    public DialogConfig setCornerRadius(
            @IntRange(from = 0) int radius) {
        mStyle.setCornerRadius(radius);
        return this;
    }
    
    public DialogConfig setStroke(int width,
                                  @ColorInt int color) {
        mStyle.setStroke(width, color);
        return this;
    }
    
    public DialogConfig setShape(int shape) {
        mStyle.setShape(shape);
        return this;
    }
    //</editor-fold>
    
    /**
     * 在创建Dialog时是否启用视图测量
     * @return this
     */
    public DialogConfig measure() {
        // Once set, this stays on for this instance; buildAttributes then sizes the window from
        // the measured content and ignores the params of every create variant.
        enableMeasure = true;
        return this;
    }
    
    /**
     * With SOURCE retention the annotation is dropped at compile time; it serves only as a holder
     * for the two tag strings, which are compared with equals.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Tag {
        String TITLE = "TITLE";
        String BUTTON = "BUTTON";
    }
}
