/*
 * Binds ServiceResult's type parameter to a list of RoomConsumeInfo, giving a concrete class with
 * no added members.
 */
package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class RoomConsumeInfoListResult extends ServiceResult<List<RoomConsumeInfo>> {
}
