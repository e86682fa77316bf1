package com.pelridor.selnerex.common.ui.web.event;

/** Posted by the web page's JS bridge to buy the product with this id. */
public class StartPayEvent {
    private final String productId;

    public StartPayEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "StartPayEvent{productId=" + productId + "}";
    }
}
