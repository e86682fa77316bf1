package app.velrozo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class VelroZoTest {

    @Test
    public void liveDataReachesTheDialogOnlyWhileItIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VelroZo dialog = new VelroZo(activity, 0);
        StringBuilder seen = new StringBuilder();
        MutableLiveData<String> data = new MutableLiveData<>("a");
        data.observe(dialog, seen::append);
        assertEquals(Lifecycle.State.CREATED, dialog.getLifecycle().getCurrentState());
        assertEquals("", seen.toString());

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, dialog.getLifecycle().getCurrentState());
        data.setValue("b");
        assertEquals("ab", seen.toString());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.DESTROYED, dialog.getLifecycle().getCurrentState());
        data.setValue("c");
        assertEquals("ab", seen.toString());
    }
}
