/*
 * Listener contract for event requests. EventCoreImpl calls these methods by name string through
 * notifyClients, so each method must keep its exact name and argument order. Each String constant
 * holds the name of one callback below. EventCoreImpl passes equal literals rather than these
 * constants, so renaming a callback means changing both places.
 */
package com.pelridor.xchat_core.event;

import com.selnerex.base_core.coremanager.CoreClient;

import java.util.List;

public interface IEventCoreClient extends CoreClient {
    String getEventSuccess = "onGetEventSuccess";
    String getEventFailed = "onGetEventFailed";
    String createSuccess = "onCreateSuccess";
    String createFailed = "onCreateFailed";
    String createCheckResult = "onCreateCheckResult";
    String deleteEventResult = "onDeleteEventResult";
    String signUpOrOutSuccess = "onSignUpOrOutSuccess";
    String signUpOrOutFailed = "onSignUpOrOutFailed";
    String getTopicSuccess = "onGetTopicSuccess";
    String getTopicFailed = "onGetTopicFailed";
    String getWeekHotTopicSuccess = "onGetWeekHotTopicSuccess";
    String getWeekHotTopicFailed = "onGetWeekHotTopicFailed";
    String getApplicantSuccess = "onGetApplicantSuccess";
    String getApplicantFailed = "onGetApplicantFailed";
    String getEventDetailSuccess = "onGetEventDetailSuccess";
    String getEventDetailFail = "onGetEventDetailFail";
    String getTopicEntranceSuccess = "onGetTopicEntranceSuccess";
    String getTopicEntranceFailed = "onGetTopicEntranceFailed";
    String getEventInRoomSuccess = "onGetEventInRoomSuccess";
    String getEventInRoomFail = "onGetEventInRoomFail";

    /**
     * type is the same value the caller gave getEvent, so a screen with several tabs can route the
     * page to the right one.
     */
    void onGetEventSuccess(int type, EventList eventList);

    void onGetEventFailed(int type, int code, String error);

    void onCreateSuccess();

    void onCreateFailed(int code, String error);

    /**
     * Code 0 with a null error means success; any other code comes from the server reply or from
     * the transport error.
     */
    void onCreateCheckResult(int code, String error);

    /**
     * eventId is the id that was passed to deleteEvent; code 0 marks success.
     */
    void onDeleteEventResult(long eventId, int code, String message);

    /**
     * The success call carries eventId, but the failure call below carries only type, code and
     * error.
     */
    void onSignUpOrOutSuccess(long eventId, int type);

    void onSignUpOrOutFailed(int type, int code, String error);

    void onGetTopicSuccess(TopicList topicList);

    void onGetTopicFailed(int code, String error);

    void onGetWeekHotTopicSuccess(TopicList topicList);

    void onGetWeekHotTopicFailed(int code, String error);

    void onGetApplicantSuccess(EventRankVoList applicants);

    void onGetApplicantFailed(int code, String error);

    void onGetEventDetailSuccess(DetailEvent event);

    void onGetEventDetailFail(int code, String error);

    /**
     * Called by getEventEntrance with the server's list of events.
     */
    void onGetTopicEntranceSuccess(List<BaseEvent> events);

    void onGetTopicEntranceFailed(int code, String error);

    void onGetEventInRoomSuccess(EventList eventList);

    void onGetEventInRoomFail(int code, String error);
}
