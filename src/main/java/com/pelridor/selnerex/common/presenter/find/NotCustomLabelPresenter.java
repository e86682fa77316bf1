/*
 * Deletes a custom label through CreateRoomModel and tells the INotCustomLabelView which tag id
 * was removed. A reply whose code field is 200 shows a success toast and calls delLabelSucceed. A
 * null reply, any other code, or a transport error all end in onError, which shows the exception
 * message as a toast only while a view is attached.
 */
package com.pelridor.selnerex.common.presenter.find;

import com.pelridor.selnerex.common.ui.find.model.CreateRoomModel;
import com.pelridor.selnerex.common.ui.find.view.INotCustomLabelView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;

public class NotCustomLabelPresenter extends AbstractMvpPresenter<INotCustomLabelView> {

    private CreateRoomModel createRoomModel;

    public NotCustomLabelPresenter() {
        createRoomModel = new CreateRoomModel();
    }

    public void delCustomLabel(final int tagId) {
        createRoomModel.delCustomLabel(tagId, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    ToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(GoldTransferResult transferResult) {
                if (transferResult != null && getMvpView() != null) {
                    if (transferResult.getInt("code") == 200) {
                        ToastUtil.showToast("刪除标签成功!");
                        getMvpView().delLabelSucceed(tagId);
                    } else {
                        // Failures rerouted here carry an Exception with no message text.
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

}
