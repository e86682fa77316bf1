/*
 * A listener contract for rocket launch events: a single callback that receives a
 * RocketLaunchBean, with its name kept as a string constant.
 */
package com.pelridor.xchat_core.rocket;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.room.RocketLaunchBean;

/**
 * 火箭活动模块接口
 **/
public interface IRocketCoreClient extends CoreClient {

    String METHOD_ON_RECEIVE_ROCKET = "onReceiveRocket";

    void onReceiveRocket(RocketLaunchBean rocketLaunch);
}
