/*
 * Collects notification settings through chainable setters and turns them into an Android
 * Notification in build(Context). Each setter stores one or two fields and returns this. build
 * copies the fields into a fresh NotificationCompat.Builder, skipping unset or empty values and
 * falling back to a default small icon. On Android 8.0 and later the constructors create a
 * Channel, which setChannel can replace, and build uses its id for the builder. Getters expose the
 * stored state and toString dumps it.
 */
package com.ellevik.ybutils.utils.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.R;
import com.ellevik.ybutils.utils.notification.channel.Channel;

import java.util.Arrays;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class NotificationBuild{
    // When non-null, this icon takes precedence in build over smallIconResId and smallLevel.
    @RequiresApi(Build.VERSION_CODES.M)
    private IconCompat smallIcon;
    @IdRes
    private int smallIconResId, largeIconResId;
    // build passes the level only when it is nonzero; 0 selects the single-argument setSmallIcon
    // overload.
    private int smallLevel;
    private CharSequence title, content, ticker;
    private Intent openIntent, deleteIntent, fullScreenIntent;
    // autoCancel starts as true, while showWhen and highPriority start as false.
    private boolean autoCancel = true, showWhen, highPriority;
    private Bitmap largeIcon;
    // -1 marks the timestamp as unset; build applies only values greater than 0.
    private long when = -1;
    @Nullable
    private long[] vibrate;
    // build passes this unconditionally, so setSound(null) clears the sound on the builder instead
    // of keeping this default.
    private Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
    // Assigned only on Android 8.0 and later, so it stays null on older devices unless setChannel
    // is called.
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Channel channel;

    public NotificationBuild(
            @NonNull String channelId, @Nullable String channelName,
            @Importance int importance, boolean showBadge){
        //android 8 及以上版本自动添加场景频道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below Android 8.0 no Channel is kept, so channelName, importance and showBadge have
            // no effect there.
            channel = new Channel(channelId, channelName, importance, showBadge);
        }
    }

    public NotificationBuild(
            @NonNull String channelId, @Nullable String channelName, boolean showBadge){
        this(channelId, channelName, Importance.DEFAULT, showBadge);
    }

    public NotificationBuild(@NonNull String channelId, boolean showBadge){
        this(channelId, DefaultChannelName.NOTIFICATION, Importance.DEFAULT, showBadge);
    }

    public NotificationBuild(@NonNull String channelId){
        // Example: new NotificationBuild("id") gives channel name "Notification", importance 3 and
        // a shown badge, by way of the four-argument constructor.
        this(channelId, DefaultChannelName.NOTIFICATION, Importance.DEFAULT, true);
    }

    //以下为Android 8.0 及以上设备可以添加此通道
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationBuild setChannel(Channel channel) {
        // Replaces the channel made by the constructor; a null here makes build create a fallback
        // channel from the hash code.
        this.channel = channel;
        return this;
    }
    //以上为Android 8.0 及以上设备可以添加此通道

    /**
     * 设置小图标
     * @param resId 图片资源ID
     * @param level 步数
     */
    public NotificationBuild setSmallIcon(@IdRes int resId, int level) {
        // Level 0 means no level; setSmallIcon(int) passes 0.
        this.smallIconResId = resId;
        this.smallLevel = level;
        return this;
    }

    /**
     * 设置小图标
     * @param resId 图片资源ID
     */
    public NotificationBuild setSmallIcon(@IdRes int resId) {
        return setSmallIcon(resId, 0);
    }

    /**
     * 设置小图标
     * @param bitmap 位图
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public NotificationBuild setSmallIcon(Bitmap bitmap) {
        // Wrapping the bitmap sends it down the IconCompat path in build, which overrides any
        // resource id set earlier.
        return setSmallIcon(IconCompat.createWithBitmap(bitmap));
    }

    /**
     * 设置小图标
     * @param icon IconCompat对象
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public NotificationBuild setSmallIcon(IconCompat icon) {
        this.smallIcon = icon;
        return this;
    }

    /**
     * 设置大图标
     * @param resId 图片资源ID
     */
    public NotificationBuild setLargeIcon(@IdRes int resId) {
        // The resource is decoded into a Bitmap only at build time, and only when no bitmap was
        // set.
        this.largeIconResId = resId;
        return this;
    }

    /**
     * 设置大图标
     * @param bitmap 位图
     */
    public NotificationBuild setLargeIcon(@Nullable Bitmap bitmap) {
        // A non-null bitmap wins over largeIconResId in build; passing null lets the resource id
        // apply again.
        this.largeIcon = bitmap;
        return this;
    }

    /**
     * 设置整体标题
     * @param title 标题
     */
    public NotificationBuild setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * 设置整体内容
     * @param content 内容
     */
    public NotificationBuild setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    /**
     * 设置状态栏刚弹出时的文本
     * @param ticker 文本
     */
    public NotificationBuild setTicker(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    /**
     * 设置打开通知的跳转意图
     * @param intent 意图
     */
    public NotificationBuild setOpenIntent(Intent intent) {
        this.openIntent = intent;
        return this;
    }

    /**
     * 设置删除通知的跳转意图
     * @param intent 意图
     */
    public NotificationBuild setDeleteIntent(Intent intent) {
        this.deleteIntent = intent;
        return this;
    }

    /**
     * 显示时快速意图跳转时的跳转意图设置
     * @param fullScreenIntent 意图
     * @param highPriority 如果设备处于未锁定状态, 通知是否显示为提升的heads-up通知-true
     */
    public NotificationBuild setFullScreenIntent(
            Intent fullScreenIntent, boolean highPriority) {
        this.fullScreenIntent = fullScreenIntent;
        // highPriority takes effect only when fullScreenIntent is non-null at build time.
        this.highPriority = highPriority;
        return this;
    }

    /**
     * 是否自动取消通知, 默认为true
     */
    public NotificationBuild setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    /**
     * 设置显示通知时间
     * 1970年1月1日以来经过的毫秒
     */
    public NotificationBuild setWhen(long when) {
        // Values of 0 or less are ignored by build, so the builder keeps its own timestamp.
        this.when = when;
        return this;
    }

    /**
     * 是否显示时间, 默认为false, 即与when的设置有关
     */
    public NotificationBuild setShowWhen(boolean showWhen) {
        // build applies this flag whether or not a time was set through setWhen.
        this.showWhen = showWhen;
        return this;
    }

    /**
     * 设置震动
     * @param pattern 例如 new long[]{500, 1000, 1500, 2000} 停止开启停止开启
     */
    public NotificationBuild setVibrate(@Nullable long[] pattern) {
        // Null leaves vibration unset; build does not substitute getDefaultVibrate.
        this.vibrate = pattern;
        return this;
    }

    /**
     * 设置声音
     */
    public NotificationBuild setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /**
     * 通知栏图标id
     */
    public int getSmallIconResId() {
        // A resource-based IconCompat set through setSmallIcon(IconCompat) takes
        // precedence over smallIconResId.
        if (smallIcon != null && smallIcon.getType() == IconCompat.TYPE_RESOURCE) return smallIcon.getResId();
        // Returns 0 when nothing was set; the default drawable that build falls back to is not
        // reported here.
        return smallIconResId;
    }

    /**
     * 默认的小图标ID
     */
    @DrawableRes
    public int getDefaultSmallIconResId(){
        // build uses this drawable when neither smallIcon nor smallIconResId was set.
        return R.drawable.ic_def_notify_small_icon;
    }

    /**
     * 默认震动节奏
     */
    public long[] getDefaultVibrate() {
        // A new array is returned per call, so a caller changing it does not affect later calls.
        return new long[]{0, 500, 1000, 1500};
    }

    /**
     * 检查本地IconCompat对象，如果为null则使用默认IconCompat
     * {@link #setSmallIcon(IconCompat)}
     * @param context Context
     * @param iconCompat IconCompat对象
     */
    @NonNull
    private IconCompat checkIconOfIconCompat(Context context,
                                             IconCompat iconCompat){
        return iconCompat != null ?
               iconCompat :
               IconCompat.createWithResource(context, getDefaultSmallIconResId());
    }

    /**
     * 检查本地ID，如果为空则使用默认设置
     * {@link #setSmallIcon(int)}
     * {@link #setSmallIcon(int, int)}
     * @param largeIconResId 图标ID
     */
    @DrawableRes
    private int checkIconOfResId(int largeIconResId){
        // build passes smallIconResId here despite the parameter name; 0 means no icon was set and
        // becomes the default drawable.
        return largeIconResId == 0 ? getDefaultSmallIconResId() : largeIconResId;
    }

    private Bitmap createBitmap(Resources res, @IdRes int id){
        // An id of 0 returns null without touching resources.
        return id == 0 ? null : BitmapFactory.decodeResource(res, id);
    }

    @Nullable
    private PendingIntent createPendingIntent(Context context, Intent intent){
        // All three intents use request code 0. PendingIntents whose intents match under
        // Intent.filterEquals resolve to the same PendingIntent, and FLAG_UPDATE_CURRENT lets the
        // latest extras replace earlier ones. FLAG_IMMUTABLE keeps the receiver from filling in
        // the intent.
        return intent != null ?
               PendingIntent.getActivity(
                       context,
                       0,
                       intent,
                       PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
               null;
    }

    /**
     * 构造Android Notification
     * @param context Context
     * @return Notification
     */
    public Notification build(@NonNull Context context){
        NotificationCompat.Builder b;

        // On Android 8.0 and later the builder needs a channel id, so a channel must exist before
        // the builder is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //避免为空，重新创建一个Channel
            if (channel == null) {
                // The fallback id comes from this object's hash code via ObjUtils.parseString. It
                // is stored in the field, so later builds on the same object reuse that channel.
                channel = new Channel(ObjUtils.parseString(this.hashCode()));
            }

            b = new NotificationCompat.Builder(context, channel.getChannelId());
        } else {
            // Before Android 8.0 there are no channels, so the constructor without a channel id is
            // used.
            b = new NotificationCompat.Builder(context);
        }

        //最小化图标
        if (smallIcon != null) {
            b.setSmallIcon(checkIconOfIconCompat(context, smallIcon));
        } else {
            int id = checkIconOfResId(smallIconResId);

            // Example: setSmallIcon(id) stores level 0, which reaches the one-argument call;
            // setSmallIcon(id, 2) reaches setSmallIcon(id, 2).
            if (smallLevel == 0) {
                b.setSmallIcon(id);
            } else {
                b.setSmallIcon(id, smallLevel);
            }
        }
        //大图标
        if (largeIcon !=null){
            // A bitmap set directly wins; the resource id is decoded only as a fallback.
            b.setLargeIcon(largeIcon);
        }else if (largeIconResId != 0) {
            b.setLargeIcon(createBitmap(context.getResources(), largeIconResId));
        }
        //标题
        if (!TextUtils.isEmpty(title)) {
            // TextUtils.isEmpty treats null and "" alike, so an empty title leaves the title
            // unset. The ticker below is checked only for null, so an empty ticker is still
            // applied.
            b.setContentTitle(title);
        }
        //内容
        if (!TextUtils.isEmpty(content)) {
            b.setContentText(content);
        }
        //即时通知标题
        if (ticker != null) {
            b.setTicker(ticker);
        }
        //是否自动取消
        b.setAutoCancel(autoCancel);
        //显示时间
        if (when > 0) {
            // With the default of -1 this is skipped.
            b.setWhen(when);
        }
        //是否显示时间
        b.setShowWhen(showWhen);
        //震动
        if (vibrate != null) {
            b.setVibrate(vibrate);
        }
        //打开意图
        PendingIntent pi_ct = createPendingIntent(context, openIntent);

        // createPendingIntent returns null for an unset intent, so each intent is applied only
        // when one was given.
        if (pi_ct != null) {
            b.setContentIntent(pi_ct);
        }
        //删除意图
        PendingIntent pi_de = createPendingIntent(context, deleteIntent);

        if (pi_de != null) {
            b.setDeleteIntent(pi_de);
        }
        //快速显示意图
        PendingIntent pi_fu = createPendingIntent(context, fullScreenIntent);

        if (pi_fu != null) {
            // Without a full-screen intent, highPriority is never passed to the builder.
            b.setFullScreenIntent(pi_fu, highPriority);
        }
        // Always applied, even when null. The default is
        // Settings.System.DEFAULT_NOTIFICATION_URI.
        b.setSound(sound);

        // Each call builds a new builder from the current fields, so one NotificationBuild can
        // produce several notifications.
        return b.build();
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public long getWhen() {
        return when;
    }

    public boolean isShowWhen() {
        return showWhen;
    }

    @Nullable
    public long[] getVibrate() {
        return vibrate;
    }

    public Uri getSound() {
        return sound;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public IconCompat getSmallIcon() {
        return smallIcon;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    @IdRes
    public int getLargeIconResId() {
        return largeIconResId;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getTicker() {
        return ticker;
    }

    public Intent getOpenIntent() {
        return openIntent;
    }

    public Intent getDeleteIntent() {
        return deleteIntent;
    }

    public Intent getFullScreenIntent() {
        return fullScreenIntent;
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    //以下为Android 8.0 及以上设备可以添加此通道
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Channel getChannel() {
        return channel;
    }
    //以上为Android 8.0 及以上设备可以添加此通道

    @NonNull
    @Override
    public String toString() {
        // The channel appears in the output only on Android 8.0 and later and when non-null;
        // smallIcon appears only when set.
        boolean isGTAN26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        String smallIconStr = "";
        String channelStr = "";

        if (smallIcon != null) {
            smallIconStr = ", smallIcon=" + smallIcon;
        }

        if (isGTAN26 && channel != null) {
            channelStr = ", channel=" + channel;
        }

        return "NotificationBuild{" +
                "smallIconResId=" + smallIconResId +
                smallIconStr +
                ", smallLevel=" + smallLevel +
                ", largeIconResId=" + largeIconResId +
                ", largeIcon=" + largeIcon +
                ", title=" + title +
                ", content=" + content +
                ", ticker=" + ticker +
                ", openIntent=" + openIntent +
                ", deleteIntent=" + deleteIntent +
                ", fullScreenIntent=" + fullScreenIntent +
                ", highPriority=" + highPriority +
                ", autoCancel=" + autoCancel +
                ", when=" + when +
                ", showWhen=" + showWhen +
                ", vibrate=" + Arrays.toString(vibrate) +
                ", sound=" + sound +
                channelStr +
                '}';
    }
}
