/*
 * Decides whether room bottom-bar buttons show a new-feature mark, storing each cleared mark as a
 * boolean in shared preferences under a key built from the button type. Only types listed in
 * CURR_VERSION_MARKS can be marked, and a listed type stays marked until clearMark records it and
 * notifies room listeners. isHaveButtonMark first switches off the wheel mark when the server
 * config is missing or its turntableOption is not "true", by overwriting that entry with -1 in the
 * static array.
 */
package com.pelridor.xchat_core.manager;

import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SafeJsonObject;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.VersionsCore;

public class RoomBottomMarkManager {
    public static final int BUTTON_TYPE_WHEEL_SURF = 0;
    public static final int BUTTON_TYPE_OPEN_PK = 1;
    public static final int BUTTON_TYPE_SET_AUDIO = 2;

    //新增房间设置标记
    public static final int BUTTON_TYPE_ROOM_SETTING = 3;

    public static final int BUTTON_TYPE_QUESTION_REPORT = 4;

    /**
     * Static and changed in place. Once the wheel entry becomes -1 it stays off for the rest of
     * the process, even if later config enables it.
     */
    private static int[] CURR_VERSION_MARKS = {BUTTON_TYPE_WHEEL_SURF};

    private Context context;

    private static volatile RoomBottomMarkManager instance;

    private RoomBottomMarkManager(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's context.
        this.context = context.getApplicationContext();
    }

    /**
     * 根据Version控制更多按钮的标记和转盘同步(两个同时控制)
     */
    private void controlMoreButtonMarkWithWheelSurf() {
        if (CURR_VERSION_MARKS.length > 0) {
            for (int i = 0; i < CURR_VERSION_MARKS.length; i++) {
                if (CURR_VERSION_MARKS[i] == RoomBottomMarkManager.BUTTON_TYPE_WHEEL_SURF) {
                    CURR_VERSION_MARKS[i] = -1;
                }
            }
        }
    }

    public static RoomBottomMarkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomBottomMarkManager.class) {
                if (instance == null) {
                    instance = new RoomBottomMarkManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 是否没有已被清除的标记
     */
    private boolean isMarkNoCleared(int buttonType) {
        try {
            // For type 0 the key is room_bottom_mark_clear_0. A missing key defaults to false,
            // which means not cleared.
            boolean isCleared = (Boolean) SpUtils.get(context, "room_bottom_mark_clear_" + buttonType, false);
            return !isCleared;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any read failure counts as not cleared, so the mark shows.
        return true;
    }

    public void clearMark(int buttonType) {
        SpUtils.put(context, "room_bottom_mark_clear_" + buttonType, true);
        // Listeners are told only that a mark was cleared; the button type is not passed.
        CoreManager.notifyClients(IRoomCoreClient.class, "onBottomMarkClear");
    }

    public boolean isButtonMark(int buttonType) {
        // No turntable check happens here. The wheel entry reads as -1 only after isHaveButtonMark
        // has run.
        for (int type : CURR_VERSION_MARKS) {
            if (type == buttonType) {
                return isMarkNoCleared(buttonType);
            }
        }
        return false;
    }

    public boolean isHaveButtonMark() {
        SafeJsonObject data = CoreManager.getCore(VersionsCore.class).getConfigData();
        if (data != null) {
            if (!"true".equals(data.getStringSafe("turntableOption"))) {
                controlMoreButtonMarkWithWheelSurf();
            }
        } else {
            controlMoreButtonMarkWithWheelSurf();
        }
        for (int type : CURR_VERSION_MARKS) {
            // Skips entries turned off with -1, then reports true for the first listed type not
            // yet cleared.
            if (type != -1 && isMarkNoCleared(type)) {
                return true;
            }
        }
        return false;
    }
}
