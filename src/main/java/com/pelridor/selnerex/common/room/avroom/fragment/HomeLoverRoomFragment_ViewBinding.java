/*
 * Wires the lover-room fragment's layout to its fields and to its click handling. The constructor
 * looks up each view in the given root by resource id, casts it to the declared type and stores it
 * directly in a fragment field. It also attaches a debounced listener to six of those views, and
 * each listener forwards the click to the fragment's single onClick. The six views are also kept
 * in this binding so that unbind can remove their listeners after it has nulled the fragment's
 * fields. unbind needs a completed constructor and may run only once.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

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
import com.pelridor.selnerex.common.room.lover.chair.RoomLoverChairView;
import com.pelridor.selnerex.common.room.lover.weekcp.WeekCpView;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;

/**
 * An instance exists only after every required lookup has succeeded, because a failed lookup
 * throws out of the constructor; unbind relies on this when it uses the click-view fields without
 * checking them.
 */
public class HomeLoverRoomFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second call to
     * unbind is detected.
     */
    private HomeLoverRoomFragment target;

    /**
     * Views that carry a click listener. They are kept apart from the fragment's fields because
     * unbind nulls those fields first and still needs these views to remove the listeners.
     */
    private View tvNickClickView;
    private View tvNickTargetClickView;
    private View descLayoutClickView;
    private View playTogetherClickView;
    private View inputSendClickView;
    private View roomGiftRecordClickView;

    /**
     * Must run on the main thread, and view is the inflated root that holds every id below.
     * Lookups run in the order written: if tv_content is missing, an IllegalStateException naming
     * 'field tvContent' is thrown, and every field after it stays unassigned.
     */
    @UiThread
    public HomeLoverRoomFragment_ViewBinding(final HomeLoverRoomFragment target,View view){
        this.target=target;

        // findRequiredViewAsType does the lookup and the cast in one step; a view that has the id
        // but is of another class fails with an error naming the field.
        target.microView=Utils.findRequiredViewAsType(view, R.id.micro_view,"field 'microView'",RoomLoverChairView.class);
        // A plain lookup with no cast, so roomLoverView is only known to be a View.
        target.roomLoverView= Utils.findRequiredView(view, R.id.room_lover_view,"field 'roomLoverView'");

        // For views that also take clicks, the lookup and the cast are split. The one found view
        // can then be cast into the fragment field, remembered here and given a listener. The
        // description names both uses so that the error message is complete.
        View view1 =Utils.findRequiredView(view,R.id.tv_nick,"field 'tvNick' and method 'onClick'");
        target.tvNick=Utils.castView(view1,R.id.tv_nick,"field 'tvNick'",TextView.class);
        tvNickClickView=view1;
        // The anonymous listener captures the fragment, so the view keeps the fragment reachable
        // until unbind removes the listener. DebouncingOnClickListener drops repeat clicks that
        // arrive before it re-enables itself and passes the others to doClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding calls the same onClick, so that method has
                // to tell the views apart by the clicked view's id.
                target.onClick(v);
            }
        });

        // Display-only views use the one-step lookup and get no listener, so unbind only has to
        // null their fields.
        target.tvContent=Utils.findRequiredViewAsType(view,R.id.tv_content,"field 'tvContent'",TextView.class);

        view1=Utils.findRequiredView(view,R.id.tv_nick_target,"field 'tvNickTarget' and method 'onClick'");
        target.tvNickTarget=Utils.castView(view1,R.id.tv_nick_target,"field 'tvNickTarget'",TextView.class);
        tvNickTargetClickView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivGift=Utils.findRequiredViewAsType(view,R.id.iv_gift,"field 'ivGift'",ImageView.class);
        target.tvGiftNumber=Utils.findRequiredViewAsType(view,R.id.tv_gift_number,"field 'tvGiftNumber'",TextView.class);
        target.msgContainer=Utils.findRequiredViewAsType(view,R.id.msg_container,"field 'msgContainer'",LinearLayout.class);
        target.rlMsgLayout=Utils.findRequiredViewAsType(view,R.id.rl_msg_layout,"field 'rlMsgLayout'",RelativeLayout.class);

        target.ivRoomType=Utils.findRequiredViewAsType(view,R.id.iv_room_type,"field 'ivRoomType'",ImageView.class);
        target.tvCustomLabel=Utils.findRequiredViewAsType(view,R.id.tv_custom_label,"field 'tvCustomLabel'",TextView.class);
        target.tvRoomDesc=Utils.findRequiredViewAsType(view,R.id.tv_room_desc,"field 'tvRoomDesc'",TextView.class);

        view1=Utils.findRequiredView(view,R.id.desc_layout,"field 'descLayout' and method 'onClick'");
        target.descLayout=Utils.castView(view1,R.id.desc_layout,"field 'descLayout'", LinearLayout.class);
        descLayoutClickView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.roomTalkView=Utils.findRequiredViewAsType(view,R.id.room_talk_view,"field 'roomTalkView'",RoomTalkView.class);
        target.bottomView=Utils.findRequiredViewAsType(view,R.id.bottom_view,"field 'bottomView'",BottomView.class);

        view1=Utils.findRequiredView(view,R.id.play_together,"field 'playTogether' and method 'onClick'");
        target.playTogether=Utils.castView(view1,R.id.play_together,"field 'playTogether'",ImageView.class);
        playTogetherClickView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.inputEdit=Utils.findRequiredViewAsType(view,R.id.input_edit,"field 'inputEdit'",EditText.class);

        view1=Utils.findRequiredView(view,R.id.input_send,"field 'inputSend' and method 'onClick'");
        target.inputSend=Utils.castView(view1,R.id.input_send,"field 'inputSend'",ImageView.class);
        inputSendClickView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.inputLayout=Utils.findRequiredViewAsType(view,R.id.input_layout,"field 'inputLayout'",RelativeLayout.class);

        // The field holds the ViewStub itself. Once the stub is inflated it leaves the view
        // hierarchy, and this reference no longer points at a view on screen.
        target.vsMusicPlayer=Utils.findRequiredViewAsType(view,R.id.vs_music_player,"field 'vsMusicPlayer'",ViewStub.class);
        target.buMicInListCount=Utils.findRequiredViewAsType(view, R.id.bu_mic_in_list_count, "field 'buMicInListCount'",Button.class);
        target.roomIvComeLevel=Utils.findRequiredViewAsType(view,R.id.room_iv_come_level,"field 'roomIvComeLevel'",ImageView.class);

        target.tvMsgName=Utils.findRequiredViewAsType(view,R.id.tv_msg_name,"field 'tvMsgName'",TextView.class);
        target.tvMsgCar=Utils.findRequiredViewAsType(view,R.id.tv_msg_car,"field 'tvMsgCar'",TextView.class);
        target.layoutComeMsg=Utils.findRequiredViewAsType(view,R.id.layout_come_msg,"field 'layoutComeMsg'",LinearLayout.class);

        target.svgaBlessingBeast=Utils.findRequiredViewAsType(view,R.id.svga_blessing_beast,"field 'svgaBlessingBeast'",SVGAImageView.class);
        target.tvBlessingStarCountDown=Utils.findRequiredViewAsType(view,R.id.tv_blessing_star_count_down,"field 'tvBlessingStarCountDown'",TextView.class);
        target.rlBlessingBeast=Utils.findRequiredViewAsType(view,R.id.rl_blessing_beast,"field 'rlBlessingBeast'",RelativeLayout.class);

        target.roomLoverWeekCpView=Utils.findRequiredViewAsType(view,R.id.room_lover_week_cp_view,"field 'roomLoverWeekCpView'",WeekCpView.class);

        view1=Utils.findRequiredView(view,R.id.room_gift_record, "field 'roomGiftRecord' and method 'onClick'");
        target.roomGiftRecord=Utils.castView(view1,R.id.room_gift_record,"field 'roomGiftRecord'",ImageView.class);
        roomGiftRecordClickView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.roomLoverWeekCpMerry=Utils.findRequiredViewAsType(view,R.id.room_lover_week_cp_merry,"field 'roomLoverWeekCpMerry'",SVGAImageView.class);
        target.rlHomePartyRoomFragment=Utils.findRequiredViewAsType(view,R.id.rl_home_party_room_fragment,"field 'rlHomePartyRoomFragment'",RelativeLayout.class);
    }

    /**
     * A second call throws IllegalStateException, because target is already null after the first.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeLoverRoomFragment temp=target;
        if(temp==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call fails at the check above instead of
        // clearing twice.
        target=null;

        // Releases the fragment's view references so that the fragment no longer holds the view
        // tree once its views are gone.
        temp.microView=null;
        temp.roomLoverView=null;
        temp.tvNick=null;
        temp.tvContent=null;
        temp.tvNickTarget=null;
        temp.ivGift=null;
        temp.tvGiftNumber=null;
        temp.msgContainer=null;
        temp.rlMsgLayout=null;
        temp.ivRoomType=null;
        temp.tvCustomLabel=null;
        temp.tvRoomDesc=null;
        temp.descLayout=null;
        temp.roomTalkView=null;
        temp.bottomView=null;
        temp.playTogether=null;
        temp.inputEdit=null;
        temp.inputSend=null;
        temp.inputLayout=null;
        temp.vsMusicPlayer=null;
        temp.buMicInListCount=null;
        temp.roomIvComeLevel=null;
        temp.tvMsgName=null;
        temp.tvMsgCar=null;
        temp.layoutComeMsg=null;
        temp.svgaBlessingBeast=null;
        temp.tvBlessingStarCountDown=null;
        temp.rlBlessingBeast=null;
        temp.roomLoverWeekCpView=null;
        temp.roomGiftRecord=null;
        temp.roomLoverWeekCpMerry=null;
        temp.rlHomePartyRoomFragment=null;

        // Removing each listener drops the view's reference to the listener, and through it to the
        // captured fragment. These fields are non-null only because the constructor finished.
        tvNickClickView.setOnClickListener(null);
        tvNickClickView=null;
        tvNickTargetClickView.setOnClickListener(null);
        tvNickTargetClickView=null;
        descLayoutClickView.setOnClickListener(null);
        descLayoutClickView=null;
        playTogetherClickView.setOnClickListener(null);
        playTogetherClickView=null;
        inputSendClickView.setOnClickListener(null);
        inputSendClickView=null;
        roomGiftRecordClickView.setOnClickListener(null);
        roomGiftRecordClickView=null;
    }
}
