/*
 * Opens one-time guide dialogs and remembers each one as seen in the guide preference store. The
 * three openers share one rule, that a stored true flag under the guide's key suppresses the
 * guide; open and openV2 also honor the global skip switch, while open2 does not. Keys for the
 * GuideBase guides end with the current uid, so each account keeps its own flags, while the room
 * guides take their keys from GuidePref. Every guide writes its own flag through the save listener
 * its opener installs, and guides opened through open and open2 also publish their id through DOM
 * when they close.
 */
package com.pelridor.selnerex.common.guide;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.pref.SharedDataPrefs;
import com.pelridor.selnerex.common.ovo.fragment.OvoPopularFragment;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

public class GuideBaseHelper {

    // When set, open() shows no guide and clearGuideCache() keeps the cache
    private boolean isSkipGuide;

    //OVO TOP
    private static final String KEY_GUIDE_OVO_TAB_SERVICE = "GuideOvoTabService_";
    //OVO 热门
    private static final String KEY_GUIDE_OVO_POPULAR_SERVICE = "GuideOvoPopularService_";
    private static final String KEY_GUIDE_CUSTOMER_SERVICE = "GuideCustomerService_";
    private static final String KEY_GUIDE_DRESS_UP_SERVICE = "GuideDressUpService_";


    private GuideBaseHelper() {}

    public static GuideBaseHelper get() {
        return GuideBaseHelperHolder.INSTANCE;
    }

    private static final class GuideBaseHelperHolder {
        private static final GuideBaseHelper INSTANCE = new GuideBaseHelper();
    }

    public void setIsSkipGuide(boolean tag) {
        isSkipGuide = tag;
    }

    public GuideBase openOvoPopularService(Activity context, OvoPopularFragment fragment){

     // The fragment becomes the guide's data; the result is null when the guide was already seen
     // or could not be built.
     return   open2(context, getOvoPopularServiceKey(), GuideOvoPopularService.class, fragment);
    }

    public void openOvoTabService(Activity context){
        open2(context, getOvoTabServiceKey(), GuideOvoTabService.class);
    }

    @Deprecated
    public void openCustomerService(Activity context){

        // Analytics is logged only when the guide actually opened and a cached login user exists.
        GuideBase customerService = open(context, getCustomerServiceKey(), GuideCustomerService.class);
        if(customerService == null) return;
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo(false);
        if(userInfo != null) {

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.logClickEvent("NewUserRoomGuideAppear_HomePage", userInfo.getUid(),userInfo.getDefUser(),null,
                    AnalyticsTracker.DEFAULT_EVENT_TYPE);
        }
    }


    public void openDressUpService(Activity context){

        open2(context, getDressUpServiceKey(), GuideDressUpService.class);
    }



    /**
     * Both dress-up guides use the same key, so a saved flag from either one suppresses the other
     * as well.
     */
    public void openDressUpSaveService(Activity context){

        open2(context, getDressUpServiceKey(), GuideDressUpSaveService.class);
    }

    // region room guides (GuideBaseV2 dialogs; keys from GuidePref)

    /**
     * call receives the new-user gift the user takes from the guide.
     */
    @Nullable
    public GuideBaseV2 openRoomNewUserGiftService(Activity activity, Consumer<NewUserGiftBean> call) {
        return openV2(activity, GuidePref.getRoomNewUserGiftServiceKey(), GuideRoomNewUserGift.class, call);
    }

    @Nullable
    public GuideBaseV2 openRoomPredictionInitService(Activity activity) {
        return openV2(activity, GuidePref.getRoomPredictionInitServiceKey(), GuideRoomPredictionInitService.class, null);
    }

    @Nullable
    public GuideBaseV2 openRoomOpenGiftService(Activity activity) {
        return openV2(activity, GuidePref.getRoomOpenGiftServiceKey(), GuideRoomOpenGiftService.class, null);
    }

    @Nullable
    public GuideBaseV2 openRoomSayHiService(Activity activity) {
        return openV2(activity, GuidePref.getRoomSayHiServiceKey(), GuideRoomSayHiService.class, null);
    }

    @Nullable
    public GuideBaseV2 openRoomJoinMicService(Activity activity) {
        return openV2(activity, GuidePref.getRoomJoinMicServiceKey(), GuideRoomJoinMicService.class, null);
    }

    @Nullable
    public GuideBaseV2 openRoomOpenGameService(Activity activity) {
        return openV2(activity, GuidePref.getRoomOpenGameServiceKey(), GuideRoomOpenGameService.class, null);
    }

    @Nullable
    public GuideBaseV2 openRoomMoreOpService(Activity activity) {
        return openV2(activity, GuidePref.getRoomMoreOpServiceKey(), GuideRoomMoreOpService.class, null);
    }

    /**
     * Newcomer gold dialog in the room; pos holds startX, startY, endX, endY of the coins' flight.
     */
    @Nullable
    public GuideBaseV2 openNewUserBenefit2(Activity activity, Integer[] pos) {
        return openV2(activity, GuidePref.getNewUserBenefit2ServiceKey(), NewUserBenefitDialog2.class, pos);
    }

    /**
     * Shows a dialog guide once: null when guides are skipped, when the guide was already seen
     * (its flag under key), or when the activity cannot show a dialog now. The guide saves the
     * flag itself when it closes.
     */
    @Nullable
    private GuideBaseV2 openV2(Activity activity, String key, Class<? extends GuideBaseV2> cls, @Nullable Object data) {
        if (isSkipGuide) return null;
        // getValue defaults to false, so a guide with no stored flag is shown.
        boolean isSkip = ObjUtils.parseBoolean(getObjPref().getValue(key, false));
        LogUtil.d("Guide", "openV2 -> key:%s, isSkip:%s", key, isSkip);
        if (isSkip || !(activity instanceof FragmentActivity) || activity.isFinishing()) return null;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // While the FragmentManager has saved its state, the guide is skipped instead of shown.
        if (fm.isStateSaved()) return null;
        GuideBaseV2 guide = newClass(cls);
        if (guide == null) return null;
        guide.setData(data);
        // The flag is stored under this exact key with whatever value the guide reports, so a
        // false keeps the guide eligible next time.
        guide.setOnSaveDataListener(isFinish -> getObjPref().putValue(key, isFinish));
        // The class's simple name serves as the fragment tag.
        guide.show(fm, cls.getSimpleName());
        return guide;
    }

    // endregion

    /**
     * Clear cache tag
     */
    public void clearGuideCache() {
        // With guides skipped the flags are kept; otherwise the whole guide store is cleared, for
        // every uid, and failures are only printed.
        if (isSkipGuide) return;
        try {
            getObjPref().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markOvoTabService(){
        String key = getOvoTabServiceKey();
        // Marks the OVO tab guide as seen for the current uid without showing it.
        getObjPref().putValue(key, true);

    }

    /**
     * Get cache
     *
     * @return SharedDataPrefs
     */
    private SharedDataPrefs getObjPref() {
        return DemoCache.getObjPrefOfGuide();
    }

    /**
     * Produce object of class
     *
     * @param cls Class
     * @param <T> T
     * @return T/null
     */
    @Nullable
    public static <T> T newClass(@Nullable Class<T> cls) {
        // The class needs an accessible no-argument constructor. Reflection failures are printed
        // and return null, but a null class raises a NullPointerException that leaves this method,
        // since only the two reflection exceptions are caught.
        try {
            if (cls == null) {
                throw new NullPointerException("newClass -> class or field type is null.");
            }
            return cls.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    private GuideBase open(Activity activity, String key, Class<? extends GuideBase> cls) {
        if (isSkipGuide) return null;
        boolean isSkip = ObjUtils.parseBoolean(getObjPref().getValue(key, false));
        LogUtil.d("Guide", "open -> key:%s, isSkip:%s", key, isSkip);
        if (isSkip) return null;
        GuideBase guide = newClass(cls);
        if (guide == null) return null;
        // The dismiss result carries the guide's own id, e.g. the value of
        // GuideCustomerService.getGuideId().
        guide.setOnGuideDismissListener(dismiss -> DOM.getInstance().setResult(guide.getGuideId()));
        guide.setOnSaveDataListener(isFinish -> getObjPref().putValue(key, isFinish));
        guide.show(activity);
        return guide;
    }


    private GuideBase open2(Activity activity, String key, Class<? extends GuideBase> cls) {
        return open2(activity,key,cls,null);
    }

    private GuideBase open2(Activity activity, String key, Class<? extends GuideBase> cls, Object data) {

        // No isSkipGuide check here, unlike open, so this path opens guides even while guides are
        // skipped.
        boolean isSkip = ObjUtils.parseBoolean(getObjPref().getValue(key, false));
        LogUtil.d("Guide", "open -> key:%s, isSkip:%s", key, isSkip);
        if (isSkip) return null;
        GuideBase guide = newClass(cls);
        if (guide == null) return null;
        guide.setData(data);
        guide.setOnGuideDismissListener(dismiss -> DOM.getInstance().setResult(guide.getGuideId()));
        guide.setOnSaveDataListener(isFinish -> getObjPref().putValue(key, isFinish));
        guide.show(activity);
        return guide;
    }

    private String getOvoTabServiceKey() {
        // With uid 123 the key is "GuideOvoTabService_123", giving each account its own flag.
        return KEY_GUIDE_OVO_TAB_SERVICE + getCurrentUid();}

    private String getOvoPopularServiceKey() {
        return KEY_GUIDE_OVO_POPULAR_SERVICE + getCurrentUid();}

    private String getCustomerServiceKey() {
        return KEY_GUIDE_CUSTOMER_SERVICE + getCurrentUid();}

    private String getDressUpServiceKey() {
        return KEY_GUIDE_DRESS_UP_SERVICE + getCurrentUid();}

    private long getCurrentUid(){
        // Logged every time a guide key is built.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        LogUtil.d("Guide", "getCurrentUid -> " + uid);
        return uid;
    }
}
