/*
 * Binds the views of a lover-room chair layout into fields of a RoomLoverChairView and routes taps
 * on four of them to the view's handler methods. The constructor looks each view up by id under
 * the source view and casts it to the field's type. It also keeps the four clickable views so that
 * unbind can later detach their listeners. unbind may run only once per binding: it nulls the
 * target's bound fields and the kept views, and a second call throws.
 */
package com.pelridor.selnerex.common.room.lover.chair;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomLoverChairView_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to detect a repeated call.
     */
    private RoomLoverChairView target;
    /**
     * The four clickable views are kept only so unbind can remove their click listeners; the two
     * non-clickable bound views need no such reference.
     */
    private View viewContribute;
    private View viewMusic;
    private View viewOwner;
    private View viewPlayer;

    @UiThread
    public RoomLoverChairView_ViewBinding(RoomLoverChairView view) {
        // The chair view is both the target and the root searched for child ids.
        this(view, view);
    }

    @UiThread
    public RoomLoverChairView_ViewBinding(final RoomLoverChairView target, View source) {
        this.target = target;
        // findRequiredView throws when the id is not found under source, and puts the description
        // string into the error message.
        View view2 = Utils.findRequiredView(source, R.id.contribute_list, "field 'contributeList' and method 'onContributeClick'");
        // castView throws if the found view is not an ImageView, so a layout change to another
        // widget type fails here at bind time.
        target.contributeList = Utils.castView(view2, R.id.contribute_list, "field 'contributeList'", ImageView.class);
        this.viewContribute = view2;
        // ButterKnife's debouncing listener drops repeated taps that arrive before it re-enables,
        // so the handler is not run twice for one burst of taps.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContributeClick();
            }
        });
        // Lookup and cast are done in one call because this view has no click handler and nothing
        // needs to be kept.
        target.tvRoomBoosName = Utils.findRequiredViewAsType(source, R.id.tv_room_boos_name, "field 'tvRoomBoosName'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.room_lover_owner, "field 'roomLoverOwner' and method 'onOwnerClick'");
        target.roomLoverOwner = Utils.castView(view3, R.id.room_lover_owner, "field 'roomLoverOwner'", ChairItemView.class);
        this.viewOwner = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOwnerClick();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.room_lover_player, "field 'roomLoverPlayer' and method 'onPlayerClick'");
        target.roomLoverPlayer = Utils.castView(view4, R.id.room_lover_player, "field 'roomLoverPlayer'", ChairItemView.class);
        this.viewPlayer = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayerClick();
            }
        });
        target.ownerLayout = Utils.findRequiredViewAsType(source, R.id.owner_layout, "field 'ownerLayout'", RelativeLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.room_iv_music, "field 'mRoomIvMusic' and method 'onMusicClicked'");
        target.mRoomIvMusic = Utils.castView(view5, R.id.room_iv_music, "field 'mRoomIvMusic'", ImageView.class);
        this.viewMusic = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMusicClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomLoverChairView target = this.target;
        if (target == null) {
            // Throwing here turns a double unbind into a visible error instead of a null
            // dereference on the kept views below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contributeList = null;
        target.tvRoomBoosName = null;
        target.roomLoverOwner = null;
        target.roomLoverPlayer = null;
        target.ownerLayout = null;
        target.mRoomIvMusic = null;
        // Clearing each listener drops the anonymous listener, which holds the final target, so
        // the views no longer reach the chair view after unbind.
        this.viewContribute.setOnClickListener(null);
        this.viewContribute = null;
        this.viewOwner.setOnClickListener(null);
        this.viewOwner = null;
        this.viewPlayer.setOnClickListener(null);
        this.viewPlayer = null;
        this.viewMusic.setOnClickListener(null);
        this.viewMusic = null;
    }
}
