/*
 * Fills a fragment's fields with views found under a given root: a list, a refresh layout and two
 * submit text views. Each submit view also gets a debouncing click listener that calls a fragment
 * handler. The binding keeps its own references to the two clickable views, so unbind can still
 * reach them after it has nulled the fragment's fields. Unbind must come after construction, and a
 * second call throws.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.selnerex.common.R;

public class ShareWithFriendsFragment_ViewBinding implements Unbinder {
  private ShareWithFriendsFragment target;

  /**
   * Kept so unbind can detach this view's listener after the fragment's own field has been set to
   * null.
   */
  private View shareFriendSubmitNoUserCheckView;

  private View shareFriendSubmitView;

  @UiThread
  public ShareWithFriendsFragment_ViewBinding(final ShareWithFriendsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the message names both in case
    // the view is missing; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.share_friend_submit_no_user_check, "field 'shareFriendSubmitNoUserCheck' and method 'onSubmitNoUserCheckClicked'");
    target.shareFriendSubmitNoUserCheck = Utils.castView(view, R.id.share_friend_submit_no_user_check, "field 'shareFriendSubmitNoUserCheck'", TextView.class);
    shareFriendSubmitNoUserCheckView = view;
    // The debouncing base class lets a rapid double tap reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitNoUserCheckClicked();
      }
    });
    target.shareWithContact = Utils.findRequiredViewAsType(source, R.id.share_with_contact, "field 'shareWithContact'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", NestedScrollSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.share_friend_submit, "field 'shareFriendSubmit' and method 'onSubmitClicked'");
    target.shareFriendSubmit = Utils.castView(view, R.id.share_friend_submit, "field 'shareFriendSubmit'", TextView.class);
    shareFriendSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWithFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareFriendSubmitNoUserCheck = null;
    target.shareWithContact = null;
    target.swipeRefresh = null;
    target.shareFriendSubmit = null;

    // Each listener captures the fragment, so it is removed here through the held views to keep
    // those views from still pointing at the fragment.
    shareFriendSubmitNoUserCheckView.setOnClickListener(null);
    shareFriendSubmitNoUserCheckView = null;
    shareFriendSubmitView.setOnClickListener(null);
    shareFriendSubmitView = null;
  }
}
