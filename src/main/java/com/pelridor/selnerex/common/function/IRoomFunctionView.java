/*
 * Callbacks through which a presenter refreshes the room function bar's music entry and its
 * contribution-rank list.
 */
package com.pelridor.selnerex.common.function;

import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

import java.util.List;

/**
 * 房间功能栏视图接口
 *
 */
public interface IRoomFunctionView {

    void updateMusicView();

    void updateRankView(List<RoomConsumeInfo> roomConsumeInfoList);
}
