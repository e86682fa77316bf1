/*
 * Connects a VoiceMorePopupWindow to the attention and report text views found under the given
 * source view. It stores them in the popup's fields and routes their clicks to onAttentionClicked
 * and onReportClicked. The constructor does the lookups and attaches the listeners. unbind must
 * then be called once to null the popup's fields and detach both listeners.
 */
package com.pelridor.selnerex.common.ui.find.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class VoiceMorePopupWindow_ViewBinding implements Unbinder {
  private VoiceMorePopupWindow target;

  /**
   * The two clickable views are kept here as well, so unbind can still remove their listeners
   * after it has cleared the popup's own fields.
   */
  private View attentionView;

  private View reportView;

  @UiThread
  public VoiceMorePopupWindow_ViewBinding(final VoiceMorePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, so the popup's layout must
    // contain both views or construction fails.
    view = Utils.findRequiredView(source, R.id.voice_tv_attention, "field 'mVoiceTvAttention' and method 'onAttentionClicked'");
    target.mVoiceTvAttention = Utils.castView(view, R.id.voice_tv_attention, "field 'mVoiceTvAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttentionClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_tv_report, "field 'mVoiceTvReport' and method 'onReportClicked'");
    target.mVoiceTvReport = Utils.castView(view, R.id.voice_tv_report, "field 'mVoiceTvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMorePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoiceTvAttention = null;
    target.mVoiceTvReport = null;

    attentionView.setOnClickListener(null);
    attentionView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
