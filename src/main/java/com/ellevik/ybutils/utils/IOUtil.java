/*
 * Groups file and storage helpers: saving bitmaps to the media store or to files in a format
 * chosen by extension, writing raw bytes and log text under a path, reading and writing
 * SharedPreferences from a map, and deleting files on a background thread. The save methods funnel
 * into saveBitmap and the four-argument saveFile; the shorter overloads fill in quality 100, a
 * null file name or overwrite mode. Deletion shares a static queue and worker thread guarded by
 * the IOUtil class lock, so paths from separate calls are processed in order by one thread.
 */
package com.ellevik.ybutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.collection.ArraySet;

import com.ellevik.ybutils.utils.time.DateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * IO相关工具类
 */
public class IOUtil {
    /**
     * Worker that drains mDeleteFilePathList. It is non-null only while a deletion run is active,
     * and both fields are read and written only under the IOUtil class lock.
     */
    private static Thread mDeleteFileThread;
    private static LinkedList<String> mDeleteFilePathList;
    
    /**
     * 向系统存储目录添加图片
     *  @param  title               图片的标题
     *  @param  description         图片的描述信息
     *  @param  bitmap              图片文件
     *  @param  context             context
     *  @return String              返回保存到系统目录的Uri地址
     */
    @UiThread
    public static String writeImageToDCIM(@NonNull Context context, @NonNull String title,
                                          @NonNull String description, @NonNull Bitmap bitmap) {
        // insertImage returns the new content URI as a string, or null when the insert fails.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description);
    }
    
    /**
     * 创建路径文件
     * @param context   Context
     * @param filePath  创建路径
     * @return          文件
     */
    public static File createPicturesFile(Context context,String filePath){
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // From Android Q on, the app's own Pictures directory is used; earlier versions use the
        // root of shared external storage. If getExternalFilesDir returns null, the File(File,
        // String) constructor treats filePath as a path on its own. Directories inside filePath
        // are not created here.
        File externalStorageFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) :
                Environment.getExternalStorageDirectory();
        return new File(externalStorageFile, filePath);
    }
    
    /**
     * 将bitmap保存到图片文件夹
     * @param  context  context
     * @param  bitmap   保存的bitmap
     * @param  fileName 文件名（不要加时间，在外面）
     * @return          是否保存成功
     */
    public static boolean saveBitmapToPicture(Context context,Bitmap bitmap,String fileName,int qualityRate){
        File pictureFile = createPicturesFile(context,fileName);
        boolean result = saveBitmap(context,bitmap,pictureFile,qualityRate);
        // The media refresh runs whether or not the save succeeded.
        SysUtil.refreshSystemPicture(context,pictureFile);
        return result;
    }
    
    /**
     * 将bitmap保存到图片文件夹
     * @param  context  context
     * @param  bitmap   保存的bitmap
     * @param  fileName 文件名（不要加时间，在外面）
     * @return          是否保存成功
     */
    public static boolean saveBitmapToPicture(Context context,Bitmap bitmap,String fileName){
        return saveBitmapToPicture(context, bitmap, fileName,100);
    }
    
    /**
     * 存储bitmap
     * @param context       context
     * @param bitmap        位图
     * @param file          文件
     * @param qualityRate   质量0-100
     * @return              是否保存成功
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, File file, int qualityRate) {
        if (context == null || bitmap == null || file == null) return false;
        // The stream is closed by try-with-resources. If the parent directory does not exist,
        // opening the stream throws and false is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 获取文件格式
            String filePath = file.getAbsolutePath();
            // Takes the text after the last dot. Example: /a/b.PNG gives PNG, which matches png. A
            // path with no dot gives the whole path, because lastIndexOf returns -1; it matches
            // nothing and keeps JPEG. Any unknown extension also gets JPEG.
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            if (!TextUtils.isEmpty(suffix)) {
                switch (suffix.toLowerCase()) {
                    case "png":
                        format = Bitmap.CompressFormat.PNG;
                        break;
                    case "webp":
                        format = Bitmap.CompressFormat.WEBP;
                        break;
                }
            }
            // 保存
            bitmap.compress(format, qualityRate, out);
            out.flush();
            SysUtil.refreshSystemPicture(context,file);
            return true;
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 存储bitmap
     * @param context   context
     * @param bitmap    位图
     * @param file      文件
     * @return          是否保存成功
     */
    public static boolean saveBitmap(Context context,Bitmap bitmap,File file){
        return saveBitmap(context,bitmap,file,100);
    }
    
    /**
     * 保存文件
     * 文件路径 = 自定义路径
     * @param dataPath      保存的二进制文件路径
     * @param fileName      保存的文件名
     * @param data          保存的对象
     * @param isReplace     是否追加
     * @return              文件保存的大小，等同于 {@link File#length()}
     */
    public static long saveFile(String dataPath, @Nullable String fileName,
                                byte[] data, boolean isReplace){
        // A null path yields -1, the same value used for write failures.
        if (dataPath == null) return -1L;
        
        File saveFile;
        if (fileName != null) {
            String separator = File.separator;
            // Adds one separator only when neither side has one. Example: /data/logs and a.log
            // become /data/logs/a.log; /data/logs/ and a.log are joined as they are.
            if (!dataPath.endsWith(separator) && !fileName.startsWith(separator)) {
                dataPath += separator;
            }
            saveFile = new File(dataPath + fileName);
        }
        else saveFile = new File(dataPath);
        
        File parentDir = saveFile.getParentFile();
        // mkdirs is true only when it created directories on this call, so createNewFile runs only
        // then. When the parent already exists, FileOutputStream creates the file itself.
        if (!saveFile.exists() && parentDir != null && parentDir.mkdirs()) {
            try {
                // An IOException here is only printed, and the write is still attempted.
                if (!saveFile.createNewFile()) return -1L;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        FileOutputStream out = null;
        try {
            // isReplace is FileOutputStream's append flag: true appends to existing content, false
            // overwrites it.
            out = new FileOutputStream(saveFile, isReplace);
            // A null data array throws NullPointerException, which is not caught here.
            out.write(data);
        }catch (IOException e){
            e.printStackTrace();
            return -1L;
        }finally {
            // Flush and close each have their own try, so a failing flush still lets the stream
            // close.
            if (out != null) {
                try {
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is the whole file length after writing, so in append mode it includes earlier
        // content, not just data.length.
        return saveFile.length();
    }
    
    /**
     * 保存文件
     * 文件路径 = 自定义路径
     * @param dataPath      保存的二进制文件路径
     * @param data          保存的对象
     * @param isReplace     是否追加
     * @return              文件保存的大小，等同于 {@link File#length()}
     */
    public static long saveFile(String dataPath,byte[] data, boolean isReplace){
        return saveFile(dataPath,null,data,isReplace);
    }
    
    /**
     * 保存文件
     * 文件路径 = 自定义路径
     * 覆盖模式
     * @param dataPath      保存的二进制文件路径
     * @param fileName      保存的文件名
     * @param data          保存的对象
     * @return              文件保存的大小，等同于 {@link File#length()}
     */
    public static long saveFile(String dataPath,String fileName,byte[] data){
        return saveFile(dataPath,fileName,data,false);
    }
    
    /**
     * 保存文件
     * 文件路径 = 自定义路径
     * 覆盖模式
     * @param dataPath      保存的二进制文件路径
     * @param data          保存的对象
     * @return              文件保存的大小，等同于 {@link File#length()}
     */
    public static long saveFile(String dataPath,byte[] data){
        return saveFile(dataPath,null,data,false);
    }
    
    /**
     * 保存到日志文件夹中
     * @param context       Context
     * @param logName       日志文件
     * @param text          日志内容
     * @param isAppend      是否在原文件追加
     * @param charset       编码方式
     * @return              文件的大小
     */
    public static long saveLogFile(Context context,String logName,String text,boolean isAppend,
                                   Charset charset){
        File logsDir = context.getExternalFilesDir(null);
        String filePath = null;
        char separatorChar = File.separatorChar;
        if (logsDir != null) {
            // Logs go to the app's external files directory under logs. If that directory is
            // unavailable, the path stays null and saveFile returns -1.
            filePath = logsDir.getAbsolutePath() + separatorChar + "logs" + separatorChar;
        }
        return saveFile(filePath,logName,text.getBytes(charset),isAppend);
    }
    
    /**
     * 保存到日志文件夹中
     * @param context       Context
     * @param logName       日志文件
     * @param text          日志内容
     * @param isAppend      是否在原文件追加
     * @return              文件的大小
     */
    public static long saveLogFile(Context context,String logName,String text,boolean isAppend){
        return saveLogFile(context,logName,text,isAppend,Charset.defaultCharset());
    }
    
    /**
     * 保存到日志文件夹中
     * @param context       Context
     * @param text          日志内容
     * @param isAppend      是否在原文件追加
     * @return              true=保存成功
     */
    public static boolean saveLogFile(Context context,String text,boolean isAppend){
        long currentTimeMillis = System.currentTimeMillis();
        // The name combines DateTime.parse of the current time with the raw millisecond value.
        // Each call therefore usually writes a new file, and isAppend only matters when two calls
        // share the same millisecond.
        String logName = String.format("%s_%s.log",
                DateTime.parse(currentTimeMillis),
                currentTimeMillis);
        // Success means any result other than -1, so an empty written file still counts.
        return saveLogFile(context,logName,text,isAppend,Charset.defaultCharset()) != -1L;
    }
    
    /**
     * 保存到日志文件夹中
     * @param context       Context
     * @param text          日志内容
     * @return              true=保存成功
     */
    public static boolean saveLogFile(Context context,String text){
        return saveLogFile(context,text,false);
    }
    
    /**
     * 写入共享xml
     * @param context           context
     * @param sharedName        共享xml名称
     * @param keyValueMap       保存的值集
     * @return                  是否保存成功
     */
    public static boolean writeSharedPreferences(@NonNull Context context, @NonNull String sharedName,
                                                 @NonNull Map<String,Object> keyValueMap){
        SharedPreferences shared = context.getSharedPreferences(sharedName,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        // Types are tested in order. Any other type, such as Double, Short or String, is stored as
        // a string through toString.
        for (String key : keyValueMap.keySet()) {
            Object obj = keyValueMap.get(key);
            // Null values are skipped, which leaves any existing value for that key in place.
            if(obj == null) continue;
            else if(obj instanceof Boolean) {
                edit.putBoolean(key,Boolean.parseBoolean(obj.toString()));
            }else if(obj instanceof Float) {
                edit.putFloat(key, Float.parseFloat(obj.toString()));
            }else if(obj instanceof Long) {
                edit.putLong(key, Long.parseLong(obj.toString()));
            }else if(obj instanceof Integer) {
                edit.putInt(key,Integer.parseInt(obj.toString()));
            }else if(obj instanceof Set<?>) {
                // Set entries are converted with toString into a new string set and nulls are
                // dropped, so the element type is not kept.
                Set<String> objSet = new ArraySet<>();
                for (Object o : (Set<?>) obj) {
                    if (o != null) objSet.add(o.toString());
                }
                edit.putStringSet(key,objSet);
            }
            else {
                edit.putString(key, obj.toString());
            }
        }
        // commit writes synchronously and reports whether the write succeeded.
        boolean result = edit.commit();
        edit.clear();
        return result;
    }
    
    /**
     * 删除共享xml中的键
     * @param context           context
     * @param sharedName        共享xml名称
     * @param keys              删除的键
     * @return                  是否删除成功
     */
    public static boolean deleteSharedPreferences(@NonNull Context context, @NonNull String sharedName,
                                                 @NonNull String... keys){
        SharedPreferences shared = context.
                getSharedPreferences(sharedName,Context.MODE_PRIVATE);
        if(shared == null) return false;
        SharedPreferences.Editor edit = shared.edit();
        for (String key : keys) {
            // remove ignores keys that are not present.
            edit.remove(key);
        }
        return edit.commit();
    }
    
    /**
     * 删除共享xml
     * @param context           context
     * @param sharedName        共享xml名称
     * @return                  是否删除成功
     */
    public static boolean deleteSharedPreferences(@NonNull Context context, @NonNull String sharedName){
        SharedPreferences shared = context.
                getSharedPreferences(sharedName,Context.MODE_PRIVATE);
        if(shared == null) return false;
        // Empties every key of the named store rather than deleting its file.
        return shared.edit().clear().commit();
    }
    
    /**
     * 从共享xml读取
     * @param context           context
     * @param sharedName        共享xml名称
     * @return                  keyValueMap
     */
    public static Map<String,Object> readSharedPreferences(@NonNull Context context, @NonNull String sharedName){
        // Copies the values into a new HashMap, so the caller can change the result without
        // touching the preference store's own map.
        return new HashMap<>(context.getSharedPreferences(sharedName,Context.MODE_PRIVATE).getAll());
    }
    
    /**
     * 删除文件
     * @param context               Context
     * @param callbackComparator    回调
     * @param path                  路径集
     */
    public static void deleteFile(@NonNull Context context,@Nullable Comparator<Integer> callbackComparator,
                                  String... path){
        // A null or empty path list returns at once, with no final callback.
        if (path == null || path.length == 0) return;
        synchronized (IOUtil.class) {
            if (mDeleteFilePathList == null) mDeleteFilePathList = new LinkedList<>();
            for (String p : path) mDeleteFilePathList.addLast(p);
            // A worker is already running and will pick up the added paths. This call's context
            // and callback are then not used; the running worker's callback reports these paths,
            // with indexes continuing from its own count.
            if (mDeleteFileThread != null) return;
            mDeleteFileThread = new Thread(()-> {
                int idx = 0;
                int result = 0;
                while (true) {
                    String p;
                    synchronized (IOUtil.class) {
                        // Both fields are cleared inside the same lock that callers use to append.
                        // A path added concurrently is therefore either taken by this worker or
                        // starts a new one.
                        if (mDeleteFilePathList.size() == 0) {
                            mDeleteFileThread = null;
                            mDeleteFilePathList = null;
                            break;
                        }
                        p = mDeleteFilePathList.removeFirst();
                    }
                    result = 0;
                    try {
                        File file = new File(p);
                        if (file.exists()) {
                            // Matching MediaStore image rows (DATA equal to the path) are removed,
                            // and result set to 1, only when the file existed and was deleted; a
                            // missing file reports 0.
                            if (file.delete()) {
                                context.getContentResolver().delete(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?",
                                        new String[]{p});
                                result = 1;
                            }
                        }
                        // Callbacks run on this worker thread. compare(index, result) is used only
                        // for reporting, and its return value is ignored.
                        if (callbackComparator != null) callbackComparator.compare(idx,result);
                        idx++;
                    }catch (Exception e){
                        e.printStackTrace();
                        if (callbackComparator != null) {
                            // An exception reports -1 for that path, and processing continues with
                            // the next one.
                            callbackComparator.compare(idx,result = -1);
                            idx++;
                        }
                    }
                }
                // compare(-1, -1) marks that the queue is empty and the worker is exiting.
                if (callbackComparator != null) callbackComparator.compare(-1,-1);
            });
            mDeleteFileThread.start();
        }
    }
    
    /**
     * 删除文件
     * @param context   Context
     * @param path      路径集
     */
    public static void deleteFile(@NonNull Context context, String... path){
        deleteFile(context,null,path);
    }
}
