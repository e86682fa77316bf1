package com.ellevik.ybcomponent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ellevik.ybcomponent.R;

public class ToolbarView extends RelativeLayout {
    private View toolbar;

    private TextView tvTitle;
    private String titleText = null;
    private int titleResId = -1;

    private TextView tvBackBtn;
    private ImageView ivBackBtn;
    private String backBtnText = null;
    private Drawable
            backBtnSrc = null;

    private TextView tvOtherBtn;
    private ImageView ivOtherBtn;
    private String otherBtnText = null;
    private Drawable otherBtnSrc = null;

    private Drawable background = null;

    public ToolbarView(Context context) {
        this(context,null);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeArray(context,attrs);
        initView();
        initData();
    }

    /**
     * Get the controller style and args
     * @param context   content
     * @param attrs     mAttrs
     */
    private void initTypeArray(Context context, @Nullable AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView);
        // Each attribute read is wrapped on its own, so a failing read leaves that field at its
        // default and the remaining reads still run.
        try { titleText = ta.getString(R.styleable.ToolbarView_toolbarTitle); } catch (Exception ignored) {}
        // Reads the same title attribute as a resource id. If that succeeds, the title is applied
        // after the string title and replaces it.
        try { titleResId = ta.getResourceId(R.styleable.ToolbarView_toolbarTitle, -1); } catch (Exception ignored) {}
        try { backBtnText = ta.getString(R.styleable.ToolbarView_toolbarBackBtn); } catch (Exception ignored) {}
        try { backBtnSrc = ta.getDrawable(R.styleable.ToolbarView_toolbarBackBtnSrc); } catch (Exception ignored) {}
        try { otherBtnText = ta.getString(R.styleable.ToolbarView_toolbarOtherBtn); } catch (Exception ignored) {}
        try { otherBtnSrc = ta.getDrawable(R.styleable.ToolbarView_toolbarOtherBtnSrc); } catch (Exception ignored) {}
        ta.recycle();
    }

    private void initView(){
        // The layout is inflated without attaching, so its own layout params are kept when it is
        // added below.
        toolbar = LayoutInflater.from(getContext()).inflate(R.layout.toolbar,this,false);
        tvTitle = toolbar.findViewById(R.id.tb_content_tv_title);

        ivBackBtn = toolbar.findViewById(R.id.tb_content_iv_back_btn);
        tvBackBtn = toolbar.findViewById(R.id.tb_content_tv_back_btn);

        ivOtherBtn = toolbar.findViewById(R.id.tb_content_iv_other_btn);
        tvOtherBtn = toolbar.findViewById(R.id.tb_content_tv_other_btn);

        addView(toolbar);
    }

    private void initData(){
        // String values are applied before resource ids and text before images. Each setter also
        // makes its view visible, so only configured parts are shown.
        if (titleText != null)
            setTitle(titleText);
        if (titleResId != -1)
            setTitle(titleResId);

        if (backBtnText != null)
            setBackBtnOfText(backBtnText);
        if (backBtnSrc != null)
            setBackBtnOfImg(backBtnSrc);

        if (otherBtnText != null)
            setOtherBtnOfText(otherBtnText);
        if (otherBtnSrc != null)
            setOtherBtnOfImg(otherBtnSrc);

        // The bottom-line drawable is the default background when none is set in the layout. Any
        // later setBackground call replaces it.
        if (getBackground() == null)
            setBackground(ContextCompat.getDrawable(getContext(),R.drawable.layer_btm_line));
        if (background != null)
            setBackground(background);
        //给图片CV设置正方型，详情：计算宽高，
        //  如果将后退、其它两个控件的右边的宽度等量于ToolBar的高度，图片将正好填充
        post(() -> {
            int h = getMeasuredHeight();
            ViewGroup.LayoutParams lp1 = ivBackBtn.getLayoutParams();
            lp1.width = h;
            ivBackBtn.setLayoutParams(lp1);

            ViewGroup.LayoutParams lp2 = ivOtherBtn.getLayoutParams();
            lp2.width = h;
            ivOtherBtn.setLayoutParams(lp2);
        });
    }

    /**
     * Sets whether the title is displayed Visibility
     * @param show show / no show
     */
    public ToolbarView showTitle(boolean show){
        // INVISIBLE keeps the view's space, so neighbouring views do not shift when it is hidden.
        tvTitle.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }

    /**
     * Sets whether the back button icon Visibility is displayed
     * @param show show / no show
     */
    public ToolbarView showBackBtnOfImg(boolean show){
        ivBackBtn.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }

    /**
     * Sets whether the back button text Visibility is displayed
     * @param show show / no show
     */
    public ToolbarView showBackBtnOfText(boolean show){
        tvBackBtn.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }

    /**
     * Sets whether the other button icon Visibility is displayed
     * @param show show / no show
     */
    public ToolbarView showOtherBtnOfImg(boolean show){
        ivOtherBtn.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }
    /**
     * Sets whether the other button text Visibility is displayed
     * @param show show / no show
     */
    public ToolbarView showOtherBtnOfText(boolean show){
        tvOtherBtn.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }

    /**
     * Sets the toll bar title text
     * @param resId text ID
     */
    public ToolbarView setTitle(@StringRes int resId){
        // Setting a title always makes it visible, even after showTitle(false).
        tvTitle.setText(resId); tvTitle.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the toll bar title text
     * @param text text
     */
    public ToolbarView setTitle(String text){
        tvTitle.setText(text); tvTitle.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the toll bar title Color
     * @param resId Color ID
     */
    public ToolbarView setTitleColor(@ColorRes int resId){
        // The color is resolved from the view's resources, so resId must be a color resource.
        tvTitle.setTextColor(getResources().getColor(resId));
        return this;
    }

    /**
     * Sets the toll bar title TextSize
     * @param size  TextSize
     */
    public ToolbarView setTitleTextSize(float size){
        tvTitle.setTextSize(size);
        return this;
    }

    /**
     * Sets the toll bar title Typeface
     * @param tf  Typeface
     */
    public ToolbarView setTitleTypeface(Typeface tf){
        tvTitle.setTypeface(tf);
        return this;
    }

    /**
     * Sets the toll bar title Background
     * @param resId Color ID
     */
    public ToolbarView setTitleBackgroundColor(@ColorRes int resId){
        tvTitle.setBackgroundColor(getResources().getColor(resId));
        return this;
    }

    /**
     * Sets the title drawable
     * @param resId Drawable ID
     */
    public ToolbarView setTitleBackgroundRes(@DrawableRes int resId){
        tvTitle.setBackgroundResource(resId);
        return this;
    }

    /**
     * Sets the back button Height icon (must be a square)
     * @param resId Drawable ID
     */
    public ToolbarView setBackBtnOfImg(@DrawableRes int resId){
        // Setting an icon makes it visible but does not hide the back text view, so both can be
        // shown at once.
        ivBackBtn.setImageResource(resId);
        ivBackBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the back button Height icon (must be a square)
     * @param drawable Drawable
     */
    public ToolbarView setBackBtnOfImg(@NonNull Drawable drawable){
        ivBackBtn.setImageDrawable(drawable);
        ivBackBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the back button Height text
     * @param resId text ID
     */
    public ToolbarView setBackBtnOfText(@StringRes int resId){
        tvBackBtn.setText(resId);
        tvBackBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the back button Height text
     * @param text text
     */
    public ToolbarView setBackBtnOfText(@NonNull String text){
        // Setting text makes the text view visible but leaves the back icon as it is.
        tvBackBtn.setText(text);
        tvBackBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the back button Height TextSize
     * @param size  TextSize
     */
    public ToolbarView setBackBtnTextSize(float size){
        tvBackBtn.setTextSize(size);
        return this;
    }

    /**
     * Sets the back button Height Color
     * @param resId Color ID
     */
    public ToolbarView setBackBtnColor(@ColorRes int resId){
        tvBackBtn.setTextColor(getResources().getColor(resId));
        return this;
    }

    /**
     * Sets the back button Typeface
     * @param tf  Typeface
     */
    public ToolbarView setBackBtnTypeface(Typeface tf){
        tvBackBtn.setTypeface(tf);
        return this;
    }

    /**
     * Sets the other button Height icon (must be a square)
     * @param resId Drawable ID
     */
    public ToolbarView setOtherBtnOfImg(@DrawableRes int resId){
        // Setting an icon makes it visible but does not hide the other text view.
        ivOtherBtn.setImageResource(resId);
        ivOtherBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the other button Height icon (must be a square)
     * @param drawable Drawable
     */
    public ToolbarView setOtherBtnOfImg(@NonNull Drawable drawable){
        ivOtherBtn.setImageDrawable(drawable);
        ivOtherBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the other button Height text
     * @param resId text ID
     */
    public ToolbarView setOtherBtnOfText(@StringRes int resId){
        tvOtherBtn.setText(resId);
        tvOtherBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the other button Height text
     * @param text text
     */
    public ToolbarView setOtherBtnOfText(@NonNull String text){
        // Setting text makes the text view visible but leaves the other icon as it is.
        tvOtherBtn.setText(text);
        tvOtherBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Sets the other button Height TextSize
     * @param size  TextSize
     */
    public ToolbarView setOtherBtnTextSize(float size){
        tvOtherBtn.setTextSize(size);
        return this;
    }

    /**
     * Sets the other button Height Color
     * @param resId Color ID
     */
    public ToolbarView setOtherBtnColor(@ColorRes int resId){
        tvOtherBtn.setTextColor(getResources().getColor(resId));
        return this;
    }

    /**
     * Sets the other button Typeface
     * @param tf  Typeface
     */
    public ToolbarView setOtherBtnTypeface(Typeface tf){
        tvOtherBtn.setTypeface(tf);
        return this;
    }

    /**
     * Sets the click event of the back button
     * @param l event
     */
    public ToolbarView setOnClickBackBtnListener(OnClickListener l){
        // One listener is shared by the icon and the text view, so a click on either one triggers
        // it.
        ivBackBtn.setOnClickListener(l);
        tvBackBtn.setOnClickListener(l);
        return this;
    }

    /**
     * Sets the click event of the other button
     * @param l event
     */
    public ToolbarView setOnClickOtherBtnListener(OnClickListener l){
        // One listener is shared by the icon and the text view, so a click on either one triggers
        // it.
        ivOtherBtn.setOnClickListener(l);
        tvOtherBtn.setOnClickListener(l);
        return this;
    }

    public ToolbarView setOnClickTitleListener(OnClickListener l){
        tvTitle.setOnClickListener(l);
        return this;
    }

    public TextView getTitleView(){
        return tvTitle;
    }

    public ImageView getBackBtnOfImg(){
        return ivBackBtn;
    }

    public TextView getBackBtnOfText(){
        return tvBackBtn;
    }

    public ImageView getOtherBtnOfImg(){
        return ivOtherBtn;
    }

    public TextView getOtherBtnOfText(){
        return tvOtherBtn;
    }

    /**
     * Gets the Toolbar View
     */
    public View getToolbarView(){
        // Returns the inflated layout, which is the only child this class adds.
        return toolbar;
    }

}
