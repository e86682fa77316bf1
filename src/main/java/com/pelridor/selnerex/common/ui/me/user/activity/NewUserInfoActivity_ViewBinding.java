/*
 * Connects NewUserInfoActivity's profile screen to its layout. The constructor fills fourteen
 * activity fields: name, gender, level, id, follow and fan counts, visitor text, avatar, cover,
 * cover overlay, head wear, arrow icon and two rows. It also attaches debounced listeners to seven
 * views: the edit row, visitor row, back row, avatar container, attention row, fans row and id
 * row. Every listener calls the same onEditUserInfoClicked, which receives the clicked view and
 * must branch on its id. unbind clears the same fourteen fields, detaches all seven listeners and
 * may run only once.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;

public class NewUserInfoActivity_ViewBinding implements Unbinder {
  private NewUserInfoActivity target;

  /**
   * Seven listener holders follow. The edit and visitor rows are also activity fields; the other
   * five exist only here, so unbind can reach them.
   */
  private View viewLineEdit;

  private View viewLineVistor;

  private View viewLineBack;

  private View viewAvatarContainer;

  private View viewLineAttention;

  private View viewLineFans;

  private View viewLineId;

  @UiThread
  public NewUserInfoActivity_ViewBinding(NewUserInfoActivity target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserInfoActivity_ViewBinding(final NewUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both uses, so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.line_edit, "field 'mLineEdit' and method 'onEditUserInfoClicked'");
    // castView only casts the view already found, and throws with the field name if it is not a
    // LinearLayout.
    target.mLineEdit = Utils.castView(view, R.id.line_edit, "field 'mLineEdit'", LinearLayout.class);
    viewLineEdit = view;
    // The debounced listener drops a rapid repeat tap while the previous click is still pending,
    // so one double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
    target.tvUserInfoUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_user_name, "field 'tvUserInfoUserName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.mTvLevel, "field 'mTvLevel'", TextView.class);
    target.tvSelnerexId = Utils.findRequiredViewAsType(source, R.id.tv_selnerex_id, "field 'tvSelnerexId'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    // This follows the same pattern as the edit row: the visitor row is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.line_vistor, "field 'mLineVistor' and method 'onEditUserInfoClicked'");
    target.mLineVistor = Utils.castView(view, R.id.line_vistor, "field 'mLineVistor'", LinearLayout.class);
    viewLineVistor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
    target.mTextVistor = Utils.findRequiredViewAsType(source, R.id.me_tv_vistor, "field 'mTextVistor'", TextView.class);
    target.ivAvatarCover = Utils.findRequiredViewAsType(source, R.id.avatar_cover, "field 'ivAvatarCover'", ImageView.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.vAvatarCoverAlpha = Utils.findRequiredView(source, R.id.avatar_cover_alpha, "field 'vAvatarCoverAlpha'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUserHeadWear = Utils.findRequiredViewAsType(source, R.id.avator_decorations, "field 'mUserHeadWear'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The remaining four click targets, starting here, are not activity fields, only listener
    // holders.
    view = Utils.findRequiredView(source, R.id.line_back, "method 'onEditUserInfoClicked'");
    viewLineBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_container, "method 'onEditUserInfoClicked'");
    viewAvatarContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_attention, "method 'onEditUserInfoClicked'");
    viewLineAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_fans, "method 'onEditUserInfoClicked'");
    viewLineFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_id, "method 'onEditUserInfoClicked'");
    viewLineId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditUserInfoClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind(){
    NewUserInfoActivity target = this.target;
    // A null target means unbind already ran, so the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clearing must cover every field set in the constructor, or the activity keeps stale view
    // references after unbind.
    target.mLineEdit = null;
    target.tvUserInfoUserName = null;
    target.ivGender = null;
    target.mTvLevel = null;
    target.tvSelnerexId = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.mLineVistor = null;
    target.mTextVistor = null;
    target.ivAvatarCover = null;
    target.vAvatarCoverAlpha = null;
    target.mAvatar = null;
    target.mUserHeadWear = null;
    target.ivRight = null;

    // Each anonymous listener captures target, so removing the listeners releases the activity
    // from these views.
    viewLineEdit.setOnClickListener(null);
    viewLineEdit = null;
    viewLineVistor.setOnClickListener(null);
    viewLineVistor = null;
    viewLineBack.setOnClickListener(null);
    viewLineBack = null;
    viewAvatarContainer.setOnClickListener(null);
    viewAvatarContainer = null;
    viewLineAttention.setOnClickListener(null);
    viewLineAttention = null;
    viewLineFans.setOnClickListener(null);
    viewLineFans = null;
    viewLineId.setOnClickListener(null);
    viewLineId = null;
  }
}
