/*
 * Deprecated guide showing a customer-service prompt; tapping its enter view closes the guide and
 * asks the home core to enter a fixed room. The room uid depends on whether the app points at the
 * production URL.
 */
package com.pelridor.selnerex.common.guide;

import android.content.Context;
import android.view.View;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.home.IHomeCore;

@Deprecated
public class GuideCustomerService extends GuideBase {
//test=4
//    prod=1001035
    public static final String DEF_ROOM_UID_OF_DEBUG = "4";
    public static final String DEF_ROOM_UID = "1001035";

    /**
     * Read once when the class loads, so IHomeCore must be available before the class is first
     * used; every room entry from this guide reuses this code.
     */
    private static final int ENTER_ROOM_CODE = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    @Override
    int onLayoutResId() {
        return R.layout.dialog_guide_customer_service;
    }

    @Override
    void onInit(Context context) {
        View view = findViewById(R.id.guide_tv_enter);
        if (view != null) {
            view.setOnClickListener(v ->{
                    // Dismissing first also reports the seen flag, then the room entry starts.
                    dismiss();

                    checkEnterRoom();

                });
        }
    }

    @Override
    void onGuideShow(GuideBase guide) {

    }

    @Override
    void onGuideDismiss(GuideBase guide) {

    }

    @Override
    void onGuideCancel(GuideBase guide) {

    }

    @Override
    int getGuideId() {
        // Published through DOM by GuideBaseHelper when this guide closes.
        return 914235621;
    }

    @Override
    boolean onAutoSaveData() {
        // True, so every dismiss, including the one inside show(), marks this guide seen.
        return true;
    }

    @Override
    boolean onCancelable() {
        return true;
    }

    @Override
    boolean onCanceledOnTouchOutside() {
        return true;
    }


    private void checkEnterRoom(){
        // Production builds use DEF_ROOM_UID; all others use DEF_ROOM_UID_OF_DEBUG.
        final String roomUid =  UriProvider.isProductUrl()? DEF_ROOM_UID : DEF_ROOM_UID_OF_DEBUG;
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(roomUid, null,   ENTER_ROOM_CODE );
    }

}
