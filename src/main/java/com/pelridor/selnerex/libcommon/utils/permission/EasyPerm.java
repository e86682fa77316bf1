package com.pelridor.selnerex.libcommon.utils.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.ArraySet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.libcommon.widget.CommonDialog;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * @Description: 请求权限工具类
 */
public class EasyPerm {
    private static final String TAG = "EasyPerm";
    /**
     * Request code used when opening the app settings page. Callers match it in onActivityResult.
     */
    public static final int SETTINGS_REQ_CODE = 16061;
    /**
     * API level of Android 13 (TIRAMISU), compared against the running device's SDK_INT.
     */
    private static final int TIRAMISU = 33;
    /**
     * These literals equal the platform permission names. They are compared and requested as plain
     * strings.
     */
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String READ_MEDIA_CAMERA = Manifest.permission.CAMERA;

    /**
     * 检查权限集合是否允许
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        //替换新的权限列表
        perms = replaceOldPerms2(context, perms);
        //检查所有权限
        try {
            // perms has already been rewritten here. On Android 13+, checking CAMERA also requires
            // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO to be granted. An empty perms list returns
            // true.
            for (String perm : perms) {
                boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                        PackageManager.PERMISSION_GRANTED);
                if (!hasPerm) {
                    LogUtil.d(TAG, "hasPermissions -> result:false, perm:%s", perm);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "hasPermissions -> result:true, perms:%s", Arrays.toString(perms));
        return true;
    }

    public static boolean isTIRAMISU() {
        return Build.VERSION.SDK_INT >= TIRAMISU;
    }

    /**
     * 当权限请求完成后，此方法应在每个activity或fragment的onRequestPermissionsResult()方法中
     * 这将确保 permission callbacks 的事件触发
     *
     * @param requestCode  权限申请时的request code
     * @param permissions  申请的权限
     * @param grantResults 申请结果
     * @param object       Activity or Fragment
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object object) {
        LogUtil.d(TAG, "EasyPerm -> onRequestPermissionsResult -> requestCode:%s, " +
                "permissions:%s, grantResults:%s, object:%s",
                requestCode, Arrays.toString(permissions),
                Arrays.toString(grantResults), object);
        //检查调用对象是否合适
        checkCallingObjectSuitability(object);

        List<String> grantPerms = new ArrayList<>();
        List<String> deniedPerms = new ArrayList<>();
        //检查权限回调（是否被允许或拒绝）
        for (int i = 0; i < permissions.length; i++) {
            String perms = permissions[i];
            // Any result other than PERMISSION_GRANTED counts as denied.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantPerms.add(perms);
            } else {
                deniedPerms.add(perms);
            }
        }
        //如果存在允许权限（无论是否存在拒绝权限），都会触发允许内容
        if (!grantPerms.isEmpty() && object instanceof EasyPerm.PermissionCallbacks) {
            ((EasyPerm.PermissionCallbacks) object).onPermissionsGranted(requestCode, grantPerms);
        }
        //如果存在拒绝内容，则所有权限被拒绝或部分权限被拒绝时都会触发拒绝内容
        if (!deniedPerms.isEmpty() && object instanceof EasyPerm.PermissionCallbacks) {
            ((EasyPerm.PermissionCallbacks) object).onPermissionsDenied(requestCode, deniedPerms);
        }
        //如果允许列表不为空，同时拒绝列表为空，则代表所有权限通过
        if (!grantPerms.isEmpty() && deniedPerms.isEmpty() && object instanceof EasyPerm.PermissionCallbacks) {
            ((EasyPerm.PermissionCallbacks) object).onPermissionsAllGranted();
        }
    }

    @Deprecated
    private static String[] replaceOldPerms(@NonNull Context context, @NonNull String... perms) {
        if (!isTIRAMISU()) {
            return perms;
        }

        // Legacy mapping. The first RECORD_AUDIO or CAMERA found decides the type, so an input
        // holding both is treated by whichever comes first. The whole input is then replaced by
        // the fixed list for that type.
        int type = 0;
        int sdkVer = context.getApplicationInfo().targetSdkVersion;
        for (String perm : perms) {
            if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                type = 1;//录音
                break;
            }
            if (Manifest.permission.CAMERA.equals(perm)) {
                type = 2;//相机
                break;
            }
        }

        LogUtil.d(TAG, "replaceOldPerms -> type:%s, sdkVer:%s, perms:%s", type, sdkVer, Arrays.toString(perms));
        switch (type) {
            case 1:
                if (sdkVer >= Build.VERSION_CODES.TIRAMISU) {
                    perms = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO};
                } else {
                    perms = new String[]{
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                }
                break;
            case 2:
                if (sdkVer >= Build.VERSION_CODES.TIRAMISU) {
                    perms = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.CAMERA
                    };
                } else {
                    perms = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                }
                break;
            default:
                if (sdkVer >= Build.VERSION_CODES.TIRAMISU) {
                    perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    perms = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                }
                break;
        }
        LogUtil.d(TAG, "replaceOldPerms -> type:%s, sdkVer:%s, newPerms:%s", type, sdkVer, Arrays.toString(perms));

        return perms;
    }

    /**
     * On Android 13 and later, every input permission is mapped to media permissions, and the
     * original name is kept only for RECORD_AUDIO and CAMERA. Any other permission becomes
     * READ_MEDIA_IMAGES. For example, with targetSdk 32, {CAMERA} becomes {READ_EXTERNAL_STORAGE,
     * READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, CAMERA}. With targetSdk 33, {RECORD_AUDIO} becomes
     * {READ_MEDIA_AUDIO, RECORD_AUDIO}. Below Android 13 the same array is returned unchanged.
     */
    public static String[] replaceOldPerms2(@NonNull Context context, @NonNull String... perms) {
        if (!isTIRAMISU()) {
            return perms;
        }

        // The ArraySet drops duplicates when several inputs map to the same permission. The
        // resulting array is not in input order.
        Set<String> newPerms = new ArraySet<>();

        int sdkVer = context.getApplicationInfo().targetSdkVersion;
        //目标版本低于33时添加老版本权限
        if (sdkVer < Build.VERSION_CODES.TIRAMISU) {
            // This entry is added even when perms is empty, so on an Android 13+ device with
            // targetSdk below 33 an empty request still yields {READ_EXTERNAL_STORAGE}.
            newPerms.add(EasyPerm.READ_EXTERNAL_STORAGE);
        }

        for (String perm : perms) {
            //录音
            if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                newPerms.add(EasyPerm.READ_MEDIA_AUDIO);
                newPerms.add(Manifest.permission.RECORD_AUDIO);
            }
            //相机
            else if (Manifest.permission.CAMERA.equals(perm)) {
                newPerms.add(EasyPerm.READ_MEDIA_IMAGES);
                newPerms.add(EasyPerm.READ_MEDIA_VIDEO);
                newPerms.add(Manifest.permission.CAMERA);
            }
            //默认读取文件
            else {
                newPerms.add(EasyPerm.READ_MEDIA_IMAGES);
            }
        }

        String[] newPermissions = new String[newPerms.size()];
        newPerms.toArray(newPermissions);
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "replaceOldPerms -> sdkVer:%s, newPerms:%s", sdkVer, Arrays.toString(newPermissions));
        }

        return newPermissions;
    }

    /**
     * Request a set of permissions directly, without showing a rationale dialog.
     *
     * @param object      Activity or Fragment requesting permissions. Should implement
     *                    {@link EasyPerm.PermissionCallbacks}
     * @param rationale   a message explaining why the application needs this set of permissions.
     * @param requestCode request code to track this request. See
     *                    {@link ActivityCompat.OnRequestPermissionsResultCallback}.
     * @param perms       a set of permissions to be requested.
     */
    public static void requestPermissions(final Object object, String rationale,
                                          final int requestCode, String... perms) {
        // getActivity returns null for an unattached Fragment. The list is rewritten later, in
        // executePermissionsRequest, only once an Activity is attached.
        Activity activity = getActivity(object);
        requestPermissionsNoTipDialog(object, rationale, android.R.string.ok, android.R.string.cancel,
                requestCode, perms);
    }

    /**
     * Request a set of permissions without showing a rationale dialog.
     *
     * @param object      Activity or Fragment requesting permissions. Should implement
     *                    {@link EasyPerm.PermissionCallbacks}
     * @param requestCode request code to track this request. See
     *                    {@link ActivityCompat.OnRequestPermissionsResultCallback}.
     * @param perms       a set of permissions to be requested.
     */
    public static void requestPermissionsNoTipDialog(final Object object,
                                                     String rationale,
                                                     @StringRes int positiveButton,
                                                     @StringRes int negativeButton, final int requestCode, String... perms) {
        //检查调用对象是否合适
        checkCallingObjectSuitability(object);

        Activity activity = getActivity(object);
        if (activity == null) {
            // A Fragment with no attached Activity makes this return silently, with no callback.
            return;
        }

        executePermissionsRequest(object, perms, requestCode);
    }

    /**
     * Request a set of permissions from the system.
     *
     * @param object      Activity or Fragment requesting permissions. Should implement
     *                    {@link EasyPerm.PermissionCallbacks}
     * @param requestCode request code to track this request. See
     *                    {@link ActivityCompat.OnRequestPermissionsResultCallback}.
     * @param perms       a set of permissions to be requested.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void executePermissionsRequest(Object object,
                                                 @NonNull String[] perms, int requestCode) {
        //检查调用对象是否合适
        checkCallingObjectSuitability(object);

        //替换新的权限列表
        perms = replaceOldPerms2(getActivity(object), perms);
        // Request permission
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) object;
            fragment.requestPermissions(perms, requestCode);
        }
    }

    /**
     * 获取Dialog的Activity
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Activity getActivity(Object object) {
        // Returns null for a Fragment not currently attached, and for any other type.
        if (object instanceof Activity) {
            return ((Activity) object);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        } else {
            return null;
        }
    }

    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale,
                                                              @StringRes int positiveButtonText,
                                                              @StringRes int negativeButtonText,
                                                              @NonNull List<String> deniedPerms) {
        return checkDeniedPermissionsNeverAskAgain(object, rationale, positiveButtonText, negativeButtonText, null,
                deniedPerms);
    }

    /**
     * 检测已拒绝的权限是否为需要去设置页面修改的权限
     *
     * @param rationale            提示内容
     * @param positiveButtonText   确认按钮文字
     * @param negativeButtonText   取消按钮文字
     * @param negativeButtonClick  未使用
     * @param deniedPerms          权限功能
     * @return true= 需要去设置页面修改权限
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object,
                                                              String rationale,
                                                              @StringRes int positiveButtonText,
                                                              @StringRes int negativeButtonText,
                                                              @Nullable final DialogInterface.OnClickListener negativeButtonClick,
                                                              @NonNull List<String> deniedPerms) {
        boolean shouldShowRationale;
        // Stops at the first permission the system no longer offers a rationale for, shows one
        // dialog and returns true. The remaining permissions are not looked at. The system also
        // reports no rationale for a permission that was never requested, so pass only permissions
        // that were just denied.
        for (String perm : deniedPerms) {
            //判断是否已被永久拒绝（不再提示）
            shouldShowRationale = shouldShowRequestPermissionRationale(object, perm);
            if (!shouldShowRationale) {
                final Activity activity = getActivity(object);
                if (activity == null) {
                    // Without an attached Activity no dialog is shown, but true is still returned.
                    return true;
                }
                final CommonDialog commonDialog = new CommonDialog();
                Bundle argument = new Bundle();
                argument.putString("title", rationale);
                commonDialog.setArguments(argument);
                commonDialog.setTvOkText(activity.getString(positiveButtonText));
                commonDialog.setTvCancelText(activity.getString(negativeButtonText));
                commonDialog.setTvTitleGravity(Gravity.START);
                // The Activity must be a FragmentActivity, otherwise this cast throws
                // ClassCastException. The listener is attached after show; button clicks arrive
                // later on the main thread.
                commonDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onOKClick() {
                        //跳转到应用设置页面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens this app's own details page in system settings.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);

                        // The settings result comes back to the caller's onActivityResult with
                        // SETTINGS_REQ_CODE, not to onRequestPermissionsResult.
                        startAppSettingsScreen(object, intent);
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        commonDialog.dismiss();
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Request a set of permissions, showing a rationale dialog if the system requests it.
     * <p>
     * If the dialog is cancelled, the {@code object} receives
     * {@link EasyPerm.PermissionCallbacks#onPermissionsDenied(int, List)}.
     *
     * @param rationale          a message explaining why the application needs this set of permissions,
     *                           displayed if the system requests a rationale.
     * @param positiveButtonText unused
     * @param negativeButtonText unused
     * @param requestCode        request code to track this request.
     * @param perms              a set of permissions to be requested.
     */
    public static void requestPermissions(final Object object, String rationale,
                                          @StringRes int positiveButtonText,
                                          @StringRes int negativeButtonText,
                                          final int requestCode,
                                          String... perms) {
        //检查调用对象是否合适
        checkCallingObjectSuitability(object);

        //替换新的权限列表
        final String[] finalPerms = replaceOldPerms2(getActivity(object), perms);
        // A rationale dialog is shown if any one of the rewritten permissions needs it. Once the
        // value is true, the || skips the remaining checks.
        boolean shouldShowRationale = false;
        for (String perm : finalPerms) {
            shouldShowRationale = shouldShowRationale || shouldShowRequestPermissionRationale(object, perm);
        }

        if (shouldShowRationale) {
            final Activity activity = getActivity(object);
            if (activity == null) {
                // When a Fragment is not attached, nothing is requested and no callback fires.
                return;
            }
            final CommonDialog dialog = new CommonDialog();
            //构建提示内容
            Bundle argument = new Bundle();
            argument.putString("title", rationale);
            dialog.setArguments(argument);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");

            dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                @Override
                public void onOKClick() {//确认按钮回调
                    // The dialog is not dismissed here; the original perms go through
                    // executePermissionsRequest, which rewrites the list once.
                    executePermissionsRequest(object, perms, requestCode);
                }

                @Override
                public void onCancelClick() {//取消按钮回调
                    //权限回调拒绝
                    if (object instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) object).onPermissionsDenied(requestCode, Arrays.asList(finalPerms));
                    }
                }
            });
        } else {
            //如果不需要展示权限提示，直接请求系统权限
            executePermissionsRequest(object, perms, requestCode);
        }
    }

    /**
     * Checks whether the calling object (Activity or Fragment) is valid.
     *
     * @param object Activity or Fragment.
     * @throws IllegalArgumentException If {@code object} is an invalid type, throws an exception.
     */
    private static void checkCallingObjectSuitability(Object object) {
        // Make sure Object is an Activity or Fragment
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        boolean isAppFragment = object instanceof android.app.Fragment;

        // Only Activity, support Fragment and platform Fragment pass. Anything else, including
        // null, throws IllegalArgumentException before any request is made.
        if (!(isSupportFragment || isActivity || isAppFragment)) {
            if (isAppFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRequestPermissionRationale(Object object, String perm) {
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale(((Activity) object), perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else {
            // Types other than Activity or Fragment count as "no rationale needed".
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void startAppSettingsScreen(Object object, Intent intent) {
        // Other object types silently open nothing.
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, SETTINGS_REQ_CODE);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, SETTINGS_REQ_CODE);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).startActivityForResult(intent, SETTINGS_REQ_CODE);
        }
    }

    /**
     * Callback interface to receive the results of {@code EasyPerm.requestPermissions()} calls.
     */
    public interface PermissionCallbacks {

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        /**
         * @param requestCode   The request code passed in {@link EasyPerm#requestPermissions(Object, String, int, String...)}
         * @param perms The requested permissions.
         */
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        /**
         * @param requestCode   The request code passed in {@link EasyPerm#requestPermissions(Object, String, int, String...)}
         * @param perms The requested permissions.
         */
        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);

        /**
         * 所有权限通过
         */
        void onPermissionsAllGranted();
    }
}
