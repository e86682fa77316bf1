/*
 * Gathers independent helpers for image aspect sizing, dp and px conversion, asset and file
 * reading, and Uri-to-path and Uri-to-File lookups through MediaStore. It also has array and map
 * helpers, view size probing, and reflection of list elements into string maps. Two click guards
 * keep static state shared by all callers. doubleClickListener remembers the time of the last
 * unpaired click, and clickIntervalDelay holds a flag that blocks calls until a Timer or Handler
 * task resets it. The asset and file readers print an IOException and return the text read so far
 * or -1.
 */
package com.ellevik.ybutils.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.util.Consumer;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 工具类
 */
public class Utils {
    /**
     * 计算长宽比
     * @param srcW 宽
     * @param srcH 高
     * @param dstNum 目标显示值
     * @param width true -> dstNum 为 width
     * @return 长宽比影响后的宽/高
     */
    public static int calcAspectRatio(int srcW, int srcH, int dstNum, boolean width){
        // The ratio is height over width. For example, 1920x1080 with dstNum 400 gives 400 *
        // 0.5625 = 225 as the height when width is true, and 400 / 0.5625 = 711 as the width
        // otherwise, truncated by the cast.
        double ratio = (double)srcH / srcW;
        return (int)(width ? dstNum * ratio : dstNum / ratio);
    }

    /**
     * dp 转 px
     * @param context 上下文
     * @param dp dp值
     * @return px值
     */
    public static int dp2Px(@Nullable Context context, int dp){
        // Adds 0.5 before the int cast to round the float result; for example, density 2.75 and 10
        // dp give 27.5 + 0.5 = 28 px.
        return (int)(dp2Px(context,(float)dp) + 0.5f);
    }
    public static float dp2Px(@Nullable Context context, float dp){
        // A null context skips scaling and returns dp unchanged, as if density were 1.
        return context != null ? (dp * context.getResources() //由一个dp转为px的公式得来
                .getDisplayMetrics().density) : dp;
    }

    /**
     * px 转 dp
     * @param context 上下文
     * @param px px值
     * @return dp值
     */
    public static int px2Dp(@Nullable Context context, int px){
        // Rounds the same way as dp2Px; for example, 28 px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10 dp.
        return (int)(px2Dp(context,(float)px) + 0.5f);
    }
    public static float px2Dp(@Nullable Context context, float px){
        // A null context returns px unchanged.
        return context != null ? (px / context.getResources() //由一个px转为dp的公式得来
                .getDisplayMetrics().density) : px;
    }

    /**
     * 获取assets目录文件内容
     * @param context 上下文
     * @param fileName 文件名
     * @return 读取到的字符串
     */
    public static String getAssetsString(Context context, String fileName){
        StringBuilder buffer = new StringBuilder();
        // The reader uses the platform default charset. An IOException at open or mid-read is
        // printed, and the text read so far, possibly empty, is returned.
        try (InputStreamReader is = new InputStreamReader(context.getAssets().open(fileName));
             //用缓冲逐字符读取
             BufferedReader reader = new BufferedReader(is)) {
            int code;
            while ((code = reader.read()) != -1){
                buffer.append((char) code);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * 获取文件大小
     * @param file 文件
     * @return 文件可读字节数，失败时为 -1
     */
    public static int getFileSize(File file){
        // On a newly opened FileInputStream, available() reports the bytes left to read, which is
        // the whole file. A missing or unreadable file throws FileNotFoundException, an
        // IOException, so -1 is returned.
        try (FileInputStream fis = new FileInputStream(file)) {
            return fis.available();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 从Uri中获取文件路径
     * @param context 上下文
     * @param uri Uri
     * @return 文件路径
     */
    public static String getPathFromUri(Context context, Uri uri){
        // Tries the DATA column of a content query, then UriPathResolver.resolvePath, then the
        // Uri's own path. A null Uri returns null, but the context must be non-null because its
        // resolver is fetched first.
        String path = null,
               uriPath = uri == null ? null : uri.getPath();
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = context.getContentResolver();
        if (uri != null){
            Cursor cursor = contentResolver.query(uri, proj, null, null, null);
            if (cursor != null){
                try {
                    // The count check below keeps getString from reading a missing row when the
                    // cursor is empty. A missing DATA column throws IllegalArgumentException out
                    // of this method after finally closes the cursor.
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndexOrThrow(proj[0]);
                    if (cursor.getCount() > 0) path = cursor.getString(idx);
                } finally {
                    cursor.close();
                }
            }
            //查询不到路径时，改用其他方式解析
            if (path == null) path = UriPathResolver.resolvePath(context, uri);
        }
        // The raw Uri path is the last fallback when both lookups give null.
        return path != null ? path : uriPath;
    }

    /**
     * uri解析为文件对象
     * @param uri uri
     * @return 文件对象（需判空）
     */
    public static File uriToFile(Context context, Uri uri) {
        // Requires a non-null Uri. Schemes other than file and content return null.
        File file = null;
        //file 协议(uri->file)
        if ("file".equals(uri.getScheme()) ) {
            String path = uri.getEncodedPath();//对于文件路径使用 Uri.getEncodedPath() 后再解码
            if (path != null) {
                // The encoded path is decoded once, so for example %20 becomes a space and the
                // path can match the plain paths stored in DATA.
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuilder buff = new StringBuilder();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                // Looks up image rows whose DATA equals the decoded path.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{path},
                        null
                );
                int index = 0;
                // With several matching rows, the loop keeps the id and path of the last one.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                // The row id only feeds this log line, and the result is built from path alone.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    LogUtil.d("uriToFile -> " + u);
                }
            }
            // When no row matches, path stays the decoded Uri path, so a File is returned whether
            // or not anything exists there.
            if (path != null) {
                file = new File(path);
            }
        }
        //content 协议(uri->file)
        else if ("content".equals(uri.getScheme())) {
            //1.content->File
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            ContentResolver contentResolver = context.getContentResolver();
            // A null cursor returns null at once. Only the first row is read, and an empty result
            // or a null DATA value leaves file null.
            Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
            if(null == cursor) return null;
            String filePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            if (filePath != null) file = new File(filePath);
        }
        return file;
    }

    /**
     * 将Map的值转换为Set
     * @param map 要转换的Map对象
     * @param <T> 值的类型
     * @return 由Map的值组成的Set
     */
    public static <T> Set<T> map2Set(Map<String,T> map){
        T t;
        // Duplicate values collapse into one element and a null value is kept once. The order
        // follows the HashSet, not the map.
        Set<T> set = new HashSet<>();
        for (String key : map.keySet()) {
            t = map.get(key);
            set.add(t);
        }
        return set;
    }

    /**
     * 交换数组中两个元素的位置
     * @param array 数组
     * @param idx1 元素位置
     * @param idx2 双元素位置互换
     */
    public static void swap(Object[] array, int idx1, int idx2){
        // Indices outside the array throw ArrayIndexOutOfBoundsException, and equal indices leave
        // the array unchanged.
        Object temp = array[idx1];
        array[idx1] = array[idx2];
        array[idx2] = temp;
    }

    /**
     * 反转数组（原地反转）
     * @param array 数组
     * @param <T> 通用类型
     */
    public static <T> void reverse(T[] array){
        // For example, length 5 gives mid 2, so 0 swaps with 4 and 1 with 3 while index 2 stays.
        // Length 0 or 1 does nothing.
        int len = array.length,
            mid = len >> 1; //长度除以2(将一半作为边界，不循环另一边等价于反转)
        //首尾两个游标向中间靠拢，逐对交换元素
        for (int i = 0, j = len - 1; i < mid; i++, j--) swap(array, i, j);
    }

    /**
     * 获取View尺寸
     * @param view 要获取的View对象
     * @param size [2] -> {[0]: 宽，[1]: 高}
     */
    public static void getViewSize(@NonNull View view,
                                   @NonNull @Size(2) int[] size){
        int w,h;
        // Only positive layout sizes are used here, so MATCH_PARENT and WRAP_CONTENT, both
        // negative, fall through to the laid-out size.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0){
            w = lp.width;
            h = lp.height;
        }else if (view.getWidth() > 0 && view.getHeight() > 0){
            w = view.getWidth();
            h = view.getHeight();
        }else {
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so the view reports its preferred size, and
            // the larger of that and the current size is kept.
            view.measure(0,0);
            w = Math.max(view.getMeasuredWidth(),view.getWidth());
            h = Math.max(view.getMeasuredHeight(),view.getHeight());
        }
        // The result is written into the caller's array, which must hold at least two ints.
        size[0] = w;
        size[1] = h;
    }

    /**
     * 必要非空
     * @param obj 要检查的对象
     * @param <T> 对象类型
     * @return 检查结果
     */
    public static <T> T requireNonNull(T obj){
        // Returns the same reference, so the check can wrap an expression.
        if (obj == null) throw new NullPointerException("this is Null");
        return obj;
    }

    /**
     * 对象转换成列表
     * @param object 要转换的对象
     * @return 列表
     */
    public static List<Map<String, String>> objectToList(Object object) {
        // A non-List input gives an empty list. Each element becomes a map from the fields
        // declared on its own class, static ones included and inherited ones excluded, to their
        // toString values.
        List<Map<String, String>> mapList = new ArrayList<>();

        //对象为List的处理
        if (object instanceof List<?>) {
            for (Object obj : (List) object) {
                Map<String, String> objMap = new HashMap<>();
                // A null element throws NullPointerException here.
                Class aClass = obj.getClass();
                Field[] arr = aClass.getDeclaredFields();
                for (Field field : arr) {
                    try {
                        field.setAccessible(true);
                        Object fieldVal = field.get(obj);
                        // A null field value is stored as a null map value, not as the text
                        // "null".
                        objMap.put(field.getName(), fieldVal != null ? fieldVal.toString() : null);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        // An IllegalAccessException discards all maps built so far and returns
                        // null, so callers must handle both a null and an empty result.
                        return null;
                    }
                }
                mapList.add(objMap);
            }
        }
        return mapList;
    }

    /**
     * Time in milliseconds of the last unpaired click, or 0 for none, shared by every caller of
     * doubleClickListener.
     */
    private static long mFirstTime;
    /**
     * 双击监听（true为双击）
     * @param booleanConsumer 回传双击条件是否已满足
     */
    public static void doubleClickListener(Consumer<Boolean> booleanConsumer){
        long now = System.currentTimeMillis();
        boolean isDouble;
        // More than 2000 ms after the stored click starts a new pair, while a call within 2000 ms
        // completes the pair and clears the time. For example, calls at t, t+1500 and t+1800 ms
        // give false, true, false.
        if (now - mFirstTime > 2000) {
            mFirstTime = now;
            isDouble = false;
        } else {
            mFirstTime = 0;
            isDouble = true;
        }
        if (booleanConsumer != null){
            booleanConsumer.accept(isDouble);
        }
    }


    /**
     * Callback that clickIntervalDelay runs when it accepts a call.
     */
    public interface CallbackDelayListener{
        void onDelay();
    }
    /**
     * Cleared while an accepted call's delay runs and set back by the scheduled task. It is
     * volatile because the Timer or Handler thread writes it.
     */
    private static volatile boolean isClick = true;
    /**
     * 防止短时间内重复点击
     * <br>
     * @param callbackDelayListener 回调监听
     * @param delay 间隔延迟时间
     * @param handler 延时执行的载体
     */
    public static synchronized void clickIntervalDelay(CallbackDelayListener callbackDelayListener,
                                                       int delay, @Nullable android.os.Handler handler){
        // Calls during the delay return without running the callback. The callback runs on the
        // caller's thread before the reset is scheduled, so the delay counts from after it
        // returns.
        if (!isClick) return;
        isClick = false;
        if (callbackDelayListener != null) callbackDelayListener.onDelay();
        Object task = (Runnable) (() -> isClick = true);
        if (handler == null) {
            // Without a Handler, a new Timer runs the reset once, and cancel then ends that
            // Timer's thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Runnable)task).run();
                    timer.cancel();
                }
            }, delay);
        }else {
            // With a Handler, the reset runs on that Handler's thread after delay ms.
            handler.postDelayed((Runnable) task,delay);
        }
    }
    public static synchronized void clickIntervalDelay(CallbackDelayListener callbackDelayListener,
                                                       int delay, @Nullable com.ellevik.ybutils.utils.handler.Handler handler){
        // Uses the Handler returned by getOsHandler, or the Timer path when the wrapper is null.
        clickIntervalDelay(callbackDelayListener, delay, handler == null ? null : handler.getOsHandler());
    }
    //-----------默认间隔延迟大约0.5s----------
    public static void clickIntervalDelay(CallbackDelayListener callbackDelayListener){
        // The cast selects the android.os.Handler overload, since a bare null would match both
        // Handler overloads.
        clickIntervalDelay(callbackDelayListener,500,(android.os.Handler) null);
    }
}
