package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Install attribution: the advertising ids sent with login and register requests, and the
 * new-user and purchase conversions, which go to the analytics tracker as Firebase's standard
 * sign-up and purchase events. No attribution service is part of this build, so the ids only it
 * would know (its own id, the Amazon id, the tracker name, the inviting user) are null.
 */
public final class AttributionTracker {
    private static final AttributionTracker INSTANCE = new AttributionTracker();

    private volatile String googleAdId;

    private AttributionTracker() {
    }

    public static AttributionTracker getInstance() {
        return INSTANCE;
    }

    /** Keeps the Google advertising id read on the login screen. */
    public void setAdId(String googleAdId) {
        this.googleAdId = googleAdId;
    }

    public String getGoogleAdId() {
        return googleAdId;
    }

    public String getAdId() {
        return null;
    }

    public String getAmazonAdId() {
        return null;
    }

    public String getTrackerName() {
        return null;
    }

    public String getShareUserUid() {
        return null;
    }

    /** A new account signed up; action is the login method (for example "google"), may be null. */
    public void logNewUser(String action, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, action);
        bundle.putString(AnalyticsTracker.userIdKey, uid);
        AnalyticsTracker.getInstance().logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /** A purchase went through; price is the amount as text, for example "0.99". */
    public void logPurchase(String orderId, String price, String currencyCode, boolean isNewUser) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);
        try {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            bundle.putString(FirebaseAnalytics.Param.PRICE, price);
        }
        bundle.putBoolean("new_user", isNewUser);
        AnalyticsTracker.getInstance().logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }
}
