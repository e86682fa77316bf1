/*
 * Submits a new CP title-plate text for the logged-in user. The text is first matched against a
 * sensitive-word pattern held by VersionsCore, then sent as a GET request carrying uid, ticket and
 * sign. Response codes decide the outcome: success refreshes the user info, posts OnEditSuccess
 * and tells the view. A sensitive-word code and other failures go back to the view, and the
 * recharge code only posts an event.
 */
package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

import android.text.TextUtils;

import com.selnerex.ui.mvp.BasePresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.cp.CpEditSignEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.VersionsCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

import app.event.helper.EventHelper;

public class CpSignPresenter extends BasePresenter<ICpEditSignView> {

    private static final String TAG = "CpSignPresenter";

    public void setCpSign(final String sign) {
        //敏感词库
        String sensitiveWordData = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
        // The check is skipped when the pattern or the sign is empty, so an empty sign is still
        // sent. A local rejection only shows a toast and leaves the input as it was.
        if (!TextUtils.isEmpty(sensitiveWordData)
                && !TextUtils.isEmpty(sign)
                && sign.matches(sensitiveWordData)) {
            LogUtil.i(TAG, "setCpSign() sign = %s, it has sensitiveWordData", sign);
            ToastUtil.showToast("修改失败，小喵提醒您文明用语~");
            return;
        }

        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("sign", sign);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getSetCpSign(), params, new OkHttpManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                LogUtil.e(TAG, "setCpSign() sign = " + sign, e);
                // The view may have been detached before the request finished, so every callback
                // checks getView.
                if (getView() != null) {
                    getView().setCpSignFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null || getView() == null) {
                    LogUtil.e(TAG, "setCpSign() sign = %s, response == null: %b, getView() == null: %b"
                            , sign, response == null, getView() == null);
                    return;
                }
                LogUtil.i(TAG, "setCpSign() sign = %s, response = %s", sign, response);
                int code = response.getCode();
                if (code == 200) {
                    CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid());
                    // Other subscribers get the new sign through this event, and the view then
                    // closes the dialog via setCpSignSucceed.
                    EventHelper.post(new CpEditSignEvent.OnEditSuccess(sign));
                    getView().setCpSignSucceed();
                } else if (code == 2401) {
                    // Code 2401 means the server rejected the text, and the view clears the input.
                    getView().editFailureSensitiveWord();
                } else if (code == 2103) {
                    // Code 2103 only posts an event, so the view shows no message here.
                    EventHelper.post(new CpEditSignEvent.OnEditNeedCharge());
                } else {
                    // Any other code goes through onError; for example a code 500 with message "x"
                    // ends in setCpSignFailure("x"), which toasts and clears the input.
                    onError(new Exception(response.getMessage()));
                }
            }
        });
    }
}
