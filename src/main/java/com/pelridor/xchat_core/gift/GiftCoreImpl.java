/*
 * Keeps the gift, gift-panel and chat-bubble data the client needs in memory and sends or replays
 * gift events through the server and the chat service. The three catalogues are read from
 * DemoCache at construction. Each is refreshed by a request that is throttled with its own
 * timestamp, and each successful result is written back to the cache. Sending methods post gift
 * requests over HTTP, take the spent gold off the pay core, and send chat-room or private custom
 * messages. Incoming chat-room attachments go into a static priority queue that is drained one
 * item every 300 ms through a Handler. Results reach the UI only through notifyClients callbacks
 * named by string, so those names must match the client interfaces.
 */
package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.SafeJsonObject;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.common.ICommonClient;
import com.pelridor.xchat_core.gift.download.AllGiftResCache;
import com.pelridor.xchat_core.gift.download.GiftConfig;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.EnterRoomNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.NewPushAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomBoxGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMusicEffectAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.room.IIMRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.GiftSendV3ResInfo;
import com.pelridor.xchat_core.result.GiftResult;
import com.pelridor.xchat_core.result.GiftSendV3ResInfoResult;
import com.pelridor.xchat_core.result.WalletInfoResult;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.Badge;
import com.pelridor.xchat_core.user.bean.BubbleBean;
import com.pelridor.xchat_core.user.bean.BubbleListInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Callback;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

public class GiftCoreImpl extends BaseCoreManager implements IGiftCore {

    private static final String TAG = "gift.core", ANCHOR = "GiftCoreImpl → ";

    /**
     * Static caches shared by every instance. The constructor fills them from DemoCache, and a
     * successful network refresh replaces them. The lookups below read them, and any of them may
     * be null.
     */
    private static BubbleListInfo bubbleListInfo;
    private static GiftPanelInfo giftPanelInfo;
    private static GiftListInfo giftListInfoAll;

    /**
     * Pending chat-room attachments waiting to be played. The comparator set in the constructor
     * orders them, and doGiftQueue removes them one at a time.
     */
    private static Queue<CustomAttachment> giftQueue;
    /**
     * Drain state for giftQueue: 2 means a drain chain is running, 1 means a drain should start
     * after the current batch is added, and 0 means neither.
     */
    private static int mStartGiftQueue;
    /**
     * Each timestamp holds the time in milliseconds of the last request that started and has not
     * failed. 0 means the next call may request at once. The three request methods use them to
     * skip repeat calls that come within 30 seconds.
     */
    private static long mRefreshGiftInfoAllTime = 0;
    private static long mRefreshGiftPanelInfoTime = 0;
    private static long mRefreshBubbleAllTime = 0;

    public GiftCoreImpl() {
        // Orders the queue so that, for two GiftAttachments that both carry receive info, the one
        // with more gold comes out first. For example, with gold 500 for o1 and 100 for o2, the
        // result is 100 - 500 = -400, so o1 is ahead.
        giftQueue = new PriorityQueue<>(11, (o1, o2) -> {
            if (LogUtil.isDebug())
                LogUtil.d(TAG, "giftQueue o1:%s, o2:%s", o1, o2);
            if (o1 instanceof GiftAttachment && o2 instanceof GiftAttachment) {
                BasicGiftInfo recieveInfo1 = ((GiftAttachment) o1).getGiftRecieveInfo();
                BasicGiftInfo recieveInfo2 = ((GiftAttachment) o2).getGiftRecieveInfo();
                if (recieveInfo1 != null && recieveInfo2 != null)
                    return recieveInfo2.getGold() - recieveInfo1.getGold();
            }
            // Any pair that is not two GiftAttachments with receive info reports o1 as smaller, so
            // those items are not ordered by gold.
            return -1;
        });
        CoreManager.addClient(this);

        // Disk copies are read before checkGiftCached so that the resource check below sees the
        // stored full gift list rather than null on a fresh start.
        giftPanelInfo = DemoCache.readGiftPanelInfo();
        giftListInfoAll = DemoCache.readGiftListAll();
        bubbleListInfo = DemoCache.readBubbleListAll();
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "GiftCoreImpl init.");
        // Passes the cached full gift list to GiftConfig, which checks the locally cached gift
        // resources against it.
        GiftConfig.getInstance().checkGiftCached(giftListInfoAll);
    }

    @Override
    public void requestGiftListPanel() {
        requestGiftListPanel(null);
    }

    /**
     * Fetches the gift panel. On success, call receives the new panel, which may be null. On a
     * network error, call receives null. A non-success result and a throttled call return without
     * invoking call.
     */
    @Override
    public void requestGiftListPanel(Consumer<GiftPanelInfo> call) {
        // Throttle check. If the last request started at 1,000,000 ms and the time is now
        // 1,020,000 ms, then 1,000,000 >= 990,000 and the call is skipped. At 1,031,000 ms the
        // bound is 1,001,000, so the request goes ahead.
        if (mRefreshGiftPanelInfoTime != 0 && mRefreshGiftPanelInfoTime >= System.currentTimeMillis() - 30 * 1000) {
            if (LogUtil.isDebug())
                LogUtil.w(TAG, ANCHOR + "requestGiftListPanel 已请求或者正在请求礼物面板信息, time:" + mRefreshGiftPanelInfoTime);
            return;
        }
        // The time is stamped before the request is sent, so a second call made while this one is
        // still in flight is also throttled.
        mRefreshGiftPanelInfoTime = System.currentTimeMillis();
        if (LogUtil.isDebug())
            LogUtil.d(TAG, ANCHOR + "requestGiftListPanel 开始请求礼物面板信息, time:" + mRefreshGiftPanelInfoTime);

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());

        ResponseCallback<ServiceResult<GiftPanelInfo>> responseCallback = new ResponseCallback<ServiceResult<GiftPanelInfo>>() {
            @Override
            public void onResponse(ServiceResult<GiftPanelInfo> response) {
                boolean isSuc = response.isSuccess();
                if (isSuc) {
                    // The shared cache is replaced even when getData is null, so a successful but
                    // empty reply leaves giftPanelInfo null until the next fetch.
                    giftPanelInfo = response.getData();
                    if (call != null) call.accept(giftPanelInfo);

                    // Only a non-null panel is persisted, so the disk copy keeps the last real
                    // panel.
                    if (giftPanelInfo != null) DemoCache.saveGiftPanelInfo(giftPanelInfo);
                } else {
                    // A failed result clears the stamp so that the next call retries at once
                    // instead of waiting 30 seconds.
                    mRefreshGiftPanelInfoTime = 0;
                }
                if (LogUtil.isDebug())
                    LogUtil.e(TAG, ANCHOR + "requestGiftListPanel " + "请求礼物面板信息%s -> 标签数量：%s",
                            isSuc ? "成功" : "失败",
                            giftPanelInfo != null && giftPanelInfo.getTags() != null
                                    ? giftPanelInfo.getTags().size() : 0);
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Network errors also clear the stamp, which allows an immediate retry.
                mRefreshGiftPanelInfoTime = 0;
                if (call != null) call.accept(null);
                if (LogUtil.isDebug())
                    LogUtil.e(TAG, ANCHOR + "requestGiftListPanel " + "请求礼物面板信息失败：" + error.getErrorStr());
            }
        };

        // The language parameters are sent beside the uid parameters, so the server's reply
        // follows the device language.
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getGiftListPanel(), RequestParamsUtil.getLanguageParamsFor(getContext()), params,
                responseCallback, errorCallback, GiftResult.class, 0);
    }

    /**
     * Fetches the full bubble catalogue into bubbleListInfo, with the same 30-second throttle as
     * the gift requests. The method is synchronized, so two threads cannot both pass the timestamp
     * check at once.
     */
    @Override
    public synchronized void requestBubblesAll() {
        if (mRefreshBubbleAllTime != 0 && mRefreshBubbleAllTime >= System.currentTimeMillis() - 30 * 1000) {
            if (LogUtil.isDebug())
                LogUtil.i(TAG, "已请求或者正在请求全部气泡信息, time:" + mRefreshBubbleAllTime);
            return;
        }
        mRefreshBubbleAllTime = System.currentTimeMillis();
        if (LogUtil.isDebug())
            LogUtil.i(TAG, "开始请求全部气泡信息, time:" + mRefreshBubbleAllTime);

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());

        ResponseCallback<ServiceResult<List<BubbleBean>>> responseCallback = new ResponseCallback<ServiceResult<List<BubbleBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<BubbleBean>> response) {
                boolean isSuc = response.isSuccess();
                if (isSuc) {
                    // The list is wrapped, cached in memory and saved to disk. findBubbleInfoById
                    // reads from this copy.
                    bubbleListInfo = new BubbleListInfo(response.getData());
                    DemoCache.saveBubbleListAll(bubbleListInfo);
                } else {
                    // Clearing the stamp on a failed result or on an error lets the next call
                    // retry straight away.
                    mRefreshBubbleAllTime = 0;
                }
                if (LogUtil.isDebug())
                    LogUtil.e(TAG, "请求全部气泡信息%s -> 礼物数量：%s", isSuc ? "成功" : "失败",
                            bubbleListInfo != null && bubbleListInfo.getBubbleList() != null
                                    ? bubbleListInfo.getBubbleList().size() : 0);
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                mRefreshBubbleAllTime = 0;
                if (LogUtil.isDebug())
                    LogUtil.e(TAG, "请求全部气泡信息失败：" + error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getAllBubbles(), RequestParamsUtil.getLanguageParamsFor(getContext()), params,
                responseCallback, errorCallback, GiftResult.class, 0);
    }

    /**
     * Fetches one page of the user's own bubbles. The type is not sent to the server; it is only
     * passed back to clients with the list so they can tell which request the page belongs to.
     */
    @Override
    public void getUserBubble(int pageNum, int pageSize, int type) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<List<BubbleBean>>> responseCallback = new ResponseCallback<ServiceResult<List<BubbleBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<BubbleBean>> response) {
                List<BubbleBean> listInfo = null;
                if (response != null && response.isSuccess()) {
                    listInfo = response.getData();
                }
                // A null response, a failed result and a null data list all lead to
                // onGetUserBubbleFail. A null response sends an empty message.
                if (listInfo != null) {
                    notifyClients(IUserClient.class, "onGetUserBubble",
                            listInfo, type);
                } else {
                    String msg = (response == null) ? "" : response.getMessage();
                    notifyClients(IUserClient.class, "onGetUserBubbleFail", msg);
                }
            }
        };

        // A network error reports the error's message through the same fail callback as a bad
        // result.
        ErrorCallback errorCallback = error ->
                notifyClients(IUserClient.class, "onGetUserBubbleFail", error.getMessage());

        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getUserBubble(), RequestParamsUtil.getLanguageParamsFor(getContext()), params,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Turns one owned bubble on or off on the server. The callbacks pass back type, recordId, the
     * 1/0 status and parentTabId unchanged, so clients can update the matching item.
     */
    @Override
    public void useBubble(boolean used, String recordId, int type, String parentTabId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The boolean is sent as 1 for on and 0 for off. The same number goes back in the
        // callbacks.
        params.put("status", used ? 1 : 0);
        params.put("bubbleRecordId", recordId);

        ResponseCallback<ServiceResult<List<Badge>>> responseCallback = new ResponseCallback<ServiceResult<List<Badge>>>() {
            @Override
            public void onResponse(ServiceResult<List<Badge>> response) {
                // Success is judged only by the result flag. The returned badge list is not read.
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetChangeBag",
                            type, recordId, used ? 1 : 0, parentTabId);
                } else {
                    notifyClients(IUserClient.class, "onGetChangeBagFail",
                            type, recordId, used ? 1 : 0, response == null ? "error" : response.getMessage());
                }
            }
        };

        ErrorCallback errorCallback = error -> {
            notifyClients(IUserClient.class, "onGetChangeBagFail",
                    type, recordId, used ? 1 : 0, error.getErrorStr());
        };

        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.useBubble(), RequestParamsUtil.getLanguageParamsFor(getContext()), params,
                responseCallback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Searches the cached bubble catalogue for giftId. It returns null for an empty id, a missing
     * cache or an empty list, and returns the first match found.
     */
    @Override
    public BubbleBean findBubbleInfoById(String giftId) {
        if (giftId == null || TextUtils.isEmpty(giftId)) {
            return null;
        }
        List<BubbleBean> bubbleList;
        if (bubbleListInfo == null) {
            bubbleList = new ArrayList<>();
        } else {
            bubbleList = bubbleListInfo.getBubbleList();
        }
        if (bubbleList == null || bubbleList.size() == 0)
            return null;
        for (BubbleBean giftInfo : bubbleList) {
            if (giftInfo == null) continue;
            String id = giftInfo.getId();
            // An entry without an id is matched on its bubbleId instead. For example, an entry
            // with id "" and bubbleId "7" matches a search for "7".
            if (TextUtils.isEmpty(id)) id = giftInfo.getBubbleId();
            if (giftId.equals(id)) {
                return giftInfo;
            }
        }
        return null;
    }

    @Override
    public synchronized void requestGiftInfos() {

    }

    /**
     * Fetches the full gift catalogue into giftListInfoAll, with a 30-second throttle.
     * findGiftInfoById and the queue player look gifts up in this list.
     */
    @Override
    public synchronized void requestGiftInfoAll() {
        if (mRefreshGiftInfoAllTime != 0 && mRefreshGiftInfoAllTime >= System.currentTimeMillis() - 30 * 1000) {
            if (LogUtil.isDebug())
                LogUtil.i(TAG, ANCHOR + "requestGiftInfoAll 已请求或者正在请求全部礼物信息, time:" + mRefreshGiftInfoAllTime);
            return;
        }
        mRefreshGiftInfoAllTime = System.currentTimeMillis();
        if (LogUtil.isDebug())
            LogUtil.i(TAG, ANCHOR + "requestGiftInfoAll 开始请求全部礼物信息, time:" + mRefreshGiftInfoAllTime);

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());

        ResponseCallback<ServiceResult<List<GiftInfo>>> responseCallback = new ResponseCallback<ServiceResult<List<GiftInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<GiftInfo>> response) {
                boolean isSuc = response.isSuccess();
                if (isSuc) {
                    giftListInfoAll = new GiftListInfo(response.getData(), "0");
                    DemoCache.saveGiftListAll(giftListInfoAll);
                    // A new catalogue may name gifts whose resources are not cached yet, so
                    // GiftConfig checks them again after every successful fetch.
                    GiftConfig.INSTANCE.checkGiftCached(giftListInfoAll);
                } else {
                    // A failed result clears the stamp so that refreshGiftAll or a later call can
                    // retry at once.
                    mRefreshGiftInfoAllTime = 0;
                }
                if (LogUtil.isDebug())
                    LogUtil.e(TAG, ANCHOR + "requestGiftInfoAll " + "请求全部礼物信息%s -> 礼物数量：%s",
                            isSuc ? "成功" : "失败",
                            giftListInfoAll != null && giftListInfoAll.getGift() != null
                                    ? giftListInfoAll.getGift().size() : 0);
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                mRefreshGiftInfoAllTime = 0;
                if (LogUtil.isDebug())
                    LogUtil.e(TAG, ANCHOR + "requestGiftInfoAll " + "请求全部礼物信息失败：" + error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getGiftListAll(), RequestParamsUtil.getLanguageParamsFor(getContext()), params,
                responseCallback, errorCallback, GiftResult.class, 0);
    }

    /**
     * Asks the server which gifts box boxId can contain. Each reply or error calls call exactly
     * once.
     */
    @Override
    public void requestInBoxGifts(int boxId, @NonNull Consumer<List<SurprisedGiftInfo>> call) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("boxId", boxId);

        ResponseCallback<ServiceResult<List<SurprisedGiftInfo>>> responseCallback = new ResponseCallback<ServiceResult<List<SurprisedGiftInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<SurprisedGiftInfo>> response) {
                // On success the server's data is passed through as it is.
                if (response.isSuccess()) {
                    call.accept(response.getData());
                    return;
                }
                // A failed result and a network error both give an empty new list, so callers can
                // handle one case for all failures.
                call.accept(new ArrayList<>());
            }
        };

        ErrorCallback errorCallback = error -> call.accept(new ArrayList<>());

        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getInBoxGifts(), RequestParamsUtil.getLanguageParamsFor(getContext()), params,
                responseCallback, errorCallback, GiftResult.class, 0);
    }

    @Override
    public synchronized void requestVipGiftInfos() {
    }

    /**
     * Refreshes both the panel and the full catalogue. Each of the two keeps its own 30-second
     * throttle, so one may run while the other is skipped.
     */
    @Override
    public synchronized void refreshGiftAll() {
        requestGiftListPanel();
        requestGiftInfoAll();
    }

    /**
     * Linear search of the cached full catalogue that returns the first gift with the same id. It
     * gives null when the cache is missing, empty or has no match.
     */
    @Override
    public GiftInfo findGiftInfoById(int giftId) {
        List<GiftInfo> allGiftList;
        if (giftListInfoAll == null) {
            allGiftList = new ArrayList<>();
        } else {
            allGiftList = giftListInfoAll.getGift();
        }

        // A null gift list from the cache is covered here along with an empty one.
        if (ListUtils.isListEmpty(allGiftList)) return null;
        for (int i = 0; i < allGiftList.size(); i++) {
            if (allGiftList.get(i).getGiftId() == giftId) {
                return allGiftList.get(i);
            }
        }
        return null;
    }

    /**
     * For pageFrom 1, the cached panel is edited in place and returned. For any other value it is
     * returned unchanged. A new empty panel is returned when nothing is cached.
     */
    @Override
    public GiftPanelInfo getGiftPanelInfosByFrom(int pageFrom) {
        if (pageFrom == 1) {
            if (giftPanelInfo == null)
                return new GiftPanelInfo();
            List<GiftPanelTagInfo> giftPanelTagInfoList = giftPanelInfo.getTags();
            if (giftPanelTagInfoList == null) return giftPanelInfo;
            for (GiftPanelTagInfo giftPanelTagInfo : giftPanelTagInfoList) {
                List<GiftInfo> giftInfoList = giftPanelTagInfo.getGifts();
                if (giftInfoList == null || giftInfoList.size() == 0)
                    continue;
                for (Iterator<GiftInfo> it = giftInfoList.iterator(); it.hasNext(); ) {
                    GiftInfo giftInfo = it.next();
                    if (giftInfo == null)
                        continue;

                    int specialType = giftInfo.getSpecialType();
                    // Gifts with special type 3, 4 or 5 are removed through the iterator, which is
                    // the only way to remove while looping. Because the shared panel is changed,
                    // later calls with any pageFrom no longer see them.
                    if (specialType == 3 || specialType == 4 || specialType == 5) {
                        it.remove();
                    } else {
                        // Every other gift copies its status from the resource cache, keyed by
                        // gift id. Gifts missing from that cache keep their status.
                        GiftInfo cacheGiftInfo = AllGiftResCache.INSTANCE.getAllGiftResMap().get(giftInfo.getGiftId());
                        if (cacheGiftInfo == null) continue;
                        giftInfo.status = cacheGiftInfo.status;
                    }
                }
            }
            return giftPanelInfo;
        } else {
            if (giftPanelInfo == null)
                return new GiftPanelInfo();
            // The same shared object is returned, so changes made by the caller also change the
            // cache.
            return giftPanelInfo;
        }
    }

    @Override
    public List<GiftInfo> getBackpackGiftInfosByType2And3And8() {
        return new ArrayList<>();
    }

    /**
     * Replaces the gift list of the first tag whose id is tagId. Nothing happens when there is no
     * panel, the panel has no tags, or no tag matches.
     */
    @Override
    public void updateGiftPanelList(int tagId, List<GiftInfo> giftInfos) {
        if (giftPanelInfo == null || giftPanelInfo.getTags() == null)
            return;
        for (GiftPanelTagInfo giftPanelTagInfo : giftPanelInfo.getTags()) {
            if (giftPanelTagInfo == null) continue;
            if (giftPanelTagInfo.getTagId() == tagId) {
                giftPanelTagInfo.setGifts(giftInfos);
                break;
            }
        }
    }

    /**
     * Read from the cached panel, so it is false until a panel has been loaded.
     */
    @Override
    public boolean isFirstCharge() {
        return giftPanelInfo != null && giftPanelInfo.getIsFirstCharge() > 0;
    }

    /**
     * Looks up giftId in mCacheGiftInfo. It returns 0 when that list is null or empty, 1 when a
     * matching entry is flagged as a cache gift, and 2 otherwise.
     */
    @Override
    public int isCacheGiftInfoType(int giftId) {
        List<GiftInfo> cacheGiftInfoList = mCacheGiftInfo.getGift();
        if (cacheGiftInfoList == null || cacheGiftInfoList.size() == 0)
            return 0;
        for (GiftInfo cacheGiftInfo : cacheGiftInfoList) {
            // An entry counts only if its id matches and isCacheGiftInfo is true. A matching id
            // with the flag off is skipped, so the result can still be 2.
            if (cacheGiftInfo == null || giftId != cacheGiftInfo.getGiftId() || !cacheGiftInfo.isCacheGiftInfo())
                continue;
            return 1;
        }
        return 2;
    }

    private final GiftListInfo mCacheGiftInfo = new GiftListInfo();

    /**
     * Called for each chat-room message this client sends successfully. Only custom messages whose
     * first type is one of the listed values and whose second type is 32 get past the filter.
     */
    @CoreEvent(coreClientClass = IIMRoomCoreClient.class)
    public void onSendRoomMessageSuccess(ChatRoomMessage message) {
        if (message.getMsgType() != MsgTypeEnum.custom) return;
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        int first = attachment.getFirst();
        if ((first == 3
                || first == 1008
                || first == 1012
                || first == 12
                || first == 92
                || first == 1011)) {
            if (attachment.getSecond() == 32) {
                addGiftMessage(attachment);
            }
        }

    }

    /**
     * Adds every incoming attachment to the priority queue. It starts a drain only when none is
     * running and the queue was empty before this batch.
     */
    @Override
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> chatRoomMessages) {
        // While a drain runs (state 2) the state is left alone. Otherwise it becomes 1 only if the
        // queue is empty. A non-empty queue gives 0, so no new drain starts in that case.
        if (mStartGiftQueue != 2) {
            mStartGiftQueue = giftQueue.size() == 0 ? 1 : 0;
        }
        for (ChatRoomMessage chatRoomMessage : chatRoomMessages) {
            CustomAttachment attachment = (CustomAttachment) chatRoomMessage.getAttachment();
            if (LogUtil.isDebug())
                LogUtil.w(TAG, ANCHOR + "onReceiveChatRoomMessages msgType=%s,subType=%s,attachment=%s", chatRoomMessage.getMsgType(), chatRoomMessage.getSubtype(), attachment);
            giftQueue.add(attachment);
        }
        if (LogUtil.isDebug())
            LogUtil.d(TAG, ANCHOR + "onReceiveChatRoomMessages -> giftQueue.size():%s, mStartGiftQueue:%s", giftQueue.size(), mStartGiftQueue);

        // The state is set to 2 before the first poll, so a batch that arrives during the drain
        // cannot start a second chain.
        if (mStartGiftQueue == 1) {
            mStartGiftQueue = 2;
            doGiftQueue();
        }
    }

    /**
     * 送盲盒礼物，roomUid 为 0 时发到私聊，否则发到房间
     *
     * @param targetUid 接收者uid
     */
    @Override
    public void sendBoxGift(final int giftId, final long targetUid, int giftNum, final long roomUid, final WeakReference<Object> targetObj, final ChargeListener chargeListener, String momentId) {
        // Sends a box gift through the send endpoint. With a positive roomUid the request is typed
        // as a room send and carries the room. Otherwise it is typed as a private send.
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        final long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        final String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("giftId", "" + giftId);
        params.put("targetUid", "" + targetUid);
        params.put("uid", "" + uid);
        if (roomUid > 0) {
            params.put("roomUid", "" + roomUid);
            params.put("type", "11");
        } else {
            params.put("type", "2");
        }
        params.put("giftNum", "" + giftNum);
        params.put("ticket", ticket);
        ResponseCallback<GiftSendV3ResInfoResult> responseCallback = new ResponseCallback<GiftSendV3ResInfoResult>() {
            @Override
            public void onResponse(GiftSendV3ResInfoResult response) {

                // On success the gold that the server reports as spent is first taken off the
                // local balance, and then the result is delivered.
                if (response.isSuccess()) {
                    GiftSendV3ResInfo data = response.getData();
                    /*礼物支付情况通知*/
                    CoreManager.getCore(IPayCore.class).minusGold(data.getUseGiftPurseGold());
                    if (LogUtil.isDebug())
                        LogUtil.i(TAG, "sendBoxGift data: %s", data);
                    // For a private send, a gift message for the gift that was actually drawn is
                    // built from the cached login user. If there is no cached user, nothing is
                    // sent.
                    if (roomUid == 0) { // 用户私聊发送礼物,单聊发包裹礼物到客户端
                        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                        if (userInfo == null) return;
                        GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
                        giftReceiveInfo.setNick(userInfo.getNick());
                        giftReceiveInfo.setTargetUid(targetUid);
                        giftReceiveInfo.setAvatar(userInfo.getAvatar());
                        giftReceiveInfo.setGiftId(data.getRealGiftId());
                        giftReceiveInfo.setUid(userInfo.getUid());
                        giftReceiveInfo.setGiftNum(data.getRealGiftNum());
                        giftReceiveInfo.setVipLevel(userInfo.getVipLevel());
                        GiftAttachment giftAttachment = new GiftAttachment(3, 31);
                        giftAttachment.setUid(userInfo.getUid());
                        giftAttachment.setGiftRecieveInfo(giftReceiveInfo);
                        giftAttachment.setCharmLevel(userInfo.getCharmLevel());
                        giftAttachment.setExperLevel(userInfo.getExperLevel());
                        giftAttachment.setUserLevel(userInfo.getUserLevel());
                        giftAttachment.setBubbleId(userInfo.getBubbleId());
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enablePush = false;
                        // Push is turned off in the message config, so the gift message reaches
                        // the target in chat without a push notification.
                        IMMessage msg = MessageBuilder.createCustomMessage(targetUid + "", SessionTypeEnum.P2P, "", giftAttachment, config);
                        // When the weak target is gone or was never given, the message goes
                        // straight through the message service without local echo. A live
                        // Container or MessageFragment sends it through its own path. Any other
                        // object type causes no send.
                        if (targetObj == null || targetObj.get() == null) {
                            NIMClient.getService(MsgService.class).sendMessage(msg, false);
                        } else {
                            if (targetObj.get() instanceof Container) {
                                ((Container) targetObj.get()).proxy.sendMessage(msg);
                            } else if (targetObj.get() instanceof MessageFragment) {
                                ((MessageFragment) targetObj.get()).sendMessage(msg);
                            }
                        }
                        return;
                    }
                    // The room branch sets the requested gift id on the reply before copying it,
                    // then tells the room about the result and notifies local clients.
                    data.setGiftId(giftId);
                    GiftReceiveInfo giftReceiveInfo = convertData(data, roomUid);
                    sendBoxGiftMessage(giftReceiveInfo);
                    CoreManager.notifyClients(IGiftCoreClient.class, "onRecieveGiftMsg", giftReceiveInfo);
                    List<Long> targetUids = new ArrayList<>();
                    targetUids.add(targetUid);
                } else {
                    // Code 2103 goes to the caller's charge listener. The codes below go to
                    // IGiftCoreClient. Any other code sends the server's message with
                    // onSendBoxGiftFail.
                    if (response.getCode() == 2103) {
                        chargeListener.onNeedCharge();
                    } else if (response.getCode() == 8000) {//盲盒礼物过期
                        notifyClients(IGiftCoreClient.class, "onGiftPastDue");
                        refreshGiftAll();
                    } else if (response.getCode() == 8001) {//礼物余额不足
                        notifyClients(IGiftCoreClient.class, "onGiftMysteryNotEnough");
                    } else {
                        notifyClients(IGiftCoreClient.class, "onSendBoxGiftFail", response.getMessage());
                    }
                }
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                // A network error is reported through the same fail callback as an unknown result
                // code.
                notifyClients(IGiftCoreClient.class, "onSendBoxGiftFail", error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.sendGiftV3(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, responseCallback, errorCallback, WalletInfoResult.class, 1);
    }

    /**
     * 送礼的接口，请求中的 type 取 sendGiftType 的值
     *
     * @param reserved 保留字段
     */
    @Override
    public void sendGiftWithGold(final int giftId, final List<Long> targetUid, final long roomUid, int giftNum, int reserved, final int type, int sendGiftType, String momentId, String about) {
        // The room entry point. The public type argument is not used; sendGiftType is passed as
        // both type and sendGiftType, and the request is marked with sendType 1.
        sendGiftWithGold(giftId, targetUid, roomUid, giftNum, reserved, sendGiftType, sendGiftType, momentId, about, 1);
    }

    @Override
    public void sendGiftWithGoldOfChat(final int giftId, final List<Long> targetUid, int giftNum, int reserved, final int type, int sendGiftType, String momentId, String about) {
        // The chat entry point. It sends with roomUid 0, so no room parameter is added, and marks
        // the request with sendType 2.
        sendGiftWithGold(giftId, targetUid, 0, giftNum, reserved, sendGiftType, sendGiftType, momentId, about, 2);
    }

    /**
     * Posts a gift send for one or more receivers. The type value picks what happens after
     * success, while sendType is what the server receives as type.
     */
    private void sendGiftWithGold(final int giftId, final List<Long> targetUid, final long roomUid, int giftNum, int reserved, final int type, int sendGiftType, String momentId, String about, int sendType) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();

        params.put("giftId", "" + giftId);
        params.put("uid", "" + uid);
        params.put("ticket", ticket);
        if (roomUid > 0) {
            params.put("roomUid", "" + roomUid);
        }
        params.put("giftNum", "" + giftNum);
        params.put("momentId", momentId);
        params.put("sendGiftType", sendGiftType);

        // This overwrites nothing. type is set only here, from sendType.
        params.put("type", sendType);

        // Each positive uid goes into recvUids. Only uids on a mic at positions 0 to 16 also go
        // into micUsers. For example, targets [101, 0, 202] with 101 on mic 2 and 202 off mic give
        // recvUids "101,202" and micUsers [{"uid":101,"position":2}].
        if (targetUid != null && targetUid.size() > 0) {
            JSONArray micUsers = new JSONArray();
            StringBuilder recvUids = new StringBuilder();
            for (int i = 0; i < targetUid.size(); i++) {
                long micUid = targetUid.get(i);
                if (micUid > 0) {
                    int micPosition = AvRoomDataManager.get().getMicPosition(micUid);
                    if (micPosition > -1 && micPosition < 17) {
                        JSONObject json = new JSONObject();
                        json.put("uid", micUid);
                        json.put("position", micPosition);
                        micUsers.add(json);
                    }
                    recvUids.append(micUid).append(",");
                }
            }
            // Removes the comma appended after the last uid in the loop.
            recvUids.deleteCharAt(recvUids.length() - 1);
            params.put("recvUids", recvUids.toString());
            params.put("micUsers", micUsers.toJSONString());
        }
        String giftUrl = UriProvider.sendToUserWithGold();

        // The request is posted through OkHttpManager rather than RequestManager, so results come
        // through MyCallBack's onError and onResponse.
        OkHttpManager.getInstance().doPostRequest(giftUrl, params, new OkHttpManager.MyCallBack<ServiceResult<GiftReceiveInfo>>() {
            @Override
            public void onError(Exception e) {
                // A network error is turned into a wallet update notice carrying the error text,
                // and only when there is a single receiver.
                if (targetUid != null && targetUid.size() == 1)//房间里面送给多人的话:就不提示了
                    notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<GiftReceiveInfo> response) {
                // A null response is reported as a generic send failure with a fixed message.
                if (response == null) {
                    notifyClients(IGiftCoreClient.class, "onSendGiftFail", "赠送失败");
                    return;
                }
                GiftReceiveInfo data = response.getData();
                // Success needs both the result flag and non-null data, because the branch below
                // reads the gift purse counts from data.
                if (response.isSuccess() && data != null) {

                    if (!TextUtils.isEmpty(momentId)) {//如果有momentId，说明是发送礼物到朋友圈
                        notifyClients(IGiftCoreClient.class, "onSendGiftsSuc");
                    }
                    // For type 8 or 9, the backpack count for this gift is refreshed. For any
                    // other type, the spent gold is taken off the local balance instead.
                    if (type == 8 || type == 9) {
                        notifyClients(IGiftCoreClient.class, "onSendCpGiftSuccess");
                        refreshGift(giftId, data.getUserGiftPurseNum());
                    } else {
                        CoreManager.getCore(IPayCore.class).minusGold(data.getUseGiftPurseGold());
                    }
                    // updateRepertoryCount is true for every type except 1. For type 1 it is true
                    // only when refreshGift found the gift in the backpack, so refreshFreeGift
                    // fires in those cases.
                    if (updateRepertoryCount(giftId, data.getUserGiftPurseNum(), type)) {
                        notifyClients(IGiftCoreClient.class, "refreshFreeGift");
                    }

                    // Both the room and the chat success callbacks are sent on every success. Each
                    // listener decides whether the send was meant for it.
                    notifyClients(IGiftCoreClient.class, "onSendGiftRoomSuc");
                    notifyClients(IGiftCoreClient.class, "onSendGiftChatSuc", data);

                } else {
                    // Code 2103 here goes to ICommonClient rather than to a charge listener,
                    // unlike sendBoxGift.
                    if (response.getCode() == 2103) {
                        notifyClients(ICommonClient.class, "onRecieveNeedRecharge");
                    } else if (response.getCode() == 8000) {//盲盒礼物过期
                        notifyClients(IGiftCoreClient.class, "onGiftPastDue");
                        refreshGiftAll();
                    } else if (response.getCode() == 8001) {//礼物余额不足
                        notifyClients(IGiftCoreClient.class, "onGiftMysteryNotEnough");
                    } else if (response.getCode() == 10410 && targetUid != null) {
                        for (Long uid : targetUid) {
                            notifyClients(IGiftCoreClient.class,
                                    "onSendBackpackCpGiftFail",
                                    response.getCode(), response.getMessage(),
                                    giftId, uid);
                        }
                    } else {
                        notifyClients(IGiftCoreClient.class, "onSendGiftFail", response.getMessage());
                    }
                }
            }
        });
    }

    @Deprecated
    private void addGiftMessage(CustomAttachment attachment) {
    }

    @Override
    @Deprecated
    public void sendAllGiftToUser(long targetUid, long roomUid) {
    }

    @Override
    @Deprecated
    public void sendAllGiftToUserToNIMNew(final WeakReference<Object> targetObj, long targetUid) {
    }

    /**
     * Sends a fixed 60/60 effect attachment to the chat room, using targetUid as the room id.
     */
    @Override
    public void sendLikeToRoom(long roomUid, long targetUid, long likeCount) {
        RoomMusicEffectAttachment attachment = new RoomMusicEffectAttachment(60, 60);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(targetUid + "", attachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(chatRoomMessage);
    }

    /**
     * Only type 1 changes backpack counts here. Every other type reports true without touching
     * them.
     */
    private boolean updateRepertoryCount(int giftId, int leftCount, int giftType) {
        if (giftType == 1) {
            return refreshGift(giftId, leftCount);
        }
        return true;
    }

    /**
     * 刷新背包礼物库存
     *
     * @param giftNum
     */
    private boolean refreshGift(int giftId, int giftNum) {
        // Finds giftId in the backpack list held by the registered IGiftCore and changes its count
        // in place. It returns true only when the gift was found.
        List<GiftInfo> backpackGiftInfos = CoreManager.getCore(IGiftCore.class).getBackpackGiftInfosByType2And3And8();
        if (backpackGiftInfos != null) {
            for (int i = 0; i < backpackGiftInfos.size(); i++) {
                GiftInfo giftInfo = backpackGiftInfos.get(i);
                if (giftInfo == null) continue;
                if (giftInfo.getGiftId() == giftId) {
                    // A count below 1 removes the entry. For example, a reply with 0 left removes
                    // the gift, while 3 left sets its count to 3.
                    if (giftNum < 1) {
                        backpackGiftInfos.remove(i);
                    } else {
                        giftInfo.setUserGiftPurseNum(giftNum);
                    }
                    // Only the first match is handled, because the loop stops here. That also
                    // keeps the loop from moving on after a removal has shifted the indexes.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Announces a lottery win to the current room as a 16/16 LotteryBoxAttachment, then plays the
     * same super animation locally. It returns early if the gift or the cached user is missing.
     */
    @Override
    public void sendLotteryMeg(GiftInfo giftInfo, int giftCount) {
        if (giftInfo == null) return;
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // The type pair 16/16 is the same value that parseChatRoomAttachMent case 16 reads back,
        // with the same JSON keys.
        LotteryBoxAttachment lotteryBoxAttachment = new LotteryBoxAttachment(16, 16);
        SafeJsonObject object = new SafeJsonObject();
        object.putStringSafe("giftName", giftInfo.getGiftName());
        object.putStringSafe("giftNameAr", giftInfo.getGiftNameAr());
        object.putIntSafe("goldPrice", giftInfo.getGoldPrice());
        object.putIntSafe("count", giftCount);
        object.putLongSafe("roomId", roomInfo.getRoomId());
        object.putStringSafe("nick", userInfo.getNick());
        object.putLongSafe("uid", userInfo.getUid());
        object.putStringSafe("picUrl", giftInfo.getGiftUrl());
        object.putStringSafe("avatar", userInfo.getAvatar());
        // The JSON object is sent as its string form in the attachment params.
        lotteryBoxAttachment.setParams(object + "");
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", lotteryBoxAttachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(chatRoomMessage);
        // The local receive info is built from the same JSON values that
        // generateEggOrWheelSvgaGiftInfo would read, so the sender and the receivers show the same
        // animation.
        GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
        giftReceiveInfo.setEggOrWheelSuperSvga(true);
        giftReceiveInfo.setUseGiftPurseGold(object.getIntSafe("goldPrice"));
        giftReceiveInfo.setUid(object.getIntSafe("uid"));
        giftReceiveInfo.setGiftUrl(giftInfo.getGiftUrl());
        giftReceiveInfo.setAvatar(userInfo.getAvatar());
        CoreManager.notifyClients(IGiftCoreClient.class, "onSuperGiftMsg", giftReceiveInfo);
    }

    @Override
    public void sendLotteryMegNew(EggGiftInfo giftInfo, int giftCount) {
        if (giftInfo == null) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        NewPushAttachment giftLotteryAttachment = new NewPushAttachment(21, 21);
        SafeJsonObject object = new SafeJsonObject();
        object.putStringSafe("giftName", giftInfo.getGiftName());
        object.putIntSafe("goldPrice", giftInfo.getGoldPrice());
        object.putIntSafe("count", giftCount);
        object.putStringSafe("nick", CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getNick());
        //是否是本地推送
        object.putBooleanSafe("isLocal", true);
        // The isLocal flag set just above travels inside the params string with the other fields.
        giftLotteryAttachment.setParams(object + "");
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", giftLotteryAttachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(chatRoomMessage);
    }

    /**
     * Turns one queued attachment into client notifications, chosen by its first type. It is
     * synchronized and runs from the queue handler. It does nothing until the full gift catalogue
     * is loaded, because gift cases need the animation URL from it.
     */
    private synchronized void parseChatRoomAttachMent(CustomAttachment attachment) {
        if (attachment == null) return;
        if (giftListInfoAll == null) return;
        if (LogUtil.isDebug())
            LogUtil.d(TAG, ANCHOR + "parseChatRoomAttachMent -> first=%s ,second=%s, %s", attachment.getFirst(), attachment.getSecond(), attachment);

        List<GiftInfo> giftInfoList = giftListInfoAll.getGift();
        // Unknown first types return without any notification.
        switch (attachment.getFirst()) {
            case 3:
            case 1008:
            case 1011:
                GiftAttachment giftAttachment = (GiftAttachment) attachment;
                GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftRecieveInfo();
                if (giftReceiveInfo == null) return;
                int second = attachment.getSecond();
                int giftId = giftReceiveInfo.getGiftId();
                // 数量不为1且无连击时跳过 second 为 32 的消息，否则跳过 second 为 33 的消息
                boolean playable = giftReceiveInfo.getGiftNum() != 1 && giftReceiveInfo.getClickNum() <= 0
                        ? second != 32 : second != 33;
                // Example: giftNum 10 with clickNum 0 skips second 32 and plays second 31. giftNum
                // 1 skips second 33, and any combo with clickNum above 0 also skips second 33.
                if (playable) {
                    for (GiftInfo giftInfo : giftInfoList) {
                        if (giftId != giftInfo.getGiftId()) continue;
                        // Each catalogue entry with this gift id causes one notification. Box
                        // gifts go to onReceiveSurpriseGift and others to onReceiveGift, both with
                        // the gift's animation URL.
                        if (giftReceiveInfo.isBoxGift()) {
                            CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveSurpriseGift", giftInfo.getVggUrl(), giftReceiveInfo);
                        } else {
                            CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveGift", giftInfo.getVggUrl(), giftReceiveInfo);
                        }
                    }
                    if (LogUtil.isDebug())
                        LogUtil.e(TAG, ANCHOR + "GiftAtt:%s, Info:%s", giftAttachment, giftReceiveInfo);
                }
                break;
            // Types 16, 21, 49 and 50 all carry the same JSON params and share
            // generateEggOrWheelSvgaGiftInfo.
            case 16:
                LotteryBoxAttachment wheelAttachment = (LotteryBoxAttachment) attachment;
                generateEggOrWheelSvgaGiftInfo(wheelAttachment.getParams());
                break;
            case 21:
                NewPushAttachment eggAttachment = (NewPushAttachment) attachment;
                generateEggOrWheelSvgaGiftInfo(eggAttachment.getParams());
                break;
            // A multi-receiver gift calls the longer onReceiveGift overload with the gift count,
            // two zeros and three nulls.
            case 12:
                MultiGiftAttachment multiGiftAttachment = (MultiGiftAttachment) attachment;
                int multiGiftId = multiGiftAttachment.getMultiGiftRecieveInfo().getGiftId();
                for (GiftInfo giftInfo : giftInfoList) {
                    if (multiGiftId != giftInfo.getGiftId()) continue;
                    CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveGift", giftInfo.getVggUrl(), multiGiftAttachment.getMultiGiftRecieveInfo().getGiftNum(), 0, 0, null, null, null);
                }
                break;
            // Type 14 uses the same long overload as type 12, reading its count from the single
            // receive info.
            case 14:
                GiftAttachment singleGiftAttachment = (GiftAttachment) attachment;
                int singleGiftId = singleGiftAttachment.getGiftRecieveInfo().getGiftId();
                for (GiftInfo giftInfo : giftInfoList) {
                    if (singleGiftId != giftInfo.getGiftId()) continue;
                    CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveGift", giftInfo.getVggUrl(), singleGiftAttachment.getGiftRecieveInfo().getGiftNum(), 0, 0, null, null, null);
                }
                break;
            case 49:
            case 50:
                LotteryBoxAttachment lotteryBoxAttachment = (LotteryBoxAttachment) attachment;
                generateEggOrWheelSvgaGiftInfo(lotteryBoxAttachment.getParams());
                break;
            // Room entry notice. The user's levels and looks are passed on, and a car notification
            // is sent only when the attachment says to show it.
            case 61:
                EnterRoomNoticeAttachment enterRoomNoticeAttachment = (EnterRoomNoticeAttachment) attachment;

                int vipLevel = enterRoomNoticeAttachment.getVipLevel();
                int wealthLevel = enterRoomNoticeAttachment.getWealthLevel();
                int charmLevel = enterRoomNoticeAttachment.getCharismaLevel();
                // The Arabic car name is picked in right-to-left layouts. The level medal is used
                // when vipLevel is 0, and the noble medal for any other VIP level.
                CoreManager.notifyClients(IRoomCoreClient.class, "onReceiveEnterUserLevel",
                        enterRoomNoticeAttachment.getUid(),
                        enterRoomNoticeAttachment.getNick(),
                        enterRoomNoticeAttachment.getAvatar(),
                        enterRoomNoticeAttachment.getHeadwearUrl(),
                        enterRoomNoticeAttachment.getHeadwearSvgaUrl(),
                        SystemUtils.isRtlLayout() ? enterRoomNoticeAttachment.getCarNameAr() : enterRoomNoticeAttachment.getCarName(),
                        enterRoomNoticeAttachment.getCarPicUrl(),
                        enterRoomNoticeAttachment.getUserLevel(),
                        vipLevel,
                        wealthLevel,
                        charmLevel,
                        vipLevel == 0 ? enterRoomNoticeAttachment.getLevelMedalPicUrl() : enterRoomNoticeAttachment.getNobleMedalPicUrl(),
                        enterRoomNoticeAttachment.getRoomRole(),
                        enterRoomNoticeAttachment.getIsNewcomer());

                if (enterRoomNoticeAttachment.isShowUserCar()) {
                    CoreManager.notifyClients(IRoomCoreClient.class,
                            "onReceiveEnterUserCar",
                            enterRoomNoticeAttachment.getAvatar(),
                            enterRoomNoticeAttachment.getNick(),
                            enterRoomNoticeAttachment.carId,
                            enterRoomNoticeAttachment.getCarVgg());
                }
                if (LogUtil.isDebug())
                    LogUtil.i(TAG, ANCHOR + "EnterRoomNoticeAttachment enter: " + enterRoomNoticeAttachment);
                break;
            default:
                return;
        }
    }

    /**
     * 构造超级动画generateEggOrWheelSvgaGiftInfo
     *
     * @param content
     */
    private static void generateEggOrWheelSvgaGiftInfo(String content) {
        // Builds a super-animation receive info from the params JSON, using the keys goldPrice,
        // uid, picUrl and avatar, and sends it to onSuperGiftMsg.
        SafeJsonObject object = SafeJsonObject.fromStrings(content);
        GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
        giftReceiveInfo.setEggOrWheelSuperSvga(true);
        giftReceiveInfo.setUseGiftPurseGold(object.getIntSafe("goldPrice"));
        giftReceiveInfo.setUid(object.getIntSafe("uid"));
        giftReceiveInfo.setGiftUrl(object.getStringSafe("picUrl"));
        giftReceiveInfo.setAvatar(object.getStringSafe("avatar"));
        CoreManager.notifyClients(IGiftCoreClient.class, "onSuperGiftMsg", giftReceiveInfo);
    }

    private void parsePersonalAttachMent(CustomAttachment attachment) {
        switch (attachment.getFirst()) {
            case 3:
            case 1008:
            case 1012:
            case 1011:
            case 33:
                GiftAttachment giftAttachment = (GiftAttachment) attachment;
                GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftRecieveInfo();
                notifyClients(IGiftCoreClient.class, "onRecievePersonalGift", giftReceiveInfo);
                break;
            default:
                return;
        }
    }

    /**
     * Removes the top attachment and schedules it for 300 ms later. The handler then parses it and
     * calls back here, so items play about 300 ms apart until the queue empties.
     */
    private void doGiftQueue() {
        CustomAttachment attachment = giftQueue.poll();
        // An empty poll ends the chain. The state goes back to 0 so that the next incoming batch
        // starts a new drain.
        if (attachment == null) {
            if (LogUtil.isDebug())
                LogUtil.w(TAG, ANCHOR + "doGiftQueue -> attachment=null, queue.size:%s", giftQueue.size());
            if (giftQueue.size() > 0) {
                doGiftQueue();
            } else {
                mStartGiftQueue = 0;
            }
            return;
        }
        // Message.obtain reuses a pooled Message. what 0 is the only case the handler callback
        // acts on.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = attachment;
        if (LogUtil.isDebug())
            LogUtil.d(TAG, ANCHOR + "doGiftQueue -> poll: %s", attachment);

        // The 300 ms delay is the spacing between played attachments. A larger value would slow
        // every gift animation in a busy room.
        mGiftCoreHandler.sendMessageDelayed(message, 300);
    }

    /**
     * Handler for the delayed queue messages. Its callback parses each attachment and moves the
     * chain on.
     */
    private final Handler mGiftCoreHandler = HandlerManage.createForOs(new GiftCoreHandlerCallback());

    private final class GiftCoreHandlerCallback implements Callback {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
        }

        /**
         * For what 0, the attachment is parsed and then doGiftQueue is called whatever the
         * outcome.
         */
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Exceptions from parsing are caught here so that one bad attachment cannot
                    // stop the drain. Without the catch, the state would stay at 2 and no later
                    // gift would play.
                    try {
                        CustomAttachment attachment = (CustomAttachment) msg.obj;
                        parseChatRoomAttachMent(attachment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doGiftQueue();
                    break;
            }
            // Returning false marks the message as not fully handled by this callback.
            return false;
        }
    }

    /**
     * Copies a box-gift send reply into a receive info field by field, including the real gift
     * fields, and stamps it with the room the gift was sent in.
     */
    private GiftReceiveInfo convertData(GiftSendV3ResInfo data, long roomUid) {
        GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
        giftReceiveInfo.setAvatar(data.getAvatar());
        giftReceiveInfo.setGiftId(data.getGiftId());
        giftReceiveInfo.setGiftNum(data.getGiftNum());
        giftReceiveInfo.setNick(data.getNick());
        giftReceiveInfo.setUid(data.getUid());
        giftReceiveInfo.setAvatar(data.getAvatar());
        giftReceiveInfo.setTargetUid(data.getTargetUid());
        giftReceiveInfo.setTargetNick(data.getTargetNick());
        giftReceiveInfo.setTargetAvatar(data.getTargetAvatar());
        giftReceiveInfo.setUseGiftPurseGold(data.getUseGiftPurseGold());
        giftReceiveInfo.setUserGiftPurseNum(data.getUserGiftPurseNum());
        giftReceiveInfo.setGiftName(data.getGiftName());
        giftReceiveInfo.setRealGiftId(data.getRealGiftId());
        giftReceiveInfo.setRealGiftName(data.getRealGiftName());
        giftReceiveInfo.setRealGiftPic(data.getRealGiftPic());
        giftReceiveInfo.setRealGoldPrice(data.getRealGoldPrice());
        giftReceiveInfo.setRealGiftNum(data.getRealGiftNum());
        // The room comes from the caller's argument, not from the reply.
        giftReceiveInfo.setRoomUid(roomUid);
        return giftReceiveInfo;
    }

    private GiftReceiveInfo convertData(MultiGiftReceiveInfo data) {
        GiftReceiveInfo giftReceiveInfo = null;
        if (ListUtils.isListEmpty(data.getAvatarList())
                && ListUtils.isListEmpty(data.getNickList())
                && ListUtils.isListEmpty(data.getTargetUids())) {
            return giftReceiveInfo;
        }

        giftReceiveInfo = new GiftReceiveInfo();
        giftReceiveInfo.setAvatar(data.getAvatar());
        giftReceiveInfo.setGiftId(data.getGiftId());
        giftReceiveInfo.setGiftNum(data.getGiftNum());
        giftReceiveInfo.setNick(data.getNick());
        giftReceiveInfo.setUid(data.getUid());
        giftReceiveInfo.setTargetAvatar(data.getAvatarList().get(0));
        giftReceiveInfo.setTargetUid(data.getTargetUids().get(0));
        giftReceiveInfo.setTargetNick(data.getNickList().get(0));

        giftReceiveInfo.setUseGiftPurseGold(data.getUseGiftPurseGold());
        giftReceiveInfo.setUserGiftPurseNum(data.getUserGiftPurseNum());

        return giftReceiveInfo;
    }


    /**
     * Announces a box gift to the current room. It returns when there is no room or no info.
     */
    private void sendBoxGiftMessage(GiftReceiveInfo giftReceiveInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null || giftReceiveInfo == null) return;

        // The 92/92 attachment carries the real gift id that was drawn, not the box gift id set on
        // the reply.
        RoomBoxGiftAttachment giftAttachment = new RoomBoxGiftAttachment(92, 92);
        giftAttachment.setGiftRecieveInfo(giftReceiveInfo);
        giftAttachment.setGiftId(giftReceiveInfo.getRealGiftId());

        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Level fields are added only when the login user is cached. Otherwise the attachment goes
        // without them.
        if (userInfo != null) {
            giftAttachment.setCharmLevel(userInfo.getCharmLevel());
            giftAttachment.setExperLevel(userInfo.getExperLevel());
            giftAttachment.setUserLevel(userInfo.getUserLevel());
        }
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", giftAttachment);
        // Goes through the room core's notifySendMessage rather than sendMessage, which the
        // lottery methods above use.
        CoreManager.getCore(IIMRoomCore.class).notifySendMessage(chatRoomMessage);
    }

    private void sendGiftMessage(GiftReceiveInfo giftReceiveInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null || giftReceiveInfo == null) return;
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (giftReceiveInfo.isBoxGift()) {
            // 盲盒礼物按开出的每个礼物分别发送
            for (ReceiveGiftUser user : giftReceiveInfo.getRecvUsers()) {
                ReceiveSurpriseGiftInfo totalGift = user.getTotalGift();
                List<BasicGiftInfo> gifts = new ArrayList<>();
                gifts.addAll(totalGift.getNormalGifts());
                gifts.addAll(totalGift.getBigGifts());
                for (BasicGiftInfo basicGiftInfo : gifts) {
                    if (basicGiftInfo == null) continue;
                    GiftInfo giftInfo = findGiftInfoById(basicGiftInfo.getGiftId());
                    GiftReceiveInfo itemReceiveInfo = new GiftReceiveInfo(giftReceiveInfo);
                    itemReceiveInfo.updateGiftInfo(giftInfo);
                    sendGiftMessage(uid, roomInfo, itemReceiveInfo);
                }
            }
            return;
        }
        sendGiftMessage(uid, roomInfo, giftReceiveInfo);
    }

    private void sendGiftMessage(long targetUid, RoomInfo roomInfo, GiftReceiveInfo giftReceiveInfo) {
        GiftAttachment giftAttachment = new GiftAttachment(
                // 盲盒礼物单独处理
                giftReceiveInfo.isBoxGift() ? 1012 : 3,
                giftReceiveInfo.isBoxGift() ? 1 : 31);
        giftAttachment.setUid(targetUid);
        giftAttachment.setGiftRecieveInfo(giftReceiveInfo);
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            giftAttachment.setCharmLevel(userInfo.getCharmLevel());
            giftAttachment.setExperLevel(userInfo.getExperLevel());
            giftAttachment.setUserLevel(userInfo.getUserLevel());
            giftAttachment.setBubbleId(userInfo.getBubbleId());
        }
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", giftAttachment);
        CoreManager.getCore(IIMRoomCore.class).notifySendMessage(chatRoomMessage);
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "sendGiftMessage -> msg:" + chatRoomMessage);
    }

    /**
     * Sends a gift to one or more private chat users. The endpoint is picked by sendGiftType,
     * while the request itself always carries sendGiftType 4 and type "2".
     */
    @Override
    public void doSendPersonalGiftToNIMNew(int giftId, List<Long> targetUids,
                                           int selectedGiftCountId,
                                           WeakReference<Object> targetObj,
                                           ChargeListener chargeListener,
                                           int sendGiftType) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("giftId", "" + giftId);
        params.put("uid", "" + uid);
        params.put("ticket", ticket);
        params.put("giftNum", "" + selectedGiftCountId);
        // The fixed 4 is sent whatever sendGiftType the caller passed. The caller's value only
        // picks the URL below.
        params.put("sendGiftType", 4);
        // Only positive uids go into the comma list, and the last comma is removed. A null list
        // sends no recvUids.
        if (targetUids != null) {
            StringBuilder recvUids = new StringBuilder();
            for (int i = 0; i < targetUids.size(); i++) {
                long micUid = targetUids.get(i);
                if (micUid > 0) {
                    recvUids.append(micUid).append(",");
                }
            }
            recvUids.deleteCharAt(recvUids.length() - 1);
            params.put("recvUids", recvUids.toString());
        }
        params.put("type", "2");
        String arg;
        // sendGiftType 1 posts to the repertory endpoint. Every other value posts to the gold
        // endpoint.
        if (sendGiftType == 1) {
            arg = UriProvider.sendToUserWithRepertory();
        } else {
            arg = UriProvider.sendToUserWithGold();
        }
        OkHttpManager.getInstance().doPostRequest(arg, params, new OkHttpManager.MyCallBack<ServiceResult<MultiGiftReceiveInfo>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IGiftCoreClient.class, "onSendPersonalGiftFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<MultiGiftReceiveInfo> info) {
                // Success means a code equal to SC_SUCCESS. A null reply reports an empty message,
                // and any other code reports the server's message through onSendPersonalGiftFail.
                if (info == null || info.getCode() != ServiceResult.SC_SUCCESS) {
                    notifyClients(IGiftCoreClient.class, "onSendPersonalGiftFail", info == null ? "" : info.getMessage());
                    return;
                }
                notifyClients(IGiftCoreClient.class, "onSendPersonalGift", info.getData());
            }
        });
    }
}
