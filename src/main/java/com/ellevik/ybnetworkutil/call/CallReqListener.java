package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;

import com.ellevik.ybnetworkutil.request.Request;

import java.io.IOException;

import qd.d0_2;
import qd.e_2;

/**
 * Declares the same onFailure and onResponse signatures as Callback but does not extend it.
 */
public interface CallReqListener {
    void onResult(String result, String message);
    void onRequest(@NonNull Request request);
    void onFailure(@NonNull e_2 call, @NonNull IOException e);
    void onResponse(@NonNull e_2 call, @NonNull d0_2 response) throws IOException;
}
