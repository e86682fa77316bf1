/*
 * Measures and clears the app's cache. getTotalCacheSizeObservable runs a recursive scan of the
 * internal cache directory, the external one when storage is mounted, and the Glide image cache,
 * then emits the summed size as text through a shared static emitter. The scan records each file
 * and directory it walks in findFileMap. clearAllCache hands those recorded entries to a
 * background delete, wipes both cache directories and the Glide cache, and later pushes an empty
 * string through the same emitter. The background delete only has work if a scan has filled the
 * map first.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.os.Environment;

import com.pelridor.selnerex.common.room.gift.util.GlideCacheUtil;
import com.ellevik.ybutils.utils.IOUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class DataCleanManager {
    private static final String TAG = "DataCleanManager";
    /**
     * Set by each subscription to getTotalCacheSizeObservable, so a new subscription replaces the
     * previous emitter and only the latest subscriber gets values.
     */
    public static ObservableEmitter<String> observableEmitter;
    /**
     * Filled by getFolderSize and emptied by deleteFindFileByAsync. Keyed by absolute path, so a
     * file seen twice is kept once. A concurrent map lets it be copied while a scan writes without a
     * ConcurrentModificationException.
     */
    private static final Map<String, File> findFileMap = new ConcurrentHashMap<>();

    /**
     * 发送缓存大小
     *
     */
    private static void checkCacheSize(String cacheSize) {
        try {
            // With a null or disposed emitter no subscriber is waiting, so the value is dropped.
            // Completing right after onNext makes each subscription yield a single value.
            if (observableEmitter != null && !observableEmitter.isDisposed()) {
                observableEmitter.onNext(cacheSize);
                observableEmitter.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本应用内部缓存
     *
     */
    public static void clearAllCache(Context context) {
        // Runs first so the recorded files leave the map before the synchronous deletes below. Its
        // work happens on another thread, so its result may be logged after this method returns.
        deleteFindFileByAsync();
        try {
            IOUtil.deleteFile(context, context.getCacheDir().getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // getExternalCacheDir can return null; the resulting exception is caught, and only
                // this step is skipped.
                IOUtil.deleteFile(context, context.getExternalCacheDir().getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GlideCacheUtil.getInstance().clearImageAllCache(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteFindFileByAsync() {
        // Copied and emptied on the calling thread, so a later scan can refill the map freely.
        final Map<String, File> files = new HashMap<>(findFileMap);
        findFileMap.clear();
        HandlerManage.create()
                .postAsync(() -> {
                    int count = files.size();
                    int deleteFile = 0;
                    try {
                        for (String path : files.keySet()) {
                            File file = files.get(path);
                            if (file == null) {
                                continue;
                            }
                            // A directory is recorded after its children, but a HashMap keeps no
                            // order. A directory that still holds files fails delete and is marked
                            // with deleteOnExit instead.
                            if (file.delete()) {
                                deleteFile++;
                            } else {
                                file.deleteOnExit();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reports deleted over recorded entries: 7 deleted out of 10 gives "7/10".
                    return String.format("%s/%s", deleteFile, count);
                }, (arg) -> {
                    // Runs after the background pass and sends an empty string to any live
                    // emitter.
                    checkCacheSize("");
                    LogUtil.d(TAG, "CacheSize -> deleteFindFileByAsync -> result:%s", arg);
                });
    }

    /**
     * 递归查找文件
     *
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // An empty or unreadable directory, or a plain file passed in directly, counts as 0
            // and is not recorded.
            if (fileList == null || fileList.length == 0) {
                return 0;
            }
            for (File aFileList : fileList) {
                // A folder holding a.txt of 100 bytes and sub/b.txt of 50 bytes gives 150. It
                // records both files, then sub, then the folder itself.
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                    findFileMap.put(aFileList.getAbsolutePath(), aFileList);
                }
            }
            findFileMap.put(file.getAbsolutePath(), file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        long time = System.currentTimeMillis();
        // Cleared first so the map holds only the entries from this scan.
        findFileMap.clear();
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            LogUtil.d(TAG, String.format("CacheSize -> CacheDir:%s", cacheSize));
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                long dir = getFolderSize(context.getExternalCacheDir());
                LogUtil.d(TAG, String.format("CacheSize -> ExtCacheDir:%s", dir));
                cacheSize += dir;
            }
            long glideCacheSizeDir = GlideCacheUtil.getInstance().getCacheSizeOfNum(context);
            LogUtil.d(TAG, String.format("CacheSize -> glideCacheSizeDir:%s", glideCacheSizeDir));
            cacheSize += glideCacheSizeDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "CacheSize -> totalSize:%s, cost=%sms, fileCount:%s", cacheSize,
                DateTime.currentTimeMillis() - time,
                findFileMap.size());
        return ObjUtils.toMemorySize(context, cacheSize, 2);
    }

    public static Observable<String> getTotalCacheSizeObservable(Context context) {
        return Observable.create(emitter -> {
            // The scan runs on the subscribing thread. The stored emitter is also reached later by
            // clearAllCache's background pass.
            observableEmitter = emitter;
            checkCacheSize(getTotalCacheSize(context));
        });
    }
}
