/*
 * Handles DownloadManager broadcasts. When a finished download has an id that DownloadTaskUtil
 * accepts and its MIME type is an Android package, it opens the file with a view intent for
 * installing. The task is then removed through DownloadTaskUtil. Notification clicks reach the
 * receiver but lead to no action.
 */
package com.pelridor.xchat_framework.util.util.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellevik.ybutils.utils.log.LogUtil;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing this makes the tag suffix the receiver's class name.
        LogUtil.d(this, "DM onReceive: %s", intent);

        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the default when the intent carries no download id; isValidId decides which
            // ids are handled.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (!DownloadTaskUtil.isValidId(downloadApkId)) {
                return;
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String mime = dm.getMimeTypeForDownloadedFile(downloadApkId);
            // The comparison ignores case, and a null MIME type simply skips installing.
            if ("application/vnd.android.package-archive".equalsIgnoreCase(mime)) {

                Intent install = new Intent(Intent.ACTION_VIEW);
                // Needed because the activity is started from a receiver's context rather than
                // from an activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(dm.getUriForDownloadedFile(downloadApkId), dm.getMimeTypeForDownloadedFile(downloadApkId));
                context.startActivity(install);
            }

            // Runs for every accepted completed download, whether or not it was a package.
            DownloadTaskUtil.remove(context, downloadApkId);

        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
        }
    }

}
