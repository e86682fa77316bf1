/*
 * Listener for a request's lifecycle. onRequest receives the library's Request and onResult a URL
 * with its result string, while onFailure and onResponse mirror OkHttp's callback signatures.
 */
package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;

import com.ellevik.ybnetworkutil.request.Request;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;

public interface CallReqListener {
    void onResult(String url, String result);
    void onRequest(@NonNull Request request);
    void onFailure(@NonNull Call call, @NonNull IOException e);
    void onResponse(@NonNull Call call, @NonNull Response response) throws IOException;
}
