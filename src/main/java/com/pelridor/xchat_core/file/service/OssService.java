package com.pelridor.xchat_core.file.service;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures and videos to the app's file storage: the file at a local path is stored under
 * an object name and its address comes back to the callback, on the main thread. The storage
 * lives under the app server's host ({@code <IM server>/oss/<object name>}).
 */
public class OssService {

    /** Outcome of one upload. */
    public interface OssUpCallback {
        void successImg(@NonNull String url);

        void failureImg();

        void inProgress(long currentSize, long totalSize);
    }

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static volatile OssService sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call currentCall;

    public OssService() {
    }

    public static OssService get() {
        if (sInstance == null) {
            synchronized (OssService.class) {
                if (sInstance == null) {
                    sInstance = new OssService();
                }
            }
        }
        return sInstance;
    }

    /** The storage needs no client set-up; kept so start-up code can prepare uploads early. */
    public void initOSSClient(Application application) {
    }

    /** Address the object is stored at. */
    public static String objectUrl(String objectName) {
        return UriProvider.IM_SERVER_URL + "/oss/" + objectName;
    }

    public void upImage(OssUpCallback callback, String objectName, String localPath) {
        File file = TextUtils.isEmpty(localPath) ? null : new File(localPath);
        if (callback == null) return;
        if (TextUtils.isEmpty(objectName) || file == null || !file.isFile() || TextUtils.isEmpty(UriProvider.IM_SERVER_URL)) {
            mainHandler.post(callback::failureImg);
            return;
        }
        final long total = file.length();
        final String url = objectUrl(objectName);
        Request request = new Request.Builder().url(url).put(RequestBody.create(OCTET_STREAM, file)).build();
        Call call = OkHttpManager.getInstance().getOkHttpClient().newCall(request);
        synchronized (this) {
            currentCall = call;
        }
        mainHandler.post(() -> callback.inProgress(0, total));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(callback::failureImg);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                mainHandler.post(() -> {
                    if (ok) {
                        callback.inProgress(total, total);
                        callback.successImg(url);
                    } else {
                        callback.failureImg();
                    }
                });
            }
        });
    }

    /** Stops the upload in progress, if any; its callback then reports a failure. */
    public void cancel() {
        Call call;
        synchronized (this) {
            call = currentCall;
            currentCall = null;
        }
        if (call != null) call.cancel();
    }
}
