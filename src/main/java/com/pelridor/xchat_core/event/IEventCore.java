/*
 * Declares the event requests that EventCoreImpl carries out. Every method returns void; results
 * arrive only through IEventCoreClient callbacks.
 */
package com.pelridor.xchat_core.event;

import com.selnerex.base_core.coremanager.ICore;

public interface IEventCore extends ICore {
    /**
     * Int values 0 and 1. eventSignUpOrOut passes its opt argument to the server unchanged.
     */
    int EVENT_SIGN_OUT = 0;
    int EVENT_SIGN_UP = 1;

    void checkCreateResult();

    void createEvent(BaseEvent event);

    void deleteEvent(long eventId);

    void eventSignUpOrOut(long eventId, int opt, int type);

    void getEvent(int pageNum, int pageSize, int type);

    void getEventApplicant(long eventId, int startStatus, int pageNum, int pageSize);

    void getEventDetail(long eventId);

    void getEventEntrance();

    void getEventInRoom(long roomUid, long lastActivityId, int pageNum, int pageSize);

    void getOptionalTopics();

    void getWeekHotTopic(int pageNum, int pageSize);

    void updateEvent(BaseEvent event);

    /**
     * Int values 0 to 3. getEvent sends its type argument to the server as tab, while
     * eventSignUpOrOut only echoes its type back to listeners.
     */
    public interface Register {
        int TYPE_EVENT_ALL = 0;
        int TYPE_EVENT_REGISTERED = 1;
        int TYPE_EVENT_ROOM_NOTICE = 2;
        int TYPE_EVENT_DETAIL = 3;
    }
}
