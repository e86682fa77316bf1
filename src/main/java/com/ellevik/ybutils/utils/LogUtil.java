/*
 * Routes log calls at five levels to Android's Log, building a tag from a global or default prefix
 * plus a name taken from the tag argument, formatting the message with optional arguments and
 * splitting it into 4000-character chunks. When the call flag is on and a listener is set, each
 * entry is first passed to the listener through the shared LogEntity. If the returned entity has
 * saving enabled, the text is written into a time-named file in its save directory, and the newest
 * file is reused until the rotation interval passes. setDebugEnable decides whether Log output
 * happens and also points saving at the app's cache logs directory.
 */
package com.ellevik.ybutils.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.ellevik.ybutils.utils.time.DateTime;

import androidx.arch.core.util.Function;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * 日志打印 推荐使用：
 * {@link #v(Object)}/{@link #d(Object)}/{@link #i(Object)}/{@link #w(Object)}/{@link #e(Object)}
 */
public class LogUtil {

    /**
     * Prefix used for every tag when no global tag has been set.
     */
    private static final String TAG = "YB_TAG";//默认tag
    //日志类型名称
    private static final String[] STRING_LOG_TYPE = {"Verbose", "Debug", "Info", "Warn", "Error"};
    /**
     * A single entity is reused for every callback call, and the static setters below also write
     * their settings into it, so it holds both the configuration and the latest entry.
     */
    private static final LogEntity ENTITY = new LogEntity();//日志接口回调实体类
    /**
     * Listener handed the entity in callLog; the entity it returns decides whether and where the
     * entry is saved.
     */
    private static Function<LogEntity, LogEntity> mCallLog;//日志接口回调
    private static String mTagOfGlobal = null;//全局TAG
    /**
     * Gates only the Android Log output; the callback in printLog still runs when this is false.
     */
    private static boolean isDebug = true;//默认打印日志
    /**
     * Must be true, together with a non-null listener, before callLog does anything.
     */
    private static boolean isCall = false;//是否调用日志方法

    /**
     * 日志类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType {
        /**
         * These values index into STRING_LOG_TYPE, so their order must match that array.
         */
        int V = 0;
        int D = 1;
        int I = 2;
        int W = 3;
        int E = 4;
    }

    /**
     * 调用回调接口日志（供外部内打印日志，默认关闭）
     */
    private static synchronized void callLog(
            @NonNull String tag, @LogType int type, @NonNull String msg) {
        // The method is synchronized so that filling the shared entity, choosing a file name and
        // writing happen as one step per entry; with no listener nothing is passed out or saved.
        if(mCallLog == null) return;
        ENTITY.setTag(tag).setType(type).setMessage(msg);//把日志内容保存
        // The listener may change the entity, for example by setting a custom message or save
        // path, and may return a different entity; only the returned one is read below.
        final LogEntity entity = mCallLog.apply(ENTITY);//获取日志内容
        if(!entity.isEnableSave()) return;//如果没有开启保存日志功能则直接跳出
        final File savePath = entity.getSavePath();//获取保存日志的路径
        final String logPath = savePath.getAbsolutePath();//获取保存日志路径
        if(TextUtils.isEmpty(logPath)) throw new NullPointerException(
                "If the log saving function is enabled, you must set the log path!");

        // listFiles returns null when the path is not a readable directory; that case is treated
        // like an empty directory, so a fresh file name is chosen.
        File[] files = savePath.listFiles();
        // Names of the form log_yyyyMMddHHmmss.log sort in time order, so the last one is the
        // newest; if some other file name sorts after them, it fails the check in getLogName and a
        // new file is made.
        if(files != null) Arrays.sort(files);//按文件名排序，保证最后一个为最新日志
        //获取最后一个日志文件的名称，如果没有文件则返回null
        String oldLogName = (files == null || files.length <= 0
                ? null : files[files.length - 1].getName());
        //获取日志内容（优先使用用户设置的自定义内容）
        final String log = TextUtils.isEmpty(entity.getCustomMessage())
                ? String.format("[%s/%s]\n%s\n\n",
                    STRING_LOG_TYPE[type], entity.getTag(), entity.getMessage())
                : entity.getCustomMessage();
        //保存日志数据到文件
        String newLogName = getLogName(oldLogName);
        // The fourth argument is true only when getLogName reused the newest existing file. A
        // custom message set by the listener stays on the entity and keeps replacing the formatted
        // text of later entries until it is set again.
        IOUtil.saveFile(savePath.getAbsolutePath(),
                newLogName, log.getBytes(entity.getCharset()),
                newLogName.equals(oldLogName), entity.getCharset());
    }

    /**
     * 打印调试日志
     * @param tag 对象（自动生成TAG）
     * @param msg 日志内容
     * @param args 格式化参数
     * @return 打印结果
     */
    public static <T, S> int d(T tag, @Nullable S msg, Object... args) {
        return printLog(LogType.D, tag, msg, args);
    }
    public static <S> int d(S msg) {
        // Passes an empty argument array, so the message skips String.format and a literal % is
        // kept as is.
        return d(null, msg);
    }
    public static <S> int d(S msg, Object[] args) {
        // A null or empty args array also skips formatting.
        return d(null, msg, args);
    }

    /**
     * 打印错误日志（可传入异常对象）
     * @param tag 对象（自动生成TAG）
     * @param msg 日志内容
     * @param args 格式化参数
     */
    public static <T, S> int e(T tag, @Nullable S msg, Object... args) {
        // A Throwable passed as msg is expanded by toMessage into its message plus its stack
        // trace.
        return printLog(LogType.E, tag, msg, args);
    }
    public static <S> int e(S msg) {
        return e(null, msg);
    }
    public static <S> int e(S msg, Object[] args) {
        return e(null, msg, args);
    }

    /**
     * 获取日志名称
     * @return log_yyyyMMddHHmmss.log
     */
    @NonNull
    private static String getLogName(@Nullable String oldLogName) {
        // -1 marks that no usable time came from the old name, which always leads to a new file
        // name.
        long oldTime = -1;
        if(oldLogName != null &&
                oldLogName.startsWith("log_") && oldLogName.endsWith(".log")) {
            try {
                // Takes the 14 digits between "log_" and ".log"; a parse failure is printed and
                // leaves oldTime at -1.
                oldTime = DateTime.parse(oldLogName.substring(
                        4, oldLogName.length() - 4),
                        new String[]{"yyyy", "MM", "dd", "HH", "mm", "ss"});//截取文件名中的时间部分并解析
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取每个日志文件的时间差
        long elapsedTime = getNewLogFileIntervalSecond() * 1000;
        // Example: if the newest file's time is 120000 ms ago, 120000 < 300000 and that file is
        // reused; at 300000 ms or more a new name is made. The name format below must match the
        // parse above, or files are never reused.
        if(oldTime != -1 && System.currentTimeMillis() - oldTime < elapsedTime)
            return oldLogName;//如果时间间隔不足，则返回上一个日志文件
        //时间间隔足够，则返回新的日志名称
        return String.format("%s%s%s", "log_",
                DateTime.nows("yyyy", "MM", "dd", "HH", "mm", "ss"), ".log");
    }

    /**
     * 日志保存路径
     */
    public static File getLogSaveFile() {
        // Null until a save path has been set, for example by setDebugEnable.
        return ENTITY.getSavePath();
    }

    public static String getLogSavePath() {
        // Requires a save path to have been set first, since the file is dereferenced.
        return getLogSaveFile().getAbsolutePath();
    }

    /**
     * 获取重新生成日志文件的时间间隔（单位：秒）
     */
    public static long getNewLogFileIntervalSecond() {
        // Read from the shared entity, so a listener that changes the interval on it also changes
        // rotation.
        return ENTITY.getNewLogFileIntervalSecond();
    }

    /**
     * {@link LogUtil#setDebugEnable(Application, boolean, boolean)}
     */
    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * 判断日志是否是保存状态（默认：false）
     */
    public static boolean isEnableSaveLog() {
        // Reports the flag held on the shared entity, not the one on an entity a listener returns.
        return ENTITY.isEnableSave();
    }

    /**
     * 打印信息日志
     * @param tag 对象（自动生成TAG）
     * @param msg 日志内容
     * @param args 格式化参数
     * @return 打印结果
     */
    public static <T, S> int i(T tag, @Nullable S msg, Object... args) {
        return printLog(LogType.I, tag, msg, args);
    }
    public static <S> int i(S msg) {
        return i(null, msg);
    }
    public static <S> int i(S msg, Object[] args) {
        return i(null, msg, args);
    }

    /**
     * 打印日志
     * @param tag 对象（自动生成TAG）
     * @param msg 日志内容
     * @param args 格式化参数
     */
    private static <T, S> int printLog(@LogType int type, T tag, S msg, Object... args) {
        //生成TAG
        String strTag = toTag(tag);
        //生成日志消息
        String strMsg = toMessage(msg);
        // toTag(null) yields "null", so a missing tag, or a String tag that reads null in any case
        // or with padding, adds no suffix; for example, d(MainActivity.class, "x") gives
        // YB_TAG_MainActivity.
        String tagAll = (mTagOfGlobal == null ? TAG : mTagOfGlobal)
                + ("null".equals(strTag.trim().toLowerCase()) ? "" : "_" + strTag);
        //默认值
        if(strMsg == null || strMsg.length() == 0) strMsg = "";
        //格式化
        if(args != null && args.length > 0) strMsg = String.format(strMsg, args);
        //发送给外部回调方法
        if(isCall) callLog(tagAll, type, strMsg);

        // The callback has already received the full formatted text, so turning output off does
        // not stop saving; -1 tells the caller nothing was printed.
        if(!isDebug) return -1;
        int len = strMsg.length();//消息长度
        // Long text is split because logcat truncates over-long single entries.
        int end = 4000;//每次最多打印4000个消息
        int ret = 0;
        // Example: a 9000-character message prints as 0-4000, 4000-8000 and 8000-9000, and only
        // the last chunk's result is returned; an empty message prints nothing and returns 0.
        for(int i = 0; i < len; i += end) ret = printTypeLog(
                tagAll, strMsg.substring(i, Math.min(len, i + end)), type);
        return ret;
    }

    /**
     * 打印不同类型日志
     */
    private static int printTypeLog(@NonNull String tag, @NonNull String msg, @LogType int type) {
        // Any type other than D, I, W or E, including V, falls through to verbose.
        if(type == LogType.D) return Log.d(tag, msg);
        if(type == LogType.I) return Log.i(tag, msg);
        if(type == LogType.W) return Log.w(tag, msg);
        if(type == LogType.E) return Log.e(tag, msg);
        return Log.v(tag, msg);
    }

    /**
     * 是否开启外部日志接口回调，默认为false
     * @param isCall 是否回调到外部方法
     */
    public static void setCallLogEnable(boolean isCall) {
        LogUtil.isCall = isCall;
    }

    /**
     * 开启调试输出，建议在Activity或Fragment前调用，默认：true
     * @param app {@link Application}
     * @param enable 是否允许输出日志
     * @param isAuto 日志内容，true：如果是调试模式，其内容交由enable，否则默认关闭，
     *               false：当enable为true，手动开启日志，否则手动关闭日志
     */
    public static void setDebugEnable(
            @NonNull Application app, boolean enable, boolean isAuto) {
        // With isAuto, output happens only when enable is true and the app is debuggable (flag
        // value 2, ApplicationInfo.FLAG_DEBUGGABLE).
        if(!isAuto) isDebug = enable;
        else isDebug = enable && ((app.getApplicationInfo().flags & 2) == 2);
        // Resets the save path to the app's cache logs directory with saving enabled, replacing
        // any path set earlier, so a custom path must be set after this call.
        setLogSavePath(app);//设置默认的保存日志路径
    }
    public static void setDebugEnable(@NonNull Application app, boolean enable) {
        setDebugEnable(app, enable, false);
    }

    /**
     * 通过日志配置打印日志，建议在Activity或Fragment前调用
     * @param app {@link Application}
     */
    public static void setDebugEnableOfAuto(@NonNull Application app) {
        // Output then follows the app's debuggable flag.
        setDebugEnable(app, true, true);
    }

    /**
     * 保存日志（流）写入的信息编码
     */
    public static void setLogSaveCharset(@NonNull Charset charset) {
        ENTITY.setCharset(charset);
    }

    /**
     * 设置保存日志的路径（默认路径：/sdcard/android/data/%应用包名%/cache/logs/）
     * 注意：需要等开启了调试模式才生效。
     * @param path 路径目录（或文件）
     */
    public static void setLogSavePath(@NonNull File path) {
        setLogSavePath(path, true);
    }
    /**
     * 设置保存日志的路径（默认路径：/sdcard/android/data/%应用包名%/cache/logs/）
     * 注意：需要等开启了调试模式才生效。
     * @param path 路径目录（或文件）
     * @param enable 是否生成日志
     */
    public static void setLogSavePath(@NonNull File path, boolean enable) {
        // Only sets the entity's flag; files are still written only when the call flag is on and
        // the listener's returned entity has saving enabled.
        ENTITY.setSavePath(path, enable);
    }
    public static void setLogSavePath(String path) {
        setLogSavePath(path, true);
    }
    public static void setLogSavePath(@NonNull String path, boolean enable) {
        setLogSavePath(new File(path), enable);
    }
    /**
     * 设置默认路径（/sdcard/android/data/%应用包名%/cache/logs/）用作saveDir
     */
    public static void setLogSavePath(@NonNull Application app) {
        setLogSavePath(app, true);
    }
    /**
     * 设置默认路径（/sdcard/android/data/%应用包名%/cache/logs/）用作saveDir
     */
    public static void setLogSavePath(@NonNull Application app, boolean enable) {
        File cacheDir = app.getExternalCacheDir();
        if(cacheDir == null) cacheDir = app.getCacheDir();//外部存储不可用时使用内部缓存目录
        // The trailing separator is dropped by File's path normalisation, so the saved path is the
        // logs directory itself.
        setLogSavePath(cacheDir.getAbsolutePath() +
                File.separator + "logs" + File.separator, enable);
    }

    /**
     * 设置日志输出类型文本
     * @param logText 类型文本
     */
    public static void setLogSaveTypeText(@Size(value= 5) String[] logText) {
        // A null array or one shorter than five is ignored; from a longer array only the first
        // five entries are copied, and they replace the names indexed by LogType.
        if(logText == null || logText.length < 5) return;
        System.arraycopy(logText, 0, STRING_LOG_TYPE, 0, STRING_LOG_TYPE.length);
    }

    /**
     * 设置重新生成日志文件的时间间隔（单位：秒）
     */
    public static void setNewLogFileIntervalSecond(long newLogFileIntervalSecond) {
        // Takes effect at the next getLogName call, where the existing newest file is judged
        // against the new interval.
        ENTITY.setNewLogFileIntervalSecond(newLogFileIntervalSecond);
    }

    /**
     * 设置回调接口
     */
    public static void setOnCallLogListener(Function<LogEntity, LogEntity> onCallLogListener) {
        // Null removes the listener, which stops callLog even when the call flag is on.
        LogUtil.mCallLog = onCallLogListener;
    }

    /**
     * 设置全局TAG
     */
    public static void setTagOfGlobal(@NonNull String tag) {
        // Replaces the YB_TAG prefix; the suffix derived from the tag argument is still appended
        // after an underscore.
        mTagOfGlobal = tag;
    }

    /**
     * 返回消息字符串
     * @param msg 消息内容（异常对象、其它类型）
     * @return 字符串
     */
    @Nullable
    private static <T> String toMessage(@Nullable T msg) {
        // printLog turns a null result into an empty message.
        if(msg == null) return null;
        if(msg instanceof Throwable) {
            Throwable throwable = ((Throwable) msg);
            // getMessage may be null and then prints as "null"; the stack is flattened into one
            // bracketed, comma-separated line.
            return throwable.getMessage() + "\n" +
                    Arrays.toString(throwable.getStackTrace());
        }
        return String.valueOf(msg);
    }

    /**
     * 返回TAG字符串
     * @param tag 对象（Class，其它）
     * @return tag为null或字符串时返回其字符串值，否则返回类名
     */
    @NonNull
    private static <T> String toTag(@Nullable T tag) {
        // String.valueOf(null) gives the text "null", which printLog recognises and uses to drop
        // the suffix.
        if(tag == null || tag instanceof String) return String.valueOf(tag);
        if(tag instanceof Class) return ((Class) tag).getSimpleName();
        // Any other object, such as a caller's this, gives its runtime class's simple name;
        // anonymous classes have an empty simple name, which leaves a trailing underscore in the
        // tag.
        return tag.getClass().getSimpleName();
    }

    /**
     * 打印详细日志
     * @param tag 对象（自动生成TAG）
     * @param msg 日志内容
     * @param args 格式化参数
     * @return 打印结果
     */
    public static <T, S> int v(T tag, @Nullable S msg, Object... args) {
        return printLog(LogType.V, tag, msg, args);
    }
    public static <S> int v(S msg) {
        return v(null, msg);
    }
    public static <S> int v(S msg, Object[] args) {
        return v(null, msg, args);
    }

    /**
     * 打印警告日志
     * @param tag 对象（自动生成TAG）
     * @param msg 日志内容
     * @param args 格式化参数
     * @return 打印结果
     */
    public static <T, S> int w(T tag, @Nullable S msg, Object... args) {
        return printLog(LogType.W, tag, msg, args);
    }
    public static <S> int w(S msg) {
        return w(null, msg);
    }
    public static <S> int w(S msg, Object[] args) {
        return w(null, msg, args);
    }

    /**
     * Carries one entry (tag, type, message) to the listener together with the save settings; its
     * setters return the entity so a listener can chain them and return it.
     */
    public static final class LogEntity {

        /**
         * Defaults to five minutes between new log files.
         */
        private long newLogFileIntervalSecond = 5 * 60L;//保存日志的时间间隔（单位：秒）
        /**
         * Used both to encode the text and as the charset passed to the file writer.
         */
        private Charset charset = Charset.defaultCharset();
        /**
         * When non-empty, this is written in place of the formatted entry.
         */
        private String customMessage;//自定义消息内容
        private String tag;//输出的TAG
        private String message;//输出的消息内容
        private int type;//日志类型
        private File savePath;//日志保存路径
        private boolean enableSave;//是否可以保存

        public Charset getCharset() {
            return charset;
        }

        String getCustomMessage() {
            return customMessage;
        }

        public String getMessage() {
            return message;
        }

        long getNewLogFileIntervalSecond() {
            return newLogFileIntervalSecond;
        }

        @NonNull
        File getSavePath() {
            return savePath;
        }

        public String getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        boolean isEnableSave() {
            return enableSave;
        }

        public LogEntity setCharset(Charset charset) {
            this.charset = charset;
            return this;
        }

        public LogEntity setCustomMessage(String customMessage) {
            this.customMessage = customMessage;
            return this;
        }

        public LogEntity setMessage(String msg) {
            message = msg;
            return this;
        }

        public LogEntity setNewLogFileIntervalSecond(long newLogFileIntervalSecond) {
            this.newLogFileIntervalSecond = newLogFileIntervalSecond;
            return this;
        }

        /**
         * Package-private: sets the path and the save flag together, while the public setSavePath
         * below changes only the path.
         */
        void setSavePath(File cache, boolean enable) {
            this.savePath = cache;
            this.enableSave = enable;
        }

        /**
         * Chainable for listeners; leaves enableSave unchanged.
         */
        public LogEntity setSavePath(File savePath) {
            this.savePath = savePath;
            return this;
        }

        public LogEntity setTag(String tag) {
            this.tag = tag;
            return this;
        }

        LogEntity setType(@LogType int type) {
            this.type = type;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return "LogEntity{" +
                    "savePath=" + savePath +
                    ", enableSave=" + enableSave +
                    ", newLogFileIntervalSecond=" + newLogFileIntervalSecond +
                    ", tag='" + tag + '\'' +
                    ", type=" + type +
                    ", message='" + message + '\'' +
                    ", customMessage='" + customMessage + '\'' +
                    '}';
        }
    }
}
