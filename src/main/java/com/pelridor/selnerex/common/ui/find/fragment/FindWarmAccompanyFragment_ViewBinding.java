/*
 * Looks up by id the three views that FindWarmAccompanyFragment declares with @BindView and
 * assigns them to its fields. Construction fails if a view is absent or has the wrong type. unbind
 * nulls those fields again.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.ellevik.ybcomponent.widget.FragmentViewPager;

public class FindWarmAccompanyFragment_ViewBinding implements Unbinder {
  private FindWarmAccompanyFragment target;

  @UiThread
  public FindWarmAccompanyFragment_ViewBinding(FindWarmAccompanyFragment target, View source) {
    this.target = target;

    target.ivLoversMatch = Utils.findRequiredViewAsType(source, R.id.iv_lovers_match, "field 'ivLoversMatch'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", FragmentViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindWarmAccompanyFragment target = this.target;
    // A second unbind call throws, because the first one cleared target before nulling the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoversMatch = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
  }
}
