package com.pelridor.selnerex.common.room.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.audio.event.SelectMusicEvent;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;

import org.greenrobot.eventbus.EventBus;
import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class MusicActivity2Test {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        // nothing saved from an earlier visit
        PrefsConfig.getDefault(RuntimeEnvironment.getApplication()).putStringList("LOCAK_MUSIC", new ArrayList<>());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** Opened the way the room's music player dialog does. */
    private static MusicActivity2 open() {
        Activity app = RoomTestSupport.host();
        MusicActivity2.start(app, -1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MusicActivity2.class, intent).setup().get();
    }

    @Test
    public void withNothingSavedTheScannerOpensAndAddOpensItAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        MusicActivity2 screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_null).getVisibility());
        assertEquals(LocalMusicActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.line_add).performClick();
        assertEquals(LocalMusicActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tracksPickedInTheScannerAreListed() throws Exception {
        MusicActivity2 screen = open();
        MusicLocalInfo track = new MusicLocalInfo();
        track.setLocalUri("content://media/1");
        track.setSongName("Song one");
        track.setSelected(true);
        EventBus.getDefault().post(new SelectMusicEvent(Collections.singletonList(track)));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.recycler_music);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.line_null).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.music_player).getVisibility());
    }
}
