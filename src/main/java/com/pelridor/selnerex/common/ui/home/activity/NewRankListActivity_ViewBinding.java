/*
 * Binds the fields of NewRankListActivity to its layout and sends clicks from three views, the
 * back line and both rule buttons, to a single setOnClick method. Seven fields are filled,
 * including two ViewStub placeholders and an SVGA image view for the title background. unbind
 * clears every field and detaches all three listeners, and calling it a second time throws.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.svga.SuperSVGAImageView;
import com.pelridor.selnerex.common.room.widget.SuperViewPager;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;

public class NewRankListActivity_ViewBinding implements Unbinder {
  private NewRankListActivity target;

  private View view1ed2;

  private View view20a5;

  private View view20a6;

  @UiThread
  public NewRankListActivity_ViewBinding(NewRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRankListActivity_ViewBinding(final NewRankListActivity target, View source) {
    this.target = target;

    // Typed lookups throw when an id is missing or the view has a different class, so each field
    // is non-null once the constructor returns.
    target.vgLayout = Utils.findRequiredViewAsType(source, R.id.rank_list_layout, "field 'vgLayout'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SuperViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabRTLLayout.class);
    target.svgaImageview = Utils.findRequiredViewAsType(source, R.id.title_background_img, "field 'svgaImageview'", SuperSVGAImageView.class);
    target.vsBottomCP = Utils.findRequiredViewAsType(source, R.id.vs_bottom_cp, "field 'vsBottomCP'", ViewStub.class);
    target.vsBottomStep = Utils.findRequiredViewAsType(source, R.id.vs_bottom_step, "field 'vsBottomStep'", ViewStub.class);
    target.ivStepBg = Utils.findRequiredViewAsType(source, R.id.rank_list_iv_step_bg, "field 'ivStepBg'", ImageView.class);
    // All three click targets share setOnClick, which receives the clicked view and so can tell
    // the targets apart by id.
    view1ed2 = Utils.findRequiredView(source, R.id.line_back, "method 'setOnClick'");
    // The listener is debounced, so a click that follows another too closely is dropped.
    view1ed2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view20a5 = Utils.findRequiredView(source, R.id.rank_list_iv_rule_btn, "method 'setOnClick'");
    view20a5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view20a6 = Utils.findRequiredView(source, R.id.rank_list_iv_rule_btn_new, "method 'setOnClick'");
    view20a6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRankListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.svgaImageview = null;
    target.vsBottomCP = null;
    target.vsBottomStep = null;
    target.ivStepBg = null;

    // The listeners are removed so these views stop holding a reference to the target activity.
    view1ed2.setOnClickListener(null);
    view1ed2 = null;
    view20a5.setOnClickListener(null);
    view20a5 = null;
    view20a6.setOnClickListener(null);
    view20a6 = null;
  }
}
