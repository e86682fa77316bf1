/*
 * Draws an image span with a short white bold text label over the image, for use inside styled
 * text. The constructors fix the label, at most three characters, and its size and offsets; draw
 * then centers the drawable vertically in the line and places the label relative to the image's
 * left edge and top.
 */
package com.pelridor.selnerex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.DensityUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

public class CpSignImageSpan extends ImageSpan {
    public static final String TAG = "CpSignImageSpan";
    private Context context;
    private String sign;
    private Rect textBounds;
    /**
     * Defaults: text size 9 in sp, horizontal offset 20 in dp, vertical offset 0 in raw pixels,
     * since draw converts the first two but adds mYOffset unchanged.
     */
    private int mTextSize = 9;
    private int mXOffset = 20;
    private int mYOffset = 0;
    private int imgWidth = -1;
    private int imgHeight = -1;

    public CpSignImageSpan(Context context, int resourceId) {
        // This constructor keeps the ImageSpan default alignment and an empty label.
        super(context, resourceId);
        this.context = context.getApplicationContext();
        this.sign = "";
        textBounds = new Rect();
    }

    public CpSignImageSpan(Context context, int resourceId, String sign, int textSize, int xOffset, int yOffset) {
        this(context, resourceId, sign);
        this.mTextSize = textSize;
        this.mXOffset = xOffset;
        this.mYOffset = yOffset;
    }

    public CpSignImageSpan(Context context, int resourceId, String sign) {
        super(context, resourceId, ALIGN_BASELINE);
        this.context = context.getApplicationContext();
        if (TextUtils.isEmpty(sign)) {
            // A null or empty sign becomes an empty string, so draw never measures null.
            sign = "";
        }
        // only the first three characters are drawn
        if (sign.length() > 3) {
            this.sign = sign.substring(0, 3);
        } else {
            this.sign = sign;
        }
        textBounds = new Rect();
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        LogUtil.d(TAG, "x = %f, top = %d, y = %d, bottom = %d, imgWidth = %d, imgHeight = %d", x, top, y, bottom, imgWidth, imgHeight);
        Drawable drawable = getDrawable();
        canvas.save();
        // With bounds starting at 0 the bounds bottom is the image height; for example top 0,
        // bottom 60 and a 40 px image give transY (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
        paint.setTextSize(DensityUtil.sp2px(context, mTextSize)); // 设置字体大小
        paint.setFakeBoldText(true); // 设置是否为粗体文字
        paint.setColor(0xFFFFFFFF); // 设置字体颜色
        float startX = x + DensityUtil.dp2px(context, mXOffset); //根据图片的左边text的x轴起始坐标
        paint.getTextBounds(sign, 0, sign.length(), textBounds);
        // Example: transY 10, text height 12 and image height 40 give 10 + 12 + (40 - 12) / 4 =
        // 29, plus mYOffset; the division is integer.
        float startY = transY + textBounds.height() + (drawable.getBounds().height() - textBounds.height()) / 4 + mYOffset; //居中显示
        canvas.drawText(sign, startX, startY, paint); //绘制文字
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}
