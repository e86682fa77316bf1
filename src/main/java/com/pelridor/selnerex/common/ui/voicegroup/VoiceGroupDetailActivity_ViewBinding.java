/*
 * Binds six VoiceGroupDetailActivity fields to their view ids: the toolbar, the publish-comment
 * button, the content field, the swipe-refresh layout, the recycler view and the frame layout.
 * Unbind nulls them all.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerex.ui.widget.AppToolBar;
import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.selnerex.common.R;

public class VoiceGroupDetailActivity_ViewBinding implements Unbinder {
  private VoiceGroupDetailActivity target;

  @UiThread
  public VoiceGroupDetailActivity_ViewBinding(VoiceGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Pass any view that contains all six ids; findRequiredViewAsType throws IllegalStateException
   * when an id is missing or its view has the wrong type.
   */
  @UiThread
  public VoiceGroupDetailActivity_ViewBinding(VoiceGroupDetailActivity target, View source) {
    this.target = target;

    target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
    target.btnPublishComment = Utils.findRequiredViewAsType(source, R.id.btn_publish_comment, "field 'btnPublishComment'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", NestedScrollSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind hits the null check and throws
    // instead of running twice.
    VoiceGroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appToolBar = null;
    target.btnPublishComment = null;
    target.etContent = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.frameLayout = null;
  }
}
