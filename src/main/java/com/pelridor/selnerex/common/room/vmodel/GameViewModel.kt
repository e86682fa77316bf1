/*
 * Sends the signed-in user's game requests to the server and hands each result to the UI through
 * LiveData fields that screens observe. Each request method builds a parameter map from
 * RequestParamsUtil with the current uid and calls OkHttpManager with a typed ServiceResult
 * callback. The callback either publishes response.data or shows the server message in a toast.
 * The room actions (close, enter, switch, jump) post true to closeDialog on a network error. The
 * game-center and H5 loaders post null on any error or failure, so observers can tell that loading
 * ended without data. Per-menu game lists are kept in a map keyed by menuType, which getGameList
 * and getGameListLiveData share.
 */
package com.pelridor.selnerex.common.room.vmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.RequestParamsUtil
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.game.EnterGame
import com.pelridor.xchat_core.game.GameMenu
import com.pelridor.xchat_core.game.H5GameEntranceInfo
import com.pelridor.xchat_core.game.HomeGame
import com.pelridor.xchat_core.game.HomeGameList
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.ObjUtils

/**
 * Holds no request state of its own beyond the LiveData fields, so calls can be repeated freely
 * and each one simply overwrites the field it targets.
 */
class GameViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Filled only by getRoomRecGameList on success; a failed request leaves the previous list in
     * place and only shows a toast.
     */
    val roomGameDataList: MutableLiveData<List<HomeGame>> by lazy { MutableLiveData<List<HomeGame>>() }
    /**
     * Filled only by getHomeRecGameList on success, with the same keep-old-value behaviour on
     * failure as roomGameDataList.
     */
    val homeGameDataList: MutableLiveData<List<HomeGame>> by lazy { MutableLiveData<List<HomeGame>>() }
    /**
     * Receives the server's EnterGame only when enterGame succeeds; observers get nothing at all
     * for a failed call.
     */
    val enterGameInfo: MutableLiveData<EnterGame> by lazy { MutableLiveData<EnterGame>() }
    /**
     * Gets exactly one value per switchToGameRoom call: true for a successful response, false for
     * a server failure or a network error.
     */
    val switchGameRoomState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set only when jumpToGameRoom succeeds, carrying the EnterGame data returned for the target
     * room.
     */
    val jumpGameRoom: MutableLiveData<EnterGame> by lazy { MutableLiveData<EnterGame>() }
    /**
     * Distinct from the closeGameRoom method: it carries that request's result, true or false, for
     * every server response.
     */
    val closeGameRoom: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Starts at false; the room actions set it to true only on a network error, and nothing in
     * this class sets it back.
     */
    val closeDialog: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }


    /*  ----- 游戏中心start  ----- */
    /**
     * 游戏中心列表
     */
    val gameCenterListLiveData: MutableLiveData<HomeGameList> by lazy {
        MutableLiveData<HomeGameList>()
    }
    /**
     * Lazily created per menuType by getGameListLiveData and never removed, so repeated lookups
     * for one menuType return the same LiveData instance.
     */
    private val gameListLiveDataMap by lazy { mutableMapOf<Int, MutableLiveData<HomeGameList>>() }

    /**
     * 热门游戏列表
     */
    val hotGameListLiveData: MutableLiveData<List<HomeGame>> by lazy {
        MutableLiveData<List<HomeGame>>()
    }

    /**
     * 游戏菜单
     */
    val gameMenuLiveData: MutableLiveData<List<GameMenu>> by lazy {
        MutableLiveData<List<GameMenu>>()
    }

    /**
     * 娱乐游戏入口
     */
    val funGameEntranceLiveData: MutableLiveData<H5GameEntranceInfo> by lazy {
        MutableLiveData<H5GameEntranceInfo>()
    }

    /*  ----- 游戏中心end  -----*/

    fun closeGameRoom(roomUid: Long) {
        // Asks the server to close the game room identified by roomUid on behalf of the current
        // user.
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).currentUid))
        params.put("roomUid", roomUid)

        OkHttpManager.getInstance().doPostRequest(UriProvider.closeGameRoom(), params, object : OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                closeDialog.postValue(true)
            }

            override fun onResponse(response: ServiceResult<Boolean>) {

                // code 1900 is treated as a successful close as well
                var isSuccess = false
                if (response.isSuccess || response.code == 1900) {
                    isSuccess = true
                }
                // Unlike the other room actions, a result is published for every server response,
                // so observers can react to both outcomes.
                closeGameRoom.setValue(isSuccess)
                if (!isSuccess) {
                    ToastUtil.showLongDefault(response.message)
                }
            }
        })
    }

    /**
     * Requests entry into the game gameId; a null gameId is passed straight into the parameters.
     */
    fun enterGame(gameId: String?) {
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).currentUid))
        params.put("gameId", gameId)

        OkHttpManager.getInstance().doPostRequest(UriProvider.enterGame(), params, object : OkHttpManager.MyCallBack<ServiceResult<EnterGame>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                closeDialog.postValue(true)
            }

            override fun onResponse(response: ServiceResult<EnterGame>) {

                // On failure nothing is posted, so a UI waiting on enterGameInfo must rely on the
                // toast or its own timeout.
                if (response.isSuccess) {
                    enterGameInfo.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                }
            }


        })
    }

    fun getHomeRecGameList() {
        // Loads the recommended game list for the home screen into homeGameDataList.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        OkHttpManager.getInstance().doGetRequest(UriProvider.getHomeGameList(), params, object : OkHttpManager.MyCallBack<ServiceResult<MutableList<HomeGame>>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
            }

            override fun onResponse(response: ServiceResult<MutableList<HomeGame>>) {

                if (response.isSuccess) {
                    homeGameDataList.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                }
            }
        })

    }

    fun getRoomRecGameList() {
        // Loads the recommended game list shown inside a room into roomGameDataList; it mirrors
        // getHomeRecGameList but calls a different endpoint.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomGameList(), params, object : OkHttpManager.MyCallBack<ServiceResult<List<HomeGame>>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
            }

            override fun onResponse(response: ServiceResult<List<HomeGame>>) {

                if (response.isSuccess) {
                    roomGameDataList.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                }
            }


        })
    }

    fun switchToGameRoom(roomUid: Long, gameId: String?) {
        // Switches the room roomUid over to the game gameId; the outcome is reported through
        // switchGameRoomState, not as data.
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).currentUid))
        params.put("gameId", gameId)
        params.put("roomUid", roomUid)

        OkHttpManager.getInstance().doPostRequest(UriProvider.switchGameRoom(), params, object : OkHttpManager.MyCallBack<ServiceResult<EnterGame>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                closeDialog.postValue(true)
                // Posted after closeDialog, so an observer of both sees the dialog request before
                // the false state.
                switchGameRoomState.postValue(false)
            }

            override fun onResponse(response: ServiceResult<EnterGame>) {

                // The EnterGame payload is ignored here; only the success flag is forwarded.
                switchGameRoomState.postValue(response.isSuccess)
                if (!response.isSuccess) {
                    ToastUtil.showLongDefault(response.message)
                }
            }


        })
    }

    fun jumpToGameRoom(roomUid: Long, gameId: String?) {
        // Same parameters as switchToGameRoom but a different endpoint, and on success the
        // returned EnterGame is published to jumpGameRoom.
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).currentUid))
        params.put("gameId", gameId)
        params.put("roomUid", roomUid)

        OkHttpManager.getInstance().doPostRequest(UriProvider.jumpGameRoom(), params, object : OkHttpManager.MyCallBack<ServiceResult<EnterGame>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                closeDialog.postValue(true)
            }

            override fun onResponse(response: ServiceResult<EnterGame>) {

                if (response.isSuccess) {
                    jumpGameRoom.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                }
            }


        })
    }

    /*  ----- 游戏中心-------  */
    @Deprecated(message = "游戏中心再次改版")
    fun getGameCenterList(pageNum: Int, pageSize: Int = 20) {
        // Loads one page of the older game-center list; pageSize defaults to 20, so
        // getGameCenterList(1) asks for the first 20 entries.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        OkHttpManager.getInstance().doGetRequest(UriProvider.getGameCenterList(), params, object : OkHttpManager.MyCallBack<ServiceResult<HomeGameList>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                // Posting null on error and on server failure lets observers stop a loading
                // indicator or paging state even when no list came back.
                gameCenterListLiveData.postValue(null)
            }

            override fun onResponse(response: ServiceResult<HomeGameList>) {

                if (response.isSuccess) {
                    gameCenterListLiveData.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                    gameCenterListLiveData.postValue(null)
                }
            }
        })
    }
    fun getGameList(menuType: Int,pageNum: Int, pageSize: Int = 50) {
        // Loads one page of games for the menu tab menuType; getGameList(2, 1) sends pageNum=1,
        // pageSize=50, menuType=2 and delivers the result to map entry 2.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        params.put("menuType", menuType)
        OkHttpManager.getInstance().doGetRequest(UriProvider.getGameList(), params, object : OkHttpManager.MyCallBack<ServiceResult<HomeGameList>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                // The LiveData is looked up again when the callback runs, so the result reaches
                // the same instance that observers got from getGameListLiveData(menuType), even if
                // that entry is first created here.
                getGameListLiveData(menuType).postValue(null)
            }

            override fun onResponse(response: ServiceResult<HomeGameList>) {

                if (response.isSuccess) {
                    getGameListLiveData(menuType).postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                    getGameListLiveData(menuType).postValue(null)
                }
            }
        })
    }

    fun getGameListLiveData(menuType: Int): MutableLiveData<HomeGameList>{
         // Creates and stores a new empty LiveData on first request for a menuType, so observers
         // can subscribe before any getGameList call for that tab.
         return gameListLiveDataMap.getOrPut(menuType){  MutableLiveData<HomeGameList>() }
    }
    /**
     * 获取热门游戏列表
     */
    fun getHotGameList() {
        // Loads the hot game list into hotGameListLiveData, posting null when the request or the
        // server fails.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        OkHttpManager.getInstance().doGetRequest(UriProvider.getHotGameList(), params, object : OkHttpManager.MyCallBack<ServiceResult<MutableList<HomeGame>>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                hotGameListLiveData.postValue(null)
            }

            override fun onResponse(response: ServiceResult<MutableList<HomeGame>>) {

                if (response.isSuccess) {
                    hotGameListLiveData.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                    hotGameListLiveData.postValue(null)
                }
            }
        })

    }

    /**
     * 获取游戏菜单列表
     */
    fun getGameMenu() {
        // Loads the menu tabs for the game center; their types are presumably what callers pass to
        // getGameList as menuType.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        OkHttpManager.getInstance().doGetRequest(UriProvider.getGameMenu(), params, object : OkHttpManager.MyCallBack<ServiceResult<MutableList<GameMenu>>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                gameMenuLiveData.postValue(null)
            }

            override fun onResponse(response: ServiceResult<MutableList<GameMenu>>) {

                if (response.isSuccess) {
                    gameMenuLiveData.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                    gameMenuLiveData.postValue(null)
                }
            }
        })
    }
    /*  -----  游戏中心 end-------  */

    /*  ----- H5 游戏start  ---- */
    /**
     * 获取H5游戏入口地址
     */
    fun getH5GameEntrance(gameNo: String) {
        // Fetches the entrance info for the H5 game gameNo and publishes it to
        // funGameEntranceLiveData.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params.put("uid", uid.toString())
        params.put("gameNo", gameNo)
        OkHttpManager.getInstance().doGetRequest(UriProvider.getFunGameUrl(), params, object : OkHttpManager.MyCallBack<ServiceResult<H5GameEntranceInfo>>() {
            override fun onError(e: Exception) {
                ToastUtil.showLongDefault(e.message)
                // Posts null rather than keeping an older entrance, so an observer never opens the
                // entrance of a previously requested game after this call fails.
                funGameEntranceLiveData.postValue(null)
            }

            override fun onResponse(response: ServiceResult<H5GameEntranceInfo>) {

                if (response.isSuccess) {
                    funGameEntranceLiveData.postValue(response.data)
                } else {
                    ToastUtil.showLongDefault(response.message)
                    funGameEntranceLiveData.postValue(null)
                }
            }
        })
    }
    /*  ----- H5 游戏end-------  */

}
