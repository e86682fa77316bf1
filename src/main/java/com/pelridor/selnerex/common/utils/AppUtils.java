package com.pelridor.selnerex.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: version, the logged-in user and current room, whether the phone is strong
 * enough for heavy effects, vibration, click throttling and the picked pictures' local paths.
 */
public class AppUtils {

    /** Devices with at least this much memory play the heavy (mp4 / svga) effects. */
    static final long HIGH_PHONE_MEMORY = 3L * 1024 * 1024 * 1024;
    /** Two clicks closer than this count as one. */
    static final long CLICK_INTERVAL_MS = 500;
    /** The back key must be pressed twice within this to leave. */
    static final long EXIT_INTERVAL_MS = 2000;
    /** UserInfo.defUser of the official (super) accounts, whose room actions are limited. */
    static final int DEF_USER_OFFICIAL = 2;

    private static Boolean sHighPhoneByForce;
    private static Boolean sHighPhone;
    private static long sLastClickTime;
    private static long sLastBackTime;
    private static UserInfo sUserInfo;

    private AppUtils() {
    }

    // region app

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether something on the device can open the intent. */
    public static boolean isJumpUriIntentValid(Intent intent, Context context) {
        return intent != null && context != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    // endregion

    // region user and room

    public static long getCurrentUid() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        return auth == null ? 0 : auth.getCurrentUid();
    }

    /**
     * The logged-in user's info, kept until the user changes or {@link #clearCurrentUserInfo()}.
     */
    public static UserInfo getUserInfo() {
        long uid = getCurrentUid();
        if (sUserInfo == null || sUserInfo.getUid() != uid) {
            IUserCore core = CoreManager.getCore(IUserCore.class);
            sUserInfo = core == null ? null : core.getCacheLoginUserInfo();
        }
        return sUserInfo;
    }

    public static void clearCurrentUserInfo() {
        sUserInfo = null;
    }

    /** Whether the logged-in user is an official account (its room actions are limited). */
    public static boolean isSuperUser() {
        UserInfo info = getUserInfo();
        return info != null && info.getDefUser() == DEF_USER_OFFICIAL;
    }

    /** Id of the room the user is in, 0 when none. */
    public static long getRoomId() {
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        return info == null ? 0 : info.getRoomId();
    }

    // endregion

    // region device

    /**
     * Whether the device is strong enough for the heavy effects: forced by
     * {@link #setHighPhoneByForce(boolean)}, else by its memory.
     */
    public static boolean isHighPhone(Context context) {
        if (sHighPhoneByForce != null) {
            return sHighPhoneByForce;
        }
        if (sHighPhone == null) {
            ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            sHighPhone = mi.totalMem >= HIGH_PHONE_MEMORY && !am.isLowRamDevice();
        }
        return sHighPhone;
    }

    public static void setHighPhoneByForce(boolean high) {
        sHighPhoneByForce = high;
    }

    public static void cancelHighPhoneByForce() {
        sHighPhoneByForce = null;
    }

    public static void startVibrateOfSimple(Context context, boolean repeat) {
        vibrate(context, new long[]{0, 40}, repeat);
    }

    public static void startVibrateOfDouble(Context context, boolean repeat) {
        vibrate(context, new long[]{0, 40, 80, 40}, repeat);
    }

    private static void vibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        int repeatIndex = repeat ? 0 : -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeatIndex));
        } else {
            vibrator.vibrate(pattern, repeatIndex);
        }
    }

    // endregion

    // region clicks

    /**
     * True when called again within {@link #CLICK_INTERVAL_MS} of the last call (the click is to
     * be dropped); false otherwise, and the time is taken.
     */
    public static boolean clickTime() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * First back press: says to press again and returns false; a second one within
     * {@link #EXIT_INTERVAL_MS} returns true (leave).
     */
    public static boolean doubleClickExit(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - sLastBackTime < EXIT_INTERVAL_MS) {
            sLastBackTime = 0;
            return true;
        }
        sLastBackTime = now;
        ToastUtil.showShortRes(activity, R.string.press_again_to_exit);
        return false;
    }

    /** Turns an arrow view up (expanded) or back down. */
    public static void isExpand(boolean expand, View arrow) {
        if (arrow != null) {
            arrow.animate().rotation(expand ? 180f : 0f).setDuration(200).start();
        }
    }

    // endregion

    /**
     * Local file paths of the picked media, one per item: the compressed copy, else the cropped
     * one, else the file itself.
     */
    public static List<String> getPhotoLocalPath(List<LocalMedia> result) {
        List<String> paths = new ArrayList<>();
        if (result == null) {
            return paths;
        }
        for (LocalMedia media : result) {
            String path;
            if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                path = media.getCompressPath();
            } else if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
                path = media.getCutPath();
            } else if (!TextUtils.isEmpty(media.getRealPath())) {
                path = media.getRealPath();
            } else {
                path = media.getPath();
            }
            paths.add(path);
        }
        return paths;
    }
}
