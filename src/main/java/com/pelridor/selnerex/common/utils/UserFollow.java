/*
 * Follows a user by praising them, after first asking AppInfoCore whether the target is blocked
 * and offering to unblock when needed. onStart registers the instance with EventHelper and
 * CoreManager so the IPraiseClient events onPraise and onPraiseFail reach it, and onDestroy undoes
 * both. Outcomes go to one OnFollowCall listener. It gets onStartPraise when the request is sent,
 * then onPraiseSuccess or onPraiseFail from the core events, or onPraiseFail straight from the
 * block checks.
 */
package com.pelridor.selnerex.common.utils;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import android.content.Context;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import app.event.helper.EventHelper;

public class UserFollow
{
    /**
     * Single listener: setOnFollowCall replaces it. Every call is null-checked, so events arriving
     * with no listener are dropped.
     */
    private OnFollowCall mOnFollowCall;
    /**
     * Callbacks are posted here so the listener runs through this handler instead of directly on
     * the caller's thread.
     */
    private final Handler mHandler = HandlerManage.create();

    public void onDestroy()
    {
        EventHelper.unregister(this);
        CoreManager.removeClient(this);
    }

    /**
     * Without this call the praise result events never arrive, so onPraiseSuccess never fires.
     */
    public void onStart()
    {
        EventHelper.register(this);
        CoreManager.addClient(this);
    }

    public interface OnFollowCall
    {
        void onStartPraise(long uid);//开始关注

        void onPraiseSuccess(long uid);//关注用户成功

        void onPraiseFail(int errNo, @Nullable String message);//关注用户失败
    }

    public void setOnFollowCall(OnFollowCall call)
    {
        mOnFollowCall = call;
    }

    /**
     * Called for any praise success delivered to this registered client, and passes the uid on
     * unchanged.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid)
    {
        mHandler.post(() ->
        {
            if (null != mOnFollowCall)
            {
                mOnFollowCall.onPraiseSuccess(uid);
            }
        });
    }


    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFail(int errno, String error)
    {
        mHandler.post(() ->
        {
            if (null != mOnFollowCall)
            {
                mOnFollowCall.onPraiseFail(errno, error);
            }
        });
    }

    /**
     * Public entry point: the block-status result is handled on mHandler. An exception thrown by
     * doBlack is only printed, so the listener hears nothing in that case.
     */
    public void praiseUser(Context context, final long uid, DialogManager dialogMgr)
    {
        CoreManager.getCore(AppInfoCore.class).checkIsBlackOfThis(ObjUtils.parseString(uid), result ->
                mHandler.post(() ->
                {
                    try
                    {
                        doBlack(context, uid, dialogMgr, result);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    private void doBlack(Context context, long uid, DialogManager dialogMgr, int result)
    {
        // Result 0 praises at once, 1 and 2 show the unblock prompt, and 3 fails immediately. Any
        // other value does nothing.
        switch (result)
        {
            case 0:
                praiseUser(uid);
                break;
            case 1:
                // Only onOk is overridden, so cancelling the prompt sends no callback to the
                // listener.
                dialogMgr.showOkCancelDialog(context.getString(R.string.unblockToFollow), false,
                        new DialogManager.AbsOkDialogListener() {
                            @Override
                            public void onOk() {
                                CoreManager.getCore(IIMFriendCore.class)
                                        .removeFromBlackList(ObjUtils.parseString(uid),
                                                new RequestCallbackWrapper<Void>() {
                                                    @Override
                                                    public void onResult(int code, Void result, Throwable exception) {
                                                        // Praise goes ahead only when the unblock succeeds.
                                                        if (code == 200) {
                                                            praiseUser(uid);
                                                        } else {
                                                            // Any other code is passed as errNo, together with
                                                            // the exception's message or null.
                                                            mHandler.post(() ->
                                                            {
                                                                if (null != mOnFollowCall)
                                                                {
                                                                    mOnFollowCall.onPraiseFail(code, null == exception ? null : exception.getMessage());
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                            }
                        });
                break;
            case 2:
                dialogMgr.showOkCancelDialog(context.getString(R.string.unblockToFollow), false,
                        new DialogManager.AbsOkDialogListener() {
                            @Override
                            public void onOk() {
                                // Unlike case 1, the removal is fired without a callback. The
                                // listener is told of failure at once, with errNo 30 * 60 * 1000
                                // and the prompt text, and no praise is sent.
                                CoreManager.getCore(IIMFriendCore.class)
                                        .removeFromBlackList(ObjUtils.parseString(uid), null);
                                if (null != mOnFollowCall)
                                {
                                    mOnFollowCall.onPraiseFail(30 * 60 * 1000, context.getString(R.string.unblockToFollow));
                                }
                            }
                        });
                break;
            case 3:
                if (null != mOnFollowCall)
                {
                    // Reports failure with the same fixed errNo and an empty message, without
                    // showing a dialog.
                    mOnFollowCall.onPraiseFail(30 * 60 * 1000, "");
                }
                break;
        }
    }

    /**
     * Sends the praise request first and only then posts onStartPraise. The outcome comes later
     * through the onPraise and onPraiseFail core events.
     */
    private void praiseUser(long uid)
    {
        //点个赞
        CoreManager.getCore(IPraiseCore.class).praise(uid);
        mHandler.post(() ->
        {
            if (null != mOnFollowCall)
            {
                mOnFollowCall.onStartPraise(uid);
            }
        });
    }
}
