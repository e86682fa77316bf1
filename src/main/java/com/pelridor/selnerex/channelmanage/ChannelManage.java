/*
 * Builds login, pay and push channel implementations lazily from class names given at startup, and
 * hands them out through one shared instance. Callers first chain initLoginChannel, initPayChannel
 * and initPushChannel on get(), then call a getter. Each getter loads its class by reflection on
 * first use and caches the object in a field. If loading fails, the login and push getters return
 * null and retry on the next call, while the pay getter returns a PayCore that does nothing, so
 * callers never receive null from it.
 */
package com.pelridor.selnerex.channelmanage;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.pelridor.selnerex.channelmanage.login.LoginCore;
import com.pelridor.selnerex.channelmanage.pay.PayCore;
import com.pelridor.selnerex.channelmanage.pay.QuerySkuResult;
import com.pelridor.selnerex.channelmanage.pay.Sku;
import com.pelridor.selnerex.channelmanage.push.PushCore;
import com.ellevik.ybutils.utils.handler.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelManage {
    private String mLoginChannelClassName;
    private LoginCore mLoginCore;
    private String mPayChannelClassName;
    private PayCore mPayCore;
    private String mPushChannelClassName;
    private PushCore mPushCore;

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first get() call, and its class-initialization locking ensures that exactly one instance
     * is made.
     */
    private static final class SingletonHolder {
        private static final ChannelManage instance = new ChannelManage();

        private SingletonHolder() {
        }
    }

    /**
     * Loads the named class and calls its no-arg constructor. A null name, a missing class, an
     * absent or inaccessible constructor, or a constructor that throws is printed and turns into
     * null.
     */
    private Object createClass(String name) {
        try {
            return Class.forName(name).newInstance();
        } catch (Throwable error) {
            error.printStackTrace();
            return null;
        }
    }

    /**
     * Only stores the name; nothing is loaded until getLoginCore runs. Returns this so calls
     * chain, as in get().initLoginChannel(a).initPayChannel(b). Setting a new name after the core
     * has been cached has no effect.
     */
    public ChannelManage initLoginChannel(String loginChannelClassName) {
        this.mLoginChannelClassName = loginChannelClassName;
        return this;
    }

    public ChannelManage initPushChannel(String pushChannelClassName) {
        this.mPushChannelClassName = pushChannelClassName;
        return this;
    }

    public ChannelManage initPayChannel(String payChannelClassName) {
        this.mPayChannelClassName = payChannelClassName;
        return this;
    }

    public static ChannelManage get() {
        return SingletonHolder.instance;
    }

    private ChannelManage() {
    }

    /**
     * If the loaded object is not a LoginCore, the cast throws ClassCastException, which is caught
     * and printed here. The field then stays null, so the next call tries to load again.
     */
    public LoginCore getLoginCore() {
        try {
            if (this.mLoginCore == null) {
                this.mLoginCore = (LoginCore) createClass(this.mLoginChannelClassName);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return this.mLoginCore;
    }

    /**
     * Uses the same lazy load as getLoginCore, but a failed load never yields null.
     */
    public PayCore getPayCore() {
        try {
            if (this.mPayCore == null) {
                this.mPayCore = (PayCore) createClass(this.mPayChannelClassName);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        // No pay channel available: hand out a no-op implementation instead of null
        if (this.mPayCore == null) {
            // The stub is not stored in mPayCore, so every failing call builds a new one and the
            // next call retries reflection. Any state set on one stub, such as a handler or a pay
            // order, is lost.
            return new PayCore() {
                @Override
                public void onPayOrder(String orderId, String productId, List<String> skuList) {
                }

                @Override
                public boolean onPurchases(String productId, String orderId, @Nullable String purchaseToken, @Nullable String purChaseDetail, List<String> skuList) {
                    return false;
                }

                @Override
                public void onPurchasesLoadFinish() {
                }

                @Override
                public void onPurchasesUserCanceled(String rechargeOrderId) {
                }

                @Override
                public void onPurchasesOtherCode(String rechargeOrderId, int code, String message) {
                }

                @Override
                public void onPurchasesFail() {
                }

                @Override
                public void onPayResult(boolean success, int price, String orderId) {
                }

                @Override
                public void init(Activity activity) {
                }

                @Override
                public void init(Activity activity, Consumer<Boolean> consumer) {
                }

                @Override
                public void onDestroy() {
                }

                // Reports nothing as registered, because registerChancelPay below keeps no
                // listeners.
                @Override
                public boolean isRegisterChancelPay(IChancelPay iChancelPay) {
                    return false;
                }

                @Override
                public void registerChancelPay(IChancelPay iChancelPay) {
                }

                @Override
                public void unRegisterChancelPay(IChancelPay iChancelPay) {
                }

                @Override
                public void querySkuOfInApp(List<String> list, Consumer<QuerySkuResult> consumer) {
                }

                @Override
                public void launchBillingFlow(@NonNull Activity context, @NonNull String orderId) {
                }

                @Override
                public void launchBillingFlow(@NonNull Activity context, @NonNull String orderId, @Nullable String productId, @Nullable String payAmount) {
                }

                @Override
                public void queryPurchasesOfInApp() {
                }

                @Override
                public Sku getSku(String sku) {
                    // Returns a fresh Sku even for an unknown id, while the varargs overload and
                    // the list getters return empty collections.
                    return new Sku();
                }

                @Override
                public List<Sku> getSku(String... skus) {
                    return new ArrayList<>();
                }

                @Override
                public List<String> getSkuList() {
                    return new ArrayList<>();
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                }

                @Override
                public void setHandler(Handler handler) {
                }

                @Override
                public void addPayOrder(String orderId, Sku sku) {
                }

                @Override
                public Map<String, Sku> getPayOrderAll() {
                    return new HashMap<>();
                }

                @Override
                public void clearPayOrder() {
                }

                @Override
                public boolean isConnectionSuccess() {
                    // Stays false, since setConnectionSuccess below stores nothing.
                    return false;
                }

                @Override
                public void setConnectionSuccess(boolean connectionSuccess) {
                }
            };
        }
        return this.mPayCore;
    }

    /**
     * Works like getLoginCore: returns null while the push class name is unset or cannot be
     * loaded, so callers must check the result.
     */
    public PushCore getPushCore() {
        try {
            if (this.mPushCore == null) {
                this.mPushCore = (PushCore) createClass(this.mPushChannelClassName);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return this.mPushCore;
    }
}
