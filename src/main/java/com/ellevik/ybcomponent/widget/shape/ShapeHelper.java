/*
 * Draws a rectangle, rounded rectangle or oval outline, with an optional border and shadow, over a
 * host view after the view has drawn itself. A host calls init once, fills in the setters, then
 * calls dispatchDraw from its own dispatchDraw. Each draw of a non-empty view makes a temporary
 * bitmap the view's size and strokes the border band onto the view canvas. It then erases
 * everything outside the shape with a DST_IN mask painted into that bitmap, and paints a shadow
 * only outside the outline. The shape rect is inset by shadow radius plus offset on each side, and
 * updatePadding grows the view's padding by that inset plus the border size.
 */
package com.ellevik.ybcomponent.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

import com.ellevik.ybcomponent.R;

import java.lang.ref.WeakReference;

public class ShapeHelper implements IShape{

    /**
     * Set once in init from the config locale; when true, setRadius mirrors the corner order and
     * initRectFOfDefault passes the horizontal edges swapped.
     */
    private boolean isRtlLayout;//RTL

    /**
     * 0 is a rectangle, 1 a rounded rectangle and 2 an oval; any other value makes drawPath and
     * drawShape draw no outline.
     */
    private int mShape;                 //形状
    /**
     * Eight values, an x and y radius per corner in the order Path.addRoundRect takes; null makes
     * the rounded-rectangle case draw nothing.
     */
    private float[] mRadii;             //自定义形状圆角
    private int mBorderSize;            //边框厚度
    @ColorInt private int mBorderColor; //边框颜色
    private int mShadowRadius;          //阴影半径
    @ColorInt private int mShadowColor; //阴影颜色
    private int mShadowOffsetX;         //阴影偏移x
    private int mShadowOffsetY;         //阴影偏移y

    /**
     * Hash of the padding last written by updatePadding; dispatchDraw compares it with the current
     * padding to notice padding set from elsewhere.
     */
    private int paddingHash = 0;        //控件变化时保存数据使用
    /**
     * Held weakly so the helper does not keep the view alive; getPaddingHash and updatePadding
     * both handle the view being gone.
     */
    private WeakReference<View> mWrView;//弱引用的控件
    /**
     * One paint is shared by the stroke, mask and shadow steps, so each step starts from initPaint
     * and clears its xfermode or shadow layer afterwards.
     */
    private Paint mPaint;               //画笔
    /**
     * Reused offscreen canvas, pointed at each draw's fresh bitmap with setBitmap.
     */
    private Canvas mShapeCanvas;        //形状画布
    private Path mShapePath;            //形状路径
    private RectF mRectF;               //绘图区域边界
    private PorterDuffXfermode mXfermodeShape;  //形状模式
    private PorterDuffXfermode mXfermodeShadow; //阴影模式
    private PorterDuffXfermode mXfermodeStroke; //描边模式
    private PaintFlagsDrawFilter mDrawFilter;   //绘制规则

    /**
     * Must run before any draw or padding call, since it creates the paint, path and rect they use
     * and sets the RTL flag that setRadius reads. A hardware status of -1 leaves the layer type
     * alone, 1 forces a hardware layer and any other value a software layer.
     */
    public <T extends View> void init(@NonNull T view){
        mWrView             = new WeakReference<>(view);
        ShapeConfig config  = ShapeConfig.get();

        mPaint              = new Paint();
        mDrawFilter         = new PaintFlagsDrawFilter (0, Paint.ANTI_ALIAS_FLAG |
                                                            Paint.FILTER_BITMAP_FLAG);
        mShapeCanvas        = new Canvas();
        mShapePath          = new Path();
        mRectF              = new RectF();
        // DST_IN keeps the destination pixels only where the mask painted by drawShape is opaque.
        mXfermodeShape      = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setAntiAlias(true);
        mShapeCanvas.setDrawFilter(mDrawFilter);//设置绘制规则

        int hardwareStatus = config.getHardwareStatus();
        if(hardwareStatus != -1){
            setEnableLayerTypeHardware(view,hardwareStatus == 1);
        }
        //是否使用RTL
        if(config.isEnableRtlLayout()){
            isRtlLayout = TextUtils.getLayoutDirectionFromLocale(config.getLocale()) ==
                    View.LAYOUT_DIRECTION_RTL;
        }
        view.setFocusable(false);
    }

    /**
     * Returns early on a zero size, because Bitmap.createBitmap rejects a zero width or height.
     * The border comes first so the mask can trim its outer half, and the shadow comes last so the
     * mask cannot erase it.
     */
    public void dispatchDraw(@NonNull Canvas canvas, @NonNull View view) {
        int width   = view.getWidth(),
            height  = view.getHeight();
        if(width <= 0 || height <= 0) return;
        //判断控件的padding是否有变化
        if(paddingHash != getPaddingHash()) updatePadding();
        canvas.setDrawFilter(mDrawFilter);

        Bitmap shapeBmp = getShapeBmp(width,height);

        //绘制边框
        drawStroke(canvas,shapeBmp);
        //绘制形状
        drawShape(canvas,shapeBmp);
        //绘制阴影
        drawShadow(view.getContext(),canvas,shapeBmp);

        // Freed at once, since a new bitmap is created on every draw.
        shapeBmp.recycle();
    }

    /**
     * Resets the shared paint to a transparent fill with zero stroke width, so the previous step's
     * style or color does not leak into the next.
     */
    private void initPaint(){
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private Canvas getCanvas(){
        mShapeCanvas.drawColor(Color.TRANSPARENT);
        return mShapeCanvas;
    }

    /**
     * Joins the four paddings into a string in start, top, end, bottom order and hashes it;
     * paddings of 16 on every side hash the string 16161616. Returns 0 once the view has been
     * collected.
     */
    private int getPaddingHash() {
        View view = mWrView.get();
        return view == null ?
                0 :
                (view.getPaddingStart() + "" +
                        view.getPaddingTop() + "" +
                        view.getPaddingEnd() + "" +
                        view.getPaddingBottom()).hashCode();
    }

    /**
     * Right edge of the shape rect for a view of the given width, or the left inset when passed 0.
     * With shadow radius 10 and offset 4, width 200 gives 186 and 0 gives 14.
     */
    private int getRectWidth(int width){
        return width == 0 ? getShadowSizeX() : width - getShadowSizeX();
    };

    private int getRectHeight(int height){
        return height == 0 ? getShadowSizeY() : height - getShadowSizeY();
    };

    private int getShadowSizeX(){
        return mShadowRadius + mShadowOffsetX;
    }

    private int getShadowSizeY(){
        return mShadowRadius + mShadowOffsetY;
    }

    @NonNull
    private Bitmap getShapeBmp(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * A transparent shadow color, the attribute default, falls back to the library's colorShadow
     * resource; a null context uses a fixed ARGB literal instead.
     */
    private int getShadowColor(Context context){
        if(context == null){
            return Color.parseColor("#8FA1A0A1");
        }
        return mShadowColor == Color.TRANSPARENT ? context.getResources().getColor(
                R.color.colorShadow
        ) : mShadowColor;
    }

    /**
     * Draws at the origin with the shared paint, so whatever xfermode the paint holds applies.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap){
        canvas.drawBitmap(bitmap,0,0,mPaint);
    }

    /**
     * Clips with the given op, then draws the current path under that clip; with DIFFERENCE only
     * the area outside the outline is touched. No save or restore wraps this, so the clip stays on
     * the canvas for later drawing. The path is reset afterwards.
     */
    private void drawClipPath(Canvas canvas, Region.Op op){
        canvas.clipPath(mShapePath,op);
        canvas.drawPath(mShapePath,mPaint);
        mShapePath.reset();
    }

    /**
     * Rebuilds the outline in mRectF and draws it clipped to the area outside itself. Because
     * initPaint left the fill transparent, only the paint's shadow layer shows, so the shadow
     * never covers the content.
     */
    private void drawPath(Canvas canvas){
        mShapePath.reset();
        switch(mShape){
            case 0://矩形
                mShapePath.addRect(mRectF,Path.Direction.CW);
                break;
            case 1://圆角矩形
                float[] radii = getRadii();
                if(radii != null) mShapePath.addRoundRect(mRectF,radii,Path.Direction.CW);
                break;
            case 2://圆形
                mShapePath.addOval(mRectF,Path.Direction.CW);
                break;
        }
        drawClipPath(canvas, Region.Op.DIFFERENCE);
    }

    /**
     * A zero shadow radius turns the shadow off, whatever the color or offsets. The shadow layer
     * is cleared afterwards so it cannot spread to later draws through the shared paint.
     */
    private void drawShadow(@NonNull Context context, Canvas canvas, Bitmap bitmap){
        if(mShadowRadius == 0) return;
        int color = getShadowColor(context);
        initRectFOfDefault(bitmap,0);
        initPaint();

        mPaint.setShadowLayer(mShadowRadius,mShadowOffsetX,mShadowOffsetY,color);
        drawPath(canvas);
        mPaint.clearShadowLayer();
    }

    /**
     * Draws the outline in the given color with the paint's current style, so the same method
     * serves the stroked border band and the filled black mask.
     */
    private void drawShape(@NonNull Canvas canvas, @ColorInt int color){
        mPaint.setColor(color);
        switch(mShape){
            case 0://矩形
                canvas.drawRect(mRectF,mPaint);
                break;
            case 1://圆角矩形
                float[] radii = getRadii();
                if(radii != null){
                    mShapePath.reset();
                    mShapePath.addRoundRect(mRectF,radii,Path.Direction.CW);
                    canvas.drawPath(mShapePath,mPaint);
                    // Clips this canvas to the outside of the rounded outline after drawing it, so
                    // later drawing on the same canvas in this pass lands only outside the shape.
                    drawClipPath(canvas, Region.Op.DIFFERENCE);
                }
                break;
            case 2://圆形
                canvas.drawOval(mRectF,mPaint);
                break;
        }
    }

    /**
     * Paints a black mask of the shape into the bitmap, on the same outline as the border, then
     * blends it onto the view canvas with DST_IN, so the border band drawn before it stays. The
     * xfermode is cleared afterwards because every step shares mPaint.
     */
    private void drawShape(Canvas canvas,Bitmap bitmap){
        Canvas shapeCanvas = getCanvas();//1.生成新的内容，并设置为目标图
        shapeCanvas.setBitmap(bitmap);

        // Same inset rect as the stroke, so the mask edge runs along the centre line of the
        // doubled stroke.
        initRectFOfDefault(bitmap,0);
        //2.生成圆角蒙版颜色为源图形
        initPaint();
        drawShape(shapeCanvas,Color.BLACK);
        //3.控制后面的图显示的形状
        mPaint.setXfermode(mXfermodeShape);
        //4.生成要显示的图像
        drawBitmap(canvas,bitmap);
        mPaint.setXfermode(null);
    }

    /**
     * A zero border size skips the border. The stroke is drawn straight onto the view canvas; the
     * offscreen canvas is only pointed at the bitmap here.
     */
    private void drawStroke(Canvas canvas,Bitmap bitmap){
        if(mBorderSize == 0) return;
        Canvas strokeCanvas = getCanvas();
        strokeCanvas.setBitmap(bitmap);

        initRectFOfDefault(bitmap,0);
        initPaint();

        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the outline, so doubling it and letting the later DST_IN mask
        // cut off the outer half leaves a band exactly mBorderSize wide inside the edge: a border
        // of 3 strokes 6 and keeps 3.
        mPaint.setStrokeWidth(mBorderSize * 2);
        drawShape(canvas,mBorderColor);
    }

    /**
     * Sets mRectF to the bitmap area less the shadow inset on each side and the extra borderSize
     * inset; every caller here passes 0.
     */
    private void initRectFOfDefault(Bitmap bitmap,int borderSize){
        float l = getRectWidth(0) + borderSize,
                t = getRectHeight(0) + borderSize,
                r = getRectWidth(bitmap.getWidth()) - borderSize,
                b = getRectHeight(bitmap.getHeight()) - borderSize;
        mRectF.set(isRtlLayout ? r : l, t, isRtlLayout ? l : r, b);
    }

    /**
     * Adds the shadow inset plus the border size to each side of the current padding, then records
     * the new hash so dispatchDraw does not apply it again. With shadow radius 10, offsets 4 and a
     * border of 2, each side grows by 16. Image views are skipped, so their shape is drawn within
     * the image bounds.
     */
    public synchronized void updatePadding(){
        View view = mWrView.get();
        if(view == null || view instanceof ImageView) return;
        int paddingX = getShadowSizeX() + mBorderSize,
                paddingY = getShadowSizeY() + mBorderSize;
        view.setPaddingRelative(view.getPaddingStart() + paddingX,
                                view.getPaddingTop() + paddingY,
                                view.getPaddingEnd() + paddingX,
                                view.getPaddingBottom() + paddingY);
        paddingHash = getPaddingHash();
    }

    /**
     * Reads corner radii by priority: a single shapeRadius first, then the paired forms LRT, LRB,
     * LTB, RTB, LTRB and LBRT in that order. The first value above zero wins and the rest are
     * ignored. Only when all of these are zero or absent are the four single-corner values used,
     * each defaulting to 0.
     */
    public void updateRadius(TypedArray typedArray, @StyleableRes int shapeRadiusIndex,
                      @StyleableRes int shapeRadiusLTIndex, @StyleableRes int shapeRadiusRTIndex,
                      @StyleableRes int shapeRadiusLBIndex, @StyleableRes int shapeRadiusRBIndex,
                      @StyleableRes int shapeRadiusLRTIndex, @StyleableRes int shapeRadiusLRBIndex,
                      @StyleableRes int shapeRadiusLTBIndex, @StyleableRes int shapeRadiusRTBIndex,
                      @StyleableRes int shapeRadiusLTRBIndex, @StyleableRes int shapeRadiusLBRTIndex){

        int shapeRadius = typedArray.getDimensionPixelSize(shapeRadiusIndex,0);
        if(shapeRadius > 0){//优先从shapeRadius中获取
            setRadius(shapeRadius);
            return;
        }
        int sLRTI = typedArray.getDimensionPixelSize(shapeRadiusLRTIndex,0);
        if(sLRTI > 0){//LR_T
            setRadiusLRT(sLRTI);
            return;
        }
        int sLRBI = typedArray.getDimensionPixelSize(shapeRadiusLRBIndex,0);
        if(sLRBI > 0){//LR_B
            setRadiusLRB(sLRBI);
            return;
        }
        int sLTBI = typedArray.getDimensionPixelSize(shapeRadiusLTBIndex,0);
        if(sLTBI > 0){//LT_B
            setRadiusLTB(sLTBI);
            return;
        }
        int sRTBI = typedArray.getDimensionPixelSize(shapeRadiusRTBIndex,0);
        if(sRTBI > 0){//RT_B
            setRadiusRTB(sRTBI);
            return;
        }
        int sLTRBI = typedArray.getDimensionPixelSize(shapeRadiusLTRBIndex,0);
        if(sLTRBI > 0) {//LT_RB
            setRadiusLTRB(sLTRBI);
            return;
        }
        int sLBRTI = typedArray.getDimensionPixelSize(shapeRadiusLBRTIndex,0);
        if(sLBRTI > 0) {//LB_RT
            setRadiusLBRT(sLBRTI);
            return;
        }
        setRadius(
                typedArray.getDimensionPixelSize(shapeRadiusLTIndex,0),
                typedArray.getDimensionPixelSize(shapeRadiusRTIndex,0),
                typedArray.getDimensionPixelSize(shapeRadiusLBIndex,0),
                typedArray.getDimensionPixelSize(shapeRadiusRBIndex,0)
        );
    }

    @Override
    public void setEnableLayerTypeHardware(@NonNull View view,boolean enable) {
        // Changes the layer type only when the current one differs from the requested one.
        int layerType = view.getLayerType();
        if(enable){
            if(layerType != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE,null);
            }
        }else{
            if(layerType != View.LAYER_TYPE_SOFTWARE) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            }
        }
    }

    @Override
    public void setBorderColor(@ColorInt int borderColor) {
        mBorderColor = borderColor;
    }

    @Override
    public void setBorderSize(int borderSize) {
        mBorderSize = borderSize;
    }

    @Override
    public void setRadii(float[] radii) {
        mRadii = radii;
    }

    /**
     * Turns four corners into the eight-value array Path.addRoundRect expects, an x,y pair per
     * corner clockwise from top-left; setRadius(8, 8, 0, 0) gives 8,8,8,8,0,0,0,0. In RTL the
     * top-left slot takes rRT, top-right rLT, bottom-right rLB and bottom-left rRB.
     */
    @Override
    public void setRadius(float rLT, float rRT, float rLB, float rRB) {
        float[] newRadii;
        if(isRtlLayout){
            newRadii = new float[]{
                    rRT,rRT,//RT
                    rLT,rLT,//LT
                    rLB,rLB,//LB
                    rRB,rRB //RB
            };
        }else {
            newRadii = new float[]{
                    rLT,rLT,//LT
                    rRT,rRT,//RT
                    rRB,rRB,//RB
                    rLB,rLB //LB
            };
        }
        setRadii(newRadii);
    }

    @Override
    public void setRadius(float r) {
        setRadius(r,r,r,r);
    }

    /**
     * The paired setters call setRadius in LT, RT, LB, RB order. LRT rounds both top corners, LRB
     * both bottom ones, LTB the left side and RTB the right side. LTRB rounds the top-left and
     * bottom-right diagonal, and LBRT the other diagonal.
     */
    @Override
    public void setRadiusLRT(float r) {
        setRadius(r,r,0,0);
    }

    @Override
    public void setRadiusLRB(float r) {
        setRadius(0,0,r,r);
    }

    @Override
    public void setRadiusLTB(float r) {
        setRadius(r,0,r,0);
    }

    @Override
    public void setRadiusRTB(float r) {
        setRadius(0,r,0,r);
    }

    @Override
    public void setRadiusLTRB(float r) {
        setRadius(r,0,0,r);
    }

    @Override
    public void setRadiusLBRT(float r) {
        setRadius(0,r,r,0);
    }

    @Override
    public void setShadowColor(@ColorInt int shadowColor) {
        mShadowColor = shadowColor;
    }

    @Override
    public void setShadowOffsetX(int offsetX) {
        mShadowOffsetX = offsetX;
    }

    @Override
    public void setShadowOffsetY(int offsetY) {
        mShadowOffsetY = offsetY;
    }

    @Override
    public void setShadowRadius(int shadowRadius) {
        mShadowRadius = shadowRadius;
    }

    @Override
    public void setShape(int shape) {
        mShape = shape;
    }

    /**
     * Returns the stored array itself, and drawPath reads this same array, so changes made to it
     * show on the next draw.
     */
    @Override
    public float[] getRadii() {
        return mRadii;
    }
}
