/*
 * Starts PublishVoiceGroupActivity through its two start overloads, one with shared text and one
 * with a topic id, and checks the content box, the character counter, the publish request, the
 * loading dialog and topic preselection. The server records each request in sent and serves the
 * bodies the tests put in answers. publishButton finds the publish control by its place in the
 * toolbar: the last visible child with end gravity.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.CompoundButton;
import android.widget.TextView;


@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PublishVoiceGroupActivityTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private Activity host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
        Clicks.allow();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void sharedTextIsFilledInAndCounted() throws Exception {
        PublishVoiceGroupActivity.start(host, "hello");
        PublishVoiceGroupActivity activity = Robolectric.buildActivity(PublishVoiceGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("hello", ((TextView) activity.findViewById(R.id.et_content)).getText().toString());
        // The counter is the text length over the limit: "hello" gives 5 of 280.
        assertEquals("5/280", ((TextView) activity.findViewById(R.id.hall_tv_voice_text_count)).getText().toString());
    }

    @Test
    public void thePublishButtonTheBarShowsSendsTheTextAndCloses() throws Exception {
        answers.put("/voiceGroup/publish", "{\"code\":200,\"data\":{}}");
        PublishVoiceGroupActivity.start(host, "hello");
        PublishVoiceGroupActivity activity = Robolectric.buildActivity(PublishVoiceGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        publishButton(activity).performClick();
        // The text is sent in the context form field.
        assertTrue(CoreTestServer.sent(sent, "/voiceGroup/publish", "context=hello"));
        // Polled because the activity finishes only after the publish reply is handled.
        assertTrue(CoreTestServer.await(activity::isFinishing));
    }

    @Test
    public void aTapOutsideTheLoadingShownWhilePublishingLeavesItOpen() throws Exception {
        // No publish answer is put, and the dialog is checked right after the click.
        PublishVoiceGroupActivity.start(host, "hello");
        PublishVoiceGroupActivity activity = Robolectric.buildActivity(PublishVoiceGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        publishButton(activity).performClick();
        // The latest dialog is the loading shown by the publish click.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // A touch outside the dialog's window at 0,0.
        loading.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        // The outside touch does not dismiss the loading dialog.
        assertTrue(loading.isShowing());
    }

    /** The publish control the bar shows at its end. */
    private static View publishButton(PublishVoiceGroupActivity activity) {
        ViewGroup bar = activity.findViewById(R.id.app_tool_bar);
        View publish = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View control = bar.getChildAt(i);
            // Each toolbar child's layout params are cast to FrameLayout.LayoutParams.
            int gravity = ((FrameLayout.LayoutParams) control.getLayoutParams()).gravity;
            // Masking with END matches END alone or combined with other flags, such as END with
            // CENTER_VERTICAL. A later match replaces an earlier one, and null is returned when no
            // child qualifies.
            if (control.getVisibility() == View.VISIBLE && (gravity & Gravity.END) == Gravity.END) publish = control;
        }
        return publish;
    }

    @Test
    public void theTopicItIsStartedFromIsPreselectedAmongTheLoadedTopics() throws Exception {
        // Two topics: Music with id 7 and Games with id 8.
        answers.put("/voiceGroup/topic/list", "{\"code\":200,\"data\":[{\"id\":7,\"title\":\"Music\"},{\"id\":8,\"title\":\"Games\"}]}");
        // Started with topic id 8, the second entry in the list.
        PublishVoiceGroupActivity.start(host, 8L);
        PublishVoiceGroupActivity activity = Robolectric.buildActivity(PublishVoiceGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(CoreTestServer.sent(sent, "/voiceGroup/topic/list"));
        ViewGroup topics = activity.findViewById(R.id.publish_voice_group_label);
        // One row per loaded topic.
        assertTrue(CoreTestServer.await(() -> topics.getChildCount() == 2));
        assertFalse(((CompoundButton) topics.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        // Only the row for id 8 starts checked.
        assertTrue(((CompoundButton) topics.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
    }
}
