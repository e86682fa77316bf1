/*
 * One red packet tier offered for withdrawal: its id, its amount in packetNum, and a flag telling
 * whether it can be withdrawn now.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * 可提现的红包档位：packetNum 为金额，isWd 表示可提现
 */
public class WithdrawRedListInfo implements Serializable {

    private int packetId;
    private int packetNum;
    /**
     * The flag field is named wd and is read through isWd() and written through setWd().
     */
    private boolean wd;

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public boolean isWd() {
        return wd;
    }

    public void setWd(boolean wd) {
        this.wd = wd;
    }
}
