/*
 * Holds one static upload status, shared across the process, and isNeedUploadOnResume moves it
 * from not started to uploading the first time the owner is on mic while the room is minimized,
 * returning true only for that call.
 */
package com.pelridor.selnerex.common.ui;

import com.pelridor.xchat_core.manager.AvRoomDataManager;

/**
 * 记录主页是否已上传过房主在麦上的状态
 */
public class OnLindStateUploadHelper {
    public static final int STATUS_NOT_START = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_CANCEL = 2;

    /**
     * Starts at -1, which matches no constant, so true is returned only after it is set to
     * STATUS_NOT_START.
     */
    public static int mainActivityUploadOnLindStatus = -1;


    public static boolean isNeedUploadOnResume() {
        if (AvRoomDataManager.get().isOwnerOnMic() && AvRoomDataManager.get().isMinimize()) {
            // 房主在麦上且房间已最小化，并且尚未开始上传
            if (mainActivityUploadOnLindStatus == STATUS_NOT_START) {
                // 将状态设置为正在上传，确保只会上传一次
                mainActivityUploadOnLindStatus = STATUS_UPLOADING;
                return true;
            }
        }
        return false;
    }


}
