/*
 * Names the listener callbacks for level experience info and the level task list, a success and a
 * failure name for each, plus a reward notification.
 */
package com.pelridor.xchat_core.level;

import com.selnerex.base_core.coremanager.CoreClient;

public interface ILevelClient extends CoreClient {

    String METHOD_ON_GET_LEVEL_EXP_INFO = "onGetLevelExpInfo";
    String METHOD_ON_GET_LEVEL_EXP_INFO_FAIL = "onGetLevelExpInfoFail";

    String METHOD_ON_GET_LEVEL_TASK_LIST = "onGetLevelTaskList";
    String METHOD_ON_GET_LEVEL_TASK_LIST_FAIL = "onGetLevelTaskListFail";
    String SHOW_REWARD_DIALOG = "onGetWardNotify";
}
