/*
 * Binds ShoppingMallActivity's views and click handling from a view tree. It assigns seven view
 * fields on the activity and attaches a debounced click listener to four views, each of which
 * forwards to target.setClick. The binding keeps its own reference to every clicked view, so
 * unbind can both null the activity's fields and detach those listeners. Construction has to
 * happen after the layout is inflated, and unbind throws if it is called a second time.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class ShoppingMallActivity_ViewBinding implements Unbinder {
    private ShoppingMallActivity target;

    /**
     * These are held so unbind can remove the listeners. line_back and the rule button have no
     * field on the activity, so these are the only references to them.
     */
    private View lineRechargeView;
    private View lineBagView;
    private View lineBackView;
    private View shoppingMallRuleBtnView;

    @UiThread
    public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingMallActivity_ViewBinding(final ShoppingMallActivity target, View source) {
        this.target = target;

        target.mAvatarCover = Utils.findRequiredViewAsType(source, R.id.avatar_cover, "field 'mAvatarCover'", ImageView.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.recent_list_rg_tab, "field 'rgTab'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        View view;
        // findRequiredView returns the view untyped so it can serve both the field and the
        // listener. castView then checks that it is a LinearLayout before assigning mLineRecharge.
        view = Utils.findRequiredView(source, R.id.line_recharge, "field 'mLineRecharge' and method 'setClick'");
        target.mLineRecharge = Utils.castView(view, R.id.line_recharge, "field 'mLineRecharge'", LinearLayout.class);
        lineRechargeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches setClick once. setClick receives the clicked
        // view and must tell the four sources apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        target.mTextGoldCoinNumber = Utils.findRequiredViewAsType(source, R.id.text_gold_coin_number, "field 'mTextGoldCoinNumber'", TextView.class);
        target.mTextDiamondNumber = Utils.findRequiredViewAsType(source, R.id.text_diamond_number, "field 'mTextDiamondNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_bag, "field 'mLineBag' and method 'setClick'");
        target.mLineBag = Utils.castView(view, R.id.line_bag, "field 'mLineBag'", LinearLayout.class);
        lineBagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        // This view is bound only for its click listener; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        lineBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_mall_iv_rule_btn, "method 'setClick'");
        shoppingMallRuleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarCover = null;
        target.rgTab = null;
        target.mViewPager = null;
        target.mLineRecharge = null;
        target.mTextGoldCoinNumber = null;
        target.mTextDiamondNumber = null;
        target.mLineBag = null;

        // Removing the listeners frees the views from the anonymous listeners, each of which holds
        // a reference to target.
        lineRechargeView.setOnClickListener(null);
        lineRechargeView = null;
        lineBagView.setOnClickListener(null);
        lineBagView = null;
        lineBackView.setOnClickListener(null);
        lineBackView = null;
        shoppingMallRuleBtnView.setOnClickListener(null);
        shoppingMallRuleBtnView = null;
    }
}
