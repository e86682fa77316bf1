/*
 * Binds four views of a MyWalletActivity to its fields without any click handling. unbind nulls
 * them again and is valid only once.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class MyWalletActivity_ViewBinding implements Unbinder {

    private MyWalletActivity target;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Uses the decor view as the search root, so call this only after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        target.mTv_gold = Utils
                .findRequiredViewAsType(source, R.id.tv_gold, "field 'mTv_gold'", TextView.class);
        target.mRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The tv_charge view is stored in btnCharge typed as TextView, and iv_bill in tvBill typed
        // as ImageView. findRequiredViewAsType throws if either view has a different type.
        target.btnCharge = Utils
                .findRequiredViewAsType(source, R.id.tv_charge, "field 'btnCharge'", TextView.class);
        target.tvBill = Utils
                .findRequiredViewAsType(source, R.id.iv_bill, "field 'tvBill'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // A null target means unbind already ran, so the call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_gold = null;
        target.mRecyclerView = null;
        target.btnCharge = null;
        target.tvBill = null;
    }
}
