/*
 * Sends shop requests for room locks and room info, and reports every outcome to IShopClient
 * listeners through notifyClients instead of returning values. The room-lock methods read the
 * current uid and ticket from IAuthCore on each call rather than caching them.
 * ServiceResult.isSuccess picks the event: data goes to the success event, the server message to
 * the fail event, and request errors reuse the fail event with the exception message.
 */
package com.pelridor.xchat_core.shop

import com.selnerex.base_core.coremanager.BaseCoreManager
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.RequestParamsUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.model.AvRoomModel
import com.pelridor.xchat_core.shop.bean.RoomLockListBean
import com.pelridor.xchat_framework.http_image.http.ErrorCallback
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ShopCoreImpl : BaseCoreManager(), IShopCore {

    /**
     * Requests one page of room locks; pageNum and pageSize are sent as strings, so 1 and 20
     * become "1" and "20".
     */
    override fun getRoomLockList(pageNum: Int, pageSize: Int) {
        val params = RequestParamsUtil.getRequestParams()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket

        // On success the whole RoomLockListBean, paging fields included, is passed to
        // onGetRoomLockList.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomLockList(),
                RequestParamsUtil.getLanguageParamsFor(context),
                params, object : ResponseCallback<ServiceResult<RoomLockListBean>> {
            override fun onResponse(response: ServiceResult<RoomLockListBean>) {
                if (response.isSuccess) {
                    notifyClients(IShopClient::class.java, IShopClient.METHOD_GET_ROOM_LOCK_LIST,
                            response.data)
                } else {
                    notifyClients(IShopClient::class.java, IShopClient.METHOD_GET_ROOM_LOCK_LIST_FAIL,
                            response.message)
                }
            }
        }, ErrorCallback {
            // Request errors share the fail event with server rejections, so listeners cannot tell
            // them apart by the method alone.
            notifyClients(IShopClient::class.java, IShopClient.METHOD_GET_ROOM_LOCK_LIST_FAIL,
                    it.message)
        }, ServiceResult::class.java, 0)
    }

    /**
     * Submits the purse request for the given lock id under the current user.
     */
    override fun purseRoomLock(lockId: String) {
        val params = RequestParamsUtil.getRequestParams()
        params["lockId"] = lockId
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.purseRoomLock(),
                RequestParamsUtil.getLanguageParamsFor(context),
                params, object : ResponseCallback<ServiceResult<String>> {
            override fun onResponse(response: ServiceResult<String>) {
                if (response.isSuccess) {
                    // Success passes the goods type first and the data second, while both failure
                    // paths pass the message first and the type second; listener methods must take
                    // their arguments in these orders.
                    notifyClients(IShopClient::class.java, IShopClient.METHOD_SHOP_PURSE_SEC,
                            IShopClient.TYPE_SHOP_GOODS_ROOM_LOCK, response.data)
                } else {
                    notifyClients(IShopClient::class.java, IShopClient.METHOD_SHOP_PURSE_FAIL,
                            response.message, IShopClient.TYPE_SHOP_GOODS_ROOM_LOCK)
                }
            }
        }, ErrorCallback {
            notifyClients(IShopClient::class.java, IShopClient.METHOD_SHOP_PURSE_FAIL,
                    it.message, IShopClient.TYPE_SHOP_GOODS_ROOM_LOCK)
        }, ServiceResult::class.java, 1)
    }

    /**
     * Fetches room info through AvRoomModel.getRoomInfoNoRealNameAuth, creating a new model on
     * each call, and relays it as the my-room-info events.
     */
    override fun getMyRoomInfo() {
        val roomModel = AvRoomModel()
        roomModel.getRoomInfoNoRealNameAuth(object : OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            // Errors here arrive through onError rather than an ErrorCallback, but map to the same
            // fail event as a rejected response.
            override fun onError(e: Exception) {
                notifyClients(IShopClient::class.java, IShopClient.METHOD_GET_MY_ROOM_INFO_FAIL,
                        e.message)
            }

            override fun onResponse(response: ServiceResult<RoomInfo>) {
                if (response.isSuccess) {
                    notifyClients(IShopClient::class.java, IShopClient.METHOD_GET_MY_ROOM_INFO_SUC,
                            response.data)
                } else {
                    notifyClients(IShopClient::class.java, IShopClient.METHOD_GET_MY_ROOM_INFO_FAIL,
                            response.message)
                }
            }
        })
    }
}
