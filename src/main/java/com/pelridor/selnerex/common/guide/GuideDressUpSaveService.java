/*
 * Dress-up save guide that closes when its choose-item view is tapped, saves its seen flag on
 * dismiss and reports its id when closed.
 */
package com.pelridor.selnerex.common.guide;

import android.content.Context;
import android.view.View;

import com.pelridor.selnerex.common.R;

public class GuideDressUpSaveService extends GuideBase {

    @Override
    int onLayoutResId() {
        return R.layout.dialog_guide_dress_up_save_service;
    }

    @Override
    void onInit(Context context) {
        View view = findViewById(R.id.rl_choose_item);
        if(view != null){
            view.setOnClickListener(v ->dismiss());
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
        // Reported through DOM on close when GuideBaseHelper opened this guide.
        return 914235636;
    }

    @Override
    boolean onAutoSaveData() {
        // GuideDressUpService uses the same key, so saving here also hides that guide.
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
}
