/*
 * Fills HomePersonalRoomFragment's view fields from the personal room layout. Taps on the send
 * button and on the play-together button both go to the fragment's single onClick, which receives
 * the clicked view. Every lookup is required, so a missing id or a wrong view type throws with a
 * message naming the field. unbind nulls every field it set and detaches both click listeners, and
 * it may run only once.
 */
package com.pelridor.selnerex.common.room.personal;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.BottomView;
import com.pelridor.selnerex.common.room.function.RoomFunctionView;
import com.pelridor.selnerex.common.room.profile.RoomProfileView;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;

public class HomePersonalRoomFragment_ViewBinding implements Unbinder {
  private HomePersonalRoomFragment target;

  /**
   * These views are kept only so unbind can detach their listeners. play_together has no field on
   * the fragment, so this is the only reference to it.
   */
  private View inputSendView;
  private View playTogetherView;

  @UiThread
  public HomePersonalRoomFragment_ViewBinding(final HomePersonalRoomFragment target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an instance of the
    // given class.
    target.microView = Utils.findRequiredViewAsType(source, R.id.micro_view, "field 'microView'", RoomProfileView.class);
    target.roomFunctionView = Utils.findRequiredViewAsType(source, R.id.room_function_view, "field 'roomFunctionView'", RoomFunctionView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNickTarget = Utils.findRequiredViewAsType(source, R.id.tv_nick_target, "field 'tvNickTarget'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
    target.msgContainer = Utils.findRequiredViewAsType(source, R.id.msg_container, "field 'msgContainer'", LinearLayout.class);
    target.rlMsgLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_layout, "field 'rlMsgLayout'", RelativeLayout.class);
    target.roomTalkView = Utils.findRequiredViewAsType(source, R.id.room_talk_view, "field 'roomTalkView'", RoomTalkView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    // Looked up once as a plain View because it serves both as the inputSend field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.input_send, "field 'inputSend' and method 'onClick'");
    target.inputSend = Utils.castView(view, R.id.input_send, "field 'inputSend'", ImageView.class);
    inputSendView = view;
    // The debouncing listener drops further clicks that arrive before the pending one is handled,
    // so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    // Bound as a ViewStub. Once the stub is inflated it leaves the hierarchy, and this reference
    // no longer points at the shown view.
    target.vsMusicPlayer = Utils.findRequiredViewAsType(source, R.id.vs_music_player, "field 'vsMusicPlayer'", ViewStub.class);
    target.buMicInListCount = Utils.findRequiredViewAsType(source, R.id.bu_mic_in_list_count, "field 'buMicInListCount'", Button.class);
    target.roomIvComeLevel = Utils.findRequiredViewAsType(source, R.id.room_iv_come_level, "field 'roomIvComeLevel'", ImageView.class);
    target.tvMsgName = Utils.findRequiredViewAsType(source, R.id.tv_msg_name, "field 'tvMsgName'", TextView.class);
    target.tvMsgCar = Utils.findRequiredViewAsType(source, R.id.tv_msg_car, "field 'tvMsgCar'", TextView.class);
    target.layoutComeMsg = Utils.findRequiredViewAsType(source, R.id.layout_come_msg, "field 'layoutComeMsg'", LinearLayout.class);
    target.svgaBlessingBeast = Utils.findRequiredViewAsType(source, R.id.svga_blessing_beast, "field 'svgaBlessingBeast'", SVGAImageView.class);
    target.tvBlessingStarCountDown = Utils.findRequiredViewAsType(source, R.id.tv_blessing_star_count_down, "field 'tvBlessingStarCountDown'", TextView.class);
    target.rlBlessingBeast = Utils.findRequiredViewAsType(source, R.id.rl_blessing_beast, "field 'rlBlessingBeast'", RelativeLayout.class);
    target.rlHomePartyRoomFragment = Utils.findRequiredViewAsType(source, R.id.rl_home_party_room_fragment, "field 'rlHomePartyRoomFragment'", RelativeLayout.class);
    // The message names only the method, because this view is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.play_together, "method 'onClick'");
    playTogetherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePersonalRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.microView = null;
    target.roomFunctionView = null;
    target.tvNick = null;
    target.tvContent = null;
    target.tvNickTarget = null;
    target.ivGift = null;
    target.tvGiftNumber = null;
    target.msgContainer = null;
    target.rlMsgLayout = null;
    target.roomTalkView = null;
    target.bottomView = null;
    target.inputEdit = null;
    target.inputSend = null;
    target.inputLayout = null;
    target.vsMusicPlayer = null;
    target.buMicInListCount = null;
    target.roomIvComeLevel = null;
    target.tvMsgName = null;
    target.tvMsgCar = null;
    target.layoutComeMsg = null;
    target.svgaBlessingBeast = null;
    target.tvBlessingStarCountDown = null;
    target.rlBlessingBeast = null;
    target.rlHomePartyRoomFragment = null;

    // Listeners are removed through the saved views, because the fragment's inputSend was nulled
    // above and play_together never had a field.
    inputSendView.setOnClickListener(null);
    inputSendView = null;
    playTogetherView.setOnClickListener(null);
    playTogetherView = null;
  }
}
