// Stand-in for VAP (com.tencent.qgame.animplayer) AnimView: a view that plays a VAP animation (an mp4 with a "vapc"
// header box) from the assets or a file. The stand-in decodes no video and draws nothing: it reads the header (size,
// frame rate, frame count and the images / texts to mix in) on a worker thread, then on the main thread asks the
// IFetchResource for the mixed-in images and texts, runs the frames at the animation's frame rate for the number of
// loops set, and reports config, start, each frame, completion and the end (or a failure) to its IAnimListener.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnimView extends FrameLayout {
    /** onFailed codes: the file can't be read; the file has no usable VAP header. */
    private static final int ERROR_FILE = 10001;
    private static final int ERROR_HEADER = 10002;

    private static final ExecutorService READER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "vap-reader");
        t.setDaemon(true);
        return t;
    });

    private interface Source {
        InputStream open() throws IOException;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private int loops = 1;

    /** Bumped by every start and stop; work for an older play is dropped. */
    private int playId;
    private boolean playing;
    private final List<Resource> resources = new ArrayList<>();

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** How many times the animation plays (1 or less: once). */
    public void setLoop(int playLoop) {
        loops = Math.max(1, playLoop);
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        start(() -> assetManager.open(assetsPath));
    }

    public void startPlay(File file) {
        start(() -> new FileInputStream(file));
    }

    /** True while an animation plays. */
    public boolean isRunning() {
        return playing;
    }

    /** Stops the animation that plays, if any; the listener hears onVideoDestroy. */
    public void stopPlay() {
        playId++;
        if (playing) finish();
    }

    private void start(Source source) {
        stopPlay();
        final int id = playId;
        READER.execute(() -> {
            AnimConfig config = null;
            List<String[]> srcs = new ArrayList<>();
            int error = 0;
            String message = null;
            try (InputStream in = source.open()) {
                JSONObject vapc = readVapc(in);
                if (vapc == null) {
                    error = ERROR_HEADER;
                    message = "no vapc box";
                } else {
                    config = toConfig(vapc, srcs);
                }
            } catch (IOException e) {
                error = ERROR_FILE;
                message = String.valueOf(e.getMessage());
            } catch (JSONException e) {
                error = ERROR_HEADER;
                message = "bad vapc box: " + e.getMessage();
            }
            final AnimConfig cfg = config;
            final int code = error;
            final String msg = message;
            mainHandler.post(() -> {
                if (id != playId) return;
                if (cfg == null) {
                    if (animListener != null) animListener.onFailed(code, msg);
                    return;
                }
                play(id, cfg, srcs);
            });
        });
    }

    private void play(int id, AnimConfig config, List<String[]> srcs) {
        if (animListener != null && !animListener.onVideoConfigReady(config)) return;
        playing = true;
        resources.clear();
        for (String[] src : srcs) {
            Resource resource = new Resource(src[0]);
            resources.add(resource);
            if (fetchResource == null) continue;
            if ("txt".equals(src[1])) {
                fetchResource.fetchText(resource, text -> kotlin.Unit.INSTANCE);
            } else {
                fetchResource.fetchImage(resource, bitmap -> kotlin.Unit.INSTANCE);
            }
        }
        if (animListener != null) animListener.onVideoStart();
        scheduleFrame(id, config, 0, 0);
    }

    private void scheduleFrame(int id, AnimConfig config, int frame, int loop) {
        long delay = frame == 0 && loop == 0 ? 0 : 1000L / Math.max(1, config.fps);
        mainHandler.postDelayed(() -> {
            if (id != playId) return;
            if (animListener != null) animListener.onVideoRender(frame, config);
            int next = frame + 1;
            int nextLoop = loop;
            if (next >= config.totalFrames) {
                next = 0;
                nextLoop++;
            }
            if (nextLoop >= loops) {
                if (animListener != null) animListener.onVideoComplete();
                playId++;
                finish();
            } else {
                scheduleFrame(id, config, next, nextLoop);
            }
        }, delay);
    }

    private void finish() {
        playing = false;
        if (fetchResource != null) fetchResource.releaseResource(new ArrayList<>(resources));
        resources.clear();
        if (animListener != null) animListener.onVideoDestroy();
    }

    // ---- reading the header ----

    /** Walks the mp4's top-level boxes for the "vapc" box and returns its JSON, or null when there is none. */
    private static JSONObject readVapc(InputStream input) throws IOException, JSONException {
        DataInputStream in = new DataInputStream(input);
        byte[] type = new byte[4];
        while (true) {
            long size;
            try {
                size = in.readInt() & 0xffffffffL;
            } catch (EOFException e) {
                return null;
            }
            in.readFully(type);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            String name = new String(type, StandardCharsets.US_ASCII);
            if (size != 0 && size < header) throw new IOException("bad box size in " + name);
            if ("vapc".equals(name)) {
                if (size == 0 || size - header > 1 << 20) throw new IOException("bad vapc box size");
                byte[] body = new byte[(int) (size - header)];
                in.readFully(body);
                return new JSONObject(new String(body, StandardCharsets.UTF_8));
            }
            if (size == 0) return null;
            skipFully(in, size - header);
        }
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) throw new EOFException();
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private static AnimConfig toConfig(JSONObject vapc, List<String[]> srcs) throws JSONException {
        JSONObject info = vapc.getJSONObject("info");
        AnimConfig config = new AnimConfig();
        config.totalFrames = info.getInt("f");
        config.width = info.getInt("w");
        config.height = info.getInt("h");
        config.fps = info.optInt("fps", 20);
        config.videoWidth = info.optInt("videoW", config.width);
        config.videoHeight = info.optInt("videoH", config.height);
        if (config.totalFrames <= 0) throw new JSONException("no frames");
        JSONArray list = vapc.optJSONArray("src");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject src = list.getJSONObject(i);
                srcs.add(new String[]{src.optString("srcTag"), src.optString("srcType")});
            }
        }
        return config;
    }
}
