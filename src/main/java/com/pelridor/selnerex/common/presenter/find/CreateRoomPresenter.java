/*
 * Backs a room-creation screen. It loads room type labels, checks whether the user already has a
 * room and then either reopens it or asks for confirmation, fetches the user's last room, and
 * reads the fans-notice cooldown. The constructor creates three models that all requests share.
 * loadData fills mRoomTypeList and getRoomTypeByIndex reads it, so that lookup needs a successful
 * loadData first. A successful reopen is broadcast to ICreateRoomClient listeners through
 * CoreManager.notifyClients rather than sent to the view.
 */
package com.pelridor.selnerex.common.presenter.find;

import com.pelridor.selnerex.common.ui.find.model.CreateRoomModel;
import com.pelridor.selnerex.common.ui.find.model.WarmAccompanyModel;
import com.pelridor.selnerex.common.ui.find.view.ICreateRoomView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateRoomPresenter extends AbstractMvpPresenter<ICreateRoomView> {

    private AvRoomModel mAvRoomModel;
    private CreateRoomModel createRoomModel;
    private WarmAccompanyModel warmAccompanyModel;

    /**
     * Room type labels from the last successful loadData. The list is cleared and refilled each
     * time and holds only labels of type 6.
     */
    private List<CreateRoomLabelInfo> mRoomTypeList;

    /**
     * Called only from getCurrentUserRoomInfo once any existing room matches the requested type.
     * Success notifies ICreateRoomClient with "createRoomSucceed", tagId and type. A failed
     * result, null response or missing view all go to onError, which reports only if the view
     * exists.
     */
    private void loadReopenRoom(final int tagId, final int type, boolean isCheckNoticeFans, String title) {
        warmAccompanyModel.getReopenRoom(tagId, type, isCheckNoticeFans, title, new OkHttpManager.MyCallBack<ServiceResult<ReopenRoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().loadDataFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<ReopenRoomInfo> response) {
                if (response != null && getMvpView() != null) {
                    if (response.isSuccess()) {
                        CoreManager.notifyClients(ICreateRoomClient.class, "createRoomSucceed", tagId, type);
                    } else {
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    /**
     * 判断用户是否已经创建房间，以及加载房间数据去提示
     */
    public void getCurrentUserRoomInfo(final int tagId, final int type, boolean isCheckNoticeFans, final String title) {
        // Fetches the user's current room. Null data means no room yet, so creation proceeds; a
        // room whose tag type equals type is reopened. Example: existing tag type 3 and requested
        // type 6 shows the confirm dialog with tagId and 6 instead of reopening.
        mAvRoomModel.getRoomInfoNoRealNameAuth(new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    getMvpView().loadDataFailure(e.getMessage());
                }

            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response.isSuccess()) {
                    //data = null, 说明未开启过房间，可以正常创建、开启房间
                    //房间模式一致才重新开启, 否则提示
                    if (response.getData() == null || response.getData().getTagType() == type) {
                        loadReopenRoom(tagId, type, isCheckNoticeFans, title);
                    } else if (getMvpView() != null) {
                        getMvpView().showCreateRoomConfirmDialog(tagId, type);
                    }
                } else {
                    // A non-success result passes the server's message to the view as the failure
                    // text.
                    if (getMvpView() != null && response != null) {
                        getMvpView().loadDataFailure(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Reports the user's own room only if it has a positive roomId. Null data, a roomId of 0 or a
     * failed result all show the failure view, and onError reports only for a non-null exception.
     */
    public void getLastRoomInfo() {
        mAvRoomModel.getRoomInfoNoRealNameAuth(new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    getMvpView().requestOwnRoomInfoFailureView();
                }

            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response.isSuccess()){
                    if (response.getData() != null && response.getData().getRoomId() > 0) {
                        getMvpView().requestOwnRoomInfoSuccessView(response.getData());
                    } else {
                        getMvpView().requestOwnRoomInfoFailureView();
                    }
                } else {
                    getMvpView().requestOwnRoomInfoFailureView();
                }
            }
        });
    }

    /**
     * Reads the fans-notice cooldown for the current uid. Errors and null data both show a generic
     * failure toast, even with no view. The Long value reaches the view only when it is present.
     */
    public void getRoomNoticeFansCd() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        createRoomModel.getRoomNoticeFansCd(uid, new OkHttpManager.MyCallBack<ServiceResult<Long>>() {
            @Override
            public void onError(Exception e) {
                ToastUtil.show("请求失败");
            }

            @Override
            public void onResponse(ServiceResult<Long> response) {
                if (response != null && response.getData() != null) {
                    if (getMvpView() != null) {
                        getMvpView().requestNoticeFansCdSuccess(response.getData());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });

    }


    /**
     * The type list starts empty, so getRoomTypeByIndex throws IndexOutOfBoundsException until
     * loadData has filled it.
     */
    public CreateRoomPresenter() {
        this.mAvRoomModel = new AvRoomModel();
        this.createRoomModel = new CreateRoomModel();
        this.warmAccompanyModel = new WarmAccompanyModel();
        mRoomTypeList = new ArrayList<>();
    }

    /**
     * 请求房间类型数据
     */
    public void loadData() {
        createRoomModel.loadLabel(new OkHttpManager.MyCallBack<ServiceResult<List<CreateRoomLabelInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    getMvpView().setupFailView();
                }
            }

            @Override
            public void onResponse(ServiceResult<List<CreateRoomLabelInfo>> response) {
                if (response != null && response.getData() != null) {
                    mRoomTypeList.clear();
                    for (CreateRoomLabelInfo labelInfo : response.getData()) {
                        // Only labels of type 6 are kept, so the view may receive an empty list if
                        // the response holds none.
                        if (labelInfo.getType() == 6) {
                            mRoomTypeList.add(labelInfo);
                        }
                    }

                    if (getMvpView() != null) {
                        getMvpView().setupSuccessView(mRoomTypeList);
                    }
                } else {
                    onError(new Exception());
                }

            }
        });
    }

    /**
     * Maps room types 3 to 6 to positions 0 to 3; for example, type 5 gives 2. Any other type
     * gives -1.
     */
    public int getIndexByRoomType(int type) {
        switch (type) {
            case 3:
                return 0;
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * The switch matches values 3, 4 and 5. Every other value, including 0 to 2 and 6, returns the
     * default label, so position 0 from getIndexByRoomType yields the default.
     */
    public String getRoomTypeStringByIndex(int index) {
        String roomType;
        switch (index) {
            case 3:
                roomType = "娱乐房间";
                break;
            case 4:
                roomType = "个人直播";
                break;
            case 5:
                roomType = "情侣陪伴";
                break;
            default:
                roomType = "交友闲聊";
                break;
        }
        return roomType;
    }

    /**
     * Returns the type of the label at index in mRoomTypeList; index must lie within the list
     * loaded by loadData.
     */
    public int getRoomTypeByIndex(int index) {
        return mRoomTypeList.get(index).getType();
    }

}
