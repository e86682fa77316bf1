/*
 * Binds an event's room to a header view. The constructor finds the room views and starts the
 * bar-graph animation on the enter icon. setData fills the avatar, title and room number from the
 * event's room, then makes the whole room block clickable. A click passes the room uid to whatever
 * listener setListener last stored.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.event.BaseRoom;
import com.pelridor.xchat_core.event.DetailEvent;

/**
 * 组件 - Event - 房间
 */
public class DetailHeader2 extends BaseDetailHeader{
    private final View roomRootView;
    private final ImageView avatarView;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView enterImageView;
    private final View enterContainerView;
    private final TextView enterTextView;

    /**
     * May be null, and then clicks do nothing. It is read at click time, so it can be set before
     * or after setData.
     */
    private EnterRoomClickListener listener;

    public DetailHeader2(View view) {
        super(view);
        roomRootView = view.findViewById(R.id.room_root);
        avatarView = view.findViewById(R.id.room_avatar);
        titleView = view.findViewById(R.id.room_title);
        descView = view.findViewById(R.id.room_id);
        enterImageView = view.findViewById(R.id.iv_room_enter);
        enterContainerView = view.findViewById(R.id.room_enter);
        enterTextView = view.findViewById(R.id.tv_room_enter);

        // The cast needs the drawable resource to load as an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        enterImageView.setImageResource(R.drawable.anim_bar_graph);
        ((AnimationDrawable) enterImageView.getDrawable()).start();
    }

    public void setData(@NonNull DetailEvent event) {
        Context context = avatarView.getContext();
        BaseRoom room = event.getRoom();

        // The early return touches no view. A null room therefore leaves the previous bind's text,
        // image and click listener in place.
        if(context == null || room == null) return;

        ImageLoadUtils.loadImage(context, room.getAvatar(), avatarView);
        titleView.setText(room.getTitle());
        descView.setText(context.getString(R.string.id_is, room.getRoomNo()));

        // The lambda captures this bind's room. Each setData call replaces the click listener, so
        // clicks always use the latest room's uid.
        roomRootView.setOnClickListener(v -> {
            if(listener != null)
                listener.onEnterRoom(room.getRoomUid());
        });
    }

    public void setListener(EnterRoomClickListener listener) {
        this.listener = listener;
    }

    public interface EnterRoomClickListener{
        void onEnterRoom(long uid);
    }
}
