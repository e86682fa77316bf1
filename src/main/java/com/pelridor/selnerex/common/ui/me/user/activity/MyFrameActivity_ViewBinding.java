/*
 * Binds MyFrameActivity. The title bar and two image views, the avatar and its decoration, go onto
 * activity fields. The go-to-store view forwards debounced clicks to setClick. unbind clears the
 * three fields and removes the listener, after which the binding is unusable, so it must be called
 * at most once.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class MyFrameActivity_ViewBinding implements Unbinder {
  private MyFrameActivity target;

  /**
   * Held only here, not on the activity, so that unbind can detach its listener.
   */
  private View viewGoToStore;

  @UiThread
  public MyFrameActivity_ViewBinding(MyFrameActivity target) {
    // The decor view root means the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFrameActivity_ViewBinding(final MyFrameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mAvatarCover = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarCover'", ImageView.class);
    target.mAvatarDecorations = Utils.findRequiredViewAsType(source, R.id.avator_decorations, "field 'mAvatarDecorations'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_avatar_tv_go_to_store, "method 'setClick'");
    viewGoToStore = view;
    // The anonymous listener captures target, and removing it in unbind ends that reference.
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
    MyFrameActivity target = this.target;
    // Fails on a repeated unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAvatarCover = null;
    target.mAvatarDecorations = null;

    viewGoToStore.setOnClickListener(null);
    viewGoToStore = null;
  }
}
