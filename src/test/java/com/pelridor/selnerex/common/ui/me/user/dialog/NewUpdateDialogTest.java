/*
 * Checks the update prompt's content, how its status changes what closing leaves behind, and the
 * fallback when the update button has no store app to open. open initialises BasicConfig and
 * builds a VersionInfo with version 2.4.0, two notes and the given status. It then shows the
 * dialog on a plain Activity and idles the main looper. No server is involved; the browser
 * fallback is set up only through Robolectric's package manager.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.auth.VersionInfo;
import com.selnerex.base_core.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The update prompt, opened as MainActivity does when the server reports a newer version. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewUpdateDialogTest {

    /**
     * Status is the only varied input; 3 is used for the forced case and 1 for the optional one.
     */
    private NewUpdateDialog open(int status) {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionInfo info = new VersionInfo();
        info.setStatus(status);
        info.setUpdateVersion("2.4.0");
        info.setUpdateVersionDescs(Arrays.asList("Faster rooms", "New badges"));
        NewUpdateDialog dialog = new NewUpdateDialog(activity, info);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheVersionAndItsNotes_aForcedUpdateStaysDueAfterClosing() {
        NewUpdateDialog forced = open(3);
        assertTrue(forced.isShowing());
        assertEquals("2.4.0", ((TextView) forced.findViewById(R.id.tv_badge_name)).getText().toString());
        // The two notes give two rows in the list.
        assertEquals(2, ((RecyclerView) forced.findViewById(R.id.mRecycler)).getAdapter().getItemCount());
        assertEquals(forced.getContext().getString(R.string.update_now),
                ((TextView) forced.findViewById(R.id.mBtnSign)).getText().toString());
        forced.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(forced.isShowing());
        // After dismissing, the forced dialog still reports isHasShow true, while the optional one
        // below reports false.
        assertTrue(forced.isHasShow());

        NewUpdateDialog optional = open(1);
        optional.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(optional.isHasShow());
    }

    @Test
    public void withoutTheStoreAppUpdateNowOpensTheStorePageInABrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no activity resolves throws, so only
        // intents registered with the package manager can start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Only the web store URL gets a resolver, a made-up browser, so the dialog can only
        // succeed by starting this URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        NewUpdateDialog dialog = open(3);
        dialog.findViewById(R.id.mBtnSign).performClick();
        // The started intent must carry the same store URL, and the dialog must be closed
        // afterwards.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(web.getData(), started.getData());
        assertFalse(dialog.isShowing());
    }
}
