/*
 * Immutable event carrying a new MicMode and whether this is the first update of that mode. The
 * one-argument constructor marks the update as not first. toString prints both fields for logging,
 * and the mode is stored without a null check.
 */
package com.pelridor.selnerex.common.room.avroom.event;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.room.bean.MicMode;

public class MicModeUpdateEvent {
    private final MicMode newMode;
    private final boolean isFirstUpdate;

    public MicModeUpdateEvent(MicMode newMode, boolean isFirstUpdate) {
        this.newMode = newMode;
        this.isFirstUpdate = isFirstUpdate;
    }

    public MicModeUpdateEvent(MicMode newMode) {
        this(newMode, false);
    }

    public MicMode getMicMode() {
        return newMode;
    }

    public boolean isFirstUpdate() {
        return isFirstUpdate;
    }

    @NonNull
    @Override
    public String toString() {
        return "MicModeUpdateEvent{" +
                "newMode=" + newMode +
                ", isFirstUpdate=" + isFirstUpdate +
                '}';
    }
}
