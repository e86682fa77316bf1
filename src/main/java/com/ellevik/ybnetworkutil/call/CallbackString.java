package com.ellevik.ybnetworkutil.call;

import androidx.annotation.Nullable;

/**
 * Result of a request as text: the body and true on a response, null and false on a failure.
 */
public interface CallbackString {
    void onRequestString(@Nullable String result, boolean isSuccess);
}
