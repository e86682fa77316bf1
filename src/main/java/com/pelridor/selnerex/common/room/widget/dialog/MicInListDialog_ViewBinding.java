/*
 * Binds three views of a MicInListDialog to its fields and clears them again. The one-argument
 * constructor looks them up in the dialog window's decor view. unbind may run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MicInListDialog_ViewBinding implements Unbinder {
  private MicInListDialog target;

  @UiThread
  public MicInListDialog_ViewBinding(MicInListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicInListDialog_ViewBinding(MicInListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvMicInListDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_mic_in_list_dialog_title, "field 'tvMicInListDialogTitle'", TextView.class);
    target.rvMicInListDialog = Utils.findRequiredViewAsType(source, R.id.rv_mic_in_list_dialog, "field 'rvMicInListDialog'", SwipeMenuRecyclerView.class);
    target.buMicInListDialogSubmit = Utils.findRequiredViewAsType(source, R.id.bu_mic_in_list_dialog_submit, "field 'buMicInListDialogSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicInListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvMicInListDialogTitle = null;
    target.rvMicInListDialog = null;
    target.buMicInListDialogSubmit = null;
  }
}
