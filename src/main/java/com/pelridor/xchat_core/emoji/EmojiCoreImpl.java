/*
 * Manages chat-room emoji. It keeps a cached emoji catalogue, refreshes it from the server, sends
 * an emoji to a room, plays emoji gifs in an ImageView, and announces received emoji attachments
 * one at a time. Incoming messages go onto a static queue. doEmojiQueue posts the head to a
 * handler 300 ms later; the handler resolves the face id against the catalogue, notifies room
 * clients with the decrypted gif url, and then calls doEmojiQueue again. mStartEmojiQueue holds 2
 * while that chain runs and drops to 0 when the queue is found empty. Network results reach
 * listeners through notifyClients, which is given a method name.
 */
package com.pelridor.xchat_core.emoji;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.EmojiAttachment;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybutils.utils.handler.Callback;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;

/**
 * <p> 表情领域模块 </p>
 *
 */
public class EmojiCoreImpl extends BaseCoreManager implements IEmojiCore {

    private static final String TAG = "EmojiCoreImpl";
    /**
     * Pending chat-room attachments, filled by onReceiveChatRoomMessages and drained one per
     * handler message by doEmojiQueue; the constructor creates a new queue.
     */
    private static Queue<CustomAttachment> emojiQueue;
    /**
     * Emoji catalogue read from DemoCache at construction; getEmojiList replaces its list and
     * saves it back, and requestEmojiInfos clears it first.
     */
    private final EmojiListInfo emojiListInfo;
    private final Handler mEmojiCoreHandler;
    /**
     * Replay chain state: 2 while doEmojiQueue keeps scheduling attachments, 0 once it finds the
     * queue empty, and 1 only briefly inside onReceiveChatRoomMessages to mark that a new chain
     * must be started.
     */
    private static int mStartEmojiQueue;


    /**
     * Runs each delayed queue step; a message with what 0 carries one CustomAttachment in obj.
     */
    private final class EmojiCoreHandlerCallback implements Callback{
        @Override
        public void dispatchMessage(@NonNull Message msg) {

        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // The attachment is processed before the next one is polled, so attachments are
                // announced in queue order and at least 300 ms apart.
                case 0:
                    CustomAttachment attachment = (CustomAttachment) msg.obj;
                    parseChatRoomAttachMent(attachment);
                    doEmojiQueue();
                    break;
                default:
            }
            return false;
        }
    }

    public EmojiCoreImpl(){
        // LinkedBlockingQueue is a concurrent queue, so add and poll may run on different threads
        // without extra locking here.
        emojiQueue = new LinkedBlockingQueue<>();
        mEmojiCoreHandler = HandlerManage.createForOs(new EmojiCoreHandlerCallback());
        // Lookups made before getEmojiList succeeds work on whatever catalogue was last saved to
        // the cache.
        emojiListInfo = DemoCache.readEmojiList();
        CoreManager.addCore(this);
        LogUtil.d(TAG,"EmojiCoreImpl init.");
    }

    /**
     * Takes the head of the queue and posts it to the handler with a 300 ms delay; the handler
     * calls back here once it has processed that attachment, which keeps the chain going until the
     * queue is empty.
     */
    private void doEmojiQueue() {
        CustomAttachment attachment = emojiQueue.poll();
        // LinkedBlockingQueue holds no nulls, so a null poll means the queue was empty. A non-zero
        // size right after means a batch arrived in between, so the method tries again instead of
        // ending the chain.
        if (attachment == null) {
            LogUtil.d(TAG,"doEmojiQueue -> queue.size:%s",emojiQueue.size());
            if(emojiQueue.size() > 0){
                doEmojiQueue();
                return;
            }
            // The chain ends only here; the next batch then finds state 0 and an empty queue, and
            // starts a new chain.
            mStartEmojiQueue = 0;
            return;
        }
        Message message = Message.obtain();
        message.what = 0;
        message.obj = attachment;
        // Example: three attachments queued together are announced roughly 300, 600 and 900 ms
        // later, plus the processing time of each step.
        mEmojiCoreHandler.sendMessageDelayed(message, 300);
        LogUtil.d(TAG,"doEmojiQueue -> attachment:%s",attachment);
    }

    /**
     * Acts only on attachments whose first value is 1002, casting them to EmojiAttachment; all
     * others are ignored. A face id missing from the catalogue triggers onReceiveEmojiByMicFail;
     * otherwise onReceiveEmojiByMic receives the sender uid, the face id and the decrypted gif
     * url.
     */
    private void parseChatRoomAttachMent(CustomAttachment attachMent) {
        if (attachMent == null) {
            return;
        }
        LogUtil.d(TAG,"IMNetEaseManager -> first=%s ,second=%s",attachMent.getFirst(),attachMent.getSecond());
        if (attachMent.getFirst() == 1002) {
            EmojiAttachment attachment = (EmojiAttachment) attachMent;
            EmojiItem item = findEmojiItemByFaceId(attachment.getFaceId());
            if (item == null) {
                CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveEmojiByMicFail");
                return;
            }

            // 解密表情gif图加载地址
            String gifUrl = DesCipherUtil.decryptWithFixedKey(item.getFaceGifUrl());
            CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveEmojiByMic", attachment.getUid(), item.getFaceId(), gifUrl);
            LogUtil.e(TAG,"parseChatRoomAttachMent -> att:%s, gifUrl:%s",attachment,gifUrl);
        }
    }

    /**
     * Searches linearly through every category and its items, skipping null categories, empty item
     * lists and null items, and returns the first item whose face id equals faceId, or null if
     * none match. faceId must not be null because equals is called on it.
     */
    @Override
    public EmojiItem findEmojiItemByFaceId(String faceId) {
        // A null list, which requestEmojiInfos leaves in place until the server answers, makes
        // every lookup return null.
        List<EmojiInfo> emojiInfos = emojiListInfo.getEmojiList();
        if (emojiInfos == null || emojiInfos.size() == 0) {
            return null;
        }
        for (EmojiInfo emojiInfo : emojiInfos) {
            if (emojiInfo == null) {
                continue;
            }
            List<EmojiItem> emojiItems = emojiInfo.getFaceVos();
            if (emojiItems == null || emojiItems.size() == 0) {
                continue;
            }
            for (EmojiItem emojiItem : emojiItems) {
                if (emojiItem == null) {
                    continue;
                }
                if (faceId.equals(emojiItem.getFaceId())) {
                    return emojiItem;
                }
            }
        }
        return null;
    }

    /**
     * With a non-empty cached list, clients hear twice: first at once with the cached list, then
     * with either the server list or the fail notice. With no cached list, only the server result
     * is reported.
     */
    @Override
    public void getEmojiList() {
        List<EmojiInfo> emojiInfos = emojiListInfo.getEmojiList();
        if (emojiInfos != null && emojiInfos.size() != 0) {
            notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_REQUEST_EMOJI_LIST, emojiInfos);
        }

        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getEmojiList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<EmojiInfo>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_REQUEST_EMOJI_LIST_FAIL);
            }

            @Override
            public void onResponse(ServiceResult<List<EmojiInfo>> response) {
                List<EmojiInfo> list = null;
                // An unsuccessful response and a successful one with null data both count as
                // failure, so clients get onRequestEmojiListFail and no list.
                if (response != null && response.isSuccess()) {
                    list = response.getData();
                }
                if (list == null) {
                    notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_REQUEST_EMOJI_LIST_FAIL);
                    return;
                }
                // The in-memory catalogue is replaced before it is saved and announced, so
                // findEmojiItemByFaceId uses the new list from this point on.
                emojiListInfo.setEmojiList(list);
                DemoCache.saveEmojiList(emojiListInfo);
                notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_REQUEST_EMOJI_LIST, list);
            }
        });
    }

    /**
     * Enqueues every message's attachment, and starts the chain only when no chain is running and
     * the queue was empty before this batch. Example: with state 0 and an empty queue, two
     * messages set the state to 1 and the queue size to 2; the state then becomes 2 and
     * doEmojiQueue posts the first attachment.
     */
    @Override
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        if(mStartEmojiQueue != 2) {
            mStartEmojiQueue = emojiQueue.size() == 0 ? 1 : 0;
        }
        for (ChatRoomMessage message : messages) {
            // Each message must carry an attachment, because LinkedBlockingQueue rejects null.
            // Attachments are cast to CustomAttachment, and only those whose first value is 1002
            // are announced later.
            emojiQueue.add((CustomAttachment) message.getAttachment());
        }

        LogUtil.d(TAG,"IMNetEaseManager -> onReceiveChatRoomMessages -> emojiQueue.size():%s, mStartEmojiQueue:%s", emojiQueue.size(), mStartEmojiQueue);

        if(mStartEmojiQueue == 1){
            mStartEmojiQueue = 2;
            doEmojiQueue();
        }
    }

    /**
     * Loads url into iv as a gif through Glide, and does nothing if iv or its RequestManager is
     * null. The view is made visible before loading so the animation can be seen.
     */
    @Override
    public void playGif(final ImageView iv, String url, final long time,final Consumer<Boolean> call) {

        if (iv == null) {
            return;
        }
        RequestManager manager = GlideRequestManagers.getRequestManager(iv.getContext());
        if (manager == null) {
            return;
        }

        if(iv.getVisibility() != View.VISIBLE){
            iv.setVisibility(View.VISIBLE);
        }
        manager.asGif()
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; call is never invoked
                        // when loading fails.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The gif is started explicitly here, and the delayed stop ends it after
                        // time ms; with no positive time it plays once and then reports.
                        if (time <= 0) {
                            resource.setLoopCount(1);
                            // The end callback is registered before start, so the end of the
                            // single pass is caught.
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    if(call != null){
                                        call.accept(true);
                                    }
                                }
                            });
                            resource.start();
                            // Returning false lets Glide still put the drawable into the ImageView
                            // target.
                            return false;
                        }
                        resource.start();
                        // 需要调用start方法
                        iv.postDelayed(() -> {
                            // Example: with time 3000, the gif is stopped and call receives true
                            // three seconds after the resource became ready.
                            resource.stop();
                            if(call != null){
                                call.accept(true);
                            }
                        },time );
                        return false;
                    }
                }).into(iv);
    }

    /**
     * Passes time 0, which selects the play-once branch of the four-argument playGif.
     */
    @Override
    public void playGif(ImageView iv, String url,Consumer<Boolean>call) {
        playGif(iv,url, 0, call);
    }

    /**
     * Clearing the list first means getEmojiList skips its immediate cached callback, and
     * findEmojiItemByFaceId returns null until the server list is stored.
     */
    @Override
    public synchronized void requestEmojiInfos() {
        emojiListInfo.setEmojiList(null);
        getEmojiList();
    }

    /**
     * Posts the current user's uid, the face id and the room uid. On success, clients get
     * onSendEmoji with the same faceId and roomUid; a null or unsuccessful response or an error
     * gives onSendEmojiFail.
     */
    @Override
    public void sendEmoji(String faceId, long roomUid) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("faceId", faceId);
        params.put("roomUid", roomUid);

        OkHttpManager.getInstance().doPostRequest(UriProvider.sendEmoji(), params, new OkHttpManager.MyCallBack<ServiceResult<Void>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_SEND_EMOJI_FAIL);
            }

            @Override
            public void onResponse(ServiceResult<Void> response) {
                if (response == null || !response.isSuccess()) {
                    notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_SEND_EMOJI_FAIL);
                    return;
                }

                notifyClients(IEmojiCoreClient.class, IEmojiCoreClient.METHOD_ON_SEND_EMOJI, faceId, roomUid);
            }
        });
    }
}
