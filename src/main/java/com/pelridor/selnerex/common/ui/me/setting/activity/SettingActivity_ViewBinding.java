/*
 * Wires SettingActivity's views for ButterKnife. It finds each required view by id under the given
 * root, stores five typed fields on the activity, and sends clicks on eight views to setClick
 * through DebouncingOnClickListener. Each clickable view is also kept in a private field so that
 * unbind can later detach its listener. Binding must run after the layout is set, and each binding
 * can be unbound only once.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept only so their listeners can be removed in unbind. Of these, only
   * rly_update and btn_login_out also fill an activity field.
   */
  private View viewRlyUpdate;

  private View viewBtnLoginOut;

  private View viewTextBack;

  private View viewRelyClearCache;

  private View viewRlyBlacklist;

  private View viewRlyLanguage;

  private View viewRlyDeleteAccount;

  private View viewRlyMessage;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView())
    ;
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View view) {
    this.target = target
    ;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.view = Utils.findRequiredView(view, R.id.view, "field 'view'")
    ;
    target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'mTitleBar'", TitleBar.class)
    ;
    int id = R.id.rly_update
    ;
    // rly_update both fills a field and takes clicks, so the view is found once, cast to
    // RelativeLayout for the field, and reused for the listener.
    View rlyUpdateView = Utils.findRequiredView(view, id, "field 'rlyUpdate' and method 'setClick'")
    ;
    target.rlyUpdate = Utils.castView(rlyUpdateView, id, "field 'rlyUpdate'", RelativeLayout.class)
    ;
    viewRlyUpdate = rlyUpdateView
    ;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, which keeps a quick double tap from reaching setClick twice, for example starting
    // the logout check twice.
    rlyUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    target.tvCacheCount = Utils.findRequiredViewAsType(view, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class)
    ;
    int id1 = R.id.btn_login_out
    ;
    View btnLoginOutView = Utils.findRequiredView(view, id1, "field 'btnLoginOut' and method 'setClick'")
    ;
    target.btnLoginOut = Utils.castView(btnLoginOutView, id1, "field 'btnLoginOut'", TextView.class)
    ;
    viewBtnLoginOut = btnLoginOutView
    ;
    btnLoginOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    // text_back is bound for clicks only, so no field is set and no cast is done; the remaining
    // click-only views follow the same pattern.
    View textBackView = Utils.findRequiredView(view, R.id.text_back, "method 'setClick'")
    ;
    viewTextBack = textBackView
    ;
    textBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    View clearCacheView = Utils.findRequiredView(view, R.id.rely_clear_cache, "method 'setClick'")
    ;
    viewRelyClearCache = clearCacheView
    ;
    clearCacheView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    View blacklistView = Utils.findRequiredView(view, R.id.rly_blacklist, "method 'setClick'")
    ;
    viewRlyBlacklist = blacklistView
    ;
    blacklistView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    View languageView = Utils.findRequiredView(view, R.id.rly_language, "method 'setClick'")
    ;
    viewRlyLanguage = languageView
    ;
    languageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    View deleteAccountView = Utils.findRequiredView(view, R.id.rly_delete_account, "method 'setClick'")
    ;
    viewRlyDeleteAccount = deleteAccountView
    ;
    deleteAccountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
    View messageView = Utils.findRequiredView(view, R.id.rly_message, "method 'setClick'")
    ;
    viewRlyMessage = messageView
    ;
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v)
        ;
      }
    })
    ;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target first, so a second unbind hits the null check and throws rather than clearing
    // twice.
    SettingActivity target = this.target
    ;
    if (target== null) throw new IllegalStateException("Bindings already cleared."); else {
      this.target = null
      ;
      // Only the five fields set by the constructor are cleared here.
      target.view = null
      ;
      target.mTitleBar = null
      ;
      target.rlyUpdate = null
      ;
      target.tvCacheCount = null
      ;
      target.btnLoginOut = null
      ;
    };
    // Detaches every listener so clicks can no longer call into the activity, then drops each view
    // reference.
    viewRlyUpdate.setOnClickListener(null)
    ;
    viewRlyUpdate = null
    ;
    viewBtnLoginOut.setOnClickListener(null)
    ;
    viewBtnLoginOut = null
    ;
    viewTextBack.setOnClickListener(null)
    ;
    viewTextBack = null
    ;
    viewRelyClearCache.setOnClickListener(null)
    ;
    viewRelyClearCache = null
    ;
    viewRlyBlacklist.setOnClickListener(null)
    ;
    viewRlyBlacklist = null
    ;
    viewRlyLanguage.setOnClickListener(null)
    ;
    viewRlyLanguage = null
    ;
    viewRlyDeleteAccount.setOnClickListener(null)
    ;
    viewRlyDeleteAccount = null
    ;
    viewRlyMessage.setOnClickListener(null)
    ;
    viewRlyMessage = null
    ;
  }
}
