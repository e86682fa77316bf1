/*
 * Connects the fields and click handlers of HomeLoverFragment to the views inside a root view. The
 * constructor looks up each view by its id, casts it to the field's type, and attaches a
 * debouncing click listener that calls the matching fragment method. Each clicked view is also
 * kept so unbind can later detach its listener and clear every bound field.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.GiftV2View;

public class HomeLoverFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null in unbind, which marks the bindings as cleared.
     */
    private HomeLoverFragment target;
    /**
     * The clickable views are held here only so unbind can remove their listeners.
     */
    private View sourceView;
    private View sourceView2;
    private View sourceView3;
    private View sourceView4;

    @UiThread
    public HomeLoverFragment_ViewBinding(final HomeLoverFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the layout lacks the id, naming the field in the
        // message, instead of leaving a null field behind.
        target.fmContent = Utils.findRequiredViewAsType(source, R.id.fm_content, "field 'fmContent'", FrameLayout.class);
        target.mRoomLoverOnlineGridview = Utils.findRequiredViewAsType(source, R.id.room_lover_online_gridview, "field 'mRoomLoverOnlineGridview'", GridView.class);
        // One lookup serves both the count label field and its click handler. The label opens the
        // online player list.
        view = Utils.findRequiredView(source, R.id.room_lover_online_number, "field 'roomLoverOnlineNumber' and method 'showOnlinePlayer'");
        target.roomLoverOnlineNumber = Utils.castView(view, R.id.room_lover_online_number, "field 'roomLoverOnlineNumber'", TextView.class);
        sourceView = view;
        // The debouncing listener ignores clicks that arrive too soon after a previous one, which
        // prevents duplicate dialogs from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOnlinePlayer();
            }
        });
        // The more icon is wired to exitRoom, which opens the options menu.
        view = Utils.findRequiredView(source, R.id.room_more, "field 'roomMore' and method 'exitRoom'");
        target.roomMore = Utils.castView(view, R.id.room_more, "field 'roomMore'", ImageView.class);
        sourceView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitRoom();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'loverHelp'");
        target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        sourceView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loverHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'loverInvite'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        sourceView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loverInvite();
            }
        });
        // The gift view has no click handler, so it needs no kept source view.
        target.giftView = Utils.findRequiredViewAsType(source, R.id.gift_view, "field 'giftView'", GiftV2View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the first call clears the target reference.
        HomeLoverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fmContent = null;
        target.mRoomLoverOnlineGridview = null;
        target.roomLoverOnlineNumber = null;
        target.roomMore = null;
        target.ivHelp = null;
        target.ivShare = null;
        target.giftView = null;

        // Listeners are removed from the kept views so they no longer call into the fragment after
        // unbinding.
        sourceView.setOnClickListener(null);
        sourceView = null;
        sourceView2.setOnClickListener(null);
        sourceView2 = null;
        sourceView3.setOnClickListener(null);
        sourceView3 = null;
        sourceView4.setOnClickListener(null);
        sourceView4 = null;
    }
}
