/*
 * Connects the party-room fragment's layout to the fragment. The constructor resolves each id in
 * the inflated root and casts most of the views into fragment fields. It also gives thirteen views
 * a debounced listener that hands every click to the fragment's one onClick method. Four of those
 * clickable views have no fragment field and are reachable only through the click-view fields kept
 * here. unbind reverses the work in two passes, first nulling the fragment's fields and then
 * stripping each stored view's listener, and it works once per binding.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.view.View;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.MicroView;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;

/**
 * An instance exists only once the constructor has found every id; a missing id throws there, so
 * no binding is left to unbind.
 */
public class HomePartyRoomFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private HomePartyRoomFragment target;
    /**
     * The thirteen views that carry listeners. They are kept here because unbind clears the
     * fragment fields first, and because the last four views have no fragment field at all.
     */
    private View roomHouseAvatorClickView;
    private View imageAttentionClickView;
    private View onlineNumberClickView;
    private View lineMusicClickView;
    private View imageAudioClickView;
    private View imageMicroClickView;
    private View imageEmojiClickView;
    private View imageFunctionClickView;
    private View inputSendClickView;
    private View relaInputClickView;
    private View imageGiftClickView;
    private View lineAnnouncementionClickView;
    private View lineShrinkClickView;

    /**
     * Must run on the main thread. Lookups run top to bottom, so a layout without image_emoji
     * throws with a message naming 'field mImageEmoji'. In that case mImageEmoji and everything
     * after it stay unassigned, while the earlier fields are already set on the fragment.
     */
    @UiThread
    public HomePartyRoomFragment_ViewBinding(final HomePartyRoomFragment target, View view) {
        this.target = target;

        // The lookup and the cast are split, so one found view is stored in the fragment,
        // remembered for unbind and given a listener.
        View view1 = Utils.findRequiredView(view, R.id.room_house_avator, "field 'mRoomHouseAvator' and method 'onClick'");
        target.mRoomHouseAvator = Utils.castView(view1, R.id.room_house_avator, "field 'mRoomHouseAvator'", RoundedImageView.class);
        roomHouseAvatorClickView = view1;
        // The listener captures the fragment, so the view holds the fragment until unbind removes
        // the listener. The debouncing base class discards a repeat click that comes before it
        // re-enables and passes the rest to doClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call this same onClick, which has to branch on the id of
                // the clicked view.
                target.onClick(v);
            }
        });

        target.mRoomName = Utils.findRequiredViewAsType(view, R.id.room_name, "field 'mRoomName'", TextView.class);
        target.mRoomId = Utils.findRequiredViewAsType(view, R.id.room_id, "field 'mRoomId'", TextView.class);
        target.microView = Utils.findRequiredViewAsType(view, R.id.micro_view, "field 'microView'", MicroView.class);

        view1 = Utils.findRequiredView(view, R.id.image_attention, "field 'mImageAttention' and method 'onClick'");
        target.mImageAttention = Utils.castView(view1, R.id.image_attention, "field 'mImageAttention'", ImageView.class);
        imageAttentionClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.online_number, "field 'mOnLinenumber' and method 'onClick'");
        target.mOnLinenumber = Utils.castView(view1, R.id.online_number, "field 'mOnLinenumber'", TextView.class);
        onlineNumberClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.roomTalkView = Utils.findRequiredViewAsType(view, R.id.room_talk_view, "field 'roomTalkView'", RoomTalkView.class);
        target.mLineShare = Utils.findRequiredViewAsType(view, R.id.line_share, "field 'mLineShare'", LinearLayout.class);

        view1 = Utils.findRequiredView(view, R.id.line_music, "field 'mLineMusic' and method 'onClick'");
        target.mLineMusic = Utils.castView(view1, R.id.line_music, "field 'mLineMusic'", LinearLayout.class);
        lineMusicClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRelaBottom = Utils.findRequiredViewAsType(view, R.id.bottom_input, "field 'mRelaBottom'", LinearLayout.class);

        view1 = Utils.findRequiredView(view, R.id.image_audio, "field 'mImageAudio' and method 'onClick'");
        target.mImageAudio = Utils.castView(view1, R.id.image_audio, "field 'mImageAudio'", ImageView.class);
        imageAudioClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The description string is used only in error messages; the id alone decides which view
        // ends up in mImageMicro and receives this listener.
        view1 = Utils.findRequiredView(view, R.id.icon_open_mic, "field 'mImageMicro' and method 'onClick'");
        target.mImageMicro = Utils.castView(view1, R.id.icon_open_mic, "field 'mImageMicro'", ImageView.class);
        imageMicroClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.image_emoji, "field 'mImageEmoji' and method 'onClick'");
        target.mImageEmoji = Utils.castView(view1, R.id.image_emoji, "field 'mImageEmoji'", ImageView.class);
        imageEmojiClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.image_function, "field 'mImageFunction' and method 'onClick'");
        target.mImageFunction = Utils.castView(view1, R.id.image_function, "field 'mImageFunction'", ImageView.class);
        imageFunctionClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.inputEdit = Utils.findRequiredViewAsType(view, R.id.input_edit, "field 'inputEdit'", EditText.class);
        view1 = Utils.findRequiredView(view, R.id.input_send, "field 'inputSend' and method 'onClick'");
        target.inputSend = Utils.castView(view1, R.id.input_send, "field 'inputSend'", ImageView.class);
        inputSendClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.inputLayout = Utils.findRequiredViewAsType(view, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
        target.rlHomePartyRoomFragment = Utils.findRequiredViewAsType(view, R.id.rl_home_party_room_fragment, "field 'rlHomePartyRoomFragment'", RelativeLayout.class);

        // A click-only binding: the description mentions just the method, and the view is kept
        // only in relaInputClickView, so the fragment cannot reach it through a field.
        view1 = Utils.findRequiredView(view, R.id.rela_input, "method 'onClick'");
        relaInputClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The same click-only pattern as rela_input; image_gift, line_announcemention and
        // line_shrink never appear in the first pass of unbind.
        view1 = Utils.findRequiredView(view, R.id.image_gift, "method 'onClick'");
        imageGiftClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.line_announcemention, "method 'onClick'");
        lineAnnouncementionClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.line_shrink, "method 'onClick'");
        lineShrinkClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomePartyRoomFragment temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a repeated call is rejected by the check above.
        target = null;

        // Drops the fragment's references to its views. The four click-only views need no step
        // here, since the fragment never held them.
        temp.mRoomHouseAvator = null;
        temp.mRoomName = null;
        temp.mRoomId = null;
        temp.microView = null;
        temp.mImageAttention = null;
        temp.mOnLinenumber = null;
        temp.roomTalkView = null;
        temp.mLineShare = null;
        temp.mLineMusic = null;
        temp.mRelaBottom = null;
        temp.mImageAudio = null;
        temp.mImageMicro = null;
        temp.mImageEmoji = null;
        temp.mImageFunction = null;
        temp.inputEdit = null;
        temp.inputSend = null;
        temp.inputLayout = null;
        temp.rlHomePartyRoomFragment = null;

        // Detaches each listener, which breaks the chain from the view to the captured fragment,
        // and then forgets the view. The calls need no null check only because the constructor
        // either set all thirteen views or threw.
        roomHouseAvatorClickView.setOnClickListener(null);
        roomHouseAvatorClickView = null;
        imageAttentionClickView.setOnClickListener(null);
        imageAttentionClickView = null;
        onlineNumberClickView.setOnClickListener(null);
        onlineNumberClickView = null;
        lineMusicClickView.setOnClickListener(null);
        lineMusicClickView = null;
        imageAudioClickView.setOnClickListener(null);
        imageAudioClickView = null;
        imageMicroClickView.setOnClickListener(null);
        imageMicroClickView = null;
        imageEmojiClickView.setOnClickListener(null);
        imageEmojiClickView = null;
        imageFunctionClickView.setOnClickListener(null);
        imageFunctionClickView = null;
        inputSendClickView.setOnClickListener(null);
        inputSendClickView = null;
        relaInputClickView.setOnClickListener(null);
        relaInputClickView = null;
        imageGiftClickView.setOnClickListener(null);
        imageGiftClickView = null;
        lineAnnouncementionClickView.setOnClickListener(null);
        lineAnnouncementionClickView = null;
        lineShrinkClickView.setOnClickListener(null);
        lineShrinkClickView = null;
    }
}
