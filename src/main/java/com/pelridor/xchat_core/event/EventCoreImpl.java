/*
 * Sends the event feature's server requests and turns each reply into a broadcast to registered
 * IEventCoreClient listeners. Every public method builds a parameter map from
 * RequestParamsUtil.getRequestParams(), usually adds the current uid from IAuthCore, and submits
 * the map through RequestManager. Each submission also carries language parameters taken from this
 * core's context. Nothing is returned and no state is kept between calls: a success reply, a
 * server-reported failure and a transport error each end in notifyClients with a callback name
 * string, so listeners must be registered before a request is made to hear its outcome. Creating
 * and editing share one private builder.
 */
package com.pelridor.xchat_core.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.HashMap;
import java.util.List;

/**
 * notifyClients and getContext, which every request below relies on, come from the supertypes
 * rather than from this class.
 */
public class EventCoreImpl extends BaseCoreManager implements IEventCore {
    /**
     * Sent when a caller passes zero or a negative pageSize to getEvent or getWeekHotTopic;
     * getEventApplicant and getEventInRoom send their pageSize exactly as given.
     */
    private static final int PAGE_SIZE = 30;

    public EventCoreImpl() {
    }

    /**
     * Builds the one request used for both creating and editing an event. The reply is reported
     * under onCreateSuccess or onCreateFailed in both cases, so listeners cannot tell an edit from
     * a create by callback name alone.
     */
    private void createOrEdit(@NonNull BaseEvent event) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("activityName", event.getName());
        // The picture key is left out entirely when the picture is null or empty, rather than sent
        // blank.
        if(!TextUtils.isEmpty(event.getPic())) {
            requestParams.put("activityPic", event.getPic());
        }

        // Start time and duration are sent as the getters return them; no unit conversion happens
        // here.
        requestParams.put("startTimestamp", event.getStartTimeMs());
        requestParams.put("activityDuration", event.getDurationSeconds());
        // A null or empty topic string is replaced with "[]" so the server always receives JSON
        // array text; an event with no topics sends topicJsonStr "[]".
        if(TextUtils.isEmpty(event.getTopicJsonStr())) {
            requestParams.put("topicJsonStr", "[]");
        } else {
            requestParams.put("topicJsonStr", event.getTopicJsonStr());
        }

        requestParams.put("activityDesc", event.getDesc());
        // An existing id makes the request edit that event instead of creating one
        if(event.getId() > 0L) {
            requestParams.put("activityId", event.getId());
        }

        // The handler is an anonymous class, so the outer instance must be reached as
        // EventCoreImpl.this. isSuccess picks the callback, and a failure forwards the server's
        // code and error text.
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if(response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onCreateSuccess");
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onCreateFailed", response.getCode(), response.getError());
                }

            }
        };
        // Inside a lambda, this already is the EventCoreImpl instance, unlike in the anonymous
        // class above. Transport errors reuse onCreateFailed, so listeners see server and network
        // failures through the same callback.
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onCreateFailed", e.getErrorCode(), e.getErrorStr());
        };
        // The calls that change data (create or edit, delete, sign-up) pass 1 as the last argument
        // and the read-only queries pass 0; keep that pattern when adding a request.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.createEvent(), RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams, responseCallback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Sends only the uid and reports through onCreateCheckResult on every path: code 0 with a null
     * error on success, otherwise the server's or the transport's code and message.
     */
    public void checkCreateResult() {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if(response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onCreateCheckResult", 0, null);
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onCreateCheckResult", response.getCode(), response.getError());
                }

            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onCreateCheckResult", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.checkCreateEvent(), RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams, responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * createEvent and updateEvent both delegate to createOrEdit, so the choice between create and
     * edit rests only on event.getId(). For example, updateEvent with an event whose id is 0 sends
     * no activityId.
     */
    public void createEvent(@NonNull BaseEvent event) {
        this.createOrEdit(event);
    }

    /**
     * eventId is echoed to onDeleteEventResult on every path so a listener can match the result to
     * the event it asked about; code 0 marks success.
     */
    public void deleteEvent(final long eventId) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The id key here is rActivityId, unlike the activityId key used by createOrEdit.
        requestParams.put("rActivityId", eventId);
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<Object>>() {
            public void onResponse(ServiceResult<Object> response) {
                if(response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onDeleteEventResult", eventId, 0, response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onDeleteEventResult", eventId, response.getCode(), response.getError());
                }

            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onDeleteEventResult", eventId, e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.deleteEvent(), RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams, responseCallback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * opt is sent to the server unchanged and is not echoed back. type is never sent; it is only
     * handed back to listeners. Success reports eventId and type, while failures report type, code
     * and error but no eventId.
     */
    public void eventSignUpOrOut(final long eventId, int opt, final int type) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("rActivityId", eventId);
        requestParams.put("opt", opt);
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onSignUpOrOutSuccess",
                            eventId, type);
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onSignUpOrOutFailed", type,
                            response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onSignUpOrOutFailed", type,
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventSignUp(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * type goes out as the tab parameter and comes back with the result. For example, getEvent(2,
     * -5, IEventCore.Register.TYPE_EVENT_ALL) sends pageNum 2, pageSize 30 and tab 0. pageNum is
     * forwarded without any check.
     */
    public void getEvent(int pageNum, int pageSize, final int type) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("pageSize", pageSize <= 0 ? PAGE_SIZE : pageSize);
        requestParams.put("pageNum", pageNum);
        requestParams.put("tab", type);
        ResponseCallback eventCallback = new ResponseCallback<ServiceResult<EventList>>() {
            @Override
            public void onResponse(ServiceResult<EventList> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetEventSuccess", type,
                            response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetEventFailed", type,
                            response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetEventFailed", type, e.getErrorCode(),
                    e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEvents(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                eventCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * startStatus is forwarded as is, and pageSize has no default here, so 0 reaches the server as
     * 0. Neither the success nor the failure callback carries eventId, so a listener waiting on
     * several events cannot tell their replies apart.
     */
    public void getEventApplicant(long eventId, int startStatus, int pageNum, int pageSize) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("rActivityId", eventId);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);
        requestParams.put("startStatus", startStatus);
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<EventRankVoList>>() {
            @Override
            public void onResponse(ServiceResult<EventRankVoList> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetApplicantSuccess",
                            response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetApplicantFailed",
                            response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetApplicantFailed",
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.eventApplicant(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * The event is requested by rActivityId. The failure callback's name ends in Fail, not Failed,
     * matching IEventCoreClient.
     */
    public void getEventDetail(long eventId) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("rActivityId", eventId);
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<DetailEvent>>() {
            @Override
            public void onResponse(ServiceResult<DetailEvent> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class,
                            "onGetEventDetailSuccess", response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetEventDetailFail",
                            response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetEventDetailFail",
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventDetail(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Sends only the base parameters, with no uid. The list of BaseEvent is delivered under
     * onGetTopicEntranceSuccess or onGetTopicEntranceFailed.
     */
    public void getEventEntrance() {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<List<BaseEvent>>>() {
            @Override
            public void onResponse(ServiceResult<List<BaseEvent>> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetTopicEntranceSuccess"
                            , response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class,"onGetTopicEntranceFailed"
                            , response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetTopicEntranceFailed",
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventEntrance(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * lastActivityId is sent alongside pageNum and pageSize, all forwarded without defaults or
     * checks.
     */
    public void getEventInRoom(long roomUid, long lastActivityId, int pageNum, int pageSize) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("roomUid", roomUid);
        requestParams.put("pageSize", pageSize);
        requestParams.put("pageNum", pageNum);
        requestParams.put("lastActivityId", lastActivityId);
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<EventList>>() {
            @Override
            public void onResponse(ServiceResult<EventList> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class,
                            "onGetEventInRoomSuccess", response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetEventInRoomFail",
                            response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetEventInRoomFail",
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventInRoom(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Always asks for page 1 with 50 entries. Both values are sent as strings rather than ints,
     * unlike the other paged calls.
     */
    public void getOptionalTopics() {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("pageNum", "1");
        requestParams.put("pageSize", "50");
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<TopicList>>() {
            @Override
            public void onResponse(ServiceResult<TopicList> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetTopicSuccess"
                            , response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class, "onGetTopicFailed"
                            , response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetTopicFailed",
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventTopics(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Sends no uid. pageSize falls back to PAGE_SIZE, so (1, 0) sends pageNum 1 and pageSize 30.
     */
    public void getWeekHotTopic(int pageNum, int pageSize) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("pageSize", pageSize <= 0 ? PAGE_SIZE : pageSize);
        requestParams.put("pageNum", pageNum);
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<TopicList>>() {
            @Override
            public void onResponse(ServiceResult<TopicList> response) {
                if (response.isSuccess()) {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class,
                            "onGetWeekHotTopicSuccess", response.getData());
                } else {
                    EventCoreImpl.this.notifyClients(IEventCoreClient.class,
                            "onGetWeekHotTopicFailed", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = (e) -> {
            this.notifyClients(IEventCoreClient.class, "onGetWeekHotTopicFailed",
                    e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getEventWeekHotTopic(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()), requestParams,
                responseCallback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Sends the same request as createEvent. An edit happens only when the event carries a
     * positive id, and the outcome still comes through onCreateSuccess or onCreateFailed.
     */
    public void updateEvent(@NonNull BaseEvent event) {
        this.createOrEdit(event);
    }
}
