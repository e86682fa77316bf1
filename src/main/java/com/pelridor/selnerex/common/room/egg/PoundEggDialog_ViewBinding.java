/*
 * Connects a PoundEggDialog to its view hierarchy. The constructor looks up each required view by
 * resource id in the given source view and assigns it to the matching field of the target. It also
 * attaches debounced click listeners that forward award, close and open-gift taps to the target's
 * handler methods. Those three clickable views are also kept in this object's own fields, so
 * unbind can later detach their listeners. unbind nulls every target field assigned here and
 * removes the listeners, and it may run only once per binding.
 */
package com.pelridor.selnerex.common.room.egg;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.view.AutoPollRecyclerView;

public class PoundEggDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled in here; unbind sets it to null, which marks the binding as
     * released.
     */
    private PoundEggDialog target;

    /**
     * The clickable views are held here so unbind can still reach them and clear their listeners
     * after the target's fields are nulled.
     */
    private View viewEggTvAwardBtn;
    private View viewEggIvAwardClose;
    private View viewIvOpenGiftDialog;

    /**
     * Call on the UI thread. Each id must exist in source with the stated type, or the
     * required-lookup helpers fail; the quoted description names the field or method in that
     * failure message.
     */
    @UiThread
    public PoundEggDialog_ViewBinding(PoundEggDialog target, View source) {
        this.target = target;

        target.ivLotteryRule = Utils.findRequiredViewAsType(source, R.id.iv_lottery_rule, "field 'ivLotteryRule'", ImageView.class);
        target.rlLotteryRule = Utils.findRequiredViewAsType(source, R.id.rl_lottery_rule, "field 'rlLotteryRule'", RelativeLayout.class);
        target.tvLotteryRule = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule, "field 'tvLotteryRule'", TextView.class);
        target.ivLotteryDialogOk = Utils.findRequiredViewAsType(source, R.id.iv_lottery_dialog_ok, "field 'ivLotteryDialogOk'", ImageView.class);
        target.ivCloss = Utils.findRequiredViewAsType(source, R.id.iv_pound_egg_closs, "field 'ivCloss'", ImageView.class);
        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", AutoPollRecyclerView.class);
        target.ivHammer = Utils.findRequiredViewAsType(source, R.id.iv_hammer, "field 'ivHammer'", ImageView.class);
        target.ivLotteryBoxBox = Utils.findRequiredViewAsType(source, R.id.iv_lottery_box_box, "field 'ivLotteryBoxBox'", ImageView.class);
        target.buLotteryBoxOne = Utils.findRequiredViewAsType(source, R.id.bu_lottery_box_one, "field 'buLotteryBoxOne'", Button.class);
        target.buLotteryBoxTen = Utils.findRequiredViewAsType(source, R.id.bu_lottery_box_ten, "field 'buLotteryBoxTen'", Button.class);
        // The field name and id differ here: buLotteryBoxAuto is looked up by the
        // bu_lottery_box_fifty id.
        target.buLotteryBoxAuto = Utils.findRequiredViewAsType(source, R.id.bu_lottery_box_fifty, "field 'buLotteryBoxAuto'", Button.class);
        target.mEggTvAuto10 = Utils.findRequiredViewAsType(source, R.id.egg_tv_auto_10, "field 'mEggTvAuto10'", ImageView.class);
        target.mEggTvAuto50 = Utils.findRequiredViewAsType(source, R.id.egg_tv_auto_50, "field 'mEggTvAuto50'", ImageView.class);
        target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
        target.tvLotteryBoxRecharge = Utils.findRequiredViewAsType(source, R.id.tv_lottery_box_recharge, "field 'tvLotteryBoxRecharge'", TextView.class);
        target.mEggButtonLayout = Utils.findRequiredViewAsType(source, R.id.egg_ll_button_layout, "field 'mEggButtonLayout'", LinearLayout.class);
        target.tvEggJackpot = Utils.findRequiredViewAsType(source, R.id.tv_egg_jackpot, "field 'tvEggJackpot'", TextView.class);
        target.tv_egg_record = Utils.findRequiredViewAsType(source, R.id.tv_my_egg_record, "field 'tv_egg_record'", TextView.class);
        target.ivLotteryRank = Utils.findRequiredViewAsType(source, R.id.iv_lottery_rank, "field 'ivLotteryRank'", ImageView.class);
        target.mEggClAwardLayout = Utils.findRequiredViewAsType(source, R.id.egg_cl_award_layout, "field 'mEggClAwardLayout'", LinearLayout.class);
        target.mEggGvAward = Utils.findRequiredViewAsType(source, R.id.egg_gv_award, "field 'mEggGvAward'", GridView.class);

        // This view is both a field and a click target, so it is found untyped first, cast for the
        // field, and kept raw for unbind.
        View view = Utils.findRequiredView(source, R.id.egg_tv_award_btn, "field 'mEggTvAwardBtn' and method 'onAwardClicked'");
        target.mEggTvAwardBtn = Utils.castView(view, R.id.egg_tv_award_btn, "field 'mEggTvAwardBtn'", TextView.class);
        viewEggTvAwardBtn = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap reaches onAwardClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAwardClicked(v);
            }
        });

        target.mLlControlPanel = Utils.findRequiredViewAsType(source, R.id.ll_control_panel, "field 'mLlControlPanel'", LinearLayout.class);

        // The close view is bound only for its click handler; no target field receives it.
        view = Utils.findRequiredView(source, R.id.egg_iv_award_close, "method 'onCloseClicked'");
        viewEggIvAwardClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked(v);
            }
        });

        // Like the close view, this one is looked up only to forward clicks and is stored in no
        // target field.
        view = Utils.findRequiredView(source, R.id.iv_open_gift_dialog, "method 'onOpenGiftDialogClick'");
        viewIvOpenGiftDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenGiftDialogClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local before the field is cleared, so the rest of the method can
        // still null its view fields.
        PoundEggDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLotteryRule = null;
        target.rlLotteryRule = null;
        target.tvLotteryRule = null;
        target.ivLotteryDialogOk = null;
        target.ivCloss = null;
        target.rvMsg = null;
        target.ivHammer = null;
        target.ivLotteryBoxBox = null;
        target.buLotteryBoxOne = null;
        target.buLotteryBoxTen = null;
        target.buLotteryBoxAuto = null;
        target.mEggTvAuto10 = null;
        target.mEggTvAuto50 = null;
        target.tvGoldCount = null;
        target.tvLotteryBoxRecharge = null;
        target.mEggButtonLayout = null;
        target.tvEggJackpot = null;
        target.tv_egg_record = null;
        target.ivLotteryRank = null;
        target.mEggClAwardLayout = null;
        target.mEggGvAward = null;
        target.mEggTvAwardBtn = null;
        target.mLlControlPanel = null;

        // The anonymous listeners capture the dialog, so removing them stops these views from
        // keeping it reachable after unbind.
        viewEggTvAwardBtn.setOnClickListener(null);
        viewEggTvAwardBtn = null;
        viewEggIvAwardClose.setOnClickListener(null);
        viewEggIvAwardClose = null;
        viewIvOpenGiftDialog.setOnClickListener(null);
        viewIvOpenGiftDialog = null;
    }
}
