/*
 * Handles a tap on a message notification and then leaves. If MainActivity.isCreate reports the
 * main page exists, the intent goes to PushHelper.parseIntent; otherwise the same intent is
 * redirected to SplashActivity. In both branches the activity finishes inside onCreate. The
 * private doPushNotifyTouch opens a peer-to-peer chat, taken first from the senderID of a custom
 * URI and otherwise from the first message in the NIM notify-content extra.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.session.IMMessageImpl;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.ellevik.ybutils.utils.StackManage;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知点击后的中间页：主页存在时解析通知，否则启动开屏页。
 */
public class NimMiddleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtil.immersiveStatusBar(getWindow());
        // Only this flag picks the branch; the stack check below is just logged.
        boolean hasCreateMain = MainActivity.isCreate();
        LogUtil.d("allo_push", "NimMiddleActivity -> onCreate() isCreateMain:%s, isHaveExistActivity:%s", hasCreateMain, StackManage.get().isHaveExistActivity(MainActivity.class));
        if (hasCreateMain) {
            //主页已经存在
            LogUtil.i("allo_push", "NimMiddleActivity -> onCreate() have main. parseIntent");
            PushHelper.parseIntent(this, getIntent());
        } else {
            //主页不存在
            LogUtil.i("allo_push", "NimMiddleActivity -> onCreate() no main. start SplashActivity");
            // The incoming intent is reused so its extras and data reach SplashActivity; setClass
            // only swaps the target component, and a blank intent stands in when none exists.
            Intent intent = getIntent();
            if (intent == null) intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
        }
        // Reached on both branches, so this page never stays behind the one it opened.
        finish();
    }
    @Deprecated
    private void doPushNotifyTouch(Activity context){
        Intent intent = context == null ? null : context.getIntent();
        if (intent == null){
            LogUtil.e("allo_push", "doPushNotifyTouch -> no intent");
            return;
        }
        Serializable serializable = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        LogUtil.d("allo_push", "doPushNotifyTouch -> serializable(EXTRA_NOTIFY_CONTENT)=%s", serializable);
        Bundle bundleExtra = intent.getExtras();

        Uri dataUri = intent.getData();
        LogUtil.w("allo_push", "doPushNotifyTouch -> dataUri=%s, extras=%s", dataUri, bundleExtra);
        // The URI path wins: a matching host with a non-empty senderID opens the chat and returns
        // before the message list is read.
        if (dataUri != null && "com.live.allo.middlepush".equals(dataUri.getHost())){
            String strSenderId = null;
            // Guarded because getQueryParameter throws for non-hierarchical URIs; a failure leaves
            // the id null and falls through to the message list.
            try{
                strSenderId = dataUri.getQueryParameter("senderID");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(strSenderId)){
                NimUIKit.startP2P(context, strSenderId);
                return;
            }
        }
        List imMessageList = null;
        try {
            // A non-List extra throws ClassCastException, which is caught and leaves the list
            // null, so it ends at the "no list" log like a missing or empty one.
            imMessageList = (List) serializable;
        }catch (Exception e){
            e.printStackTrace();
        }
        if (imMessageList == null || imMessageList.size() == 0){
            LogUtil.e("allo_push", "doPushNotifyTouch -> no list.");
            return;
        }
        IMMessageImpl imMessage = null;
        // Only the first message is used; a wrong element type is caught and ends at the "no
        // message" log.
        try{
            imMessage = (IMMessageImpl) imMessageList.get(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (imMessage == null){
            LogUtil.e("allo_push", "doPushNotifyTouch -> no message.");
            return;
        }
        String fromAccount = imMessage.getFromAccount();
        LogUtil.d("allo_push", "doPushNotifyTouch -> uid:%s, nick:%s, push msg:%s", fromAccount, imMessage.getFromNick(), imMessage.getPushContent());
        LogUtil.d("allo_push", "doPushNotifyTouch -> sid:%s, type:%s, att:%s", imMessage.getSessionId(), imMessage.getSessionType(), imMessage.getAttachment() );
        NimUIKit.startP2P(context, fromAccount);
    }
}
