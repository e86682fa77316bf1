/*
 * One entry in the prestige account history: the change amount, when it happened, the level and
 * prestige after the change, and a record type code. amount, prestige and createTimestamp are
 * Strings, while gradation and recordType are raw ints. Parsing these values and mapping codes to
 * labels is left to callers.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * 积分帐户 -- 威望值
 */
public class PointsRecord {
    /**
     * 威望变化的数值
     */
    private String amount;

    /**
     * 发生时间
     */
    private String createTimestamp;

    /**
     * 威望值变化后的等级
     */
    private int gradation;

    /**
     * 威望值变化后的数值
     */
    private String prestige;

    /**
     * 记录类型
     */
    private int recordType;

    public String getAmount() {
        return amount;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public int getGradation() {
        return gradation;
    }

    public String getPrestige() {
        return prestige;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setGradation(int gradation) {
        this.gradation = gradation;
    }

    public void setPrestige(String prestige) {
        this.prestige = prestige;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
