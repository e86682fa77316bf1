/*
 * Names the result events of the one-to-one call core as string constants. Each value matches the
 * name of a handler method; IntimacyCache, for example, declares onGetIntimacyList and
 * onGetIntimacyOtherFail with @CoreEvent for this interface. A value should therefore change only
 * together with the handlers that bear its name.
 */
package com.pelridor.xchat_core.ovo;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IOvoCoreClient extends CoreClient {

    String startWithSuc = "onStartWithSuc";
    String startWithFail = "onStartWithFail";

    String callWithSuc = "onCallWithSuc";
    String callWithFail = "onCallWithFail";

    String closeResultSuc = "onCloseResultSuc";
    String closeResultFail = "onCloseResultFail";

    String respondWithResult = "onRespondWithResult";
    String sayHiResult = "onSayHiResult";
    String getBannerList = "onGetOvoBannerList";
    String getBannerListFail = "onGetOvoBannerListFail";

    String getRecentList = "onGetRecentList";
    /**
     * The value ends in Failed although the constant ends in Fail, as do the other two list
     * failure values below.
     */
    String getRecentListFail = "onGetRecentListFailed";
    String getRecommendList = "onGetRecommendList";
    String getRecommendListFail = "onGetRecommendListFailed";
    String getPopList = "onGetPopList";
    String getPopListFail = "onGetPopListFailed";
    /**
     * The value is spelled Initial, while the matching request in IOvoCore is getInitiate.
     */
    String getInitialSuc = "onGetInitialSuc";
    String getInitialFail = "onGetInitialFail";
    String getIntimacyOther = "onGetIntimacyOther";
    String getIntimacyOtherFail = "onGetIntimacyOtherFail";

    String getIntimacyList = "onGetIntimacyList";
    String getIntimacyListFail = "onGetIntimacyListFail";
}
