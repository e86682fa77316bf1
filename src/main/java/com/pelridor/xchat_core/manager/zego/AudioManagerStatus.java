/*
 * Looks up the system audio service through the app-wide context and writes its current audio mode
 * number to the debug log, doing nothing if the service is unavailable.
 */
package com.pelridor.xchat_core.manager.zego;

import android.content.Context;
import android.media.AudioManager;

import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

public class AudioManagerStatus {

    public static void getState() {
        AudioManager audioManager = (AudioManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager == null) {
            return;
        }
        LogUtil.d("AudioManager", audioManager.getMode() + "");
    }
}
