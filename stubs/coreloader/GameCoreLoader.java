// Stand-in for the SUD mini-game SDK's core loader contract (coreloader.GameCoreLoader): checks, downloads and
// installs the game core for a core type, reporting through the callbacks below.
package coreloader;

import app.download2.DownloadStats;
import engine.sdk.core.download.model.GamePackageInfo;

public interface GameCoreLoader {

    void cancelDownload(int type, long accountId);

    void checkInstalled(int type, InstallStateCallback callback);

    void installCore(int type, String etCorePath, InstallCallback callback);

    long downloadCore(int type, GamePackageInfo packageInfo, String coreTypeName, String versionKey, DownloadCallback callback);

    interface InstallStateCallback {
        void onError(String message);

        void onResult(boolean installed, String rootDir, String corePath);
    }

    interface InstallCallback {
    }

    interface DownloadCallback {
        void onStart();

        void onProgress(long progress, long max);

        void onSuccess(String path, DownloadStats stats);

        void onFailure(int code, String message, DownloadStats stats);
    }
}
