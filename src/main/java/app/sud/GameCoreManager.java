/*
 * Downloads, unzips and installs a native game core package through the shared PackageDownloader
 * instance. downloadCore validates the config with getCoreCfg, picks the URL for the requested ABI
 * and starts a download with downloadListener as its file processor. That processor unzips on an
 * IO executor, runs copyRuntime, calls onPackageReady on full success and returns an UnzipResult.
 * The download listener's onSuccess expects that UnzipResult as its tag and turns it into success
 * or a failure code on the UI thread. Subclasses supply the config, core info, cache tag, runtime
 * copy and task check, and must set corePath and unzipPathCache before a download.
 */
package app.sud;

import androidx.annotation.NonNull;

import engine.sdk.core.download.model.GamePackageInfo;
import engine.sdk.core.loading.stage.state.LoadingStage;

import gameloading.LoadCoreStage;
import gameloading.StageFlow;

import downloader.PackageDownloader;
import downloader.ProcessResultHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.core.PkgDownloadStatus;
import tech.sud.mgp.logger.SudLogger;

import coreloader.GameCoreLoader;

import app.download2.DownloadStats;

import ioutil.CloseUtil;

public abstract class GameCoreManager implements GameCoreLoader {

    public static final String TAG = "SudMGP " + GameCoreManager.class.getSimpleName();
    /**
     * Passed to the downloader with the zip name, used as the unzip target, and refreshed after
     * every processing run that reaches the unzip step.
     */
    public String unzipPathCache;
    /**
     * Not assigned here. It is prepared before each download and reported to the install-check and
     * success callbacks.
     */
    public String corePath;
    public final options.SdkOptions sdkConfig;
    public GameCoreManager(options.SdkOptions sdkConfig) {
        this.sdkConfig = sdkConfig;
    }
    /**
     * May return null or a partial config. Callers go through getCoreCfg, which rejects both.
     */
    public abstract coredata.SdkCfg.CoreCfg loadCoreCfg();
    public abstract coremodel.GameCoreInfo getCoreInfo(String url);
    public abstract coredata.ResultInfo copyRuntime();
    /**
     * Called on the IO thread, and only when unzip and runtime copy both report code 0.
     */
    public abstract void onPackageReady(long taskType,Object tag,GameCoreManager.UnzipResult result);
    /**
     * Its return value becomes the download config's tag.
     */
    public abstract Object resolveCachePath(String url, String fileName);
    /**
     * A false result makes the processor return a null result without unzipping.
     */
    public abstract boolean isValidTask(Object tag);

    /**
     * Only the arm64 URL, version and key are required. The other ABI URLs may be null and are
     * turned into an empty string in downloadCore.
     */
    public final coredata.SdkCfg.CoreCfg getCoreCfg() {
        coredata.SdkCfg.CoreCfg coreCfg = loadCoreCfg();
        if (coreCfg == null
                || coreCfg.urlArm64V8a == null || coreCfg.urlArm64V8a.isEmpty()
                || coreCfg.version == null || coreCfg.version.isEmpty()
                || coreCfg.key == null || coreCfg.key.isEmpty()) {
            return null;
        }
        return coreCfg;
    }

    /**
     * The type is ignored, and the task is cancelled by account id on the shared downloader.
     */
    @Override
    public void cancelDownload(int type, long accountId) {
        PackageDownloader.Holder.INSTANCE.cancel(accountId);
    }

    @Override
    public void checkInstalled(int type, GameCoreLoader.InstallStateCallback callback) {
        coredata.SdkCfg.CoreCfg coreCfg = getCoreCfg();
        if (coreCfg == null) {
            callback.onError("sdkCoreCfg url_arm64_v8a version key cannot be empty");
            return;
        }
        // The version string, not a download URL, is the key passed to getCoreInfo.
        String url = coreCfg.version;
        if (callback != null) {
            coremodel.GameCoreInfo gameCoreInfo = getCoreInfo(url);
            if (gameCoreInfo != null) {
                final String msg = "isCoreInstalled gameCoreInfo != null";
                logging.TraceLog.log("RealSudGameCoreManager", msg);
                SudLogger.d(TAG, msg);
                gameCoreInfo.coreType = type;
                // Reports installed only when core info exists and the downloader confirms it.
                // Every other case reports false with the same root dir and corePath.
                if (PackageDownloader.Holder.INSTANCE.isInstalled(gameCoreInfo)) {
                    callback.onResult(true, storage.StorageHelper.Dirs.getRootDir(), corePath);
                    return;
                }
            }
            callback.onResult(false, storage.StorageHelper.Dirs.getRootDir(), corePath);
        }
    }

    /**
     * Does no install work itself. It casts the callback to the load-core stage type, which throws
     * for any other type, logs full progress, and unless the stage is destroyed stores etCorePath
     * and marks LoadCore finished.
     */
    @Override
    public void installCore(int type, String etCorePath, @NonNull GameCoreLoader.InstallCallback callback) {
        LoadCoreStage.CoreInstallCallback installCallback = (LoadCoreStage.CoreInstallCallback) callback;
        SudLogger.v(LoadCoreStage.TAG, "core install progress: " + 100.0F);
        final String msg = "core install success";
        logging.TraceLog.log("SudGameLoadingStageLoadCore", msg);
        SudLogger.d(LoadCoreStage.TAG, msg);
        LoadCoreStage stage = installCallback.outer;
        if (stage.destroyed) {
            return;
        } else {
            stage.loadParams.etCorePath = etCorePath;
            ((StageFlow.Listener) stage.listener).onStageFinished(LoadingStage.LoadCore);
        }
    }

    @Override
    public long downloadCore(int type, GamePackageInfo packageInfo, String coreTypeName, String versionKey, @NonNull GameCoreLoader.DownloadCallback callback) {
        // An invalid config fails at once with -1 and returns 0 without starting a download.
        // Otherwise the downloader's return value is passed through.
        coredata.SdkCfg.CoreCfg coreCfg = getCoreCfg();
        if (coreCfg == null) {
            callback.onFailure(-1, "sdkCoreCfg url_arm64_v8a version key cannot be empty", null);
            return 0L;
        } else {
            // Both directories are prepared before the download so the downloader and the unzip
            // step find them in place.
            storage.StorageHelper.Dirs.prepareDir(this.corePath);
            storage.StorageHelper.Dirs.prepareDir(unzipPathCache);
            // Picks the URL by ABI name. For example, "x86" selects urlX86, while any unrecognised
            // name falls back to the arm64 URL.
            String defArm64v8aNdkUrl = "";
            if (coreTypeName.equals("armeabi-v7a")) {
                defArm64v8aNdkUrl = coreCfg.urlArmeabiV7a;
            } else {
                if (coreTypeName.equals("arm64-v8a")) {
                    defArm64v8aNdkUrl = coreCfg.urlArm64V8a;
                } else {
                    if (coreTypeName.equals("x86")) {
                        defArm64v8aNdkUrl = coreCfg.urlX86;
                    } else {
                        if (coreTypeName.equals("x86_64")) {
                            defArm64v8aNdkUrl = coreCfg.urlX86_64;
                        } else {
                            defArm64v8aNdkUrl = coreCfg.urlArm64V8a;
                        }
                    }
                }
            }

            if (defArm64v8aNdkUrl == null) {
                defArm64v8aNdkUrl = "";
            }

            String finalUrl = coreCfg.version;
            // The zip name comes from a hash of the chosen URL, so the same URL always maps to the
            // same file name.
            String zipName = util.HashUtil.hash(defArm64v8aNdkUrl) + ".zip";
            coremodel.CoreDownloadConfig downloadConfig = new coremodel.CoreDownloadConfig();
            downloadConfig.packageInfo = packageInfo;
            downloadConfig.url = defArm64v8aNdkUrl;
            // The version comes from the versionKey argument, not from the config's version, which
            // only feeds the cache tag.
            downloadConfig.version = versionKey;
            downloadConfig.tag = resolveCachePath(finalUrl,zipName);
            // Every listener callback is reposted to the UI thread, so the caller's callback never
            // runs on the download or IO thread.
            return PackageDownloader.Holder.INSTANCE.download(downloadConfig, unzipPathCache, zipName, new PackageDownloader.Listener() {
                @Override
                public void onProgress(long progress, long max) {
                    ThreadUtils.postUITask(() -> {
                        callback.onProgress(progress, max);
                    });
                }

                @Override
                public void onFailure(int code, String err, DownloadStats stats) {
                    ThreadUtils.postUITask(() -> {
                        callback.onFailure(code, err, stats);
                    });
                }

                // Status changes are ignored and never reach the caller.
                @Override
                public void onStatusChanged(long totalBytes, long endTime, PkgDownloadStatus status) {
                }

                @Override
                public void onStart() {
                    ThreadUtils.postUITask(() -> {
                        String msg = "onDownloadStart";
                        logging.TraceLog.log("RealSudGameCoreManager", msg);
                        SudLogger.d(TAG, msg);
                        callback.onStart();
                    });
                }

                @Override
                public void onSuccess(String path, long taskType, Object tag, DownloadStats stats) {
                    // Checks are made in order. A tag that is not an UnzipResult gives -1, and a
                    // missing or nonzero unzip result gives -10102. A missing copy result gives
                    // -1, a nonzero copy code is passed through with its message, and only when
                    // both codes are 0 is success reported with corePath.
                    ThreadUtils.postUITask(() -> {
                        if (tag instanceof GameCoreManager.UnzipResult) {
                            GameCoreManager.UnzipResult unzipResult = ((GameCoreManager.UnzipResult) tag);
                            if (unzipResult.unzipResult != null
                                    && unzipResult.unzipResult.code == 0) {
                                if (unzipResult.copyResult != null && unzipResult.copyResult.code == 0) {
                                    callback.onSuccess(corePath, stats);
                                    String msg = "onDownloadSuccess success";
                                    logging.TraceLog.log("RealSudGameCoreManager", msg);
                                    SudLogger.d(TAG, msg);
                                } else {
                                    int code;
                                    String msg;
                                    if (unzipResult.copyResult == null) {
                                        code = -1;
                                        msg = "copy runtime fail";
                                    } else {
                                        code = unzipResult.copyResult.code;
                                        msg = "copy runtime fail:" + unzipResult.copyResult.message;
                                    }
                                    // This is the listener's own onFailure, so the failure is
                                    // posted to the UI thread once more instead of being delivered
                                    // directly.
                                    onFailure(code, msg, stats);
                                    String msg2 = "onDownloadSuccess copy runtime fail";
                                    logging.TraceLog.log("RealSudGameCoreManager", msg2);
                                    SudLogger.d(TAG, msg2);
                                }
                            } else {
                                String msg = "unzip fail:";
                                if (unzipResult.unzipResult != null) {
                                    msg += unzipResult.unzipResult.message;
                                }
                                onFailure(-10102, msg, stats);
                                String msg2 = "onDownloadSuccess unzip fail";
                                logging.TraceLog.log("RealSudGameCoreManager", msg2);
                                SudLogger.d(TAG, msg2);
                            }
                        } else {
                            onFailure(-1, "core info empty", stats);
                            String msg2 = "onDownloadSuccess core info empty";
                            logging.TraceLog.log("RealSudGameCoreManager", msg2);
                            SudLogger.d(TAG, msg2);
                        }
                    });
                }

                @Override
                public GamePackageInfo getPackageInfo() {
                    return packageInfo;
                }
            }, this.downloadListener);
        }
    }

    public final processor.FileProcessor downloadListener = new processor.FileProcessor() {
        @Override
        public void process(File file, long taskType, Object tag, Callback callback) {
            // A null file or a task the subclass rejects is answered with a null result, so
            // nothing is unzipped.
            if (file == null || !isValidTask(tag)) {
                ((ProcessResultHandler) callback).onResult(null);
                return;
            }

            String path = file.getAbsolutePath();
            logging.TraceLog.log("RealSudGameCoreManager", "processor onDownloadSuccess:" + path);
            // Unzipping and copying run on the IO executor. The callback is cast to
            // ProcessResultHandler, so another callback type throws there.
            executor.TaskExecutors.io.execute(() -> {
                logging.TraceLog.log("RealSudGameCoreManager", "processor onDownloadSuccess beginUnzip file:");

                UnzipResult unzipResult = new UnzipResult();
                coredata.ResultInfo unzipResultData = new coredata.ResultInfo();
                File srcFile = new File(path);
                File destDir = new File(unzipPathCache);
                ZipFile zip = null;
                ZipInputStream zipStream = null;
                try {
                    // The ZipFile supplies entry contents while the ZipInputStream only lists
                    // entries, and both are closed in the finally block.
                    zip = new ZipFile(srcFile);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(srcFile)));
                    // The trailing separator makes the prefix check exact. For example, with
                    // destination "/c/cache", an entry resolving to "/c/cache2/x" fails the check
                    // and is skipped.
                    String destPath = destDir.getCanonicalPath() + File.separator;
                    // One 1024-byte buffer is reused for every entry.
                    byte[] buffer = new byte[1024];
                    ZipEntry entry;
                    while ((entry = zipStream.getNextEntry()) != null) {
                        String name = entry.getName();
                        // Skip macOS metadata and entries that would land outside the target folder
                        if (!name.contains("__MACOSX")
                                && new File(destDir, name).getCanonicalPath().startsWith(destPath)) {
                            if (entry.isDirectory()) {
                                new File(destDir, name).mkdirs();
                                continue;
                            }
                            InputStream input = zip.getInputStream(entry);
                            // Parent folders are created here as well, so a file listed before its
                            // folder entry can still be written.
                            new File(destDir, name).getParentFile().mkdirs();
                            try (FileOutputStream output = new FileOutputStream(new File(destDir, name))) {
                                int read;
                                while ((read = input.read(buffer)) >= 0) {
                                    output.write(buffer, 0, read);
                                }
                                output.flush();
                                input.close();
                            }
                        }
                        zipStream.closeEntry();
                    }
                } catch (Exception e) {
                    logging.TraceLog.log("FileUtils", "unzip2 error:" + logging.TraceLog.stackTrace(e));
                    e.printStackTrace();
                    // Any exception, from opening the zip to writing a file, marks the whole unzip
                    // as failed with code -1 and the exception text. Files written before the
                    // failure stay until refreshDir runs.
                    unzipResultData.code = -1;
                    unzipResultData.message = e.toString();
                } finally {
                    CloseUtil.closeQuietly(zipStream);
                    CloseUtil.closeQuietly(zip);
                }
                unzipResult.unzipResult = unzipResultData;

                logging.TraceLog.log("RealSudGameCoreManager", "processor onDownloadSuccess unzipResult:"
                        + unzipResultData + "  path:" + file.getAbsolutePath()
                        + "  _sudPathCache:" + unzipPathCache);

                // On unzip failure the cache is refreshed and the result is returned with
                // copyResult still null, so onSuccess reports -10102 before it looks at the copy.
                if (unzipResultData.code != 0) {
                    storage.StorageHelper.Dirs.refreshDir(unzipPathCache);
                    ((ProcessResultHandler) callback).onResult(unzipResult);
                    return;
                }

                // Copy the runtime resources
                coredata.ResultInfo copyRuntimeResult = copyRuntime();
                logging.TraceLog.log("RealSudGameCoreManager", "processor onDownloadSuccess copyRuntimeResult:" + copyRuntimeResult);

                // The copy outcome is recorded either way, so onSuccess can report its code and
                // message when it is nonzero.
                unzipResult.copyResult = copyRuntimeResult;
                if (copyRuntimeResult.code == 0) {
                    onPackageReady(taskType,tag,unzipResult);
                }

                // The unzip cache is refreshed after a successful unzip whatever the copy outcome,
                // and before the result is handed back.
                storage.StorageHelper.Dirs.refreshDir(unzipPathCache);
                ((ProcessResultHandler) callback).onResult(unzipResult);
            });
        }
    };

    /**
     * Pairs the unzip outcome with the runtime-copy outcome. A null copyResult means the copy was
     * never attempted.
     */
    public static class UnzipResult {
        public coredata.ResultInfo unzipResult;
        public coredata.ResultInfo copyResult;
    }

}
