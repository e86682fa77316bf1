package com.pelridor.selnerex.common.ui.find.event;

/**
 * A post was deleted: its id and its position in the list it was opened from.
 */
public class VoiceGroupDeletedEvent {

    public final long id;
    public final int index;

    public VoiceGroupDeletedEvent(long id, int index) {
        this.id = id;
        this.index = index;
    }

    @Override
    public String toString() {
        return "VoiceGroupDeletedEvent{id=" + id + ", index=" + index + "}";
    }
}
