package com.pelridor.xchat_core.agency;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;

public interface IAgencyCore  extends ICore {

    void getLaborMsgStatus(String type);


    void searchAgency(String laborNo);


    void getLaborUserList(String tag, String selnerexNo);


    void inviteAnchor(  int invitedUid);

    /**
     * The labor id, date parts and search name are strings while the paging values are ints.
     */
    void getAnchorInfoDetail( String lid, String year, String month, String day, String searchName , int pageNum, int pageSize);


    void getAnchorRank( String lid ,  int rankType , int pageNum, int pageSize);


    void getMyInfoDetail(  String lid, int month);


    void leaveLabor( int laborUserApplicationId);

    void getMyLaborInfo();

    void withdrawApply(int laborUserApplicationId);

    void getMyLabor();                                                          //获取我的劳务关系

    /**
     * This overload takes a Consumer of the same AgencyApplicationInfo type that onGetMyLabor
     * carries.
     */
    void getMyLabor(Consumer<AgencyApplicationInfo> consumer);

    void getMyApplyLabor();                                                  //获取我申请的劳务关系

  void getRegisterInfo();

       void registerAgency(  String laborNick,   int certType,  String cert,  String certImgJson, String whatsapp, int recommend);



    /**
     * laborId is a string here, unlike the int ids used elsewhere in this interface.
     */
    void applyToJoin(String laborId, String whatsapp);

    void confirmReject(String laborUserId, int confirm);

     void dismissAnchor(int laborUserId);

    void searchAnchor(String selnerexNo);

    void searchInviteAnchor(String selnerexNo);
}
