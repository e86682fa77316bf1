/*
 * Red packet service contract: packet info, withdrawing a packet for a uid, packet and draw lists,
 * and activity pop-ups by dialog type. Every method returns void.
 */
package com.pelridor.xchat_core.redpacket;

import com.selnerex.base_core.coremanager.ICore;

/**
 * 红包服务：红包信息、提现、红包与抽奖列表、活动弹窗
 */
public interface IRedPacketCore extends ICore {

    void getRedPacketInfo();

    void getRedWithdraw(long uid, int packetId);

    void getRedList();

    void getRedDrawList();

    void getActionDialog(int dialogType);
}
