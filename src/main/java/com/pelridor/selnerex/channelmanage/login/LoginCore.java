package com.pelridor.selnerex.channelmanage.login;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Consumer;

import com.ellevik.ybutils.utils.handler.Handler;

/**
 * Login channel contract: init with a result callback, pass Activity results through, and release
 * in onDestroy.
 */
public interface LoginCore {
    /**
     * 获取 IChancelLogin
     */
    IChancelLogin getChancelLogin();

    /**
     * 初始化
     *
     * @param activity 进行登录的 Activity
     * @param chancelPay 回调接口
     * @param callback 回调当前进行初始化结果，成功[true]或失败[false]
     */
    void init(Activity activity, IChancelLogin chancelPay, Consumer<Boolean> callback);

    /**
     * Takes the hosting Activity's onActivityResult arguments so the channel can finish its login
     * flow.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * 设置 Handler
     *
     * @param handler Handler
     */
    void setHandler(Handler handler);
}
