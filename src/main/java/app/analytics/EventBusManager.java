package app.analytics;

/**
 * Deep-link state: the room id a link asked to open, kept until the main screen enters that room,
 * and the short links made for shared rooms. No link-shortening service is part of this build, so
 * a link is handed back whole: the full URL opens the same room.
 */
public final class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private volatile String pendingRoomId;

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public String getPendingRoomId() {
        return pendingRoomId;
    }

    public void setPendingRoomId(String roomId) {
        pendingRoomId = roomId;
    }

    /** Answers with the link to share for {@code url}. */
    public void createShortUrl(String url, ShortUrlCallback callback) {
        if (callback != null) callback.onShortUrl(url);
    }

    public interface ShortUrlCallback {
        void onShortUrl(String shortUrl);
    }
}
