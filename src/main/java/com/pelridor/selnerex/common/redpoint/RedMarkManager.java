/*
 * Keeps red-dot flags for the discover tab in SpUtils storage, one int per key, where 1 means show
 * and 1 is the fallback passed to every read. Clearing a child page's flag writes 0 for that key.
 * The bottom-tab dot is then recomputed from the child keys in findRedMarkChild. Because all state
 * lives in storage, every method reads fresh values and nothing is cached in memory.
 */
package com.pelridor.selnerex.common.redpoint;

import android.view.View;

import com.selnerex.base_core.BasicConfig;
import com.pelridor.selnerex.libcommon.utils.SpUtils;

/**
 * @Desc 发现红点
 */
public class RedMarkManager {

    public final static String FIND = "find";
    public final static String FIND_CHAT_HALL = "findChatHall";
    public final static String FIND_AUDIO_MATCH = "findAudioMatch";

    /**
     * Only these keys feed the bottom-tab dot; FIND itself is not among them.
     */
    private static String[] findRedMarkChild = new String[]{FIND_CHAT_HALL, FIND_AUDIO_MATCH};

    /**
     * 初始化
     */
    public static void initRedMark() {
    }


    /**
     * 清除发现子页红点，返回发现红点是否仍需显示
     */
    public static boolean clearFindChildMark(String value) {
        // Writes only when the flag is still 1, so a repeated clear does not write again.
        if ((int) SpUtils.get(BasicConfig.INSTANCE.getContext(), value, 1) == 1) {
            SpUtils.put(BasicConfig.INSTANCE.getContext(), value, 0);
        }
        // Recomputes from storage after the write, so clearing one child still returns true while
        // the other child is 1.
        return isFindBottomShowMark();
    }

    /**
     * 判断发现红点是否显示
     */
    public static boolean isFindBottomShowMark() {
        boolean isShow = false;
        int showMark = 0;
        for (String key : findRedMarkChild) {
            // With 0/1 flags the OR is 1 when any child is 1, e.g. chat hall 0 and audio match 1
            // give 1, so the dot shows.
            showMark |= (int) SpUtils.get(BasicConfig.INSTANCE.getContext(), key, 1);
        }
        if (showMark == 1) {
            isShow = true;
        }
        return isShow;
    }

    /**
     * 是否显示红点
     */
    public static boolean isButtonShowMark(String Key) {
        return (int) SpUtils.get(BasicConfig.INSTANCE.getContext(), Key, 1) == 1;
    }

    /**
     * 是否显示红点visible
     */
    public static int isButtonShowMarkVisible(String Key) {
        return (int) SpUtils.get(BasicConfig.INSTANCE.getContext(), Key, 1) == 1 ? View.VISIBLE :View.GONE;
    }

}
