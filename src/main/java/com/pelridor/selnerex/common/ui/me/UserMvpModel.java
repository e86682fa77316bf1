/*
 * Gives access to the logged-in user's cached profile and to an HTTP service built once through
 * RxNet. getUserDate asks the auth core for the current account and, if there is one, returns the
 * user core's cached info for its uid; without an account it returns null.
 */
package com.pelridor.selnerex.common.ui.me;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class UserMvpModel extends BaseMvpModel {
    /**
     * Declares one call: isBindPhone issues GET /user/isBindPhone with uid as a query parameter
     * and emits a single ServiceResult<String>.
     */
    public interface UserService {
        /**
         * 判断用户是否绑定手机号
         */
        @GET("/user/isBindPhone")
        Single<ServiceResult<String>> isBindPhone(@Query("uid") String uid);
    }

    private UserService userService;

    public UserMvpModel() {
        userService =  RxNet.create(UserService.class);
    }

    public UserInfo getUserDate() {
        if (CoreManager.getCore(IAuthCore.class).getCurrentAccount() == null)
            return null;
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentAccount().getUid();
        return CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
    }

    public UserService getUserService() {
        return userService;
    }
}
