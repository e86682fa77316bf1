package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * A recharge product: its store product id, price, name (the coins it gives) and the currency the price is shown in.
 */
public class ChargeBean implements Serializable {

    private String chargeProdId;
    private String prodName;
    private double money;
    private String currencyCode;

    public String getChargeProdId() {
        return chargeProdId;
    }

    public void setChargeProdId(String chargeProdId) {
        this.chargeProdId = chargeProdId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
