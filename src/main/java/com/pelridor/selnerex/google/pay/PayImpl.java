/*
 * Connects the Play Billing client to the BasePay contract: it connects once, caches in-app
 * product details by product ID, starts purchase flows for cached products and consumes finished
 * purchases. Purchase results arrive at the shared listener, pass through doPurchase to
 * handlePurchase, and the consume callback reports back through onPayResult and onPayOrder. init
 * must build mBillingClient before any query, launch or consume call, because those methods use it
 * directly. mSkuDetails is refilled by queryProductDetailsAsyncByGoogle and read by getSku,
 * getSkuList and launchBillingFlow. Work goes to a worker through HandlerManage.postAsync, and
 * results come back through BasePay's post.
 */
package com.pelridor.selnerex.google.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.pelridor.selnerex.channelmanage.pay.BasePay;
import com.pelridor.selnerex.channelmanage.pay.QuerySkuResult;
import com.pelridor.selnerex.channelmanage.pay.Sku;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayImpl extends BasePay {
    private static final String TAG = "PayImpl";
    /**
     * Built on the first init call and reused afterwards; it stays null until then.
     */
    private BillingClient mBillingClient;
    /**
     * Keyed by product ID. LinkedHashMap keeps the order of the last query response, which
     * getSkuList and the varargs getSku follow. It is cleared and refilled on each non-empty query
     * result.
     */
    private final Map<String, ProductDetails> mSkuDetails = new LinkedHashMap<>();
    /**
     * Set while startConnection waits for a setup or disconnect callback, so repeated init calls
     * do not open a second connection.
     */
    private boolean isStartConnection;
    /**
     * First maps the response code to a cancel or failure notice with no order ID. If purchases
     * are present, each one is then sent again with the same code through doPurchase.
     */
    private final PurchasesUpdatedListener listener = (billingResult, purchases) -> {
        int code = billingResult.getResponseCode();
        LogUtil.d(TAG, "PurchasesUpdated -> doPurchase code： " + code + "--" + channel());
        switch (code) {
            case BillingClient.BillingResponseCode.OK:
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                onPurchasesUserCanceled(null);
                break;
            default:
                onPurchasesFail();
                break;
        }
        // With a null or empty list, a failure is posted whatever the code was. For example, code
        // OK with null purchases skips the switch and still ends in onPurchasesFail.
        if (purchases == null || purchases.size() == 0) {
            post(() -> {
                try {
                    onPurchasesFail();
                    LogUtil.e(TAG, "[google]PurchasesUpdated -> Fail. Code:%s, Msg:%s",
                            code, billingResult.getDebugMessage() + "--" + channel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return;
        }
        post(() -> {
            for (Purchase purchase : purchases) {
                // Passes each purchase's raw JSON to DOM under a fixed id before the purchase is
                // processed.
                DOM.getInstance().setResult(1000008888, purchase.getOriginalJson());
                doPurchase(code, billingResult.getDebugMessage(), purchase);
            }
        });
    };

    /**
     * Routes one purchase by response code. OK consumes it; USER_CANCELED and every other code are
     * reported with the purchase's order ID. queryPurchasesOfInApp also calls this with OK to
     * replay unfinished purchases.
     */
    private void doPurchase(int code, String msg, Purchase purchase) {
        String orderId = purchase.getOrderId();
        switch (code) {
            case BillingClient.BillingResponseCode.OK://成功
                handlePurchase(purchase);
                LogUtil.d(TAG, "PurchasesUpdated -> OK--" + channel());
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED://取消购买
                onPurchasesUserCanceled(orderId);
                LogUtil.d(TAG, "PurchasesUpdated -> USER_CANCELED--" + channel());
                break;
            default:
                onPurchasesOtherCode(orderId, code, msg);
                LogUtil.d(TAG, "PurchasesUpdated -> default -> code:%s, msg:%s--" + channel(), code, msg);
                break;
        }
    }

    /**
     * Keeps only the characters that ObjUtils.isNumber accepts, plus '.', so currency symbols and
     * grouping separators are dropped. If digits are accepted, "$1,234.50" becomes "1234.50". Null
     * or empty input is returned unchanged.
     */
    private String formatPrice(String price) {
        LogUtil.d(TAG, "formatPrice -> param price:" + price);
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        try {
            StringBuilder priceFormat = new StringBuilder();
            for (int i = 0; i < price.length(); i++) {
                char o = price.charAt(i);
                if (ObjUtils.isNumber(o) || o == '.') {
                    priceFormat.append(o);
                }
            }
            LogUtil.d(TAG, "formatPrice -> price:" + priceFormat);
            return priceFormat.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when filtering throws; the caller then gets the raw input.
        return price;
    }

    /**
     * Consumes the purchase by its token so the in-app product can be bought again. The
     * asynchronous callback posts the consume result to onPayResult, then posts the order ID,
     * token and products to onPayOrder whether consumption succeeded or not.
     */
    private void handlePurchase(@NonNull Purchase purchase) {
        String orderId = purchase.getOrderId();
        String orderToken = purchase.getPurchaseToken();
        List<String> productIds = purchase.getProducts();
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(orderToken)
                .build();

        mBillingClient.consumeAsync(consumeParams, (billingResult, outToken) -> post(() -> {
            int code = billingResult.getResponseCode();
            String msg = billingResult.getDebugMessage();
            // Only OK counts as success; every other consume code is reported as failure together
            // with its code and message.
            boolean result = code == BillingClient.BillingResponseCode.OK;
            onPayResult(result, code, msg);
            onPayOrder(orderId, orderToken, productIds);
            LogUtil.d(TAG, "handlePurchase -> ConsumeResponseListener -> channel:%s, result:%s, code:%s, msg:%s, " +
                    "orderId:%s, token:%s, purchase:%s", channel(), result, code, msg, orderId, outToken, purchase.toString());
        }));
        // Runs right after consumeAsync is queued, before its callback, so this log line comes
        // before the result log.
        LogUtil.d(TAG, "handlePurchase -> channel:%s, orderId:%s, token:%s, sku count:%s",
                channel(), orderId, orderToken, productIds.size());
    }

    /**
     * Queries product details, then builds one JSON object on a worker: a leading "channel" entry,
     * then an entry per product ID holding title, formatted price, micros price, currency, type
     * and description. When isCache is true the caller already answered from the cache, so the map
     * is refreshed but the listener is not called a second time.
     */
    private void queryProductDetailsAsyncByGoogle(@NonNull QueryProductDetailsParams skuDetailsParams,
                                                  boolean isCache,
                                                  @Nullable Consumer<QuerySkuResult> skuListener) {
        mBillingClient.queryProductDetailsAsync(skuDetailsParams, (billingResult, productDetailsList) -> {
            QuerySkuResult result = new QuerySkuResult();
            result.setCode(billingResult.getResponseCode());
            result.setMsg(billingResult.getDebugMessage());

            HandlerManage.create()
                    .postAsync(() -> {
                                // An empty response is sent straight to the listener from the
                                // worker stage. Returning null makes the second stage stop at its
                                // empty check.
                                if (productDetailsList.size() == 0) {
                                    result.setMsg("Error: get google sku fail. err: result is zero.");
                                    if (skuListener != null) {
                                        skuListener.accept(result);
                                    }
                                    LogUtil.e(TAG, "querySkuOfInApp -> " + result.getMsg());
                                    return null;
                                }

                                StringBuilder sbSkuJsonMsg = new StringBuilder();
                                sbSkuJsonMsg.append("{\"channel\":\"")
                                        .append(channel())
                                        .append("\",");

                                // Clearing before the refill drops products that are missing from
                                // this response.
                                mSkuDetails.clear();
                                for(int i = 0; i < productDetailsList.size(); i++){
                                    ProductDetails details = productDetailsList.get(i);
                                    String sku = details.getProductId();
                                    // Stored even without a one-time offer, so getSku and
                                    // launchBillingFlow can still find it; such products are left
                                    // out of the JSON.
                                    mSkuDetails.put(sku, details);

                                    try {
                                        ProductDetails.OneTimePurchaseOfferDetails offerDetails =
                                                details.getOneTimePurchaseOfferDetails();
                                        if(offerDetails == null){
                                            continue;
                                        }
                                        // For product ID p1 the fragment reads
                                        // "p1":{"productName":...,"productDesc":...}, with the
                                        // price already passed through formatPrice.
                                        String skuJson = String.format(
                                                "{\"productName\":\"%s\",\"price\":\"%s\",\"originalMicroPrice\":\"%s\",\"currency\":\"%s\"," +
                                                        "\"type\":\"%s\",\"productDesc\":\"%s\"}",
                                                details.getTitle(), formatPrice(offerDetails.getFormattedPrice()),
                                                offerDetails.getPriceAmountMicros(), offerDetails.getPriceCurrencyCode(),
                                                details.getProductType(), details.getDescription());
                                        sbSkuJsonMsg.append("\"").append(sku).append("\":").append(skuJson);
                                        // A comma is added unless this is the last list index. The
                                        // check uses list position, not the count of entries
                                        // actually written.
                                        if(i < productDetailsList.size() - 1){
                                            sbSkuJsonMsg.append(",");
                                        }
                                        LogUtil.d("querySkuOfInApp -> sku:%s, json:%s", sku, skuJson);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                sbSkuJsonMsg.append("}");
                                return sbSkuJsonMsg.toString();
                            }, (skuJsonMsg) -> {
                                // Catches the null returned by the empty-result branch, so no
                                // success callback follows a failure.
                                if(TextUtils.isEmpty(skuJsonMsg)){
                                    return;
                                }

                                int size = mSkuDetails.size();
                                LogUtil.d(TAG, "querySkuOfInApp -> sku: channel:%s, isCache:%s, code:%s, msg:%s, " +
                                        "count:%s, sbSkuJsonMsg:%s", channel(), isCache, result.getCode(), result.getMsg(),
                                        size, skuJsonMsg);

                                // The cached answer was already delivered, so only the refreshed
                                // map and the log remain.
                                if (isCache) {
                                    return;
                                }
                                // The count is the map size, which can include products that had
                                // no JSON entry.
                                result.setQueryCount(size);
                                result.setSkusJsonMsg(skuJsonMsg);
                                post(() -> {
                                    if (skuListener != null) {
                                        skuListener.accept(result);
                                    }
                                });
                                LogUtil.d(TAG, "querySkuOfInApp -> Querying: channel:%s", channel());
                            }
                    );
        });
    }

    /**
     * Price, micros and currency are set only when a one-time offer exists; otherwise the Sku
     * carries only ID, title and type.
     */
    private Sku skuDetailsToSku(@NonNull ProductDetails details){
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
        Sku sku = Sku.newBuilder()
                .setSku(details.getProductId())
                .setTitle(details.getTitle())
                .setType(details.getProductType());
        if(offerDetails != null){
            sku.setPrice(formatPrice(offerDetails.getFormattedPrice()))
                    .setPriceAmountMicros(offerDetails.getPriceAmountMicros())
                    .setPriceCurrencyCode(offerDetails.getPriceCurrencyCode());
        }
        return sku;
    }


    @Override
    public void init(Activity context) {
        // Same connection path with no callback to report setup success.
        init(context, null);
    }

    @Override
    protected String channel() {
        return "CHANNEL_GOOGLE";
    }

    @Override
    public void onDestroy() {
        // When the client is missing or not ready, this returns early, and super.onDestroy is
        // skipped as well.
        if (mBillingClient == null || !mBillingClient.isReady()) {
            LogUtil.d(TAG, "onDestroy -> Skip endConnection: channel:%s", channel());
            return;
        }
        mBillingClient.endConnection();
        LogUtil.d(TAG, "onDestroy -> endConnection: channel:%s", channel());
        super.onDestroy();
    }

    @Override
    public void init(Activity context, Consumer<Boolean> call) {
        // Passes the Application so the client does not hold on to the Activity.
        init(context.getApplication(), call);
    }

    /**
     * Safe to call repeatedly. The client is built only once, and a ready client, a pending
     * connection or an earlier success each return before another startConnection.
     */
    public void init(Application application, Consumer<Boolean> call) {
        if (mBillingClient == null) {
            //1.购买更新回调的监听器；
            mBillingClient = BillingClient.newBuilder(application)
                    .setListener(listener)//购买监听
                    .enablePendingPurchases()
                    .build();
        }

        if (mBillingClient.isReady()) {
            LogUtil.d(TAG, "init -> Ready to complete: channel:%s", channel());
            return;
        }

        if (isStartConnection || isConnectionSuccess()) {
            LogUtil.d(TAG, "init -> connection to complete: channel:%s", channel());
            return;
        }

        LogUtil.d(TAG, "init -> Start to connection: channel:%s", channel());
        isStartConnection = true;

        //2.建立长链接
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The flag is cleared before reporting, so a failed setup lets a later init try
                // again.
                isStartConnection = false;
                int code = billingResult.getResponseCode();
                // Only OK marks the connection as successful; the callback receives this stored
                // value.
                setConnectionSuccess(code == BillingClient.BillingResponseCode.OK);
                post(() -> {
                    if (call != null) {
                        call.accept(isConnectionSuccess());
                    }
                    LogUtil.d(TAG, "init -> onBillingSetupFinished: channel:%s, result:%s, msg:%s",
                            channel(), code, billingResult.getDebugMessage());
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Resets both flags so the next init reconnects. No callback is called on
                // disconnect.
                setConnectionSuccess(false);
                isStartConnection = false;
                LogUtil.e(TAG, "init -> onBillingServiceDisconnected: channel:%s", channel());
            }
        });
    }

    /**
     * Fetches owned in-app purchases and passes each to onPurchases with its order ID, token,
     * account and profile IDs and products. When onPurchases returns true, the purchase goes
     * through doPurchase with OK and the message "Supplement", which consumes it.
     * onPurchasesLoadFinish runs once: from the worker stage when the list is empty, otherwise
     * from the result stage.
     */
    @Override
    public void queryPurchasesOfInApp() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        //3.查询历史订单，并处理
        mBillingClient.queryPurchasesAsync(params, (billingResult, purchases) -> HandlerManage.create()
                .postAsync(() -> {
                    if (purchases.size() == 0) {
                        onPurchasesLoadFinish();
                        LogUtil.d(TAG, "queryPurchasesOfInApp -> no purchases: channel:%s", channel());
                        // Returning false keeps the result stage from calling
                        // onPurchasesLoadFinish a second time.
                        return false;
                    }

                    for (Purchase purchase : purchases) {
                        AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
                        // Without account identifiers, both IDs are passed as null.
                        String accountId = null, profileId = null;
                        if (identifiers != null) {
                            accountId = identifiers.getObfuscatedAccountId();
                            profileId = identifiers.getObfuscatedProfileId();
                        }
                        boolean onPurchases = onPurchases(purchase.getOrderId(),
                                purchase.getPurchaseToken(),
                                accountId,
                                profileId,
                                purchase.getProducts());
                        if (onPurchases) {
                            doPurchase(BillingClient.BillingResponseCode.OK, "Supplement", purchase);
                        }
                        LogUtil.d(TAG, "queryPurchasesOfInApp -> channel:%s, purchase:%s", channel(), purchase);
                    }
                    return true;
                }, b -> {
                    if (b) {
                        onPurchasesLoadFinish();
                    }
                }));
    }

    /**
     * A cache hit is decided only by count. If the cache holds as many entries as IDs requested,
     * the listener is answered at once with "Cache" and the count but no JSON. The network query
     * still runs to refresh the cache. Example: with 3 cached products, asking for 3 IDs answers
     * immediately; asking for 4 waits for the query.
     */
    @Override
    public void querySkuOfInApp(@NonNull List<String> skus,
                          Consumer<QuerySkuResult> skuListener) {
        boolean isCache = mSkuDetails.size() == skus.size();
        if (isCache) {
            QuerySkuResult result = new QuerySkuResult();
            result.setCode(BillingClient.BillingResponseCode.OK);
            result.setMsg("Cache");
            result.setQueryCount(mSkuDetails.size());
            if (skuListener != null) {
                skuListener.accept(result);
            }
            LogUtil.d(TAG, "querySkuOfInApp -> Cache query list: channel:%s", channel());
        }

        // The product list is built on a worker, then the query is started from the result stage.
        HandlerManage.create()
                .postAsync(() -> {
                            // Every requested ID is queried as an in-app product type.
                            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                            for (String sku : skus) {
                                QueryProductDetailsParams.Product product =
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(sku)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build();
                                products.add(product);
                            }
                            return products;
                        }, productList -> {
                            queryProductDetailsAsyncByGoogle(QueryProductDetailsParams.newBuilder()
                                            .setProductList(productList)
                                            .build(),
                                    isCache, skuListener
                            );
                        }
                );
    }

    /**
     * Returns the converted Sku for productId if it is cached, otherwise null.
     */
    @Override
    public Sku getSku(String productId) {
        for (String key : mSkuDetails.keySet()) {
            if (mSkuDetails.containsKey(productId) && key.equals(productId)) {
                ProductDetails details = mSkuDetails.get(key);
                return details == null ? null : skuDetailsToSku(details);
            }
        }
        return null;
    }

    @Override
    public List<Sku> getSku(String... productId) {
        List<Sku> skuList = new ArrayList<>();
        for (String key : mSkuDetails.keySet()) {
            ProductDetails details = mSkuDetails.containsKey(key) ? mSkuDetails.get(key) : null;
            if(details == null){
                continue;
            }

            for (String sku : productId) {
                if (key.equals(sku)) {
                    skuList.add(skuDetailsToSku(details));
                }
            }
        }
        return skuList;
    }

    @Override
    public List<String> getSkuList() {
        // Returns a copy, so callers cannot change the cache's keys.
        return new ArrayList<>(mSkuDetails.keySet());
    }

    @Override
    public void launchBillingFlow(@NonNull Activity activity,
                                  @NonNull String skuOrProductId) {
        launchBillingFlow(activity, skuOrProductId, null, null);
    }

    @Override
    public void launchBillingFlow(@NonNull Activity activity, @NonNull String productId,
                                  @Nullable String obfuscatedAccountId, @Nullable String obfuscatedProfileId) {
        // Only cached products can be launched, so querySkuOfInApp must have loaded this ID first;
        // otherwise this returns silently.
        ProductDetails sku = mSkuDetails.get(productId);
        if (sku == null) {
            return;
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        if (obfuscatedAccountId != null) {
            //确定要购买的用户。
            builder.setObfuscatedAccountId(obfuscatedAccountId);
        }
        if (obfuscatedProfileId != null) {
            //指定要向其交付项目的用户配置文件。
            builder.setObfuscatedProfileId(obfuscatedProfileId);
        }

        // Uses the token of the last subscription offer. When there are no offers the token stays
        // empty and is not set.
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = sku.getSubscriptionOfferDetails();
        String offerToken = offerDetails != null && offerDetails.size() > 0
                ? offerDetails.get(offerDetails.size() - 1).getOfferToken()
                : "";

        BillingFlowParams.ProductDetailsParams.Builder PDBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        if (!TextUtils.isEmpty(offerToken)) {
            PDBuilder.setOfferToken(offerToken);
        }

        // Each flow carries exactly one product.
        builder.setProductDetailsParamsList(Collections.singletonList(PDBuilder.setProductDetails(sku).build()));

        // The outcome arrives later through the listener, not through this call.
        mBillingClient.launchBillingFlow(activity, builder.build());
        LogUtil.d(TAG, "launchBillingFlow -> channel:%s, sku: %s, accountId:%s, offerToken:%s, offerSize:%s",
                channel(), sku.getProductId(), obfuscatedAccountId, offerToken, offerDetails == null ? -1 : offerDetails.size());
    }

    /**
     * Left empty because purchase results are delivered through the listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
