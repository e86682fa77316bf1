/*
 * Binds ServiceResult's type parameter to a list of RoomInfoBean, giving a concrete class with no
 * added members.
 */
package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class HomeListResult extends ServiceResult<List<RoomInfoBean>> {
}
