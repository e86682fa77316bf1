/*
 * Declares the callbacks a listener implements for CP invitations (sent, agreed, refused), CP
 * removal, CP icon refresh and opening the CP gift list. Each METHOD_ string equals the name of
 * its callback, and a notification names its target callback by such a string, as notifyClients
 * does in the make-friends core.
 */
package com.pelridor.xchat_core.cp;

import com.pelridor.xchat_core.gift.CpGiftReceiveInfo;
import com.selnerex.base_core.coremanager.CoreClient;

public interface IRoomCpCoreClient extends CoreClient {
    String METHOD_ON_CP_INVITE = "onCpInvite";
    String METHOD_ON_CP_INVITE_AGREE = "onCpInviteAgree";
    String METHOD_ON_CP_INVITE_REFUSE = "onCpInviteRefuse";
    String METHOD_ON_CP_REMOVE = "onCpRemove";
    String METHOD_ON_REFRESH_CP_ICON = "onRefreshCpIcon";
    String METHOD_ON_OPEN_CP_GIFT_LIST = "onOpenCpGiftList";


    void onCpInvite(CpGiftReceiveInfo cpGiftReceiveInfo);

    void onCpInviteAgree(CpGiftReceiveInfo cpGiftReceiveInfo);

    void onCpInviteRefuse(CpGiftReceiveInfo cpGiftReceiveInfo);

    void onCpRemove(CpGiftReceiveInfo cpGiftReceiveInfo);

    void onRefreshCpIcon(long giftId, long uid, boolean remove);

    void onOpenCpGiftList(long uid);

    /**
     * These integer codes mark CP custom messages; the timeout code has no matching callback in
     * this interface.
     */
    public static final int CUSTOM_MSG_CP_INVITE = 0;
    public static final int CUSTOM_MSG_CP_INVITE_AGREE = 1;
    public static final int CUSTOM_MSG_CP_INVITE_REFUSE = 2;
    public static final int CUSTOM_MSG_CP_INVITE_TIMEOUT = 3;
    public static final int CUSTOM_MSG_CP_REMOVE = 4;

}
