package com.pelridor.selnerex.common.room;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybutils.utils.DOM;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.room.avroom.fragment.GameCenterFragmentDialog;
import com.pelridor.selnerex.common.room.avroom.manager.ViewWorkManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.selnerex.base_core.util.GlobalState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** What the app's start gives the room screens, and a screen to open them from. */
public final class RoomTestSupport {

    private RoomTestSupport() {
    }

    /**
     * The contexts XChatApplication hands out at start; bound clicks enabled again (a test's posted re-enable dies with its
     * looper); the game centre's list not built yet, as in a new process (its singleton keeps the first room's list).
     */
    public static void appStarted() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        GlobalState.setAppContext(app);
        BaseApp.gContext = app;
        NimUIKit.init(app);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field games = GameCenterFragmentDialog.class.getDeclaredField("centerAdapter");
        games.setAccessible(true);
        games.set(GameCenterFragmentDialog.create(), null);
    }

    /** The room's owner (5) is the account signed in. */
    public static void asOwner() {
        AccountInfo owner = new AccountInfo();
        owner.setUid(5);
        DemoCache.saveCurrentAccountInfo(owner);
        NIMClient.getService(AuthService.class).login(new LoginInfo("5", "token"));
    }

    /**
     * The IM glue made anew for the account signed in now, and the room-view listener that room screens of earlier
     * tests left on the bus (they were never destroyed) taken off, as at a process start.
     */
    public static void newRoomGlue() throws ReflectiveOperationException {
        Field instance = IMNetEaseManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field views = ViewWorkManager.class.getDeclaredField("viewWorkManager");
        views.setAccessible(true);
        Object manager = views.get(null);
        if (manager != null) {
            Field listener = ViewWorkManager.class.getDeclaredField("mDOMOnResultListener");
            listener.setAccessible(true);
            while (DOM.getInstance().unRegisterResult((DOM.OnResultListener) listener.get(manager))) {
                // every stale registration goes
            }
        }
    }

    /** The first request the server got for path (the screens send others around it), or null within 5 s. */
    public static RecordedRequest request(MockWebServer server, String path) throws InterruptedException {
        RecordedRequest r;
        do {
            r = server.takeRequest(5, TimeUnit.SECONDS);
        } while (r != null && !path.equals(r.getRequestUrl().encodedPath()));
        return r;
    }

    /** The fragment of that type a screen shows, in a page or dialog of it too, or null. */
    public static <T> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A list laid out on a screen tall enough for all its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The screen the program opens the next one from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
