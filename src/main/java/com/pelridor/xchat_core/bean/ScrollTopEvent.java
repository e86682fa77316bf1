/*
 * Wraps one Event constant chosen at construction; there is no setter, and a null eventType is
 * accepted.
 */
package com.pelridor.xchat_core.bean;

public class ScrollTopEvent {
    Event eventType;

    public Event getEventType() {
        return eventType;
    }

    public ScrollTopEvent(Event eventType) {
        this.eventType = eventType;
    }

    public enum Event {
        HOME,
        GAME,
        MOMENT,
        OVO,
        MESSAGE
    }
}
