/*
 * Wraps Play Core in-app updates. checkUpdate asks the given AppUpdateManager for update info
 * without blocking. If an update is available, it sets a shared flag and starts an immediate
 * update flow with request code 1012. If not, it clears the flag and shows a toast saying the app
 * is up to date. hasNewVersion reads that flag. popupSnackbar shows a snackbar that stays until
 * dismissed, and its action tells the manager to finish installing a downloaded update.
 */
package com.pelridor.selnerex.common.update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.pelridor.selnerex.common.R;
import com.ellevik.ybutils.utils.toast.ToastManage;

public class AppUpdateVersion {

    /**
     * Static and shared by all callers. It stays false until a success callback arrives, and a
     * failed query leaves it unchanged.
     */
    private static boolean newVersion;

    public static AppUpdateManager getUpdateManager(Context context) {
        return AppUpdateManagerFactory.create(context);
    }

    public static void checkUpdate(Context context, AppUpdateManager appUpdateManager) {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    //适合里面然后执行更新
                    newVersion = true;
                    // context is later cast to Activity, so checkUpdate needs an Activity when an
                    // update exists.
                    startUpdateVersion(appUpdateManager, appUpdateInfo, context);
                } else {
                    newVersion = false;
                    // Every other availability state, including an update already in progress,
                    // leads to this toast.
                    ToastManage.get().showToast(context, context.getResources().getString(R.string.latest_version), Toast.LENGTH_LONG);
                }
            }
        });
    }

    public static boolean hasNewVersion() {
        return newVersion;
    }

    public static void startUpdateVersion(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, Context context) {
        try {
            // The flow's outcome reaches the Activity's onActivityResult with request code 1012.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) context,1012);
            /**
             * requestCode=1012
             */

        } catch (IntentSender.SendIntentException e) {
            // If the intent cannot be sent, the flow does not start and newVersion stays true.
            e.printStackTrace();
        }
    }

    public static void popupSnackbar(Context context, int containViewId, AppUpdateManager appUpdateManager) {
        Activity activity = (Activity) context;
        // containViewId must name a view in this Activity's layout, or Snackbar.make finds no
        // parent to attach to.
        Snackbar snackbar = Snackbar.make(activity.findViewById(containViewId),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // completeUpdate installs the downloaded update and restarts the app.
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.color_121212));
        snackbar.show();
    }
}
