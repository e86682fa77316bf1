/*
 * When run, posts a speaker-volume event with volume 0 for the player id fixed at construction, so
 * hasSound on that event is false.
 */
package com.pelridor.xchat_core.manager.agora;

import app.event.helper.EventHelper;

public class VolumeWorkerRunnable  implements Runnable{
    private long mPlayerId;
    public VolumeWorkerRunnable(long playerId){
        mPlayerId = playerId;
    }

    public long getPlayerId() {
        return mPlayerId;
    }

    @Override
    public void run() {
        EventHelper.post(new LiveEvent.OnSpeakerVolume(mPlayerId, 0));
    }
}
