/*
 * Lazily created singleton that asks IAuthCore once whether the area is limited. It caches the
 * answer from the onAreaLimitResult event, which it gets as a registered CoreManager client.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;

public class LimitedAreaUtils {
    private boolean isLoading = false;
    /**
     * Null until the first result arrives, so callers must treat null as unknown.
     */
    private Boolean isLimit = null;

    public static LimitedAreaUtils getInstance() {
        return LimitedAreaHolder.instance;
    }

    private LimitedAreaUtils() {
        CoreManager.addClient(this);
    }

    public Boolean isLimit() {
        return isLimit;
    }

    public void limitArea(Context context) {
        // A cached answer or a request still in flight stops a repeat call.
        if (isLimit != null || isLoading) return;
        isLoading = true;
        CoreManager.getCore(IAuthCore.class).limitArea();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onAreaLimitResult(int code, @Nullable String msg) {
        isLoading = false;
        // Any non-zero code counts as limited: 0 gives false, 1 gives true.
        if (code != 0) {
            isLimit = true;
        } else {
            isLimit = false;
        }
    }

    static class LimitedAreaHolder {
        static LimitedAreaUtils instance = new LimitedAreaUtils();
    }
}
