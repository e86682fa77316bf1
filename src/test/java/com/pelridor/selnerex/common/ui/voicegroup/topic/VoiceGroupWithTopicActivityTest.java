/*
 * Checks that the topic screen shows the topic it was started with and that its join button opens
 * publishing for that topic. RoomTestSupport.appStarted is called before the mock server starts.
 * RoomTestSupport.host supplies the activity from which VoiceGroupWithTopicActivity.start fires
 * its intent. The intent read back from that host's shadow builds the screen, and the looper is
 * idled so posted layout work finishes before the views are read.
 */
package com.pelridor.selnerex.common.ui.voicegroup.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.ui.voicegroup.PublishVoiceGroupActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceGroupWithTopicActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheTopicAndJoiningOpensPublishingForIt() {
        // Topic 12 carries a title and a description, which must appear in the two header text
        // views.
        VoiceGroupTopic topic = new VoiceGroupTopic();
        topic.setId(12);
        topic.setTitle("Night songs");
        topic.setDescription("Sing before sleep");
        Activity host = RoomTestSupport.host();
        VoiceGroupWithTopicActivity.start(host, topic);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VoiceGroupWithTopicActivity screen = Robolectric.buildActivity(VoiceGroupWithTopicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night songs", ((TextView) screen.findViewById(R.id.voice_group_topic)).getText().toString());
        assertEquals("Sing before sleep", ((TextView) screen.findViewById(R.id.voice_group_topic_description)).getText().toString());
        // once laid out, no view asks for another layout pass
        assertTrue(!screen.getWindow().getDecorView().isLayoutRequested());

        // Joining must start PublishVoiceGroupActivity with topicId 12. The default of 0 makes a
        // missing extra fail the check.
        screen.findViewById(R.id.voice_group_join_topic).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishVoiceGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("topicId", 0));
    }
}
