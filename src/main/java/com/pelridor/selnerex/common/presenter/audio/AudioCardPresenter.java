/*
 * Sends a recorded voice clip's URL and duration to the audio-card endpoint and reports the result
 * to an IAudioCardView. getAudioCard adds the current uid and the auth core's login credential to
 * the default parameters and posts them through the shared OkHttpManager. On reply it either hands
 * the card, the original url and the duration to the view, or closes the view's progress dialog.
 */
package com.pelridor.selnerex.common.presenter.audio;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.AudioCardInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;

import java.util.Map;

public class AudioCardPresenter extends AbstractMvpPresenter<IAudioCardView> {
    public AudioCardPresenter() {
    }

    /**
     * The duration is sent unchanged as the voiceDura string, so 15000 becomes "15000".
     */
    public void getAudioCard(String url, long duration) {
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("url", url);
        map.put("voiceDura", String.valueOf(duration));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getAudioCard(), map, new OkHttpManager.MyCallBack<ServiceResult<AudioCardInfo>>() {
            @Override
            public void onError(Exception e) {
                mMvpView.closeProgressDialog();
                if (e != null) {
                    ToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<AudioCardInfo> response) {
                // Only a successful result with non-null data reaches the view. The progress
                // dialog is closed here only on failure, so on success closing it is left to
                // getAudioIdentifyCard.
                if (response.isSuccess() && response.getData() != null) {
                    mMvpView.getAudioIdentifyCard(response.getData(), url, duration);
                } else {
                    mMvpView.closeProgressDialog();
                }
            }
        });
    }
}
