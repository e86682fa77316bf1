package com.pelridor.xchat_core.agency;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;

public interface IAgencyCore  extends ICore {

    void getLaborMsgStatus(String type);


    void searchAgency(String type);


    void getLaborUserList(String agencyId, String userType);


    void inviteAnchor(  int agencyUserId);

    /**
     * Dates and paging values are strings while agencyId and status are ints; agencyUserId is a
     * String here but an int in inviteAnchor.
     */
    void getAnchorInfoDetail( String dateType, String dateSolt, String page, String pageSize, String agencyUserId , int agencyId, int status);


    void getAnchorRank( String dateSlot ,  int rankType , int agencyId, int pageSize);


    void getMyInfoDetail(  String startDate, int agencyId);


    void leaveLabor( int agencyId);

    void getMyLaborInfo();

    void withdrawApply(int applyId);

    void getMyLabor();                                                          //获取我的劳务关系

    /**
     * This overload takes a Consumer of the same AgencyApplicationInfo type that onGetMyLabor
     * carries.
     */
    void getMyLabor(Consumer<AgencyApplicationInfo> consumer);

    void getMyApplyLabor();                                                  //获取我申请的劳务关系

  void getRegisterInfo();

       void registerAgency(  String agencyName,   int agencyUserId,  String qq,  String photo, String license, int scale);



    /**
     * Both ids are strings here, unlike the int ids used elsewhere in this interface.
     */
    void applyToJoin(String agencyId, String uid);

    void confirmReject(String applyId, int status);

     void dismissAnchor(int applyUserId);

    void searchAnchor(String keyword);

    void searchInviteAnchor(String keyword);
}
