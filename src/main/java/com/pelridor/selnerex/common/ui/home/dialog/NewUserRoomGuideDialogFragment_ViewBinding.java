/*
 * Connects the views of a NewUserRoomGuideDialogFragment to its fields. The constructor looks up
 * the head image, close area, user name and open-room text by id under the given root view. unbind
 * clears those fields again so the fragment stops referencing the views.
 */
package com.pelridor.selnerex.common.ui.home.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;

public class NewUserRoomGuideDialogFragment_ViewBinding implements Unbinder {
    private NewUserRoomGuideDialogFragment target;

    @UiThread
    public NewUserRoomGuideDialogFragment_ViewBinding(NewUserRoomGuideDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
        target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvOpenRoom = Utils.findRequiredViewAsType(source, R.id.tv_open_room, "field 'tvOpenRoom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserRoomGuideDialogFragment target = this.target;
        // Bindings can be cleared only once, because target is nulled below, so a second unbind
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserHead = null;
        target.viewClose = null;
        target.tvUserName = null;
        target.tvOpenRoom = null;
    }
}
