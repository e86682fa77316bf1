package com.pelridor.selnerex.common.pk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.newim.IMPKAttachment;

/**
 * Room PK panel. It shows itself while the room's latest PK message carries vote information;
 * a message without it hides the panel.
 */
public class RoomPKView extends FrameLayout {

    public RoomPKView(@NonNull Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void dealWithMsg(IMPKAttachment attachment) {
        boolean running = attachment != null && attachment.getPkVoteInfo() != null;
        setVisibility(running ? View.VISIBLE : View.GONE);
    }
}
