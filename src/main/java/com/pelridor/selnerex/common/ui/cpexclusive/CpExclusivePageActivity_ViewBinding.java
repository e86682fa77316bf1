/*
 * Binds each annotated view of CpExclusivePageActivity from a root view and wires its four click
 * handlers through debouncing listeners; unbind undoes both steps. The constructor finds each id
 * with Utils helpers that throw when a view is missing or has the wrong type, assigns the
 * activity's fields, and keeps the clickable views in fields of its own. unbind clears the
 * activity's fields and those listeners, and it may run only once.
 */
package com.pelridor.selnerex.common.ui.cpexclusive;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerex.ui.widget.AppToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;

public class CpExclusivePageActivity_ViewBinding implements Unbinder {
    private CpExclusivePageActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners; the other bound views
     * need no such handle.
     */
    private View viewUserHeadOne;
    private View viewUserHeadTwo;
    private View viewEditCpSign;
    private View viewFormalCp;

    @UiThread
    public CpExclusivePageActivity_ViewBinding(CpExclusivePageActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CpExclusivePageActivity_ViewBinding(final CpExclusivePageActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and appears in the exception when the
        // id is not found.
        view = Utils.findRequiredView(source, R.id.iv_user_head_one, "field 'ivUserHeadOne' and method 'onCPByMeHeadClick'");
        target.ivUserHeadOne = Utils.castView(view, R.id.iv_user_head_one, "field 'ivUserHeadOne'", CircleImageView.class);
        viewUserHeadOne = view;
        // The debouncing listener drops clicks that come too close together, so a fast double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCPByMeHeadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_head_two, "field 'ivUserHeadTwo' and method 'onCPByHeHeadClick'");
        target.ivUserHeadTwo = Utils.castView(view, R.id.iv_user_head_two, "field 'ivUserHeadTwo'", CircleImageView.class);
        viewUserHeadTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCPByHeHeadClick();
            }
        });
        // Plain fields are found and cast in one step and get no listener.
        target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tvNameOne'", TextView.class);
        target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
        target.tvRankingList = Utils.findRequiredViewAsType(source, R.id.tv_ranking_list, "field 'tvRankingList'", ImageView.class);
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
        target.tvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tvIntimacy'", TextView.class);
        target.tvTogetherDay = Utils.findRequiredViewAsType(source, R.id.tv_together_day, "field 'tvTogetherDay'", TextView.class);
        target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        target.mIvCpGift = Utils.findRequiredViewAsType(source, R.id.iv_cp_gift, "field 'mIvCpGift'", SVGAImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cp_exclusive_page_iv_edit_cp_sign, "field 'cpExclusivePageIvEditCpSign' and method 'onCpExclusivePageIvEditCpSignClicked'");
        target.cpExclusivePageIvEditCpSign = Utils.castView(view, R.id.cp_exclusive_page_iv_edit_cp_sign, "field 'cpExclusivePageIvEditCpSign'", ImageView.class);
        viewEditCpSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCpExclusivePageIvEditCpSignClicked();
            }
        });
        target.cpExclusivePageTvSignTwo = Utils.findRequiredViewAsType(source, R.id.cp_exclusive_page_tv_sign_two, "field 'cpExclusivePageTvSignTwo'", TextView.class);
        target.cpExclusivePageTvSignOne = Utils.findRequiredViewAsType(source, R.id.cp_exclusive_page_tv_sign_one, "field 'cpExclusivePageTvSignOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cp_exclusive_page_iv_formal_cp, "field 'cpExclusivePageIvFormalCp' and method 'onCpExclusivePageIvFormalCpClicked'");
        target.cpExclusivePageIvFormalCp = Utils.castView(view, R.id.cp_exclusive_page_iv_formal_cp, "field 'cpExclusivePageIvFormalCp'", ImageView.class);
        viewFormalCp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCpExclusivePageIvFormalCpClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CpExclusivePageActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserHeadOne = null;
        target.ivUserHeadTwo = null;
        target.tvNameOne = null;
        target.tvNameTwo = null;
        target.tvRankingList = null;
        target.appToolBar = null;
        target.tvIntimacy = null;
        target.tvTogetherDay = null;
        target.ivRule = null;
        target.mIvCpGift = null;
        target.rlBg = null;
        target.cpExclusivePageIvEditCpSign = null;
        target.cpExclusivePageTvSignTwo = null;
        target.cpExclusivePageTvSignOne = null;
        target.cpExclusivePageIvFormalCp = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        viewUserHeadOne.setOnClickListener(null);
        viewUserHeadOne = null;
        viewUserHeadTwo.setOnClickListener(null);
        viewUserHeadTwo = null;
        viewEditCpSign.setOnClickListener(null);
        viewEditCpSign = null;
        viewFormalCp.setOnClickListener(null);
        viewFormalCp = null;
    }
}
