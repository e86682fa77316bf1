/*
 * Mutable event that pairs an int layer with a finish flag. Both fields can be reassigned after
 * construction through setters, and toString prints them for logging.
 */
package com.pelridor.selnerex.common.room.avroom.event;

import androidx.annotation.NonNull;

public class UpdateSvgStateEvent {

    private int layer;
    private boolean finish;

    public UpdateSvgStateEvent(int layer, boolean finish) {
        this.layer = layer;
        this.finish = finish;
    }

    public int getLayer() {
        return layer;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateSvgStateEvent{" +
                "layer=" + layer +
                ", finish=" + finish +
                '}';
    }
}
