/*
 * Formats log messages and prints them to Android's Log in 4000-character pieces when debug is on.
 * It can also hand each entry to a callback that decides whether the entry is saved to a file.
 * Every public level method leads to printLog. printLog builds the tag, formats the arguments
 * (optionally replacing chosen objects with their fastjson text), calls callLog when the callback
 * switch is on, and only then checks isDebug. All settings live in static fields and in one shared
 * LogEntity, so the path, interval and charset given to the static setters are what the callback
 * receives.
 */
package com.ellevik.ybutils.utils.log;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.alibaba.fastjson.JSON;
import com.ellevik.ybutils.utils.IOUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import androidx.arch.core.util.Function;

/**
 * 日志工具类
 * * 1.日志输出，关闭日志只需要setDebugEnable(false)即可
 * * 2.日志注意点：
 * * 日志在print方法中打印。（关闭时只允许不打印日志，各方法仍会执行）
 * * 3.日志保存配置
 * * 可调用 LogUtil.setLogSavePath 修改保存的路径
 * * 默认为外部缓存目录下的 logs，不可用时使用 ObbDir
 * * 保存日志
 * * 需调用 setCallLogEnable(true) 并设置回调，回调返回的配置启用保存时将打印日志的同时进行本地保存
 */
@SuppressWarnings("unchecked")
public class LogUtil {
    private static final String TAG = "YB_TAG";
    /**
     * Indexed directly by the LogType value, so the five entries must stay in V, D, I, W, E order;
     * setLogSaveTypeText overwrites them in place.
     */
    private static final String[] STRING_LOG_TYPE = {
            "Verbose", //LogType.V
            "Debug",   //LogType.D
            "Info",    //LogType.I
            "Warn",    //LogType.W
            "Error",   //LogType.E
    };
    /**
     * One entity is reused for every entry: it keeps the save settings between calls, and callLog
     * overwrites its entry fields each time.
     */
    private static final LogEntity ENTITY = new LogEntity();
    /**
     * When null, TAG is used as the tag prefix.
     */
    private static String mTagOfGlobal = null;
    
    private static boolean isDebug = false;
    private static boolean isCall = false;
    /**
     * Defaults to true, so arguments are formatted as given unless setSkipLogPrintJson(false) is
     * called.
     */
    private static boolean isSkipLogPrintJson = true;
    
    /**
     * printLog matches against this by exact class equality, so subclasses of an added class are
     * not serialized unless added themselves; the HashSet drops duplicates.
     */
    private static final Set<Class<?>> mLogPrintJsonClassSet = new HashSet<>();
    public static void addLogPrintJsonClass(Class<?> clazz) {
        mLogPrintJsonClassSet.add(clazz);
    }
    public static void addLogPrintJsonClass(Class<?>... clazz) {
        mLogPrintJsonClassSet.addAll(Arrays.asList(clazz));
    }
    public static void removeLogPrintJsonClass(Class<?> clazz) {
        mLogPrintJsonClassSet.remove(clazz);
    }
    public static void clearLogPrintJsonClass() {
        mLogPrintJsonClassSet.clear();
    }
    
    //回调接口
    private static Function<LogEntity, LogEntity> mCallLog;
    /**
     * Synchronized because every entry rewrites the shared ENTITY before the callback sees it. The
     * save settings are then read from the entity the callback returns, which may be ENTITY itself
     * or another object.
     */
    private static synchronized void callLog(@NonNull String tagText, @LogType int type, @NonNull String msg) {
        if (mCallLog == null) return;
        
        //获取系统时间
        long currTime = DateTime.currentTimeMillis();
        //设置日志的属性
        ENTITY.setTag(tagText)
                .setType(type)
                .setTypeString(STRING_LOG_TYPE[type])
                .setMessage(msg)
                .setCreateTimestamp(currTime);
        
        //回调接口
        LogEntity entity = mCallLog.apply(ENTITY);
        if(!entity.isEnableSave()) return; //不保存的情况下不做抉择
        //保存
        File filePath = entity.getSavePath();
        // This exception is thrown outside the try below, so it reaches the caller of the level
        // method instead of being printed.
        if (TextUtils.isEmpty(filePath.getAbsolutePath())) {
            throw new NullPointerException("If the log saving function is enabled, " +
                    "you must set the log path!");
        }
        //保存至文件
        String fileName = null;
        // The last entry by name is taken as the current log file; null when the directory is
        // missing or empty.
        File[] files = filePath.listFiles();
        if(files != null && files.length > 0) {
            Arrays.sort(files);
            fileName = files[files.length - 1].getName();
        }
        
        try {
            // Without a custom message, an entry is written as the time, then the type name and
            // tag in brackets, then the message on its own line, e.g. "<time>
            // [Debug/YB_TAG_Main]\nhello\n".
            String text = TextUtils.isEmpty(entity.getCustomMessage()) ?
                    String.format(
                            "%s [%s/%s]\n%s\n",
                            DateTime.parse(currTime),
                            entity.getTypeString(),
                            entity.getTag(),
                            entity.getMessage()
                    ) : entity.getCustomMessage();
            // getLogName either keeps the newest existing name or returns a fresh timestamped one;
            // the last saveFile argument is true only when the name was kept.
            String name = getLogName(fileName);
            IOUtil.saveFile(
                filePath.getAbsolutePath(),
                name,
                text.getBytes(entity.getCharset()),
                name.equals(fileName)
            );
        }catch (Exception e) {e.printStackTrace();}
    }
    
    /**
     * Each level has three overloads. The ones without a tag pass null, which prints just the
     * global prefix, and all of them pass the current isSkipLogPrintJson setting to printLog.
     */
    public static <S> int d(S msg, Object[] objs) {
        return d(null, msg, objs);
    }
    public static <S> int d(S msg) {
        return d(null, msg);
    }
    public static <T, S> int d(T tag, @Nullable S msg, Object ... objs) {
        return printLog(LogType.D, isSkipLogPrintJson, tag, msg, objs);
    }

    public static <S> int i(S msg, Object[] objs) {
        return i(null, msg, objs);
    }
    public static <S> int i(S msg) {
        return i(null, msg);
    }
    public static <T, S> int i(T tag, @Nullable S msg, Object ... objs) {
        return printLog(LogType.I, isSkipLogPrintJson, tag, msg, objs);
    }

    public static <S> int v(S msg, Object[] objs) {
        return v(null, msg, objs);
    }
    public static <S> int v(S msg) {
        return v(null, msg);
    }
    public static <T, S> int v(T tag, @Nullable S msg, Object ... objs) {
        return printLog(LogType.V, isSkipLogPrintJson, tag, msg, objs);
    }

    public static <S> int w(S msg, Object[] objs) {
        return w(null, msg, objs);
    }
    public static <S> int w(S msg) {
        return w(null, msg);
    }
    public static <T, S> int w(T tag, @Nullable S msg, Object ... objs) {
        return printLog(LogType.W, isSkipLogPrintJson, tag, msg, objs);
    }

    public static <S> int e(S msg, Object[] objs) {
        return e(null, msg, objs);
    }
    public static <S> int e(S msg) {
        return e(null, msg);
    }
    public static <T, S> int e(T tag, @Nullable S msg, Object ... objs) {
        return printLog(LogType.E, isSkipLogPrintJson, tag, msg, objs);
    }
    
    //打印日志
    private static <T, S> int printLog(@LogType final int type,
                                       boolean skipLogPrintJson,
                                       T tag,
                                       S msg,
                                       Object ... objs) {
        //生成 TAG
        String tagName = toTag(tag);
        // toTag returns a String tag unchanged, a Class as its simple name, any other object as
        // its class's simple name, and null as the text "null". A "null" tag is then dropped, so
        // MainActivity.class gives "YB_TAG_MainActivity" and no tag gives "YB_TAG".
        String msgFormat = toMessage(msg);
        String message;
        //提取消息
        tagName = (mTagOfGlobal == null ? TAG : mTagOfGlobal) +
                ("null".equalsIgnoreCase(tagName.trim()) ? "" : ("_" + tagName));
        msgFormat = (msgFormat == null || msgFormat.length() == 0) ?
                "" : msgFormat;
    
        //格式化消息
        try {
            if(objs != null && objs.length > 0) {
                // Only arguments that are ILogPrintJson, or whose exact class was added, are
                // replaced; the JSON text is written back into the caller's array.
                if (!skipLogPrintJson) {
                    for (int i = 0; i < objs.length; i ++) {
                        Object obj = objs[i];
                        if (obj == null) continue;
                        boolean isAddLogPrintJsonClass = obj instanceof ILogPrintJson;
                        if (!isAddLogPrintJsonClass) {
                            for (Class<?> logPrintJsonClass : mLogPrintJsonClassSet) {
                                if (!logPrintJsonClass.equals(obj.getClass())) continue;
                                isAddLogPrintJsonClass = true;
                                break;
                            }
                        }
                        if (isAddLogPrintJsonClass) objs[i] = toJSONString(obj);
                    }
                }
                // If formatting throws, the exception is printed and the unformatted text is
                // logged; a message with no arguments never goes through String.format, so a
                // literal % is kept.
                msgFormat = String.format(msgFormat, objs);
            }
        }catch (Exception e) {e.printStackTrace();}
        
        // The callback runs before the isDebug check, so entries can still be saved while console
        // output is off; with debug off the method returns -1.
        message = msgFormat;
        
        //是否启用回调日志
        if(isCall) callLog(tagName, type, message);
        //是否启用Log日志
        if(!isDebug) return -1;
    
        //按最大长度分段打印
        int length = message.length();
        // The text is printed in 4000-character slices: 9000 characters go out as 0-4000,
        // 4000-8000 and 8000-9000, and only the last Log call's result is returned. An empty
        // message prints nothing and returns 0.
        int maxLength = 4000;
        int i = 0, result = 0;
        while (i < length) {
            result = printTypeLog(
                    tagName,
                    message.substring(i, Math.min(length, i + maxLength)),
                    type
            );
            i += maxLength;
        }
        return result;
    }
    
    //根据日志类型打印不同日志
    private static int printTypeLog(@NonNull String tag, @NonNull String msg, @LogType int type) {
        // Verbose and any value other than D, I, W or E go to Log.v.
        if(type == LogType.D) return Log.d(tag, msg);
        else if(type == LogType.I) return Log.i(tag, msg);
        else if(type == LogType.W) return Log.w(tag, msg);
        else if(type == LogType.E) return Log.e(tag, msg);
        else return Log.v(tag, msg);
    }
    
    //获取日志名称
    @NonNull
    private static String getLogName(@Nullable String oldName) {
        // -1 marks that no usable timestamp came from the old name, which forces a new name.
        long currTime = -1; //无效时间
        if(oldName != null && oldName.startsWith("log_") && oldName.endsWith(".log")) {
            //格式化时间戳格式
            try {
                // Strips the 4-character "log_" prefix and ".log" suffix and parses the time stamp
                // left between them; a parse failure is printed and leaves -1.
                currTime = DateTime.parse(
                        oldName.substring(4, oldName.length() - 4),
                        new String[]{"yyyy", "MM", "dd", "HH", "mm", "ss"}
                );
            }catch (Exception e) {e.printStackTrace();}
        }
        //按间隔秒数生成一次日志文件
        long interval = getNewLogFileIntervalSecond() * 1000;
        
        // With the default 300-second interval, a newest file named 2 minutes ago is reused, while
        // one named 6 minutes ago leads to a new name built from the current time.
        if(currTime == -1 || (System.currentTimeMillis() - currTime) >= interval) {
            //超出指定时间未存储则新建日志文件
            return "log_" + DateTime.nows("yyyy", "MM", "dd", "HH", "mm", "ss") + ".log";
        }else {
            return oldName;
        }
    }
    
    @NonNull
    private static <T> String toTag(@Nullable T obj) {
        return obj != null && !(obj instanceof String) ? (obj instanceof Class ?
                ((Class<?>) obj).getSimpleName() : obj.getClass().getSimpleName()) : String.valueOf(obj);
    }
    
    @Nullable
    private static <T> String toMessage(@Nullable T obj) {
        if (obj == null) return null;
        // A Throwable becomes its message followed by the text of its stack trace array; a null
        // message becomes an empty string in printLog.
        if (obj instanceof Throwable) return ((Throwable) obj).getMessage() + "\n" +
                Arrays.toString(((Throwable) obj).getStackTrace());
        return String.valueOf(obj);
    }
    
    /**
     * Used both for argument replacement in printLog and by LogJsonHelper.
     */
    public static String toJSONString(Object obj) {
        return JSON.toJSONString(obj);
    }
    
    /**
     * @return File 日志保存位置
     */
    public static File getLogSaveFile(){
        return ENTITY.getSavePath();
    }
    public static String getLogSavePath() {
        return getLogSaveFile().getAbsolutePath();
    }
    
    /**
     *
     * @param context       用于获取日志保存目录
     * @param enableSaveLog 是否启用日志保存
     */
    public static void setLogSavePath(Application context,
                                      boolean enableSaveLog) {
        // Tries the external cache directory, then the OBB directory; if neither is available, the
        // current save settings, including the enable flag, stay unchanged.
        File appSaveFile;
        try {
            appSaveFile = context.getExternalCacheDir();
        }catch (Exception e) {
            e.printStackTrace();
            appSaveFile = null;
        }
        if(appSaveFile == null) {
            try {
                appSaveFile = SysUtil.getObbDir(context);
            }catch (Exception e) {e.printStackTrace();}
        }
        if(appSaveFile == null) return;
    
        // Saves go to a logs subdirectory of the chosen directory.
        setLogSavePath(appSaveFile.getAbsolutePath() + File.separator + "logs" +
                File.separator, enableSaveLog);
    }
    public static void setLogSavePath(Application context) {
        setLogSavePath(context, true);
    }
    public static void setLogSavePath(String filePath, boolean enableSaveLog) {
        setLogSavePath(new File(filePath), enableSaveLog);
    }
    public static void setLogSavePath(String filePath) {
        setLogSavePath(filePath, true);
    }
    /**
     * Every path overload ends here, and only this one sets both the path and the enable flag on
     * ENTITY.
     */
    public static void setLogSavePath(@NonNull File file, boolean enableSaveLog) {
        ENTITY.setSavePath(file, enableSaveLog);
    }
    public static void setLogSavePath(@NonNull File file) {
        setLogSavePath(file, true);
    }
    
    public static boolean isEnableSaveLog() {
        return ENTITY.isEnableSave();
    }
    
    /**
     * @param second 保存日志时，创建新日志储存文件的间隔时间。
     */
    public static void setNewLogFileIntervalSecond(long second) {
        ENTITY.setNewLogFileIntervalSecond(second);
    }
    public static long getNewLogFileIntervalSecond() {
        return ENTITY.getNewLogFileIntervalSecond();
    }
    
    public static void setLogSaveCharset(@NonNull Charset charset) {
        ENTITY.setCharset(charset);
    }
    
    public static void setLogSaveTypeText(@Size(5) String[] typeName) {
        // Arrays shorter than five entries are ignored; entries past the fifth are not copied.
        if(typeName != null && typeName.length >= STRING_LOG_TYPE.length) {
            System.arraycopy(typeName, 0, STRING_LOG_TYPE, 0, STRING_LOG_TYPE.length);
        }
    }
    
    public static void setDebugEnableOfAuto(@NonNull Application context) {
        setDebugEnable(context, true, true);
    }
    
    public static void setDebugEnable(@NonNull Application context, boolean enable) {
        setDebugEnable(context, enable, false);
    }
    
    public static void setDebugEnable(@NonNull Application context,
                                      boolean enable,
                                      boolean enableAuto) {
        // Auto mode turns debug on only if enable is true and the app is built debuggable. Either
        // way, setLogSavePath(context) follows, which turns saving on whenever a cache or OBB
        // directory is found, regardless of enable.
        if (enableAuto) { //是否启用自动模式
            //没有开启可 DEBUG 的情况下直接默认为关闭
            //当 enable 为 true 且 ApplicationInfo.flags 为 FLAG_DEBUGGABLE(2) 时则开启 debug
            isDebug = enable && (context.getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
        }else isDebug = enable;
        //日志保存路径
        setLogSavePath(context);
    }
    public static boolean isDebug() {
        return isDebug;
    }
    
    /**
     * 为日志设置全局的TAG
     */
    public static void setTagOfGlobal(@NonNull String tag) {
        mTagOfGlobal = tag;
    }
    
    /**
     * 在正常情况下，日志将直接结束，若想调用回调请将此处设为true并设定回调接口
     * @param enableCall 回调日志
     */
    public static void setCallLogEnable(boolean enableCall) {
        // Without a listener from setOnCallLogListener, callLog returns at once even when this is
        // true.
        LogUtil.isCall = enableCall;
    }
    
    /**
     * 添加设置回调接口
     * @param listener 回调接口
     */
    public static void setOnCallLogListener(Function<LogEntity, LogEntity> listener) {
        // The function receives the shared ENTITY; returning an entity with saving disabled skips
        // the file write for that entry.
        mCallLog = listener;
    }
    
    /**
     * 设置是否跳过对 ILogPrintJson 对象及已添加类型参数的 JSON 序列化
     * 设置 true 跳过序列化，设置 false 不跳过序列化
     * @param skip 默认为 true
     */
    public static void setSkipLogPrintJson(boolean skip) {
        isSkipLogPrintJson = skip;
    }
}
