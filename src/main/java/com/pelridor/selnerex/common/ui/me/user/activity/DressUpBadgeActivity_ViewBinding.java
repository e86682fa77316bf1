/*
 * Connects DressUpBadgeActivity's annotated fields to views in its layout and sends clicks from
 * nine views to its setClick method. The single-argument constructor searches from the window's
 * decor view. Each lookup is required, so a missing id or a wrong view type fails at bind time,
 * and the error message quotes the field or method. Each clickable view is also kept in a private
 * field here so that unbind can remove its listener. unbind nulls the activity's fields and these
 * listeners and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class DressUpBadgeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null means the bindings are already released.
   */
  private DressUpBadgeActivity target;

  /**
   * These references exist only so unbind can detach click listeners; the three tv_dress_up views
   * have no field on the activity, so these fields are their only references here.
   */
  private View viewImageEditOne;

  private View viewTvDressUpOne;

  private View viewImageBadgeOne;

  private View viewTvDressUpTwo;

  private View viewImageBadgeTwo;

  private View viewImageBadgeThree;

  private View viewImageEditTwo;

  private View viewImageEditThree;

  private View viewTvDressUpThree;

  @UiThread
  public DressUpBadgeActivity_ViewBinding(DressUpBadgeActivity target) {
    // Delegates with the decor view as root, so every id is searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DressUpBadgeActivity_ViewBinding(final DressUpBadgeActivity target, View source) {
    this.target = target;

    // Reused local for each view that needs both a field and a click listener.
    View view;
    // Bound as a plain View, with no cast, because the field is declared as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mLineBack = Utils.findRequiredViewAsType(source, R.id.line_back, "field 'mLineBack'", LinearLayout.class);
    target.mLineScan = Utils.findRequiredViewAsType(source, R.id.line_scan, "field 'mLineScan'", LinearLayout.class);
    // Found once, then cast to the field's type, so a wrong element type in the layout fails here
    // instead of at first use.
    view = Utils.findRequiredView(source, R.id.image_badge_one, "field 'imageBadgeOne' and method 'setClick'");
    target.imageBadgeOne = Utils.castView(view, R.id.image_badge_one, "field 'imageBadgeOne'", ImageView.class);
    viewImageBadgeOne = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so
    // setClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_badge_two, "field 'imageBadgeTwo' and method 'setClick'");
    target.imageBadgeTwo = Utils.castView(view, R.id.image_badge_two, "field 'imageBadgeTwo'", ImageView.class);
    viewImageBadgeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_badge_three, "field 'imageBadgeThree' and method 'setClick'");
    target.imageBadgeThree = Utils.castView(view, R.id.image_badge_three, "field 'imageBadgeThree'", ImageView.class);
    viewImageBadgeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit_one, "field 'imageEditOne' and method 'setClick'");
    target.imageEditOne = Utils.castView(view, R.id.image_edit_one, "field 'imageEditOne'", ImageView.class);
    viewImageEditOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit_two, "field 'imageEditTwo' and method 'setClick'");
    target.imageEditTwo = Utils.castView(view, R.id.image_edit_two, "field 'imageEditTwo'", ImageView.class);
    viewImageEditTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit_three, "field 'imageEditThree' and method 'setClick'");
    target.imageEditThree = Utils.castView(view, R.id.image_edit_three, "field 'imageEditThree'", ImageView.class);
    viewImageEditThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // Click-only binding: the dress-up texts trigger setClick but are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_dress_up_one, "method 'setClick'");
    viewTvDressUpOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dress_up_two, "method 'setClick'");
    viewTvDressUpTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dress_up_three, "method 'setClick'");
    viewTvDressUpThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the reference and nulling it before anything else makes a second call throw instead
    // of clearing twice.
    DressUpBadgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields throws a NullPointerException instead of reaching a
    // stale view.
    target.view = null;
    target.mLineBack = null;
    target.mLineScan = null;
    target.imageBadgeOne = null;
    target.imageBadgeTwo = null;
    target.imageBadgeThree = null;
    target.imageEditOne = null;
    target.imageEditTwo = null;
    target.imageEditThree = null;

    // The anonymous listeners hold the activity, so removing them breaks the link from each view
    // back to it.
    viewImageBadgeOne.setOnClickListener(null);
    viewImageBadgeOne = null;
    viewImageBadgeTwo.setOnClickListener(null);
    viewImageBadgeTwo = null;
    viewImageBadgeThree.setOnClickListener(null);
    viewImageBadgeThree = null;
    viewImageEditOne.setOnClickListener(null);
    viewImageEditOne = null;
    viewImageEditTwo.setOnClickListener(null);
    viewImageEditTwo = null;
    viewImageEditThree.setOnClickListener(null);
    viewImageEditThree = null;
    viewTvDressUpOne.setOnClickListener(null);
    viewTvDressUpOne = null;
    viewTvDressUpTwo.setOnClickListener(null);
    viewTvDressUpTwo = null;
    viewTvDressUpThree.setOnClickListener(null);
    viewTvDressUpThree = null;
  }
}
