/*
 * Implements the chainable view-setter API over a single fixed ViewGroup. Each call looks the id
 * up with findViewById on that parent, forwards the value to the matching platform setter and
 * returns this, so calls chain. Image and text setters go through findImageView or findTextView,
 * which also yield null when the found view has the wrong type. In both the missing and the
 * mismatched case the call does nothing and the chain continues. The only state kept is the parent
 * reference, so every lookup runs afresh against the current hierarchy.
 */
package com.ellevik.ybcomponent.viewhelper;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

public class ViewHelper implements IViewHelper{
    @NonNull
    private final ViewGroup mParent;
    /**
     * The no-argument constructor always throws. Instances can be built only through the
     * parent-taking constructor or create.
     */
    private ViewHelper(){
        throw new NullPointerException("not set parent.");
    }
    public ViewHelper(@NonNull ViewGroup parent){
        mParent = parent;
    }
    /**
     * Static factory equal to the constructor, handy for starting a chain, for example
     * ViewHelper.create(root).setText(R.id.title, "Hi").setGone(R.id.badge, false).
     */
    public static ViewHelper create(@NonNull ViewGroup parent){
        return new ViewHelper(parent);
    }
    
    /**
     * Returns null both when the id is absent and when the view is not an ImageView. instanceof is
     * false for null, so one test covers both cases. For example, an id that belongs to a TextView
     * yields null, and the image setter becomes a no-op.
     */
    private ImageView findImageView(@IdRes int viewId){
        View v = findView(viewId);
        return v instanceof ImageView ? (ImageView)v : null;
    }
    
    /**
     * Subclasses of TextView, such as Button or EditText, pass the instanceof test, so the text
     * setters also apply to them.
     */
    private TextView findTextView(@IdRes int viewId){
        View v = findView(viewId);
        return v instanceof TextView ? (TextView)v : null;
    }
    
    /**
     * T is inferred from the assignment target and findViewById casts without a check. Asking for
     * the wrong type therefore throws ClassCastException at the caller's assignment, not here. The
     * method is final, so the private finders and every setter always resolve ids the same way.
     */
    @Nullable
    @Override
    public final <T extends View> T findView(@IdRes int viewId){
        return mParent.findViewById(viewId);
    }
    
    @Override
    public ViewHelper setBackground(@IdRes int viewId, Drawable background){
        View v = findView(viewId);
        // A missing id is skipped rather than reported. Every setter in this class follows the
        // same find, null-check, delegate and return-this pattern.
        if(v != null)v.setBackground(background);
        return this;
    }
    
    @Override
    public ViewHelper setBackgroundColor(@IdRes int viewId, @ColorInt int color){
        View v = findView(viewId);
        if(v != null)v.setBackgroundColor(color);
        return this;
    }
    
    @Override
    public ViewHelper setBackgroundResource(@IdRes int viewId, @DrawableRes int resId){
        View v = findView(viewId);
        if(v != null)v.setBackgroundResource(resId);
        return this;
    }
    
    /**
     * No runtime version check is made here. On a device below the annotated level the platform
     * method is absent and the call fails, so callers must test Build.VERSION.SDK_INT first.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ViewHelper setBackgroundTintList(@IdRes int viewId, @Nullable ColorStateList tint){
        View v = findView(viewId);
        if(v != null)v.setBackgroundTintList(tint);
        return this;
    }
    
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ViewHelper setBackgroundTintMode(@IdRes int viewId, @Nullable PorterDuff.Mode tintMode){
        View v = findView(viewId);
        if(v != null)v.setBackgroundTintMode(tintMode);
        return this;
    }
    
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public ViewHelper setBackgroundTintBlendMode(@IdRes int viewId, @Nullable BlendMode blendMode){
        View v = findView(viewId);
        if(v != null)v.setBackgroundTintBlendMode(blendMode);
        return this;
    }
    
    @Override
    public ViewHelper setImageResource(@IdRes int viewId, @DrawableRes int resId){
        // Lookup goes through findImageView, so an id pointing at a non-image view is ignored
        // instead of failing on a cast.
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageResource(resId);
        return this;
    }
    
    @Override
    public ViewHelper setImageDrawable(@IdRes int viewId, @Nullable Drawable drawable){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageDrawable(drawable);
        return this;
    }
    
    @Override
    public ViewHelper setImageURI(@IdRes int viewId, @Nullable Uri uri){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageURI(uri);
        return this;
    }
    
    @Override
    public ViewHelper setImageBitmap(@IdRes int viewId, Bitmap bitmap){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageBitmap(bitmap);
        return this;
    }
    
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public ViewHelper setImageIcon(@IdRes int viewId, @Nullable Icon icon){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageIcon(icon);
        return this;
    }
    
    @Override
    public ViewHelper setImageLevel(@IdRes int viewId, int level){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageLevel(level);
        return this;
    }
    
    @Override
    public ViewHelper setImageAlpha(@IdRes int viewId, int alpha){
        // The platform expects alpha in the range 0 to 255, from fully transparent to fully
        // opaque.
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageAlpha(alpha);
        return this;
    }
    
    @Override
    public ViewHelper setImageMatrix(@IdRes int viewId, Matrix matrix){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageMatrix(matrix);
        return this;
    }
    
    @Override
    public ViewHelper setImageState(@IdRes int viewId, int[] state, boolean merge){
        ImageView iv = findImageView(viewId);
        // With merge true, the given states are added to the ImageView's current drawable state.
        // With false, they replace it.
        if(iv != null)iv.setImageState(state, merge);
        return this;
    }
    
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ViewHelper setImageTintList(@IdRes int viewId, @Nullable ColorStateList tint){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageTintList(tint);
        return this;
    }
    
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ViewHelper setImageTintMode(@IdRes int viewId, @Nullable PorterDuff.Mode tintMode){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageTintMode(tintMode);
        return this;
    }
    
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public ViewHelper setImageTintBlendMode(@IdRes int viewId, @Nullable BlendMode blendMode){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setImageTintBlendMode(blendMode);
        return this;
    }
    
    @Override
    public ViewHelper setColorFilter(@IdRes int viewId, int color){
        ImageView iv = findImageView(viewId);
        // The color-only ImageView overload applies the color with PorterDuff SRC_ATOP, tinting
        // only the non-transparent pixels of the image.
        if(iv != null)iv.setColorFilter(color);
        return this;
    }
    
    @Override
    public ViewHelper setColorFilter(@IdRes int viewId, ColorFilter colorFilter){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setColorFilter(colorFilter);
        return this;
    }
    
    @Override
    public ViewHelper setColorFilter(@IdRes int viewId, int color, PorterDuff.Mode mode){
        ImageView iv = findImageView(viewId);
        if(iv != null)iv.setColorFilter(color, mode);
        return this;
    }
    
    @Override
    public ViewHelper setGone(@IdRes int viewId, boolean gone){
        View v = findView(viewId);
        // Trace: gone = true sets VISIBLE and gone = false sets GONE, so the flag works as a show
        // switch.
        if(v != null)v.setVisibility(gone ? View.VISIBLE : View.GONE);
        return this;
    }
    
    @Override
    public ViewHelper setInvisible(@IdRes int viewId, boolean invisible){
        View v = findView(viewId);
        // Trace: invisible = true sets VISIBLE and invisible = false sets INVISIBLE. Unlike GONE,
        // INVISIBLE keeps the view's layout space.
        if(v != null)v.setVisibility(invisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    
    @Override
    public ViewHelper setText(@IdRes int viewId, CharSequence text){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setText(text);
        return this;
    }
    
    @Override
    public ViewHelper setText(@IdRes int viewId, @StringRes int resId){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setText(resId);
        return this;
    }
    
    @Override
    public ViewHelper setText(@IdRes int viewId, String text){
        // The cast is required. Without it, overload resolution would pick this same String method
        // again and recurse until the stack overflowed.
        return setText(viewId, (CharSequence)text);
    }
    
    @Override
    public ViewHelper setText(@IdRes int viewId, @StringRes int resId, TextView.BufferType type){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setText(resId, type);
        return this;
    }
    
    @Override
    public ViewHelper setText(@IdRes int viewId, char[] text, int start, int len){
        TextView tv = findTextView(viewId);
        // TextView rejects a negative start or len, or a start + len beyond text.length, with
        // IndexOutOfBoundsException.
        if(tv != null)tv.setText(text, start, len);
        return this;
    }
    
    @Override
    public ViewHelper setTextSize(@IdRes int viewId, float size){
        TextView tv = findTextView(viewId);
        // TextView reads a unitless size as scaled pixels (sp), so the result follows the user's
        // font-size setting.
        if(tv != null)tv.setTextSize(size);
        return this;
    }
    
    @Override
    public ViewHelper setTextSize(@IdRes int viewId, int unit, float size){
        TextView tv = findTextView(viewId);
        // unit is a TypedValue.COMPLEX_UNIT_* constant. For example, COMPLEX_UNIT_PX with 24f
        // means exactly 24 screen pixels, with no scaling.
        if(tv != null)tv.setTextSize(unit, size);
        return this;
    }
    
    @Override
    public ViewHelper setTextColor(@IdRes int viewId, @ColorInt int color){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setTextColor(color);
        return this;
    }
    
    @Override
    public ViewHelper setTypeface(@IdRes int viewId, @Nullable Typeface tf){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setTypeface(tf);
        return this;
    }
    
    @Override
    public ViewHelper setTypeface(@IdRes int viewId, @Nullable Typeface tf, int style){
        TextView tv = findTextView(viewId);
        // style holds Typeface style flags such as bold or italic; TextView may fake them when tf
        // lacks that style.
        if(tv != null)tv.setTypeface(tf, style);
        return this;
    }
    
    @Override
    public ViewHelper setHint(@IdRes int viewId, CharSequence hint){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setHint(hint);
        return this;
    }
    
    @Override
    public ViewHelper setHint(@IdRes int viewId, @StringRes int resId){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setHint(resId);
        return this;
    }
    
    @Override
    public ViewHelper setHintTextColor(@IdRes int viewId, @ColorInt int color){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setHintTextColor(color);
        return this;
    }
    
    @Override
    public ViewHelper setHintTextColor(@IdRes int viewId, ColorStateList colors){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setHintTextColor(colors);
        return this;
    }
    
    @Override
    public ViewHelper setAutoLinkMask(@IdRes int viewId, int mask){
        TextView tv = findTextView(viewId);
        // The mask is applied when text is set, so call this before setText. A change made
        // afterwards affects only the next text assignment.
        if(tv != null)tv.setAutoLinkMask(mask);
        return this;
    }
    
    @Override
    public ViewHelper setLinkTextColor(@IdRes int viewId, @ColorInt int linkTextColor){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setLinkTextColor(linkTextColor);
        return this;
    }
    
    @Override
    public ViewHelper setLinkTextColor(@IdRes int viewId, ColorStateList colors){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setLinkTextColor(colors);
        return this;
    }
    
    @Override
    public ViewHelper setLinksClickable(@IdRes int viewId, boolean whether){
        TextView tv = findTextView(viewId);
        if(tv != null)tv.setLinksClickable(whether);
        return this;
    }
    
    @Override
    public ViewHelper setScaleCenter(@IdRes int viewId){
        // Each scale shortcut delegates to setScaleType, so it shares the same ImageView lookup
        // and the same silent skip.
        return setScaleType(viewId, ImageView.ScaleType.CENTER);
    }
    
    @Override
    public ViewHelper setScaleCenterCrop(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.CENTER_CROP);
    }
    
    @Override
    public ViewHelper setScaleCenterInside(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.CENTER_INSIDE);
    }
    
    @Override
    public ViewHelper setScaleFitCenter(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.FIT_CENTER);
    }
    
    @Override
    public ViewHelper setScaleFitEnd(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.FIT_END);
    }
    
    @Override
    public ViewHelper setScaleFitStart(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.FIT_START);
    }
    
    @Override
    public ViewHelper setScaleFitXY(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.FIT_XY);
    }
    
    @Override
    public ViewHelper setScaleMatrix(@IdRes int viewId){
        return setScaleType(viewId, ImageView.ScaleType.MATRIX);
    }
    
    @Override
    public ViewHelper setScaleType(@IdRes int viewId, ImageView.ScaleType scaleType){
        ImageView iv = findImageView(viewId);
        // ImageView rejects a null scaleType with NullPointerException, so a null must not reach
        // this line when the view exists.
        if(iv != null)iv.setScaleType(scaleType);
        return this;
    }
}
