/*
 * Keeps one process-wide queue of file downloads, run one at a time into a "download" folder under
 * the directory SysUtil.getObbDir returns, plus a list of files already finished. init must run
 * first: it sets the save path, deletes leftover files whose names start with "download_", and
 * records the rest as finished entries. addDownload creates an entity and its DownloadCall and
 * skips any URL already queued or finished; start then begins the head of the queue. Each
 * DownloadCall fetches to a temporary "download_" name and renames the result to the entity name.
 * Its end callback then removes the entry and starts the next.
 */
package com.pelridor.selnerex.common.room.avroom;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ellevik.ybnetworkutil.call.CallDownloadListener;
import com.ellevik.ybnetworkutil.http.HttpClient;
import com.ellevik.ybnetworkutil.request.Request;
import com.ellevik.ybutils.utils.DigestUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;

public class DownloadManage {

    private static final String TAG = "DownloadManage";
    /**
     * Temporary names begin with this prefix; init deletes such files, and the listing methods
     * leave out finished entries that carry it.
     */
    private static final String DOWNLOAD_PREFIX = "download_";
    private static final String DOWNLOAD_DIR = "download";
    /**
     * Set only by a successful init; DownloadCall reads it through the entity, so addDownload
     * needs init to have run, or building the call fails on a null path.
     */
    private String mSavePath;
    /**
     * The head of the queue is the download in progress. An entry leaves the queue when it ends,
     * moving to the finished files on success.
     */
    private final Queue<DownloadEntity> mDownloadQueue = new LinkedBlockingQueue<>();
    /**
     * Finished files: those found on disk by init, which have no URL, and downloads whose rename
     * succeeded.
     */
    private final List<DownloadEntity> mExistFileList = new ArrayList<>();
    /**
     * True from start until the end callback finds the queue empty; this keeps start from
     * launching a second download while one is running.
     */
    private volatile boolean mIsDownloading;

    public static DownloadManage get() {
        return SingletonHolder.INSTANCE;
    }

    private DownloadManage() {

    }

    /**
     * Derives the file name from the URL; a null or empty URL is ignored.
     */
    public DownloadManage addDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        return addDownload(url, getUrlName(url));
    }

    public DownloadManage addDownload(String url, String name) {
        // A URL that is already queued or finished is skipped, so adding the same URL twice keeps
        // one entry; entries found by init have no URL and never match.
        DownloadEntity curEntity = findDownloadEntity(url);
        if (curEntity != null) {
            LogUtil.d(TAG, "addDownload -> skip exist entity:" + curEntity);
            return this;
        }
        DownloadEntity entity = new DownloadEntity(name, mSavePath, url);
        // The request carries only the URL; api() returns null.
        DownloadCall call = new DownloadCall(new Request() {
            @Override
            public String api() {
                return null;
            }

            @Override
            public String url() {
                return url;
            }
        }, entity);
        entity.setCall(call);
        // Only the head of the queue is ever running, so poll removes this entity. On success it
        // is kept as a finished file. Then the new head is started, or the downloading flag is
        // cleared when the queue is empty.
        call.setOnDownloadEndCall((isSuc) -> {
            // A finished or failed download leaves the queue; then the next head is started
            if (isSuc) {
                mExistFileList.add(mDownloadQueue.poll());
            } else {
                mDownloadQueue.poll();
            }
            DownloadEntity downloadEntity = mDownloadQueue.peek();
            if (downloadEntity != null) {
                DownloadCall entityCall = downloadEntity.getCall();
                if (entityCall != null) {
                    entityCall.start();
                }
                LogUtil.d(TAG, "addDownload -> OnDownloadEndCall -> start -> entity:" + downloadEntity);
            } else {
                mIsDownloading = false;
            }
        });
        // Queued but not started; start must be called when no download is running.
        mDownloadQueue.add(entity);
        LogUtil.d(TAG, "addDownload -> entity:" + entity);
        return this;
    }

    public boolean deleteDownloadFile(String name) {
        return deleteDownloadFile(new File(mSavePath, name));
    }

    /**
     * Gives false when the file is missing or cannot be removed; an exception is printed and also
     * gives false.
     */
    public boolean deleteDownloadFile(File downloadFile) {
        try {
            return downloadFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<DownloadEntity> getDownloadEntityList() {
        // Lists queued entries first, in queue order, then finished entries whose names lack the
        // temporary prefix.
        List<DownloadEntity> entityList = new ArrayList<>();
        for (DownloadEntity entity : mDownloadQueue) {
            if (entity != null) {
                entityList.add(entity);
            }
        }
        for (DownloadEntity entity : mExistFileList) {
            String name = entity == null ? null : entity.getName();
            if (name != null && !isDownloadFile(name)) {
                entityList.add(entity);
            }
        }
        return entityList;
    }

    /**
     * Same selection and order as getDownloadEntityList, returning names only.
     */
    public List<String> getDownloadFileNameList() {
        List<String> downloadNameList = new ArrayList<>();
        for (DownloadEntity entity : mDownloadQueue) {
            if (entity != null) {
                downloadNameList.add(entity.getName());
            }
        }
        for (DownloadEntity entity : mExistFileList) {
            String name = entity == null ? null : entity.getName();
            if (name != null && !isDownloadFile(name)) {
                downloadNameList.add(name);
            }
        }
        return downloadNameList;
    }

    public String getUrlName(String url) {
        String name = "";
        int pos = url.lastIndexOf("/");
        if (pos != -1) {
            try {
                int pos1 = url.lastIndexOf("?");
                if (pos1 == -1) {
                    name = url.substring(pos + 1);
                } else {
                    name = url.substring(pos + 1, pos1);
                }
                return name;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return DigestUtil.toMD5(url).concat(getUrlSuffixName(url));
    }

    public String getUrlSuffixName(String url) {
        int pos1 = url.lastIndexOf(".");
        return pos1 == -1 ?
                "" : url.substring(pos1);
    }

    public void init(Application application) {
        File file;
        try {
            // Any exception while resolving the directory leaves mSavePath unset and ends init.
            file = new File(SysUtil.getObbDir(application.getApplicationContext()), DOWNLOAD_DIR);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "init -> download manage error!");
            return;
        }
        // True only when the folder was missing and mkdirs created it; an existing folder logs
        // false.
        boolean hasFolder = !file.exists() && file.mkdirs();
        // mSavePath is assigned inside the log call's arguments, so the path is set on this line
        // even though it reads as logging.
        LogUtil.d(TAG, "init -> path:%s, hasFolder:%s",
                mSavePath = file.getAbsolutePath(),
                hasFolder);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            LogUtil.d(TAG, "init -> no file.");
            return;
        }
        for (File downloadFile : files) {
            if (downloadFile == null) {
                continue;
            }
            String name = downloadFile.getName();
            // Files without the prefix are complete downloads and become finished entries with no
            // URL; prefixed files are temporary files left by downloads that never finished
            // renaming, and are deleted.
            if (!isDownloadFile(name)) {
                mExistFileList.add(new DownloadEntity(name, mSavePath, null));
                continue;
            }
            deleteDownloadFile(downloadFile);
            LogUtil.d(TAG, "init -> name:%s, isDelete:%s", name, false);
        }
    }

    public boolean isDownloadFile(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith(DOWNLOAD_PREFIX);
    }

    /**
     * True for a URL that is queued or finished in this process; files found by init have no URL
     * and never count.
     */
    public boolean isExistDownload(String url) {
        return findDownloadEntity(url) != null;
    }

    @Nullable
    private DownloadEntity findDownloadEntity(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (DownloadEntity entity : mDownloadQueue) {
            if (entity == null) {
                continue;
            }
            if (url.equals(entity.getUrl())) {
                return entity;
            }
        }
        for (DownloadEntity entity : mExistFileList) {
            if (entity == null) {
                continue;
            }
            if (url.equals(entity.getUrl())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Starts the head only when no download is running, then returns a copy of the queue; gives
     * null, not an empty list, when nothing is queued. Calling it while a download runs just
     * returns the copy.
     */
    public List<DownloadEntity> start() {
        DownloadEntity entity = mDownloadQueue.peek();
        if (entity == null) {
            return null;
        }
        if (!mIsDownloading) {
            mIsDownloading = true;
            entity.getCall().start();
        }
        return new ArrayList<>(mDownloadQueue);
    }

    /**
     * The holder class creates INSTANCE once, the first time get touches it.
     */
    private static final class SingletonHolder {
        private static final DownloadManage INSTANCE = new DownloadManage();
    }

    /**
     * One file: its final name, folder and source URL, plus the call that downloads it; entities
     * made by init have a null URL and no call.
     */
    public static class DownloadEntity {

        private String name;
        private String savePath;
        private String url;
        private DownloadCall call;

        public DownloadEntity() {

        }

        public DownloadEntity(String name, String savePath, String url) {
            this.name = name;
            this.savePath = savePath;
            this.url = url;
        }

        DownloadCall getCall() {
            return call;
        }

        /**
         * Joins folder and name, so "/x/download" and "a.mp3" give "/x/download/a.mp3".
         */
        public String getFullPath() {
            return new File(savePath, name).getAbsolutePath();
        }

        public String getName() {
            return name;
        }

        public String getSavePath() {
            return savePath;
        }

        public String getUrl() {
            return url;
        }

        void setCall(DownloadCall call) {
            this.call = call;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @NonNull
        @Override
        public String toString() {
            return "DownloadEntity{" +
                    "name='" + name + '\'' +
                    ", savePath='" + savePath + '\'' +
                    ", url='" + url + '\'' +
                    ", call=" + call +
                    '}';
        }
    }

    public interface OnDownloadListener {
        void onDownloadComplete(@NonNull String url, @NonNull File file);

        void onDownloadFailure(@NonNull String url, @Nullable String msg);

        void onDownloadProgress(@NonNull String url, int progress, long curBytes, long totalBytes);
    }

    /**
     * Runs one download: it fetches to the temporary path, renames the result to the entity name,
     * and reports to an optional listener and to the manager's end callback.
     */
    public static class DownloadCall {

        private final String saveName;
        private final String downloadName;
        private final String downloadPath;
        @NonNull
        private final Request mRequest;
        /**
         * Optional outside listener; when it is null, outcomes only reach the log and the end
         * callback.
         */
        private OnDownloadListener downloadCall;
        /**
         * Set by cancel; the underlying call is cancelled at the next listener event, not at once.
         */
        private boolean isCancel;
        private Consumer<Boolean> onDownloadEndCall;

        DownloadCall(@NonNull Request request, @NonNull DownloadEntity entity) {
            String url = entity.getUrl();
            String savePath = entity.getSavePath();
            saveName = entity.getName();
            // The temporary name is the prefix plus the MD5 of the final name. A trailing
            // separator is added to the save path when missing, so "/x/download" becomes
            // "/x/download/" followed by that name.
            downloadName = DOWNLOAD_PREFIX.concat(DigestUtil.toMD5(entity.getName()));
            downloadPath = (!savePath.endsWith(File.separator) ?
                    savePath + File.separator : savePath) +
                    downloadName;
            request.setCallDownloadListener(new CallDownloadListener() {
                @Override
                public void onDownloadComplete(@NonNull Call callHandle, @NonNull File file) {
                    if (isCancel) {
                        callHandle.cancel();
                    }
                    boolean isRenameSuc = false;
                    // Swaps the temporary name for the final one in the path, so the file stays in
                    // the same folder.
                    File saveFile = new File(downloadPath.replace(downloadName, saveName));
                    try {
                        isRenameSuc = file.renameTo(saveFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (downloadCall != null) {
                        if (isRenameSuc) {
                            downloadCall.onDownloadComplete(url, saveFile);
                        } else {
                            // Calls this listener's own failure method, which deletes the
                            // temporary file, informs the outside listener and runs the end
                            // callback with false.
                            onDownloadFailure(
                                    callHandle,
                                    file,
                                    new NullPointerException("rename error!")
                            );
                        }
                    }
                    // The end callback fires once per outcome: here on rename success, here with
                    // false when a rename fails and no listener is set, and otherwise through the
                    // failure method above.
                    if (onDownloadEndCall != null && (isRenameSuc || downloadCall == null)) {
                        onDownloadEndCall.accept(isRenameSuc);
                    }
                    LogUtil.d(TAG, "onDownload -> suc renameResult:%s", isRenameSuc);
                }

                @Override
                public void onDownloadFailure(@NonNull Call callHandle, @Nullable File file, @Nullable Exception e) {
                    if (isCancel) {
                        callHandle.cancel();
                    }
                    boolean isDeleteFile = false;
                    try {
                        // Deletes the partial file when one was given; a failed delete only shows
                        // in the log.
                        isDeleteFile = file != null && file.delete();
                    } catch (Exception delE) {
                        delE.printStackTrace();
                    }
                    LogUtil.d(TAG, "onDownload -> fail isDeleteFile:%s", isDeleteFile);
                    if (downloadCall != null) {
                        downloadCall.onDownloadFailure(url, e == null ? null : e.getMessage());
                    }
                    // Reports false so the manager drops this entry and moves on to the next.
                    if (onDownloadEndCall != null) {
                        onDownloadEndCall.accept(false);
                    }
                }

                @Override
                public void onDownloadProgress(@NonNull Call callHandle, int progress, long curBytes, long totalBytes) {
                    if (isCancel) {
                        callHandle.cancel();
                    }
                    if (downloadCall == null) {
                        return;
                    }
                    downloadCall.onDownloadProgress(url, progress, curBytes, totalBytes);
                }
            });
            mRequest = request;
        }

        public void cancel() {
            isCancel = true;
        }

        /**
         * Runs the end callback directly with the given result, without any network event.
         */
        void dispatchDownloadEndCall(boolean isDownloadSuc) {
            if (onDownloadEndCall != null) {
                onDownloadEndCall.accept(isDownloadSuc);
            }
        }

        void setOnDownloadEndCall(Consumer<Boolean> onDownloadEndCall) {
            this.onDownloadEndCall = onDownloadEndCall;
        }

        public DownloadCall setOnDownloadListener(OnDownloadListener downloadListener) {
            this.downloadCall = downloadListener;
            return this;
        }

        /**
         * Builds a fresh HTTP client and issues the request, saving to the temporary path; results
         * arrive through the listener set in the constructor.
         */
        void start() {
            HttpClient.create().build().req(mRequest)
                    .download(downloadPath);
            LogUtil.d(TAG, "DownloadCall -> start -> path:" + downloadPath);
        }
    }
}
