/*
 * Finds the title bar, avatar image and recycler view of DefaultAvatarActivity by id and assigns
 * them to the activity. unbind clears them again; there are no click listeners here, so it has
 * nothing else to release.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class DefaultAvatarActivity_ViewBinding implements Unbinder {
  private DefaultAvatarActivity target;

  @UiThread
  public DefaultAvatarActivity_ViewBinding(DefaultAvatarActivity target) {
    // Searches from the decor view, so the layout has to be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultAvatarActivity_ViewBinding(DefaultAvatarActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or if the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mAvatarCover = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarCover'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultAvatarActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAvatarCover = null;
    target.mRecyclerView = null;
  }
}
