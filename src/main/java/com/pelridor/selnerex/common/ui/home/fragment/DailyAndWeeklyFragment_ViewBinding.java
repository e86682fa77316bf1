/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id in the source view and assigns it, typed, to the
 * matching field. unbind sets every field to null and drops the target, so a second call to unbind
 * throws.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

public class DailyAndWeeklyFragment_ViewBinding implements Unbinder {
    private DailyAndWeeklyFragment target;

    @UiThread
    public DailyAndWeeklyFragment_ViewBinding(DailyAndWeeklyFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the view is missing from the
        // layout or has the wrong type, so the layout must contain every one of these ids.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.meContribute = Utils.findRequiredViewAsType(source, R.id.me_contribute, "field 'meContribute'", LinearLayout.class);

        target.bottomSerialNumber = Utils.findRequiredViewAsType(source, R.id.rank_list_tv_serial_number, "field 'bottomSerialNumber'", TextView.class);
        target.bottomAvatar = Utils.findRequiredViewAsType(source, R.id.rank_list_siv_avatar, "field 'bottomAvatar'", ShapeImageView.class);
        target.bottomName = Utils.findRequiredViewAsType(source, R.id.rank_list_tv_name, "field 'bottomName'", TextView.class);
        target.bottomGold = Utils.findRequiredViewAsType(source, R.id.rank_list_tv_gold_count, "field 'bottomGold'", TextView.class);
        
        target.mUserHeadWear = Utils.findRequiredViewAsType(source, R.id.user_headwear, "field 'mUserHeadWear'", HeadWearView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyAndWeeklyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call to unbind fails the null
        // check above.
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them after
        // unbind, such as a late listener callback, would fail with a NullPointerException.
        target.mSmartRefresh = null;
        target.tvEmpty = null;
        target.mRecycler = null;
        target.meContribute = null;

        target.bottomSerialNumber = null;
        target.bottomAvatar = null;
        target.bottomName = null;
        target.bottomGold = null;

        target.mUserHeadWear = null;
    }
}
