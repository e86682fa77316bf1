package com.pelridor.selnerex.common.room.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.audio.event.SelectMusicEvent;

import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// XChatApplication is not in the build yet (build/excluded-sources.txt)
@Config(application = Application.class)
public class LocalMusicActivityTest {

    private final List<SelectMusicEvent> posted = new ArrayList<>();

    @Subscribe
    public void onSelect(SelectMusicEvent event) {
        posted.add(event);
    }

    @Test
    public void aScanThatFindsNothingShowsTheEmptyViewAndDonePostsTheEmptyPick() throws Exception {
        RoomTestSupport.appStarted();
        // MusicActivity2.scanLocalMusic opens it with a plain intent
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_null).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.line_scan).getVisibility());

        EventBus.getDefault().register(this);
        try {
            screen.findViewById(R.id.text_done).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).getList().isEmpty());
        assertTrue(screen.isFinishing());
    }
}
