package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;

import com.ellevik.ybnetworkutil.request.Request;

import java.io.IOException;

import qd.d0_2;
import qd.e_2;

/**
 * Empty implementation of CallReqListener; onResponse still declares IOException, so overrides may
 * throw it.
 */
public class CallReqAdapter implements CallReqListener {
    @Override
    public void onResult(String result, String message) {}

    @Override
    public void onRequest(@NonNull Request request) {}

    @Override
    public void onFailure(@NonNull e_2 call, @NonNull IOException e) {}

    @Override
    public void onResponse(@NonNull e_2 call, @NonNull d0_2 response) throws IOException {}
}
