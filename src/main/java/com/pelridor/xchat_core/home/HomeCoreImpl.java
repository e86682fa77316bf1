/*
 * Fetches home-screen data for the app: banners, room lists by category, tag, country and page,
 * rankings, tag lists and a picture config, then hands each outcome to IHomeCoreClient listeners
 * through notifyClients under fixed event names. Most calls start from
 * RequestParamsUtil.getRequestParams(), add the current uid and often the auth ticket, and submit
 * through either RequestManager or OkHttpManager, with one callback for server replies and one for
 * transport errors. checkEnterRoom is the one multi-step flow: it may refuse locally, asks the
 * server for the room, may exit the current room, resets room and player state, then reports.
 * Feedback fields, the main tab list, an enter-room counter and a static last-entered room result
 * are the state kept between calls.
 */
package com.pelridor.xchat_core.home;

import android.widget.TextView;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.UpLoadFileEvent;
import com.pelridor.xchat_core.home.bean.ActBannerResp;
import com.pelridor.xchat_core.home.bean.AllTagBean;
import com.pelridor.xchat_core.home.bean.BannersBean;
import com.pelridor.xchat_core.home.bean.NewRoomBean;
import com.pelridor.xchat_core.home.bean.PopularRankListBean;
import com.pelridor.xchat_core.home.bean.RankListBean;
import com.pelridor.xchat_core.home.bean.RankVoListBean;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.home.bean.SysPicConfig;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.result.BannerResult;
import com.pelridor.xchat_core.result.HomeResult;
import com.pelridor.xchat_core.result.HomeTabResult;
import com.pelridor.xchat_core.result.HomeV2Result;
import com.pelridor.xchat_core.result.RankingResult;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

/**
 * <p>
 * 主页core层
 */
public class HomeCoreImpl extends BaseCoreManager implements IHomeCore {
    /**
     * Log tag shared by every LogUtil call in this class.
     */
    private static final String TAG = "HomeCoreImpl";
    
    /**
     * Feedback values stored by the public commitFeedback and read by the private commitFeedback
     * when it builds its request.
     */
    private String mFeedbackDesc;
    private String mContact;
    private String imgList;
    private boolean mIsSilentUpload = false;
    private long mUserId;
    
    /**
     * Used only by checkEnterRoom, to exit the current room before entering another.
     */
    private final AvRoomModel mAvRoomModel;
    
    /**
     * Tab list kept for callers through setMainTabInfos and getMainTabInfos; it stays null until
     * set.
     */
    private List<TabInfo> mTabInfoList;
    /**
     * Static, so the counter is shared by every instance. It starts at 0 and is advanced only by
     * generateEnterRoomType.
     */
    private static int mEnterRoomType;
    /**
     * Zero-length array used only as a monitor for generateEnterRoomType.
     */
    private final byte[] mLock = new byte[0];
    
    /**
     * Static, so the last entered room result outlives this instance; it is written by
     * checkEnterRoom after a room exit and read or cleared through the static accessors at the end
     * of the class.
     */
    private static ServiceResult<RoomInfo> mTmpRoomInfo;

    public HomeCoreImpl() {
    // Registering with EventHelper is what lets the @Subscribe handlers for upload events below
    // receive anything.
    EventHelper.register(this);
    
    mAvRoomModel = new AvRoomModel();
  }

  /**
   * Sends the current uid and reports the banner list as onGetBannerList or onGetBannerListFail. A
   * null response reaches no listener.
   */
  @Override
  public void getHomeBanner() {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    ResponseCallback<ServiceResult<List<BannersBean>>> callback = new ResponseCallback<ServiceResult<List<BannersBean>>>() {
      @Override
      public void onResponse(ServiceResult<List<BannersBean>> response) {
        // A null response is dropped here. A reply that is not a success is reported with the
        // server message.
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "onGetBannerList", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "onGetBannerListFail", response.getMessage());
          }
        }
      }
    };

    // Transport errors are logged and reported under the same fail name as a refused reply, so
    // listeners cannot tell the two apart.
    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.e(TAG, error.getErrorStr());
        notifyClients(IHomeCoreClient.class, "onGetBannerListFail", error.getErrorStr());
      }
    };
    // BannerResult.class names the type the reply is parsed into, and the language parameters are
    // built from this core's context.
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHomeBannerList(),
        RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, BannerResult.class, 0);
  }

  /**
   * Follows the same pattern as getHomeBanner, but against the activity-banner address and with
   * the getHomeActBannerSuc and getHomeActBannerFail names.
   */
  @Override
  public void getHomeActBanner() {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    ResponseCallback<ServiceResult<List<ActBannerResp>>> callback = new ResponseCallback<ServiceResult<List<ActBannerResp>>>() {
      @Override
      public void onResponse(ServiceResult<List<ActBannerResp>> response) {
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "getHomeActBannerSuc", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "getHomeActBannerFail", response.getMessage());
          }
        }
      }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.e(TAG, error.getErrorStr());
        notifyClients(IHomeCoreClient.class, "getHomeActBannerFail", error.getErrorStr());
      }
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHomeActBanner(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, ActBannerResp.class, 0);
  }

  /**
   * Posts type "1" to the shared room-list address. tabType is not sent to the server; it is only
   * handed back with the result so the caller can tell which tab the data is for.
   */
  @Override
  public void getHotData(final int tabType ) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    // getHotData, getLightChatData and getHomePartyData all call UriProvider.getRoomListV2(), and
    // they differ only in this type value (1, 2 and 3) and in their event names.
    params.put("type", ObjUtils.parseString(1));
    ResponseCallback<HomeV2Result> callback = new ResponseCallback<HomeV2Result>() {
      @Override
      public void onResponse(HomeV2Result response) {
        if (response != null) {
          if (response.isSuccess()) {
            // Both success and failure pass tabType as the last argument, so a listener can route
            // the data to the tab that asked for it.
            notifyClients(IHomeCoreClient.class, "onGetHotData", response.getData(), tabType);
          } else {
            notifyClients(IHomeCoreClient.class, "onGetHotDataFail", response.getMessage(), tabType);
          }
        }
      }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.e(TAG, error.getErrorStr());
        notifyClients(IHomeCoreClient.class, "onGetHotDataFail", error.getErrorStr(), tabType);
      }
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomListV2(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeV2Result.class, 0);
  }

  /**
   * Same request as getHotData but with type "3", reported as onGetHomePartyData or
   * onGetHomePartyDataFail with the caller's tabType.
   */
  @Override
  public void getHomePartyData(final int tabType) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("type", ObjUtils.parseString(3));
    ResponseCallback<HomeV2Result> callback = new ResponseCallback<HomeV2Result>() {
      @Override
      public void onResponse(HomeV2Result response) {
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "onGetHomePartyData", response.getData(), tabType);
          } else {
            notifyClients(IHomeCoreClient.class, "onGetHomePartyDataFail", response.getMessage(), tabType);
          }
        }
      }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.e(TAG, error.getErrorStr());
        notifyClients(IHomeCoreClient.class, "onGetHomePartyDataFail", error.getErrorStr(), tabType);
      }
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomListV2(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeV2Result.class, 0);
  }

  /**
   * Same request as getHotData but with type "2", reported as onGetLightChatData or
   * onGetLightChatDataFail with the caller's tabType.
   */
  @Override
  public void getLightChatData(final int tabType) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("type", ObjUtils.parseString(2));
    ResponseCallback<HomeV2Result> callback = new ResponseCallback<HomeV2Result>() {
      @Override
      public void onResponse(HomeV2Result response) {
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "onGetLightChatData", response.getData(), tabType);
          } else {
            notifyClients(IHomeCoreClient.class, "onGetLightChatDataFail", response.getMessage(), tabType);
          }
        }
      }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.e(TAG, error.getErrorStr());
        notifyClients(IHomeCoreClient.class, "onGetLightChatDataFail", error.getErrorStr(), tabType);
      }
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomListV2(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeV2Result.class, 0);
  }

  /**
   * type is an opaque value from the caller, passed back with every success or failure so the
   * caller can match the answer to its request. The flow runs in this order: an optional local
   * password refusal, the server request, a possible exit from the current room, a state reset,
   * then a notification.
   */
  @Override
  public void checkEnterRoom(String roomUid, String pwd, int type) {
    long checkUid = ObjUtils.parseLong(roomUid);
    long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
    UserInfo currentUserInfo = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
    boolean isAdmin = false;
    if (currentUserInfo != null) {
      isAdmin = GlobalState.isAdmin(currentUserInfo.getDefUser());
    }
    // A room belongs to the current user when its parsed uid equals the logged-in uid. Only this
    // flag and isAdmin can lift the empty-password refusal below.
    boolean isSelfRoom = currentUid == checkUid;
    // Only an empty string is refused here, and "".equals also copes with a null pwd. A null pwd
    // goes on to the server with no password field at all. The owner of the room, and a user whose
    // getDefUser value passes GlobalState.isAdmin, skip this local refusal, which sends code
    // 1503 without any request.
    if ("".equals(pwd) && !isSelfRoom && !isAdmin) {
      LogUtil.d(TAG, "inRoom -> error 1 -> type:%s", type);
      checkEnterRoomFail(type, 1503, "Need a password.");
      return;
    }
  
    LogUtil.d(TAG, "--------->>>");
    // Besides the common parameters, the server receives the current uid, the ticket and the room
    // uid as a string.
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", currentUid);
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("roomUid", roomUid + "");
    // The password key is sent only when pwd is not null. An empty string only gets this far for
    // the room owner or an admin.
    if (pwd != null) params.put("password", pwd);
    ResponseCallback<ServiceResult<RoomInfo>> callBack = new ResponseCallback<ServiceResult<RoomInfo>>() {
      @Override
      public void onResponse(final ServiceResult<RoomInfo> data) {
        // A null reply and a reply without room data both give roomInfo null, so the check below
        // can treat them as one case.
        RoomInfo roomInfo = data == null ? null : data.getData();
        // The call counts as failed if the reply is missing, carries no room, or is not a success.
        // Because of this check, roomInfo is always non-null in everything after this block.
        if (roomInfo == null || !data.isSuccess()) {
          AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
          // The cached account flag is cleared only when the user asked for their own room and the
          // server returned no room. A failed reply that still carries a room leaves the flag
          // alone.
          if (checkUid == currentUid && accountInfo != null && roomInfo == null) {
            accountInfo.setHasRoom(false);
            DemoCache.saveCurrentAccountInfo(accountInfo);
          }
          // A missing reply is reported with code 0 and the text "error". Otherwise the server
          // code and message are passed on, and checkEnterRoomFail may act further on the code.
          checkEnterRoomFail(type, data == null ? 0 : data.getCode(), data == null ? "error" : data.getMessage());
          LogUtil.d(TAG, "inRoom -> error -> code:0, data:" + data);
          return;
        }

        // The callback given to exitRoom runs the same finish step whether the exit succeeds or
        // fails, so entering the new room never depends on leaving the old one cleanly.
        CallBack callback = new CallBack<String>() {
          @Override
          public void onSuccess(String data) {
            finish();
          }
  
          @Override
          public void onFail(int code, String error) {
            finish();
          }
  
          private void finish() {
            // The server result is kept in the static mTmpRoomInfo before listeners hear of it, so
            // getTmpRoomInfo already returns it by the time onCheckEnterSuc arrives.
            setmTmpRoomInfo(data);
    
            // Resets the RTC and room state for the room being entered: not minimized, with the
            // new room's lucky-number fee and maximum stored as strings.
            RtcEngineManager.get().initCurrentRoom(false);
            AvRoomDataManager.get().setMinimize(false);
            AvRoomDataManager.get().setLuckNumberPrice(ObjUtils.parseString(roomInfo.getRoomLuckyNumFee()));
            AvRoomDataManager.get().setLuckNumberRange(ObjUtils.parseString(roomInfo.getRoomLuckyNumMaxNum()));
            // Pausing and clearing the playlist each have their own try, so a failure in one does
            // not stop the other, or the notification after them.
            try {
              CoreManager.getCore(IPlayerCore.class).pause();
            } catch (Exception e) {
              e.printStackTrace();
            }
            //退出房间清空音乐
            try {
              CoreManager.getCore(IPlayerCore.class).clearPlayerListMusicInfos();
            } catch (Exception e) {
              e.printStackTrace();
            }
            LogUtil.d(TAG, "inRoom -> userRoomIn -> type:%s, %s, roomMedalVO:%s", type, roomInfo, roomInfo.getRoomMedalVO());
            // Listeners receive the same type the caller passed in, together with the room from
            // the server.
            notifyClients(IHomeCoreClient.class, "onCheckEnterSuc", type, roomInfo);
          }
        };

        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room, curRoomUid is 0, so a minimized match below needs a current room
        // whose uid equals the returned room's uid.
        long curRoomUid = currentRoomInfo == null ? 0 : currentRoomInfo.getUid();
        LogUtil.d(TAG, "inRoom -> curRoomUid:%s, checkRoomUid:%s, exitRoomUid:%s",
            curRoomUid, roomUid, roomInfo.getUid());

        // Reopening the room the user has minimized skips the exit and finish steps, so
        // mTmpRoomInfo, the RTC state and the player stay as they are. For example, current room
        // 42 minimized and server room 42 gives an immediate success, while server room 57 exits
        // room 42 first.
        if (roomInfo.getUid() == curRoomUid && AvRoomDataManager.get().isMinimize()) {
          LogUtil.d(TAG, "inRoom -> userRoomIn -> mini type:%s, %s", type, roomInfo);
          notifyClients(IHomeCoreClient.class, "onCheckEnterSuc", type, roomInfo);
        } else {
          // Any other case leaves the current room first, and the finish step inside callback then
          // reports success.
          mAvRoomModel.exitRoom(callback, 0);
        }
      }
    };
    // Transport errors always end as failure code 0. error may be null, in which case null is
    // passed as the message.
    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.d(TAG, "inRoom -> error 2 -> type:%s", type);
        if (error != null) LogUtil.e(TAG, "userRoomIn -> %s", error);
        checkEnterRoomFail(type, 0, error == null ? null : error.getErrorStr());
      }
    };
    // Unlike most requests in this class, this one takes getLanguageParams() without a context and
    // passes 1 as the final argument, as the feedback request also does.
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.userRoomIn(),
            RequestParamsUtil.getLanguageParams(), params,
        callBack, errorCallback, ServiceResult.class, 1);
    LogUtil.d("userRoomIn -> inRoom -> av room model: uid:" + currentUid + ", checkUid:" + roomUid);
  }

  /**
   * Every enter-room failure, whether local, from the server or from transport, ends here with the
   * caller's type. Only code 1404 also calls DOM.getInstance().setResult with a fixed value.
   */
  private void checkEnterRoomFail(int type, int code, String error) {
    notifyClients(IHomeCoreClient.class, "onCheckEnterFail", type, code, error);
    if (code == 1404) {
      DOM.getInstance().setResult(112292023);
    }
  }

  /**
   * getGameRoom, getHotRoom, getNewRoom and getPopularRoom differ only in address and event names;
   * getRoom below does the paging request for all of them.
   */
  @Override
  public void getGameRoom(int pageNum, int pageSize) {
    getRoom(UriProvider.getGameCenterRoomList(), "getGameRoomSuc", "getGameRoomFail", pageNum, pageSize);
  }

  @Override
  public void getHotRoom(int pageNum, int pageSize) {
    getRoom(UriProvider.getHotRoomInfo(), "onGetHotRoom", "onGetHotRoomFail", pageNum, pageSize);
  }

  @Override
  public void getNewRoom(int pageNum, int pageSize) {
    getRoom(UriProvider.getNewRoomInfo(), "onGetNewRoom", "onGetNewRoomFail", pageNum, pageSize);
  }

  /**
   * Sends the same uid, page and ticket parameters as getRoom. Unlike getRoom, though, a null
   * response reports nothing here, and successful data is also written to the debug log.
   */
  @Override
  public void getRecommendData(int pageNum, int pageSize) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    params.put("ticket",CoreManager.getCore(IAuthCore.class).getTicket());
    ResponseCallback<HomeResult> callback = new ResponseCallback<HomeResult>() {
      @Override
      public void onResponse(HomeResult response) {
        if (response != null) {
          // Success needs both the success flag and non-null data. Either missing sends
          // getRecommendFail with the server message.
          if (response.isSuccess() && response.getData() != null) {
                LogUtil.d("-----"+String.valueOf(response.getData()));
            notifyClients(IHomeCoreClient.class, "getRecommendSuc", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "getRecommendFail", response.getMessage());
          }
        }
      }
    };
    ErrorCallback errorCallback = error -> {
      LogUtil.e(TAG, error.getErrorStr());
      notifyClients(IHomeCoreClient.class, "getRecommendFail", error.getErrorStr());
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRecommendList(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeResult.class, 0);
  }

  /**
   * Both uid and queryUid are set to the current user, so the listed rooms are the current user's
   * own. No ticket is sent.
   */
  @Override
  public void getAttentionRooms(int pageNum, int pageSize) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    String currentUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    params.put("uid", currentUid);
    params.put("queryUid", currentUid);
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    ResponseCallback<HomeResult> callback = new ResponseCallback<HomeResult>() {
      @Override
      public void onResponse(HomeResult response) {
        if (response != null) {
          if (response.isSuccess() && response.getData() != null) {
            notifyClients(IHomeCoreClient.class, "onGetAttentionRooms", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "onGetAttentionRoomsFail", response.getMessage());
          }
        }
      }
    };
    ErrorCallback errorCallback = error -> {
      LogUtil.e(TAG, error.getErrorStr());
      notifyClients(IHomeCoreClient.class, "onGetAttentionRoomsFail", error.getErrorStr());
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getAttentionRooms(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeResult.class, 0);
  }

  @Override
  public void getRecentlyRooms(int pageNum, int pageSize) {
    // Same parameters and checks as getAttentionRooms, but against the recently-visited address
    // with onGetRecentlyRooms names.
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    String currentUid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    params.put("uid", currentUid);
    params.put("queryUid", currentUid);
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    ResponseCallback<HomeResult> callback = new ResponseCallback<HomeResult>() {
      @Override
      public void onResponse(HomeResult response) {
        if (response != null) {
          if (response.isSuccess() && response.getData() != null) {
            notifyClients(IHomeCoreClient.class, "onGetRecentlyRooms", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "onGetRecentlyRoomsFail", response.getMessage());
          }
        }
      }
    };
    ErrorCallback errorCallback = error -> {
      LogUtil.e(TAG, error.getErrorStr());
      notifyClients(IHomeCoreClient.class, "onGetRecentlyRoomsFail", error.getErrorStr());
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRecentlyRooms(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeResult.class, 0);
  }

  /**
   * Pages the current user's joined rooms. Success needs non-null data, and NewRoomBean.class is
   * given as the parse type.
   */
  @Override
  public void getJoinedRooms(int pageNum, int pageSize) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    ResponseCallback<ServiceResult<NewRoomBean>> callback = new ResponseCallback<ServiceResult<NewRoomBean>>() {
      @Override
      public void onResponse(ServiceResult<NewRoomBean> response) {
        if (response != null) {
          if (response.isSuccess() && response.getData() != null) {
            notifyClients(IHomeCoreClient.class, "onGetJoinedRooms", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "onGetJoinedRoomsFail", response.getMessage());
          }
        }
      }
    };
    ErrorCallback errorCallback = error -> {
      LogUtil.e(TAG, error.getErrorStr());
      notifyClients(IHomeCoreClient.class, "onGetJoinedRoomsFail", error.getErrorStr());
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getJoinedRooms(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, NewRoomBean.class, 0);
  }
  /**
   * type is the only extra filter, passed straight to the server and not echoed to listeners.
   */
  @Override
  public void getMineRooms(int pageNum, int pageSize, final int type) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    // Unlike the paging values, type goes in as an Integer rather than being turned into a string.
    params.put("type", type);
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    ResponseCallback<HomeResult> callback = new ResponseCallback<HomeResult>() {
      @Override
      public void onResponse(HomeResult response) {
        if (response != null) {
          if (response.isSuccess() && response.getData() != null) {
            notifyClients(IHomeCoreClient.class, "getMineRoomsSuc", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "getMineRoomsFail", response.getMessage());
          }
        }
      }
    };

    ErrorCallback errorCallback = error -> {
      LogUtil.e(TAG, error.getErrorStr());
      notifyClients(IHomeCoreClient.class, "getMineRoomsFail", error.getErrorStr());

    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHomeMineRecent(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, HomeResult.class, 0);
  }

  /**
   * Only the common parameters are sent, with no uid or ticket added. Transport errors are
   * reported without being logged.
   */
  @Override
  public void getRankingData() {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    ResponseCallback<RankingResult> callback = new ResponseCallback<RankingResult>() {
      @Override
      public void onResponse(RankingResult response) {
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "onGetHomeRankingList", response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, "onGetHomeRankingListFail", response.getMessage());
          }
        }
      }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        notifyClients(IHomeCoreClient.class, "onGetHomeRankingListFail", error.getErrorStr());
      }
    };
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHomeRanking(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, RankingResult.class, 0);
  }

  /**
   * Uses OkHttpManager's GET path. Here success is judged only by non-null data, not by the result
   * code; a missing reply reports "error", and exceptions report their message.
   */
  @Override
  public void getAllCountry() {
    Map<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomCountry(), params, new OkHttpManager.MyCallBack<ServiceResult<List<UserAreaBean>>>() {
      @Override
      public void onError(Exception e) {
        notifyClients(IHomeCoreClient.class, "onGetRoomCountryFail", e.getMessage());
      }

      @Override
      public void onResponse(ServiceResult<List<UserAreaBean>> response) {
        if (response != null && response.getData() != null) {
          notifyClients(IHomeCoreClient.class, "onGetRoomCountry", response.getData());
        } else {
          notifyClients(IHomeCoreClient.class, "onGetRoomCountryFail", response == null ? "error" : response.getMessage());
        }
      }
    });
  }

  /**
   * countryId is sent as areaId with the page values, the ticket and the uid. Results are judged
   * by non-null data in the same way as getAllCountry.
   */
  @Override
  public void getCountryRoom(String countryId, int pageNum, int pageSize) {
    Map<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("areaId", countryId);
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    OkHttpManager.getInstance().doGetRequest(UriProvider.getCounryAllRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<List<RoomInfoBean>>>() {
      @Override
      public void onError(Exception e) {
        notifyClients(IHomeCoreClient.class, "onGetCountryAllRoomFail", e.getMessage());
      }

      @Override
      public void onResponse(ServiceResult<List<RoomInfoBean>> response) {
        if (response != null && response.getData() != null) {
          notifyClients(IHomeCoreClient.class, "onGetCountryAllRoom", response.getData());
        } else {
          notifyClients(IHomeCoreClient.class, "onGetCountryAllRoomFail", response == null ? "error" : response.getMessage());
        }
      }
    });
  }

  @Override
  public void getPopularRoom(int pageNum, int pageSize) {
    getRoom(UriProvider.getPopularRoomInfo(), "onGetPopularRoom", "onGetPopularRoomFail", pageNum, pageSize);
  }

  /**
   * textView is not used in the request. It is handed to onGetRankMe so the listener knows which
   * view to fill. type and dateType are sent as type and datetype.
   */
  @Override
  public void getRankMe(final int type, int dateType, final TextView textView) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    params.put("type", ObjUtils.parseString(type));
    params.put("datetype", ObjUtils.parseString(dateType));
    ResponseCallback<ServiceResult<RankVoListBean>> callback = new ResponseCallback<ServiceResult<RankVoListBean>>() {
      @Override
      public void onResponse(ServiceResult<RankVoListBean> response) {
        // Success here is the code equal to SC_SUCCESS, so a success with null data still reaches
        // onGetRankMe.
        if (response != null && response.getCode()==ServiceResult.SC_SUCCESS) {
          notifyClients(IHomeCoreClient.class, "onGetRankMe", response.getData(), textView);
        } else {
          // A missing reply is reported with an empty message, not "error" as elsewhere. The
          // textView is passed only on success.
          notifyClients(IHomeCoreClient.class, "onGetRankMeFail", response == null ? "" : response.getMessage());
        }
      }
    };

    // This handler uses getMessage rather than getErrorStr, as the feedback and picture-config
    // handlers also do.
    ErrorCallback errorCallback = error -> notifyClients(IHomeCoreClient.class, "onGetRankMeFail", error.getMessage());
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRankMe(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, ServiceResult.class, 0);
  }

  /**
   * dateType is not sent to the server, only echoed on success. rankType is sent as type and
   * returned on both outcomes, so listeners can match replies to tabs.
   */
  @Override
  public void getRoomRankList(int pageSize, final int rankType, final int dateType) {
    Map<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("pageSize", ObjUtils.parseString(pageSize));
    params.put("type", ObjUtils.parseString(rankType));
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    OkHttpManager.getInstance().doGetRequest(UriProvider.getRankList(), params, new OkHttpManager.MyCallBack<ServiceResult<RankListBean>>() {
      @Override
      public void onError(Exception e) {
        notifyClients(IHomeCoreClient.class, "onGetRoomRankListFail", rankType, e.getMessage());
      }

      @Override
      public void onResponse(ServiceResult<RankListBean> response) {
        // Success needs a non-null reply, the SC_SUCCESS code and non-null data. Anything else
        // sends rankType with the server message, or "error" when the reply is missing.
        if (response != null  && response.getCode()==ServiceResult.SC_SUCCESS && response.getData() != null) {
          notifyClients(IHomeCoreClient.class, "onGetRoomRankListSuc",rankType, dateType, response.getData());
        } else {
          notifyClients(IHomeCoreClient.class, "onGetRoomRankListFail", rankType, response == null ? "error" : response.getMessage());
        }
      }
    });
  }

  /**
   * Takes no arguments, sends the ticket and uid, and applies the same three-part success check as
   * getRoomRankList.
   */
  @Override
  public void getHomeRank() {
    Map<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    OkHttpManager.getInstance().doGetRequest(UriProvider.getHomeRank(), params, new OkHttpManager.MyCallBack<ServiceResult<List<PopularRankListBean>>>() {
      @Override
      public void onError(Exception e) {
        notifyClients(IHomeCoreClient.class, "onGetHomeRoomRankListFail", e.getMessage());
      }

      @Override
      public void onResponse(ServiceResult<List<PopularRankListBean>> response) {
        if (response != null && response.getCode() == ServiceResult.SC_SUCCESS && response.getData() != null) {
          notifyClients(IHomeCoreClient.class, "onGetHomeRoomRankListSuc", response.getData());
        } else {
          notifyClients(IHomeCoreClient.class, "onGetHomeRoomRankListFail", response == null ? "error" : response.getMessage());
        }
      }
    });
  }

  /**
   * Only a reply with code SC_SUCCESS reaches listeners, as getSysPicConfig, even if its data is
   * null. Refused replies and transport errors send no notification, and errors are only written
   * to the debug log.
   */
  @Override
  public void getSysPicConfig() {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    ResponseCallback<ServiceResult<SysPicConfig>> callBack = new ResponseCallback<ServiceResult<SysPicConfig>>() {
      @Override
      public void onResponse(ServiceResult<SysPicConfig> response) {
        if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
          notifyClients(IHomeCoreClient.class, "getSysPicConfig", response.getData());
        }
      }
    };
    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        LogUtil.d("-----error--" + error.getMessage());
      }
    };

    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.sysPicConfig(), RequestParamsUtil.getLanguageParamsFor(getContext()),
        params, callBack, errorCallback, ServiceResult.class, 0);
  }



  /**
   * Asks for the full tag list with the ticket and uid. Non-null data is reported as onGetAllTag;
   * anything else, including a missing reply, becomes onGetAllTagFail.
   */
  @Override
  public void getAllTag() {
    Map<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    OkHttpManager.getInstance().doGetRequest(UriProvider.getTagList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<AllTagBean>>>() {
      @Override
      public void onError(Exception e) {
        notifyClients(IHomeCoreClient.class, "onGetAllTagFail", e.getMessage());
      }

      @Override
      public void onResponse(ServiceResult<List<AllTagBean>> response) {
        if (response != null && response.getData() != null) {
          notifyClients(IHomeCoreClient.class, "onGetAllTag", response.getData());
        } else {
          notifyClients(IHomeCoreClient.class, "onGetAllTagFail", response == null ? "error" : response.getMessage());
        }
      }
    });
  }


  /**
   * 房间标签请求
   *
   * @param id 标签id
   */
  @Override
  public void getSelectTagRoom(String id, int pageNumber, int pageSize) {
    // The tag id is sent as tagId, next to the page values, the ticket and the uid. Success is
    // again judged only by non-null data.
    Map<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("pageNum", ObjUtils.parseString(pageNumber));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    params.put("tagId", id);
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    OkHttpManager.getInstance().doGetRequest(UriProvider.getTagRoom(), params, new OkHttpManager.MyCallBack<ServiceResult<List<RoomInfoBean>>>() {
      @Override
      public void onError(Exception e) {
        notifyClients(IHomeCoreClient.class, "onGetSelectRoomFail", e.getMessage());
      }

      @Override
      public void onResponse(ServiceResult<List<RoomInfoBean>> response) {
        if (response != null && response.getData() != null) {
          notifyClients(IHomeCoreClient.class, "onGetSelectRoom", response.getData());
        } else {
          notifyClients(IHomeCoreClient.class, "onGetSelectRoomFail", response == null ? "error" : response.getMessage());
        }
      }
    });
  }

  // 标签更改请求
  @Override
  public void getMainDataByTab(final int tagId, int pageNumber, int pageSize) {
    // Here tagId is a number and is sent as a string. The uid is turned into a string by
    // concatenation, not through ObjUtils.
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("tagId", ObjUtils.parseString(tagId));
    params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
    params.put("pageNum", ObjUtils.parseString(pageNumber));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    ResponseCallback<HomeTabResult> callback = new ResponseCallback<HomeTabResult>() {
      @Override
      public void onResponse(HomeTabResult response) {
        if (response != null) {
          if (response.isSuccess()) {
            // tagId and pageNumber go back with both success and failure, so a listener can drop
            // stale pages from a tab it has left.
            notifyClients(IHomeCoreClient.class, "onGetHomeDataByTab", response.getData(), tagId, pageNumber);
          } else {
            notifyClients(IHomeCoreClient.class, "onGetHomeDataByTabFail", response.getMessage(), tagId, pageNumber);
          }
        }
      }
    };

    ErrorCallback errorCallback = error -> notifyClients(IHomeCoreClient.class, "onGetHomeDataByTabFail", error.getErrorStr(), tagId, pageNumber);
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getMainDataByTab(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
            callback, errorCallback, HomeTabResult.class, 0);
  }

  /**
   * Sends the same address and parameters as getMainDataByTab; only the onGetSortDataByTab event
   * names differ.
   */
  @Override
  public void getSortDataByTab(final int tagId, int pageNumber, int pageSize) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("tagId", ObjUtils.parseString(tagId));
    params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
    params.put("pageNum", ObjUtils.parseString(pageNumber));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    ResponseCallback<HomeTabResult> callback = new ResponseCallback<HomeTabResult>() {
      @Override
      public void onResponse(HomeTabResult response) {
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "onGetSortDataByTab", response.getData(), tagId, pageNumber);
          } else {
            notifyClients(IHomeCoreClient.class, "onGetSortDataByTabFail", response.getMessage(), tagId, pageNumber);
          }
        }
      }
    };

    ErrorCallback errorCallback = error -> notifyClients(IHomeCoreClient.class, "onGetSortDataByTabFail", error.getErrorStr(), tagId, pageNumber);
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getMainDataByTab(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
            callback, errorCallback, HomeTabResult.class, 0);
  }
  
  @Override
  public void setMainTabInfos( List<TabInfo> mTabInfoList) {
      // Stores the caller's list reference as it is, so later changes the caller makes to that
      // list show through getMainTabInfos.
      this.mTabInfoList = mTabInfoList;
  }
  
  @Override
  public List<TabInfo> getMainTabInfos() {
      return mTabInfoList;
  }
  
  @Override
  public int generateEnterRoomType() {
    synchronized (mLock) {
      // Post-increment returns the value before it is raised. The first call returns 0 and the
      // next returns 1, and past Integer.MAX_VALUE the value wraps to Integer.MIN_VALUE. The lock
      // serialises callers that share this instance.
      return mEnterRoomType++;
    }
  }
  
  /**
   * 提交反馈意见
   */
  @Override
  public void commitFeedback(long uid, String feedbackDesc, String contact, String imglist) {
    // The values are saved in fields because the private commitFeedback takes no arguments. It
    // builds its parameters straight away, so a later call cannot change a request that is already
    // built.
    mUserId = uid;
    mFeedbackDesc = feedbackDesc;
    mContact = contact;
    imgList = imglist;
    mIsSilentUpload = false;
    uploadLogFile();
    commitFeedback();
  }
  
  private void uploadLogFile() {
  }

  /**
   * Runs when a silent-upload event is posted. It marks the upload as silent and then calls
   * uploadLogFile.
   */
  @Subscribe
  public void onUploadLogFile(UpLoadFileEvent.OnSilentUploadLogFile event) {
    LogUtil.i(TAG,"onUploadLogFile");
    mIsSilentUpload = true;
    uploadLogFile();
  }
  
  /**
   * ThreadMode.MAIN delivers this on the main thread. Only a failed upload reaches listeners, as
   * onCommitFeedbackFail with the file path; a successful one is only logged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUploadLogSuccess(UpLoadFileEvent.OnUploadFile event) {
    LogUtil.i(TAG, "onUploadLogSuccess: %b, filePath: %s", event.isSuccess(), event.getFilePath());
    if(!event.isSuccess()){
      notifyClients(IHomeCoreClient.class, "onCommitFeedbackFail", event.getFilePath());
    }
  }

  private void commitFeedback() {
    // uid is turned into a string, while the description, image list and contact are passed as
    // given, together with the ticket.
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(mUserId));
    params.put("feedbackDesc", mFeedbackDesc);
    params.put("imgList", imgList);
    params.put("contact", mContact);
    params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

    ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
      @Override
      public void onResponse(ServiceResult response) {
        if (response != null) {
          if (response.isSuccess()) {
            notifyClients(IHomeCoreClient.class, "onCommitFeedback");
          } else {
            // A refused reply uses the same event name as success, now with the message as its
            // argument. Only transport errors use onCommitFeedbackFail.
            notifyClients(IHomeCoreClient.class, "onCommitFeedback", response.getMessage());
          }
        }
      }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
      @Override
      public void onErrorResponse(RequestError error) {
        notifyClients(IHomeCoreClient.class, "onCommitFeedbackFail", error.getMessage());
      }
    };

    // Like the enter-room request, this passes 1 as the final argument where most other requests
    // pass 0.
    RequestManager.instance().submitJsonResultQueryRequest(UriProvider.commitFeedback(),
            RequestParamsUtil.getLanguageParamsFor(getContext()), params,
        callback, errorCallback, ServiceResult.class, 1);
  }

  /**
   * sucMethod and failMethod carry the event names of the calling wrapper, so one paging request
   * serves the game, hot, new and popular lists. Each request sends the uid, the page values and
   * the ticket.
   */
  private void getRoom(String url,  final String sucMethod, final String failMethod, int pageNum, int pageSize) {
    HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
    params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    params.put("pageNum", ObjUtils.parseString(pageNum));
    params.put("pageSize", ObjUtils.parseString(pageSize));
    params.put("ticket",CoreManager.getCore(IAuthCore.class).getTicket());
    ResponseCallback<HomeResult> callback = new ResponseCallback<HomeResult>() {
      @Override
      public void onResponse(HomeResult response) {
        if (response != null) {
          // Success needs both the success flag and non-null data. Otherwise the server message
          // goes out under failMethod.
          if (response.isSuccess() && response.getData() != null) {
            notifyClients(IHomeCoreClient.class, sucMethod, response.getData());
          } else {
            notifyClients(IHomeCoreClient.class, failMethod, response.getMessage());
          }
        } else {
          // Unlike most handlers in this class, a null reply is still reported, with the fixed
          // text "Error!".
          notifyClients(IHomeCoreClient.class, failMethod, "Error!");
        }
      }
    };

    ErrorCallback errorCallback = error -> {
      notifyClients(IHomeCoreClient.class, failMethod, error.getErrorStr());
      LogUtil.e(TAG, error.getErrorStr());
    };
    RequestManager.instance().submitJsonResultQueryRequest(url, RequestParamsUtil.getLanguageParamsFor(getContext()),
        params, callback, errorCallback, HomeResult.class, 0);
  }
  
  /**
   * Returns the last room result stored by checkEnterRoom, or null if none is stored yet or
   * clearTmpRoomInfo has run.
   */
  public static ServiceResult<RoomInfo> getTmpRoomInfo() {
    return mTmpRoomInfo;
  }
  
  /**
   * Static, so it replaces the value seen by every caller. checkEnterRoom calls it before
   * notifying listeners of a successful entry.
   */
  public static void setmTmpRoomInfo(ServiceResult<RoomInfo> data) {
    HomeCoreImpl.mTmpRoomInfo = data;
  }
  
  /**
   * Sets the shared room result back to null, so getTmpRoomInfo returns null until the next room
   * entry stores one.
   */
  public static void clearTmpRoomInfo() {
    HomeCoreImpl.mTmpRoomInfo = null;
  }
}
