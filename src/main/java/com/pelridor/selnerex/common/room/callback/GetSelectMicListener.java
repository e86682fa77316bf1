/*
 * Single callback that receives the list of mic member entries picked by a select-all action.
 */
package com.pelridor.selnerex.common.room.callback;

import com.pelridor.xchat_core.room.bean.MicMemberInfo;

import java.util.List;

/**
 * 麦位全选回调借口
 */
public interface GetSelectMicListener {

    void getAllSelectMic(List<MicMemberInfo> micMemberInfos);

}
