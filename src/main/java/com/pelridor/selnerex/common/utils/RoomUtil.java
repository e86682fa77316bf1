/*
 * Static helpers to leave a voice room and to log out, each clearing several core services in
 * turn. Steps sit in separate try blocks, so one failing step does not stop the later ones.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nim.uikit.NimUIKit;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdUtil;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.room.model.AvRoomModel;

public class RoomUtil {
    public static void exitRoom(Consumer<Boolean> call) {
        AvRoomDataManager.get().setMinimize(false);
        try {
            // Music is paused and its list cleared before the exit request; errors there are
            // printed and do not block the exit.
            CoreManager.getCore(IPlayerCore.class).pause();
        } catch (Exception e) { e.printStackTrace(); }
        try {
            CoreManager.getCore(IPlayerCore.class).clearPlayerListMusicInfos();
        } catch (Exception e) { e.printStackTrace(); }

        // The callback gets true on success and false on failure, and may be null.
        new AvRoomModel().exitRoom(new CallBack<String>() {
            @Override public void onSuccess(String data) {
                if (call != null) call.accept(true);
            }
            @Override public void onFail(int code, String error) {
                if (call != null) call.accept(false);
            }
        });
    }

    /**
     * 退出登录
     * @param disAll 是否退出全部Activity
     */
    public static void logout(@NonNull Context context, boolean disAll) {
        try { CoreManager.getCore(IAuthCore.class).logout(); } catch (Exception e) { e.printStackTrace(); }
        try { ThirdUtil.logout(context, -1); } catch (Exception e) { e.printStackTrace(); }
        try {
            // These two share one try, so a failure writing the flag skips clearing the NimUIKit
            // cache.
            PrefsConfig.getDefault(context).putBoolean("Logined", false);
            NimUIKit.clearCache();
        } catch (Exception e) { e.printStackTrace(); }

        // Activities are closed last, after session data is cleared.
        if (disAll) {
            try { ActivityStackManager.getInstance().killAllActivity(); }
            catch (Exception e) { e.printStackTrace(); }
        }
    }
}
