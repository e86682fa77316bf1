/*
 * No-op implementation of CallReqListener whose four callbacks all do nothing, so a subclass
 * overrides only what it needs. onResponse keeps the throws IOException clause, so overrides may
 * read the response body directly.
 */
package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;

import com.ellevik.ybnetworkutil.request.Request;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;

public class CallReqAdapter implements CallReqListener {
    @Override
    public void onResult(String url, String result) {}

    @Override
    public void onRequest(@NonNull Request request) {}

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {}

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {}
}
