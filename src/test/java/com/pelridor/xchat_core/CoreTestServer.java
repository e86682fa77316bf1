package com.pelridor.xchat_core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.emoji.EmojiCoreImpl;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Points the app's server hosts (UriProvider) at a local MockWebServer and waits for replies on the main looper. */
public final class CoreTestServer {

    private CoreTestServer() {
    }

    public static MockWebServer start() throws Exception {
        resetCores();
        forgetListeners();
        Application app = RuntimeEnvironment.getApplication();
        // an installed build has a version name (the request parameters carry it)
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info != null && info.versionName == null) info.versionName = "1.0";
        BasicConfig.INSTANCE.init(app);
        CoreContact.initCore(app);
        MockWebServer server = new MockWebServer();
        server.start();
        String base = server.url("/").toString();
        UriProvider.JAVA_WEB_URL = UriProvider.IM_SERVER_URL = base.substring(0, base.length() - 1);
        return server;
    }

    /**
     * start(), keeping "path body" of each request in sent: a request whose path holds a key of answers gets that
     * body, any other is refused (HTTP 500).
     */
    public static MockWebServer start(List<String> sent, Map<String, String> answers) throws Exception {
        MockWebServer server = start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (request.getPath().contains(a.getKey())) return new MockResponse().setBody(a.getValue());
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        return server;
    }

    /** Waits until one kept request holds every part. */
    public static boolean sent(List<String> sent, String... parts) throws InterruptedException {
        return await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    public static void stop(MockWebServer server) throws Exception {
        server.shutdown();
        resetCores();
        forgetListeners();
    }

    /**
     * Forgets the core instances made so far (CoreManager keeps them in a static map), as a new process starts without them;
     * the gift and emoji cores' play queues are idle again (an earlier test's looper dropped their next step).
     */
    public static void resetCores() throws ReflectiveOperationException {
        Field cores = CoreManager.class.getDeclaredField("sCores");
        cores.setAccessible(true);
        ((Map<?, ?>) cores.get(null)).clear();
        Field gifts = GiftCoreImpl.class.getDeclaredField("mStartGiftQueue");
        gifts.setAccessible(true);
        gifts.setInt(null, 0);
        Field emoji = EmojiCoreImpl.class.getDeclaredField("mStartEmojiQueue");
        emoji.setAccessible(true);
        emoji.setInt(null, 0);
    }

    /**
     * Drops the listeners that earlier tests' screens and cores left registered, as a new process starts without them:
     * the core clients, the event bus (the dropped cores' talk controller stays on it else) and the IM glue with its
     * chat room observers (a new glue adds its own).
     */
    @SuppressWarnings("unchecked")
    private static void forgetListeners() throws ReflectiveOperationException {
        Field clients = CoreManager.class.getDeclaredField("sClients");
        clients.setAccessible(true);
        ((Map<?, ?>) clients.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field glue = IMNetEaseManager.class.getDeclaredField("sInstance");
        glue.setAccessible(true);
        if (glue.get(null) == null) return;
        ChatRoomServiceObserver observers = NIMClient.getService(ChatRoomServiceObserver.class);
        observers.observeReceiveMessage((Observer<List<ChatRoomMessage>>) field(glue.get(null), "messageObserver"), false);
        observers.observeKickOutEvent((Observer<ChatRoomKickOutEvent>) field(glue.get(null), "kickOutObserver"), false);
        glue.set(null, null);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs the main looper until done holds (5 s at most). */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
