/*
 * Callback view for room settings, with a success and failure pair for each of three requests:
 * loading country info, updating room info and creating a room.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.bean.CountryInfoBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public interface IRoomSettingView extends IMvpBaseView {
    void getCountryInfoSuc(CountryInfoBean countryInfoBean);
    void getCountryInfoFail(String error);
    void updateRoomInfoSuccess(RoomInfo roomInfo);
    void updateRoomInfoFail(String error);
    void createRoomSuc();
    void createRoomFail(String error);
}
