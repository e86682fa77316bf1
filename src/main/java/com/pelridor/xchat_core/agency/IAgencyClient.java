/*
 * Declares the listener contract for agency operations. Each operation has a success callback, a
 * failure callback, and a string constant holding each callback's name. Callers such as
 * notifyClients name the callback with that string, as PersonalMessageCoreImpl does, so each
 * constant's value spells its method's name exactly. Renaming a method therefore means changing
 * its constant too. Every failure callback takes an error String. Success callbacks take a result
 * bean, a list, a raw String, or nothing.
 */
package com.pelridor.xchat_core.agency;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.agency.bean.AgencyInfo;
import com.pelridor.xchat_core.agency.bean.AgencyRegistInfo;
import com.pelridor.xchat_core.agency.bean.HostDataBean;
import com.pelridor.xchat_core.agency.bean.HostDetailInfo;
import com.pelridor.xchat_core.agency.bean.HostMasterInfo;
import com.pelridor.xchat_core.agency.bean.HostRankBean;
import com.pelridor.xchat_core.agency.bean.HostSearchInfo;

import java.util.List;

public interface IAgencyClient extends CoreClient {

    String METHOD_GET_MY_APPLY_LABOR = "onGetMyApplyLabor";
    String METHOD_GET_MY_APPLY_LABOR_FAIL = "onGetMyApplyLaborFail";

    String METHOD_APPLY_TO_JOIN_AGENCY = "onApplyToJoinAgency";
    String METHOD_APPLY_TO_JOIN_AGENCY_FAIL = "onApplyToJoinAgencyFail";

    String METHOD_WITHDRAW_APPLY = "onWithdrawApply";
    String METHOD_WITHDRAW_APPLY_FAIL = "onWithdrawApplyFail";

    /**
     * Gets the AgencyApplicationInfo produced by the get-my-apply-labor request.
     */
    void onGetMyApplyLabor(AgencyApplicationInfo agencyApplicationInfo);

    void onGetMyApplyLaborFail(String error);

    void onApplyToJoinAgency(AgencyApplicationInfo agencyApplicationInfo);

    void onApplyToJoinAgencyFail(String error);

    /**
     * A withdrawal reports success with no data; only the failure path carries a message.
     */
    void onWithdrawApply();

    void onWithdrawApplyFail(String error);

    String METHOD_GET_MY_LABOR = "onGetMyLabor";
    String METHOD_GET_MY_LABOR_FAIL = "onGetMyLaborFail";

    /**
     * Uses the same AgencyApplicationInfo type as the apply callbacks, so one listener can handle
     * both results with shared code.
     */
    void onGetMyLabor(AgencyApplicationInfo agencyApplicationInfo);

    void onGetMyLaborFail(String error);

    String METHOD_LEAVE_LABOR = "onLeaveLabor";
    String METHOD_LEAVE_LABOR_FAIL = "onLeaveLaborFail";

    /**
     * Leaving, confirming or rejecting, and dismissing all report success with no payload.
     */
    void onLeaveLabor();

    void onLeaveLaborFail(String error);

    String METHOD_CONFIRM_OR_REJECT = "onConfirmReject";
    String METHOD_CONFIRM_OR_REJECT_FAIL = "onConfirmRejectFail";

    void onConfirmReject();

    void onConfirmRejectFail(String error);

    String METHOD_GET_MY_HOST_INFO = "onGetMyHostInfo";
    String METHOD_GET_MY_HOST_INFO_FAIL = "onGetMyHostInfoFail";

    void onGetMyHostInfo(HostDetailInfo hostDetailInfo);

    void onGetMyHostInfoFail(String error);

    String METHOD_DISMISS_ANCHOR = "onDismissAnchor";
    String METHOD_DISMISS_ANCHOR_FAIL = "onDismissAnchorFail";

    void onDismissAnchor();

    void onDismissAnchorFail(String error);


    String METHOD_GET_LABOR_MSG_STATUS = "onGetLaborMsgStatus";
    String METHOD_GET_LABOR_MSG_STATUS_FAIL = "onGetLaborMsgStatusFail";

    /**
     * The status comes as an unparsed String, so listeners must interpret it themselves.
     */
    void onGetLaborMsgStatus(String data);

    void onGetLaborMsgStatusFail(String error);

    String METHOD_SEARCH_AGENCY = "onSearchAgency";
    String METHOD_SEARCH_AGENCY_FAIL = "onSearchAgencyFail";


    /**
     * The agency search returns one AgencyInfo, not a list.
     */
    void onSearchAgency( AgencyInfo data);

    void onSearchAgencyFail(String error);


    String METHOD_GET_LABOR_USER_LIST = "onGetLaborUserList";
    String METHOD_GET_LABOR_USER_LIST_FAIL = "onGetLaborUserListFail";


    /**
     * The user list comes as a List of HostSearchInfo, the same element type the anchor searches
     * return singly.
     */
    void onGetLaborUserList(List<HostSearchInfo> data);

    void onGetLaborUserListFail(String error);


    String METHOD_INVITE_ANCHOR = "onInviteAnchor";
    String METHOD_INVITE_ANCHOR_FAIL = "onInviteAnchorFail";


    /**
     * An invitation reports success with no data, like registration below.
     */
    void onInviteAnchor();

    void onInviteAnchorFail(String error);


    String METHOD_GET_HOST_DATA_INFO = "onGetHostDataInfo";
    String METHOD_GET_HOST_DATA_INFO_FAIL = "onGetHostDataInfoFail";

    void onGetHostDataInfo(HostDataBean data);

    void onGetHostDataInfoFail(String error);


    String METHOD_GET_HOST_RANK_INFO = "onGetHostRankInfo";
    String METHOD_GET_HOST_RANK_INFO_FAIL = "onGetHostRankInfoFail";


    void onGetHostRankInfo(HostRankBean data);

    void onGetHostRankInfoFail(String error);


    String METHOD_REGIST_AGENCY = "onRegistAgency";
    String METHOD_REGIST_AGENCY_FAIL = "onRegistAgencyFail";


    void onRegistAgency();

    void onRegistAgencyFail(String error);


    //搜索主播工会
    String METHOD_SEARCH_ANCHOR = "onSearchAnchor";
    String METHOD_SEARCH_ANCHOR_FAIL = "onSearchAnchorFail";


    /**
     * The general anchor search delivers a single HostSearchInfo.
     */
    void onSearchAnchor(HostSearchInfo data);

    void onSearchAnchorFail(String error);


    //邀请的时候，搜索主播
    String METHOD_SEARCH_INVITE_ANCHOR = "onSearchInviteAnchor";
    String METHOD_SEARCH_INVITE_ANCHOR_FAIL = "onSearchInviteAnchorFail";


    /**
     * Uses the same type as the general anchor search, but has its own constant so listeners can
     * tell the invite-time search apart from it.
     */
    void onSearchInviteAnchor(HostSearchInfo data);

    void onSearchInviteAnchorFail(String error);



    String METHOD_GET_MY_LABOR_INFO = "onGetMyLaborInfo";
    String METHOD_GET_MY_LABOR_INFO_FAIL = "onGetMyLaborInfoFail";


    /**
     * My-labor info arrives as HostMasterInfo, a different type from the HostDetailInfo returned
     * for my host info.
     */
    void onGetMyLaborInfo(HostMasterInfo hostMasterInfo);

    void onGetMyLaborInfoFail(String error);


    String METHOD_GET_REGISTER_INFO = "onGetRegisterInfo";
    String METHOD_GET_REGISTER_INFO_FAIL = "onGetRegisterInfoFail";


    /**
     * Registration details arrive as AgencyRegistInfo; the failure callback below follows the same
     * error-String pattern as the rest.
     */
    void onGetRegisterInfo(AgencyRegistInfo agencyRegistInfo);

    void onGetRegisterInfoFail(String error);
}
