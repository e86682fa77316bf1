/*
 * Looks up the give-gold-coin dialog's avatar, nickname, id field, own-balance text and count
 * field in a source view, and assigns them to the dialog. Clicks on the id-confirm, send-confirm
 * and close views all go to the one onViewClicked, which tells them apart by the clicked view.
 * unbind clears the fields and listeners and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.wallet.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.selnerex.common.R;

public class GiveGoldCoinDialog_ViewBinding implements Unbinder {
    private GiveGoldCoinDialog target;

    private View tvIdConfirmView;
    private View tvSendConfirmView;
    private View ivCloseView;

    @UiThread
    public GiveGoldCoinDialog_ViewBinding(final GiveGoldCoinDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the dialog field, if the id is absent or the view
        // has another type. So all five fields are non-null once the constructor returns.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
        target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        // All three click views share onViewClicked, so the dialog must switch on the view's id to
        // know which action was asked for.
        view = Utils.findRequiredView(source, R.id.tv_id_confirm, "method 'onViewClicked'");
        tvIdConfirmView = view;
        // Debouncing keeps a quick double tap on confirm from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_confirm, "method 'onViewClicked'");
        tvSendConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveGoldCoinDialog target = this.target;
        // target doubles as the bound flag, so calling unbind twice throws instead of touching
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvNick = null;
        target.etId = null;
        target.tvMyCoin = null;
        target.etCount = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the unbound dialog.
        tvIdConfirmView.setOnClickListener(null);
        tvIdConfirmView = null;
        tvSendConfirmView.setOnClickListener(null);
        tvSendConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
