/*
 * Looks up another user's chat mode. It answers from ChatModeCache when the event allows it and
 * asks the server otherwise. The outcome is reported as a ChatModeResultEvent unless the event is
 * silent. A server answer is written into the cache before the event is posted, so later requests
 * for that uid that accept cached values are answered locally.
 */
package com.pelridor.xchat_core.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.netease.nim.uikit.bean.ChatMode;
import com.netease.nim.uikit.cache.ChatModeCache;
import com.netease.nim.uikit.session.event.ChatModeResultEvent;
import com.netease.nim.uikit.session.event.LoadChatModeEvent;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;

import app.event.helper.EventHelper;

public class ChatModeUtils {

    private static final String TAG = "ChatModeUtils";

    /**
     * 请求聊天模式
     *
     * @param event 请求的模式数据
     */
    public static void requestChatMode(@NonNull final LoadChatModeEvent event) {
        LogUtil.d(TAG, "requestChatMode:" + event.uid);
        if (!event.isIgnoreCache()) {  //说可以读缓存，那么就去读
            // Any stored value other than "-1" ends the call here with no network request, whether
            // or not an event is posted.
            String chatMode = ChatModeCache.getInstance().getMode(event.uid);
            if (!TextUtils.equals(chatMode, "-1")) {    //就是个默认固定无意义的值，代表没有
                if (!event.isSilent()) {
                    EventHelper.post(new ChatModeResultEvent(new ChatMode(event.uid, chatMode)));
                }
                return;
            }
        }
        HashMap<String, Object> map = RequestParamsUtil.getRequestParams();
        map.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        map.put("queryUid", event.uid);

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getChatMode(), RequestParamsUtil.getLanguageParamsFor(BasicConfig.INSTANCE.getAppContext()), map, new ResponseCallback<ServiceResult<ChatMode>>() {
            @Override
            public void onResponse(ServiceResult<ChatMode> response) {
                // The cache is written only when data is non-null and is keyed by the uid in the
                // reply, not event.uid; a null data still yields a result event carrying null.
                ChatMode data = response.getData();
                if (data != null) {
                    ChatModeCache.getInstance().put(data.getUid(), data.getChatMode());
                }
                if (!event.isSilent()) {
                    EventHelper.post(new ChatModeResultEvent(response.getData()));
                }
            }
        }, error -> {
            // On error the cache is untouched and non-silent callers get the shared
            // ChatModeResultEvent.EMPTY.
            if (!event.isSilent()) {
                EventHelper.post(ChatModeResultEvent.EMPTY);
            }
        }, ServiceResult.class, 0);

    }

}
