/*
 * Sends a song report to the server and shows the outcome as a toast. reportMusic adds the current
 * user's uid and ticket, the song id and the reason to the shared default parameters, then posts
 * them with a callback. The user sees the result only through toasts; the attached view is never
 * called.
 */
package com.pelridor.selnerex.common.room.audio.presenter;

import com.pelridor.selnerex.common.room.audio.view.IMusicView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;

import java.util.Map;

public class MusicPresenter extends AbstractMvpPresenter<IMusicView> {
    public void reportMusic(String songId, String reason) {
        // Starts from the common default parameters, so the report carries the same base fields as
        // other requests.
        Map<String, String> params = CommonParams.getDefaultParams();
        // The numeric user id is sent as its decimal string.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("songId", songId);
        params.put("reason", reason);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getSongReport(), params, new OkHttpManager.MyCallBack<GoldTransferResult>() {

            @Override
            public void onError(Exception e) {
                // Failures passed to onError show the exception's own message.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                // Only a non-null response whose code is 200 counts as success; a null response or
                // any other code, such as 500, falls through to the generic data-exception
                // message.
                if (response != null && response.getInt("code") == 200) {
                    ToastUtil.show("举报成功!");
                } else {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getResources().getString(com.pelridor.selnerex.common.R.string.data_exception));
                }
            }
        });
    }
}
