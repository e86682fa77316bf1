/*
 * Static helpers for bitmaps, colors and text shaders on Android. The color lookups turn a
 * Drawable or Bitmap into a Bitmap, let the AndroidX Palette pick a vibrant swatch, keep only its
 * hue, and replace saturation and value with the caller's numbers. The bitmap helpers scale
 * thumbnails, load images from a content Uri with a stream fallback, encode images to PNG bytes
 * and insert them into the media store. The text helpers build a LinearGradient from the
 * TextView's size and install it on its Paint. cancelTextGradient removes that shader again.
 */
package com.ellevik.ybutils.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.palette.graphics.Palette;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 颜色工具类
 */
public class ColorUtils {
    /**
     * Constants for the mode argument of setTextGradient. The annotation does not restrict values,
     * and any number outside these four is handled as HORIZONTAL by the switch's default branch.
     */
    public @interface GradientType {
        int VERTICAL = 0;
        int HORIZONTAL = 1;
        int DIAGONAL = 2;
        int REVERSE_DIAGONAL = 3;
    }

    //空实例
    private static final float[] mHSV = new float[3];

    /**
     * 获取饱和色
     * @param bitmap            需要操作的bitmap对象
     * @param hsv               需要获取颜色值的hsv浮点集
     * @param saturation        饱和度取值范围0~1.0
     * @param value             亮度取值范围0~1.0
     * @param defColor          当无法获取时的默认颜色值
     * @return                  返回获取后的颜色值
     */
    public static int getVibrantColor(@NonNull Bitmap bitmap,
                                      @Nullable float[] hsv,
                                      @FloatRange(from = 0.0, to = 1.0) float saturation,
                                      @FloatRange(from = 0.0, to = 1.0) float value,
                                      @ColorInt int defColor){
        // The palette is generated synchronously on the calling thread. When no vibrant swatch
        // exists, defColor is used, and its hue still survives the steps below. Example: WHITE
        // converts to hue 0, so with saturation 1.0 and value 1.0 the method returns pure red
        // rather than white.
        int vibrantColor = getPalette(bitmap).getVibrantColor(defColor);
        // A caller-supplied array must hold at least three floats. It is overwritten and ends up
        // holding the returned color's HSV. Null falls back to a fresh buffer for this call.
        if(hsv == null) hsv = new float[3];
        //转换成hsv的模式
        Color.colorToHSV(vibrantColor, hsv);
        //默认：饱和色 (Vibrant) | 暗饱和色 (DarkVibrant) | 亮饱和色 (LightVibrant)
        hsv[1] = saturation;//饱和度0~1
        hsv[2] = value;//亮度0~1
        //转回rgb模式
        return Color.HSVToColor(hsv);
    }

    /**
     * Uses the fixed saturation 0.1 and value 1.0, so the result is a near-white tint of the
     * vibrant hue, not Palette's muted swatch.
     */
    public static int getMutedColor(Drawable drawable,
                                    @Nullable Canvas canvas,
                                    @ColorInt int defColor){
        return getVibrantColor(drawable,canvas,0.1f,1.0f,defColor);
    }
    /**
     * Falls back to white when no vibrant swatch exists; see the hue note in the bitmap overload.
     */
    public static int getVibrantColor(Drawable drawable,
                                      @Nullable Canvas canvas,
                                      @FloatRange(from = 0.0, to = 1.0) float saturation,
                                      @FloatRange(from = 0.0, to = 1.0) float value){
        return getVibrantColor(drawable,canvas,saturation,value,Color.WHITE);
    }
    public static int getVibrantColor(Drawable drawable,
                                      @Nullable Canvas canvas,
                                      @FloatRange(from = 0.0, to = 1.0) float saturation,
                                      @FloatRange(from = 0.0, to = 1.0) float value,
                                      @ColorInt int defColor){
        return getVibrantColor(drawable,canvas,null,saturation,value,defColor);
    }
    /**
     * Renders the drawable at its intrinsic size into a new bitmap first, reusing the caller's
     * canvas when one is given.
     */
    public static int getVibrantColor(Drawable drawable,
                                      @Nullable Canvas canvas,
                                      @Nullable float[] hsv,
                                      @FloatRange(from = 0.0, to = 1.0) float saturation,
                                      @FloatRange(from = 0.0, to = 1.0) float value,
                                      @ColorInt int defColor){
        return getVibrantColor(toBitmap(drawable, canvas),hsv,saturation,value,defColor);
    }
    public static int getVibrantColor(@NonNull Bitmap bitmap,
                                      @FloatRange(from = 0.0, to = 1.0) float saturation,
                                      @FloatRange(from = 0.0, to = 1.0) float value,
                                      @ColorInt int defColor){
        return getVibrantColor(bitmap,null,saturation,value,defColor);
    }
    public static int getVibrantColor(@NonNull Bitmap bitmap,
                                      @FloatRange(from = 0.0, to = 1.0) float saturation,
                                      @FloatRange(from = 0.0, to = 1.0) float value){
        return getVibrantColor(bitmap,null,saturation,value,Color.WHITE);
    }
    /**
     * Full saturation and value give the purest, brightest form of the vibrant hue.
     */
    public static int getVibrantColor(@NonNull Bitmap bitmap,@ColorInt int defColor){
        return getVibrantColor(bitmap,1.0f,1.0f,defColor);
    }

    /**
     * 通过调色板获取bitmap饱和色
     * @param bitmap        bitmap
     * @param defColor      当无法获得颜色取用默认颜色
     * @return              返回颜色值
     */
    public static int getMutedColor(@NonNull Bitmap bitmap,@ColorInt int defColor){
        // Uses the same 0.1 saturation and 1.0 value as the drawable overload.
        return getVibrantColor(bitmap,0.1f,1.0f,defColor);
    }

    /**
     * 获取缩略图
     * @param bitmap            需要处理的bitmap对象
     * @param fitDirectionSize  基准边的尺寸
     * @param isFitWidth        是否基于宽度
     * @return                  返回处理后的bitmap对象
     */
    public static Bitmap getThumbnail(@NonNull Bitmap bitmap,int fitDirectionSize,boolean isFitWidth){
        // Only the side named by isFitWidth is fixed. The other side comes from
        // Utils.calcAspectRatio with the source width and height. Filtering is enabled for
        // smoother scaling.
        int otherSize = Utils.calcAspectRatio(
                bitmap.getWidth(),bitmap.getHeight(),fitDirectionSize,isFitWidth);
        return Bitmap.createScaledBitmap(bitmap,
                isFitWidth ? fitDirectionSize : otherSize,
                isFitWidth ? otherSize : fitDirectionSize,
                true);
    }
    public static Bitmap getThumbnail(@NonNull Bitmap bitmap){
        // Fits the width to 500 pixels.
        return getThumbnail(bitmap,500,true);
    }
    public static Bitmap getThumbnail(Context context, Uri uri) {
        Bitmap bitmap = toBitmap(context, uri);
        // Returns null when neither loader in toBitmap could decode the Uri.
        return bitmap != null ? getThumbnail(bitmap) : null;
    }

    /**
     * 通过bitmap获得palette
     * @param bitmap        资源图，请勿使用过大图
     * @return              返回palette
     */
    public static Palette getPalette(@NonNull Bitmap bitmap){
        // Generation is synchronous and blocks the calling thread.
        return getPaletteBuilder(bitmap).generate();
    }
    public static Palette.Builder getPaletteBuilder(@NonNull Bitmap bitmap){
        // Exposes the builder so callers can set options before generate.
        return Palette.from(bitmap);
    }

    /**
     * 将drawable转换成bitmap
     * @param drawable  drawable对象
     * @param canvas    绘图cas画布（默认空）
     * @return          返回drawable转换后的bitmap对象
     */
    public static Bitmap toBitmap(Drawable drawable,@Nullable Canvas canvas){
        // The drawable must report positive intrinsic dimensions, since createBitmap rejects zero
        // or negative sizes.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0,0,width,height);
        // Opaque drawables need no alpha channel, so they use the two-byte RGB_565 format. All
        // others keep alpha with ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width,height,config);
        if (canvas == null) canvas = new Canvas();
        canvas.drawColor(Color.TRANSPARENT);
        // A passed-in canvas is retargeted to the new bitmap and stays bound to it after return.
        canvas.setBitmap(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }
    public static Bitmap toBitmap(Drawable drawable){
        return toBitmap(drawable,new Canvas());
    }
    public static Bitmap toBitmap(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Bitmap bitmap = null;
        try {
            // The first attempt goes through MediaStore. An IOException is only logged, so the
            // stream fallback below can still run.
            bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            // Fallback that decodes straight from the resolver's stream, closed by
            // try-with-resources. decodeStream yields null for data it cannot decode, so the
            // method can still return null.
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The direction wrappers only fix the mode. Passing null positions spreads the colors evenly
     * along the gradient.
     */
    public static void setTextGradientOfVertical(TextView tv,
                                                 @ColorInt @NonNull int[] colors,
                                                 @Nullable float[] positions){
        setTextGradient(tv,colors,positions,GradientType.VERTICAL);
    }
    public static void setTextGradientOfVertical(TextView tv,@ColorInt @NonNull int[] colors){
        setTextGradientOfVertical(tv,colors,null);
    }

    public static void setTextGradientOfHorizontal(TextView tv,
                                                   @ColorInt @NonNull int[] colors,
                                                   @Nullable float[] positions){
        setTextGradient(tv,colors,positions,GradientType.HORIZONTAL);
    }
    public static void setTextGradientOfHorizontal(TextView tv,
                                                   @ColorInt @NonNull int[] colors){
        setTextGradientOfHorizontal(tv,colors,null);
    }

    public static void setTextGradientOfDiagonal(TextView tv,
                                                 @ColorInt @NonNull int[] colors,
                                                 @Nullable float[] positions){
        setTextGradient(tv,colors,positions,GradientType.DIAGONAL);
    }
    public static void setTextGradientOfDiagonal(TextView tv,
                                                 @ColorInt @NonNull int[] colors){
        setTextGradientOfDiagonal(tv,colors,null);
    }

    public static void setTextGradientOfReverseDiagonal(TextView tv,
                                                        @ColorInt @NonNull int[] colors,
                                                        @Nullable float[] positions){
        setTextGradient(tv,colors,positions,GradientType.REVERSE_DIAGONAL);
    }
    public static void setTextGradientOfReverseDiagonal(TextView tv,@ColorInt @NonNull int[] colors){
        setTextGradientOfReverseDiagonal(tv,colors,null);
    }

    /**
     * 设置文本渐变
     * @param tv         tv文本
     * @param colors     色值数组
     * @param positions  色值对应数组位置(默认在0-1)
     * @param mode       位置(垂直、水平、正对角线、反对角线)
     */
    public static void setTextGradient(@NonNull TextView tv,
                                       @ColorInt @NonNull int[] colors,
                                       @Nullable float[] positions,
                                       @GradientType int mode){
        // The shader goes onto the TextView's own Paint, so it overrides the text color until
        // cancelTextGradient clears it.
        Paint paint = tv.getPaint();

        //获取控件宽、高、对角线长度
        int width = tv.getWidth(), height = tv.getHeight();
        // Both sizes being zero means the view has not been laid out yet. measure(0, 0) passes
        // UNSPECIFIED specs, so the view reports its wrapped content size.
        if(width == 0 && height == 0){//0,0可能尚未测量
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();//获取宽度
            height = tv.getMeasuredHeight();//获取高度
        }
        // Example: 30 by 40 pixels gives sqrt(2500) = 50, converted to int by ObjUtils.parseInt.
        int diagonal = ObjUtils.parseInt(Math.sqrt(width * width + height * height));

        //设置渐变
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch(mode){
            // Unknown modes fall through to horizontal, a left-to-right gradient across the width.
            default:
            case GradientType.HORIZONTAL://水平
                x1 = width;
                break;
            case GradientType.VERTICAL://垂直
                y1 = height;
                break;
            // Runs from (diagonal, 0) to (0, diagonal). With the 50 example, that is from the top
            // right toward the bottom left.
            case GradientType.REVERSE_DIAGONAL://反对角线
                x0 = y1 = diagonal;
                break;
            // Runs from (0, 0) to (diagonal, diagonal). For a 30 by 40 view that end point (50,
            // 50) lies beyond the bottom-right corner.
            case GradientType.DIAGONAL://对角线
                x1 = y1 = diagonal;
                break;
        }
        // CLAMP repeats the end colors past the gradient endpoints.
        Shader.TileMode t = Shader.TileMode.CLAMP;//边缘平铺模式
        //设置效果
        paint.setShader(new LinearGradient(x0,y0,x1,y1,colors,positions,t));

    }

    /**
     * 取消渐变
     * @param tv        Textview
     * @param defColor  设置默认颜色（当为0时以前控件的颜色为准）
     */
    public static void cancelTextGradient(TextView tv,@ColorInt int defColor){
        // Clearing the shader lets the paint's plain color draw again.
        Paint paint = tv.getPaint();
        paint.setShader(null);//取消渐变
        // A zero defColor keeps the current text color, so fully transparent black cannot be set
        // through this method.
        if(defColor != 0) tv.setTextColor(defColor);//恢复原有颜色
    }
    public static void cancelTextGradient(TextView tv){
        // Resets the text to the library's colorDefBtn color resource.
        cancelTextGradient(tv,tv.getResources().getColor(R.color.colorDefBtn));
    }

    /**
     * 将bitmap转换成字节流
     * @param bitmap 需要转换的bitmap对象
     * @param isClean 转换完成后将Bitmap回收
     * @return 返回字节流
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean isClean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens after compress has written every byte, so the result is intact. The
        // caller must not use the bitmap afterwards when isClean is true.
        if(isClean) bitmap.recycle();
        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static byte[] bmpToByteArray(Bitmap bitmap){
        // Recycles the bitmap by default.
        return bmpToByteArray(bitmap,true);
    }

    /**
     * 将bitmap转换成uri
     * @param context   上下文
     * @param bitmap    bitmap对象
     * @return          返回bitmap的uri对象
     */
    public static Uri toUri(Context context, Bitmap bitmap){
        // Writes the bitmap into the shared media store with a null title and description.
        // insertImage returns null on failure, which is passed on as a null Uri.
        String uriStr = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                bitmap,
                null,
                null
        );
        return uriStr != null ? Uri.parse(uriStr) : null;
    }
}
