/*
 * Connects a CommunityDetailActivity to its layout by resource id. Thirteen activity fields are
 * filled with views: the title bar, avatar, name, time, expandable content, photo area and grid,
 * and the gift, comment and like counters. Five views get debounced click listeners that all call
 * setClicker with the clicked view. The avatar is the only view that is both stored in a field and
 * clickable. unbind nulls every field and removes each listener, and it throws if called a second
 * time.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.ExpandableTextView;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Binds against the decor view, so setContentView must already have run or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no type check, unlike the typed lookups that follow.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // The avatar is found once and used twice. castView checks that it is a CircleImageView before
    // it goes into the field, and the untyped reference is kept for the listener. The description
    // names both uses, so an error for a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.circle_avator, "field 'mCirclAvator' and method 'setClicker'");
    target.mCirclAvator = Utils.castView(view, R.id.circle_avator, "field 'mCirclAvator'", CircleImageView.class);
    view2 = view;
    // All five listeners call setClicker, so the activity has to tell clicks apart by the view
    // passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicker(p0);
      }
    });
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", ExpandableTextView.class);
    target.mRelaPhoto = Utils.findRequiredViewAsType(source, R.id.rela_photo, "field 'mRelaPhoto'", RelativeLayout.class);
    target.mRecyclerGrid = Utils.findRequiredViewAsType(source, R.id.picture_grid, "field 'mRecyclerGrid'", RecyclerView.class);
    target.mImagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'mImagePhoto'", ImageView.class);
    target.mTextGiftNum = Utils.findRequiredViewAsType(source, R.id.text_gift_num, "field 'mTextGiftNum'", TextView.class);
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'mImageLike'", ImageView.class);
    target.mTextLikeNumber = Utils.findRequiredViewAsType(source, R.id.text_like_number, "field 'mTextLikeNumber'", TextView.class);
    // From here on the views get listeners but are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClicker'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_more, "method 'setClicker'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_comments, "method 'setClicker'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_like, "method 'setClicker'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClicker(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A null target means unbind has already run; failing here stops the nulling from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.mTitleBar = null;
    target.mCirclAvator = null;
    target.mTextName = null;
    target.mTextTime = null;
    target.mTextContent = null;
    target.mRelaPhoto = null;
    target.mRecyclerGrid = null;
    target.mImagePhoto = null;
    target.mTextGiftNum = null;
    target.mTextCommentNum = null;
    target.mImageLike = null;
    target.mTextLikeNumber = null;

    // view2 to view6 match the avatar, back, more, comments and like views, in the order they were
    // bound.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
