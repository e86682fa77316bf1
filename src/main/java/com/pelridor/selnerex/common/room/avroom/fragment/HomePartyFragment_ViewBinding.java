/*
 * Binds the party fragment's content container and its two gift views from the inflated root into
 * the fragment's fields, with no click handling; unbind nulls them again and throws if it is
 * called a second time.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.GiftV2View;

public class HomePartyFragment_ViewBinding implements Unbinder {
    private HomePartyFragment target;

    /**
     * If any of the three ids is missing from view, the constructor throws, so a constructed
     * binding always has all three fields set.
     */
    @UiThread
    public HomePartyFragment_ViewBinding(HomePartyFragment target, View view) {
        this.target = target;

        target.fmContent = Utils.findRequiredViewAsType(view, R.id.fm_content, "field 'fmContent'", FrameLayout.class);
        target.giftView1=Utils.findRequiredViewAsType(view,R.id.gift_view_1,"field 'giftView1'",GiftV2View.class);
        target.giftView2=Utils.findRequiredViewAsType(view,R.id.gift_view_2,"field 'giftView2'",GiftV2View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePartyFragment temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.fmContent = null;
        temp.giftView1 = null;
        temp.giftView2 = null;
    }
}
