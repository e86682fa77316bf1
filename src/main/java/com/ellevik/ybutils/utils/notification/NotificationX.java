package com.ellevik.ybutils.utils.notification;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.ObjUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 本地通知工具
 * {@link #get()}
 */
@SuppressWarnings({"unused"})
public class NotificationX{
    // The holder class delays creating the instance until get is first called. JVM class
    // initialisation makes that creation happen only once, even across threads.
    private static final class SingletonHolder{
        private static final NotificationX instance = new NotificationX();
    }

    public static NotificationX get(){
        return SingletonHolder.instance;
    }

    // Null until init runs. Every method that goes through getNotificationManager throws
    // NullPointerException before that.
    private NotificationManager mNotifyManage;

    /**
     * 初始化，建议写在MainApplication
     * @param application 整个应用程序上下文
     */
    public void init(@NonNull Application application){
        // Must run before any other method. Calling it again replaces the manager.
        mNotifyManage = (NotificationManager) application.
                            getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean areBubblesEnabled(){
        throw new IllegalArgumentException("This method is not available under the low library.");
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean areBubblesAllowed(){
        // Returns false instead of throwing when init has not run.
        return mNotifyManage != null && mNotifyManage.areBubblesAllowed();
    }

    /**
     * 获取是否允许推送通知
     * @param context Context
     */
    public boolean areNotificationsEnabled(Context context){
        // Returns false when init has not run or the context is null.
        if (mNotifyManage == null || context == null) return false;

        // Below Android 7.0, NotificationManager has no areNotificationsEnabled, so the app op is
        // read through reflection instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //低版本通过反射AppOpsManager.checkOpNoThrow检查
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context
                        .getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String packageName = context.getApplicationContext().getPackageName();
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The field is static, so the object passed to get is ignored.
                Object op_pn = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
                int oppn = ObjUtils.parseInt(op_pn);
                Method checkOpMethod = appOpsClass.getMethod("checkOpNoThrow",
                        int.class, int.class, String.class);
                // Any mode other than MODE_ALLOWED counts as disabled.
                return ObjUtils.parseInt(
                        checkOpMethod.invoke(appOpsManager, oppn, appInfo.uid, packageName)) == AppOpsManager.MODE_ALLOWED;
            } catch (ClassNotFoundException
                    |NoSuchMethodException
                    |NoSuchFieldException
                    |InvocationTargetException
                    |IllegalAccessException
                    |RuntimeException ignored){
                //反射失败时默认允许
                return true;
            }
        }

        return mNotifyManage.areNotificationsEnabled();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean areNotificationsPaused(){
        return mNotifyManage != null && mNotifyManage.areNotificationsPaused();
    }

    /**
     * 创建渠道通知（8.0及以上）
     * @param channelId 渠道ID（必须）
     * @param channelName 渠道名字
     * @param importance 渠道重要性
     * @return NotificationChannel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(
            @NonNull String channelId, @NonNull CharSequence channelName,
            @Importance int importance){
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * 创建渠道通知分组（8.0及以上）
     * @param groupId 分组ID（必须）
     * @param groupName 分组名字（必须）
     * @return NotificationChannelGroup
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannelGroup createChannelGroup(
            @NonNull String groupId, @NonNull CharSequence groupName){
        return new NotificationChannelGroup(groupId, groupName);
    }

    /**
     * 创建通知
     * @param context Context
     * @param builder NotificationBuild通知管理类
     * @return Notification
     */
    @Nullable
    public Notification createNotification(Context context, NotificationBuild builder){
        // A null context yields null, which show treats as failure.
        if (context == null) return null;
        //具体实现为NotificationBuild的NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered before building so the id the builder uses already exists.
            // On Android 8.0 and later, a notification posted to an unregistered channel is not
            // shown.
            addChannel(builder.getChannel().getNotificationChannel());
        }
        return builder.build(context);
    }

    /**
     * 获取当前NotificationManager
     */
    public NotificationManager getNotificationManager(){
        return mNotifyManage;
    }

    /**
     * 添加推送通道（8.0及以上）
     * @param channel NotificationChannel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationX addChannel(NotificationChannel channel){
        // Creating a channel whose id already exists does not reset settings the user changed for
        // it.
        getNotificationManager().createNotificationChannel(channel);
        return this;
    }

    /**
     * 添加推送序列（8.0及以上）
     * @param channel NotificationChannelGroup
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationX addChannelGroup(NotificationChannelGroup channel){
        getNotificationManager().createNotificationChannelGroup(channel);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationX addChannelGroups(List<NotificationChannelGroup> channel){
        // Needs init first. Each group in the list is handled as in addChannelGroup.
        getNotificationManager().createNotificationChannelGroups(channel);
        return this;
    }

    /**
     * 添加（创建|更新）渠道（8.0及以上）
     * @param channels 渠道适配器
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationX addChannels(List<NotificationChannel> channels){
        getNotificationManager().createNotificationChannels(channels);
        return this;
    }

    /**
     * 删除推送通道（8.0及以上）
     * @param channelId 推送通道ID
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationX deleteChannel(String channelId){
        getNotificationManager().deleteNotificationChannel(channelId);
        return this;
    }

    /**
     * 删除推送通道序列（8.0及以上）
     * @param channelGroupId 推送通道组ID
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationX deleteChannelGroup(String channelGroupId){
        getNotificationManager().deleteNotificationChannelGroup(channelGroupId);
        return this;
    }

    /**
     * 显示本地通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param notification Notification
     * @return 是否显示成功
     */
    public boolean show(Context context, int notifyId, Notification notification){
        // A null notification returns false. This includes the null that createNotification
        // returns for a null context.
        if (notification == null) return false;

        // The enabled check runs only from Android 7.0 on, so the reflection path of
        // areNotificationsEnabled is never reached from here.
        if (  Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            &&!areNotificationsEnabled(context)
        ) return false;

        // Any exception from notify is printed and reported as false rather than thrown.
        try { getNotificationManager().notify(notifyId, notification); }
        catch (Exception e){ e.printStackTrace(); return false; }

        return true;
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param builder NotificationBuild通知管理类
     */
    public boolean showNotification(Context context, int notifyId,
                                    NotificationBuild builder){
        return show(context, notifyId, createNotification(context, builder));
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param channelId 通知频道ID
     * @param channelName 通知频道名字
     * @param importance 渠道重要性
     * @param smallIconResId 通知栏小图标id
     * @param largeIconResId 通知栏大图标id
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param deleteIntent 删除预留意图
     * @param autoCancel 自动取消
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @NonNull String channelId,
                                    @Nullable String channelName,
                                    @Importance int importance,
                                    @DrawableRes int smallIconResId,
                                    @DrawableRes int largeIconResId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent,
                                    @Nullable Intent deleteIntent,
                                    boolean autoCancel, boolean showBadge){
        // Fields not set here keep the NotificationBuild defaults: no ticker, no vibration, when
        // unset and showWhen false.
        return showNotification(context, notifyId,
                new NotificationBuild(channelId, channelName, importance, showBadge)
                        .setSmallIcon(smallIconResId)
                        .setLargeIcon(largeIconResId)
                        .setTitle(title)
                        .setContent(content)
                        .setOpenIntent(openIntent)
                        .setDeleteIntent(deleteIntent)
                        .setAutoCancel(autoCancel));
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param smallIconResId 通知栏小图标id
     * @param largeIconResId 通知栏大图标id
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param deleteIntent 删除预留意图
     * @param autoCancel 自动取消
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @DrawableRes int smallIconResId,
                                    @DrawableRes int largeIconResId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent,
                                    @Nullable Intent deleteIntent,
                                    boolean autoCancel, boolean showBadge){
        // Checked here because AppUtil.getPackageName needs the context.
        if (context == null) return false;
        String pkgName = AppUtil.getPackageName(context);
        // The channel id is the package name, or "com.ellevik.ybutils_" plus this singleton's hash
        // code when that is null. The channel name is null and the importance is
        // Importance.UNSPECIFIED, which is -1000.
        return showNotification(context, notifyId,
                pkgName != null ? pkgName : "com.ellevik.ybutils_" + hashCode(),
                null,
                Importance.UNSPECIFIED,
                smallIconResId,
                largeIconResId,
                title,
                content,
                openIntent,
                deleteIntent,
                autoCancel,
                showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param smallIconResId 通知栏小图标id
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param deleteIntent 删除预留意图
     * @param autoCancel 自动取消
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @DrawableRes int smallIconResId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent,
                                    @Nullable Intent deleteIntent,
                                    boolean autoCancel, boolean showBadge){
        // A large icon id of 0 means build applies no large icon.
        return showNotification(context, notifyId,
                smallIconResId,
                0,
                title,
                content,
                openIntent,
                deleteIntent,
                autoCancel,
                showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param smallIconResId 通知栏小图标id
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param deleteIntent 删除预留意图
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @DrawableRes int smallIconResId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent,
                                    @Nullable Intent deleteIntent, boolean showBadge){
        // autoCancel defaults to true.
        return showNotification(context, notifyId, smallIconResId,
                title, content, openIntent, deleteIntent, true, showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param deleteIntent 删除预留意图
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent,
                                    @Nullable Intent deleteIntent, boolean showBadge){
        // A small icon id of 0 makes build fall back to the default small icon.
        return showNotification(context, notifyId, 0, title, content, openIntent,
                deleteIntent, true, showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param smallIconResId 通知栏小图标id
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @DrawableRes int smallIconResId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent, boolean showBadge){
        // No delete intent is attached.
        return showNotification(context, notifyId, smallIconResId,
                title, content, openIntent, null, showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param title 标题
     * @param content 文本
     * @param openIntent 打开页面意图
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    @Nullable Intent openIntent, boolean showBadge){
        return showNotification(context, notifyId, 0, title, content, openIntent,
                null, showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param smallIconResId 通知栏小图标id
     * @param title 标题
     * @param content 文本
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @DrawableRes int smallIconResId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content,
                                    boolean showBadge){
        return showNotification(context, notifyId, smallIconResId,
                title, content, null, showBadge);
    }

    /**
     * 显示本地通知
     * 1.自定义通知
     * @param context Context
     * @param notifyId Notification id（用于区分不同的Notification）
     * @param title 标题
     * @param content 文本
     * @param showBadge 在桌面应用程序图标上显示角标
     */
    public boolean showNotification(Context context, int notifyId,
                                    @Nullable CharSequence title,
                                    @Nullable CharSequence content, boolean showBadge){
        return showNotification(context, notifyId, 0, title, content, showBadge);
    }

    /**
     * 请求通知权限（打开应用通知设置页面）
     * @param context Context
     * @return 请求是否成功
     */
    public boolean requestNotification(Context context){
        if (context == null) return false;

        try {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            // Both branches use the same action. From Android 8.0 on, the package goes in
            // Settings.EXTRA_APP_PACKAGE, while earlier releases read the "app_package" and
            // "app_uid" extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            // A failure to start the screen is caught and reported as false. Examples are
            // ActivityNotFoundException, or starting from a non-activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent);
        }catch (Exception e){ e.printStackTrace(); return false; }

        return true;
    }

    /**
     * 取消指定ID的Notification
     * @param id id
     */
    public void cancel(int id){
        // Needs init first. Affects only this app's notification posted with this id.
        getNotificationManager().cancel(id);
    }

    /**
     * 取消显示在此管理器上的此软件包的所有通知
     */
    public void cancelAll(){
        // Needs init first.
        getNotificationManager().cancelAll();
    }
}
