/*
 * Base for login channels: init keeps the login callback receiver, getChancelLogin hands it back,
 * and post dispatches work through an optional handler. The init result callback is not called
 * here, so a subclass that reports initialization must call it itself.
 */
package com.pelridor.selnerex.channelmanage.login;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

public abstract class BaseLogin implements LoginCore {

    private static final String TAG = "BasePay";

    private Handler mHandler;
    private IChancelLogin iChancelLogin;

    @Override
    public IChancelLogin getChancelLogin() {
        return this.iChancelLogin;
    }

    @Override
    public void init(Activity activity, IChancelLogin chancelLogin, Consumer<Boolean> callback) {
        this.iChancelLogin = chancelLogin;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy -> endConnection");
    }

    /**
     * Runs the task on the handler given to setHandler when one is set; before that, or after
     * setHandler(null), it runs synchronously on the caller's thread. A null task is ignored.
     */
    public void post(Runnable runnable) {
        if (runnable == null) return;
        if (mHandler == null) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 设置 Handler
     *
     * @param handler Handler
     */
    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

}
