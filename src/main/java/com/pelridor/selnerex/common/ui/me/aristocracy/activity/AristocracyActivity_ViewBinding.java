/*
 * Links AristocracyActivity's annotated fields and its recharge click handler to views in the
 * activity's layout, and undoes that in unbind. The constructor looks up each required view by id,
 * which throws if a view is missing or has the wrong type. unbind clears the fields and the
 * listener, and throws if it is called a second time.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.ellevik.ybcomponent.widget.FragmentViewPager;

public class AristocracyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here means the bindings are already released.
     */
    private AristocracyActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View textRechargeView;

    @UiThread
    public AristocracyActivity_ViewBinding(AristocracyActivity target) {
        // Uses the window's decor view as the root to search, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AristocracyActivity_ViewBinding(AristocracyActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.tvPointsRecordBtn = Utils.findRequiredViewAsType(source, R.id.tv_points_record_btn, "field 'tvPointsRecordBtn'", TextView.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidTab'", SlidingTabRTLLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fvp_aristocracy_page, "field 'mViewPager'", FragmentViewPager.class);
        target.tvVipGotTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_got_tips, "field 'tvVipGotTips'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'tvGold'", TextView.class);

        textRechargeView = Utils.findRequiredView(source, R.id.text_recharge, "method 'setClick'");
        // The debouncing listener drops rapid repeat clicks before they reach setClick.
        textRechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AristocracyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.tvPointsRecordBtn = null;
        target.mSlidTab = null;
        target.mViewPager = null;
        target.tvVipGotTips = null;
        target.tvGold = null;

        textRechargeView.setOnClickListener(null);
        textRechargeView = null;
    }
}
