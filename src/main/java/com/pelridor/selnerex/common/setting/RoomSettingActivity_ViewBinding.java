/*
 * Binds RoomSettingActivity's view fields and click handlers to a view tree and undoes this again
 * in unbind. The constructor looks up each id under the source view and stores the typed view in
 * the target's field. For seven clickable views it also installs a debounced listener that
 * forwards to the matching target method. Those seven views are also kept here so unbind can
 * detach their listeners. Binding must happen after the layout is in place, because any required
 * view that is missing makes the constructor fail, and unbind may run only once.
 */
package com.pelridor.selnerex.common.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  private RoomSettingActivity target;

  /**
   * Click-bound views are kept here because unbind needs them, and four of them have no field in
   * the target.
   */
  private View viewClearAudio;

  private View viewSave;

  private View viewManager;

  private View viewTopic;

  private View viewTheme;

  private View viewTip;

  private View viewBlack;

  @UiThread
  public RoomSettingActivity_ViewBinding(RoomSettingActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSettingActivity_ViewBinding(final RoomSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent or the
    // view has a different type.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_setting_tb_title, "field 'mTbTitle'", TitleBar.class);
    target.mEtNameEdit = Utils.findRequiredViewAsType(source, R.id.room_setting_et_name_edit, "field 'mEtNameEdit'", EditText.class);
    target.mEtPwdEdit = Utils.findRequiredViewAsType(source, R.id.room_setting_et_pwd_edit, "field 'mEtPwdEdit'", EditText.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.room_setting_labels_view, "field 'mLabelsView'", LabelsView.class);
    target.mSbEggSwitch = Utils.findRequiredViewAsType(source, R.id.room_setting_iv_egg_switch, "field 'mSbEggSwitch'", ImageView.class);
    // A view that is both a field and a click target is fetched once without a type, kept for
    // unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.room_setting_tv_clear_audio, "field 'mTvClearAudio' and method 'onClearClicked'");
    target.mTvClearAudio = Utils.castView(view, R.id.room_setting_tv_clear_audio, "field 'mTvClearAudio'", TextView.class);
    viewClearAudio = view;
    // The listener is debounced, so a rapid double tap calls the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_setting_tv_save, "field 'mTvSave' and method 'onSaveClicked'");
    target.mTvSave = Utils.castView(view, R.id.room_setting_tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onSaveClicked takes no view argument.
        target.onSaveClicked();
      }
    });
    target.mLlLabelLayout = Utils.findRequiredViewAsType(source, R.id.room_setting_ll_label_layout, "field 'mLlLabelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.room_setting_rl_manager, "field 'mRlManagerLayout' and method 'onManagerClicked'");
    target.mRlManagerLayout = Utils.castView(view, R.id.room_setting_rl_manager, "field 'mRlManagerLayout'", RelativeLayout.class);
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManagerClicked(v);
      }
    });
    // The topic, theme, tip and black rows are bound for clicks only and have no field in the
    // target.
    view = Utils.findRequiredView(source, R.id.room_setting_rl_topic, "method 'onTopicClicked'");
    viewTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_setting_rl_bg, "method 'onThemeClicked'");
    viewTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThemeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_setting_rl_inroom_tip, "method 'onTipClicked'");
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTipClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_setting_rl_black_layout, "method 'onBlackClicked'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlackClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSettingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mTbTitle = null;
    target.mEtNameEdit = null;
    target.mEtPwdEdit = null;
    target.mLabelsView = null;
    target.mSbEggSwitch = null;
    target.mTvClearAudio = null;
    target.mTvSave = null;
    target.mLlLabelLayout = null;
    target.mRlManagerLayout = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    viewClearAudio.setOnClickListener(null);
    viewClearAudio = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewTopic.setOnClickListener(null);
    viewTopic = null;
    viewTheme.setOnClickListener(null);
    viewTheme = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
