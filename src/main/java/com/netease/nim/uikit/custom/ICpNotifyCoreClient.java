package com.netease.nim.uikit.custom;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Core 业务接口的监听通知
 */
public interface ICpNotifyCoreClient extends CoreClient {

    /**
     * Each constant equals a method name below, so rename both together.
     */
    String METHOD_ON_P2P_CP_INVITE_AGREE = "onP2PCpInviteAgree";
    String METHOD_ON_P2P_CP_REMOVE = "onP2PCpRemove";

    /**
     * 私聊 CP 邀请被同意
     */
    void onP2PCpInviteAgree();
    /**
     * 私聊 CP 关系解除
     */
    void onP2PCpRemove();
}
