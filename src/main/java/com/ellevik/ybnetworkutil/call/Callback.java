/*
 * Extends OkHttp's Callback and redeclares its two methods with NonNull annotations, so an
 * instance can be passed wherever OkHttp expects a callback.
 */
package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;

public interface Callback extends okhttp3.Callback {
    void onFailure(@NonNull Call call, @NonNull IOException e);
    void onResponse(@NonNull Call call, @NonNull Response response) throws IOException;
}
