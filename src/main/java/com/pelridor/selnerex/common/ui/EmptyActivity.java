package com.pelridor.selnerex.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelridor.selnerex.common.room.RoomConstant;

/**
 * A screen without a view that opens a room and closes, so that a room can be entered from a
 * context that is no activity (a notification click).
 */
public class EmptyActivity extends Activity {
    private static final String EXTRA_ROOM_UID = "room_uid";

    public static void startAvRoom(Context context, long roomUid) {
        Intent intent = new Intent(context, EmptyActivity.class);
        intent.putExtra(EXTRA_ROOM_UID, roomUid);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long roomUid = getIntent().getLongExtra(EXTRA_ROOM_UID, 0);
        if (roomUid > 0) RoomConstant.start(this, roomUid);
        finish();
    }
}
