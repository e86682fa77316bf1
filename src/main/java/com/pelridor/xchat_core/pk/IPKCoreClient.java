/*
 * Declares the callbacks that PK listeners implement, each paired with a String constant whose
 * value is exactly that method's name. PKCoreImpl passes these constants to notifyClients together
 * with arguments that match the method's parameters, so renaming a method needs the same change to
 * its constant.
 */
package com.pelridor.xchat_core.pk;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.pk.bean.PKInfo;
import com.pelridor.xchat_core.pk.bean.PKUserScore;

import java.util.List;

public interface IPKCoreClient extends CoreClient {
    //pk开始
    String METHOD_ON_GET_PK_START_SUC = "onGetPkStartSuc";
    String METHOD_ON_GET_PK_START_FAIL = "onGetPkStartFail";

    //pk停止
    String METHOD_ON_GET_PK_CANCEL_SUC = "onGetPkCancelSuc";
    String METHOD_ON_GET_PK_CANCEL_FAIL = "onGetPkCancelFail";

    //切换到pk房间
    String METHOD_ON_GET_PK_SWITCH_TO_SUC = "onGetPkSwitchToSuc";
    String METHOD_ON_GET_PK_SWITCH_TO_FAIL = "onGetPkSwitchToFail";

    String METHOD_ON_GET_PK_INFO_SUC = "onGetPkInfoSuc";
    String METHOD_ON_GET_PK_INFO_FAIL = "onGetPkInfoFail";


    String METHOD_ON_GET_PK_SCORE_CHANGED_SUC = "onGetPkScoreChangedSuc";
    String METHOD_ON_GET_PK_SCORE_CHANGED_FAIL = "onGetPkScoreChangedFail";


    void onGetPkStartSuc();

    /**
     * From PKCoreImpl, code is 0 when there is no reply or no current room; otherwise it is the
     * server's code and message.
     */
    void onGetPkStartFail(int code, String error);

    void onGetPkCancelSuc();

    void onGetPkCancelFail(int code, String error);

    void onGetPkSwitchToSuc();

    void onGetPkSwitchToFail(int code, String error);


    /**
     * PKCoreImpl passes the response data on as it is, so pkInfo can be null even when the request
     * succeeded.
     */
    void onGetPkInfoSuc(@Nullable PKInfo pkInfo);

    void onGetPkInfoFail(int code, String error);


    /**
     * PKCoreImpl replaces null data with an empty list, so the list it sends here is not null.
     */
    void onGetPkScoreChangedSuc(List<PKUserScore> pkUserScores);

    void onGetPkScoreChangedFail(int code, String error);


}
