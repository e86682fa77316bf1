package com.ellevik.ybnetworkutil.call;

import androidx.annotation.NonNull;

import java.io.IOException;

import qd.d0_2;
import qd.e_2;

/**
 * onResponse may throw IOException, so implementers need not catch read errors inside it.
 */
public interface Callback {
    void onFailure(@NonNull e_2 call, @NonNull IOException e);
    void onResponse(@NonNull e_2 call, @NonNull d0_2 response) throws IOException;
}
