/*
 * Binds ServiceResult's type parameter to TypeRoomListBean, giving a concrete class with no added
 * members.
 */
package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.home.bean.TypeRoomListBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class RoomInfoResult2 extends ServiceResult<TypeRoomListBean> {
}
