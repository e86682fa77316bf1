/*
 * Carries one pretty-number record: prettyNo, goldPrice, days, level and the sale and admin
 * fields. Values are stored exactly as supplied and read back through plain getters and setters.
 * No method checks or links the fields, so any rule between them lives with the code that fills or
 * reads them.
 */
package com.pelridor.xchat_core.user.bean;

public class UniqueId
{
    private String adminName;

    /**
     * A long with no unit fixed here; convert it with the unit the data source used.
     */
    private long createTime;

    private int days;

    /**
     * goldPrice is a double, so sums of many prices can pick up binary rounding; round before
     * display.
     */
    private double goldPrice;

    private String id;

    /**
     * isEver and isHot are ints, not booleans, so callers compare them with numbers; nothing
     * limits them to 0 and 1.
     */
    private int isEver;

    private int isHot;

    private int level;

    /**
     * Kept as a String, so any leading zeros in the number survive, which a numeric type would
     * drop.
     */
    private String prettyNo;

    private int prettyType;

    private String saleSort;

    private int saleStatus;

    public String getAdminName()
    {
        return this.adminName;
    }

    public long getCreateTime()
    {
        return this.createTime;
    }

    public int getDays()
    {
        return this.days;
    }

    public double getGoldPrice()
    {
        return this.goldPrice;
    }

    public String getId()
    {
        return this.id;
    }

    public int getIsEver()
    {
        return this.isEver;
    }

    public int getIsHot()
    {
        return this.isHot;
    }

    public int getLevel()
    {
        return this.level;
    }

    public String getPrettyNo()
    {
        return this.prettyNo;
    }

    public int getPrettyType()
    {
        return this.prettyType;
    }

    public String getSaleSort()
    {
        return this.saleSort;
    }

    public int getSaleStatus()
    {
        return this.saleStatus;
    }

    public void setAdminName(String adminName)
    {
        this.adminName = adminName;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public void setDays(int days)
    {
        this.days = days;
    }

    public void setGoldPrice(double goldPrice)
    {
        this.goldPrice = goldPrice;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIsEver(int isEver)
    {
        this.isEver = isEver;
    }

    public void setIsHot(int isHot)
    {
        this.isHot = isHot;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setPrettyNo(String prettyNo)
    {
        this.prettyNo = prettyNo;
    }

    public void setPrettyType(int prettyType)
    {
        this.prettyType = prettyType;
    }

    public void setSaleSort(String saleSort)
    {
        this.saleSort = saleSort;
    }

    public void setSaleStatus(int saleStatus)
    {
        this.saleStatus = saleStatus;
    }
}
