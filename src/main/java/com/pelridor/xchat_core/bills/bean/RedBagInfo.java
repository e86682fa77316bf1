package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;

/**
 * One red packet withdrawal in the bills: when and how many coins.
 */
public class RedBagInfo implements Serializable {

    private long createTime;
    private double packetNum;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }
}
