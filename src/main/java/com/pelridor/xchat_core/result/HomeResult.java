/*
 * Binds ServiceResult's type parameter to RoomListBean and adds no members.
 */
package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class HomeResult extends ServiceResult<RoomListBean> {
}
