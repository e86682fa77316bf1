/*
 * Generated ButterKnife binding for RoomBottomView that assigns its eleven view fields and
 * attaches click handlers to the nine clickable ones. The constructor finds each required view in
 * the source, casts it to the field's type, stores clickable views in private fields and gives
 * them debouncing listeners that call the matching handler on the target. unbind reverses this: it
 * nulls the target's fields, detaches every listener and drops its own references, and it may only
 * run once per binding. The two mark images are bound without listeners, so they have no private
 * reference.
 */
package com.pelridor.selnerex.common.room.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomBottomView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  private RoomBottomView target;

  /**
   * Each stored view reference exists only so unbind can remove its click listener later.
   */
  private View viewSend;

  private View viewVoice;

  private View viewMic;

  private View viewUpMic;

  private View viewFace;

  private View viewMore;

  private View viewMsg;

  private View viewGift;

  private View viewGiftHis;

  /**
   * Used when the view is its own layout root, so the target also serves as the source to search.
   */
  @UiThread
  public RoomBottomView_ViewBinding(RoomBottomView target) {
    this(target, target);
  }

  @UiThread
  public RoomBottomView_ViewBinding(final RoomBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.room_iv_send, "field 'mIvSend' and method 'onSendMsgClicked'");
    target.mIvSend = Utils.castView(view, R.id.room_iv_send, "field 'mIvSend'", ImageView.class);
    viewSend = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_voice, "field 'mIvVoice' and method 'onVoiceClicked'");
    target.mIvVoice = Utils.castView(view, R.id.room_iv_voice, "field 'mIvVoice'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_mic, "field 'mIvMic' and method 'onMicClicked'");
    target.mIvMic = Utils.castView(view, R.id.room_iv_mic, "field 'mIvMic'", ImageView.class);
    viewMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_up_mic, "field 'mIvUpMic' and method 'onUpMicClicked'");
    target.mIvUpMic = Utils.castView(view, R.id.room_iv_up_mic, "field 'mIvUpMic'", ImageView.class);
    viewUpMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpMicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_face, "field 'mIvFace' and method 'onFaceClicked'");
    target.mIvFace = Utils.castView(view, R.id.room_iv_face, "field 'mIvFace'", ImageView.class);
    viewFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceClicked();
      }
    });
    // Mark images carry no click handler, so they are looked up and cast in one step and not kept
    // here.
    target.mIvMoreMark = Utils.findRequiredViewAsType(source, R.id.room_iv_more_mark, "field 'mIvMoreMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_rl_more, "field 'mRlMore' and method 'onMoreClicked'");
    target.mRlMore = Utils.castView(view, R.id.room_rl_more, "field 'mRlMore'", RelativeLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClicked();
      }
    });
    target.mIvMsgMark = Utils.findRequiredViewAsType(source, R.id.room_iv_msg_mark, "field 'mIvMsgMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_rl_msg, "field 'mRlMsg' and method 'onChatMsgClicked'");
    target.mRlMsg = Utils.castView(view, R.id.room_rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_gift, "field 'mIvGift' and method 'onGiftClicked'");
    target.mIvGift = Utils.castView(view, R.id.room_iv_gift, "field 'mIvGift'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_gift_his, "field 'mIvGiftHis' and method 'onGiftHisClicked'");
    target.mIvGiftHis = Utils.castView(view, R.id.room_iv_gift_his, "field 'mIvGiftHis'", ImageView.class);
    viewGiftHis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftHisClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBottomView target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the cleanup on null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its view references; any later use of a field on the
    // target then fails with a null pointer.
    target.mIvSend = null;
    target.mIvVoice = null;
    target.mIvMic = null;
    target.mIvUpMic = null;
    target.mIvFace = null;
    target.mIvMoreMark = null;
    target.mRlMore = null;
    target.mIvMsgMark = null;
    target.mRlMsg = null;
    target.mIvGift = null;
    target.mIvGiftHis = null;

    // Removing each listener breaks the link from the view back to the target before the stored
    // reference is dropped.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewMic.setOnClickListener(null);
    viewMic = null;
    viewUpMic.setOnClickListener(null);
    viewUpMic = null;
    viewFace.setOnClickListener(null);
    viewFace = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewGiftHis.setOnClickListener(null);
    viewGiftHis = null;
  }
}
