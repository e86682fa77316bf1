/*
 * Describes one store product: its ID, title, display price, numeric price amount, currency code
 * and query type. newBuilder returns a fresh empty instance and every setter returns that same
 * object, so values are filled by chaining, e.g. Sku.newBuilder().setSku(id).setTitle(title).
 * Getters return whatever was last set: null for an unset string field and 0 for an unset amount.
 */
package com.pelridor.selnerex.channelmanage.pay;

import androidx.annotation.NonNull;

/**
 * 商品信息描述类
 */
public class Sku {
    private String sku;//商品 ID
    private String title;//商品标题
    private String price;//售价
    private long priceAmountMicros;//实际售价
    private String priceCurrencyCode;//货币代码
    private String type;//查询类型

    /**
     * Not a separate builder type: the result is the Sku itself and stays mutable after it is
     * filled in.
     */
    public static Sku newBuilder() {
        return new Sku();
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Sku setPrice(String price) {
        this.price = price;
        return this;
    }

    public Sku setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    public Sku setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
        return this;
    }

    public Sku setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public Sku setTitle(String title) {
        this.title = title;
        return this;
    }

    public Sku setType(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, each wrapped in single quotes, including the numeric amount; an
        // unset string prints as 'null'.
        return "Sku{" +
                "sku='" + sku + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", priceAmountMicros='" + priceAmountMicros + '\'' +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
