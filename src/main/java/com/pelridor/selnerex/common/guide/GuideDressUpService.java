/*
 * Defines a guide dialog on top of GuideBase that supplies its id, layout and flags. It can be
 * cancelled with back or with a touch outside, and it asks for auto-saved data. Its show, cancel
 * and dismiss hooks do nothing. After inflation, a tap on the choose-item row closes it.
 */
package com.pelridor.selnerex.common.guide;

import android.content.Context;
import android.widget.RelativeLayout;

import com.pelridor.selnerex.common.R;

public class GuideDressUpService extends GuideBase{

    @Override
    int getGuideId() {
        return 914235635;
    }

    @Override
    boolean onAutoSaveData() {
        return true;
    }

    @Override
    void onGuideShow(GuideBase dialog) {

    }

    @Override
    void onGuideCancel(GuideBase dialog) {

    }

    @Override
    void onGuideDismiss(GuideBase dialog) {

    }

    @Override
    boolean onCanceledOnTouchOutside() {
        return true;
    }

    @Override
    boolean onCancelable() {
        return true;
    }

    @Override
    int onLayoutResId() {
        return R.layout.dialog_guide_dress_up_service;
    }

    @Override
    void onInit(Context context) {
        RelativeLayout rlChooseItem = findViewById(R.id.rl_choose_item);
        // The null check covers a layout without this row, which then gets no click handler.
        if (rlChooseItem != null) {
            rlChooseItem.setOnClickListener(v -> dismiss());
        }
    }
}
