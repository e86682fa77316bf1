package com.live.allo;

import com.bumptech.glide.request.target.ViewTarget;
import com.ellevik.ybcomponent.widget.dialog.DialogQueue;
import com.liulishuo.okdownload.OkDownload;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.lang.reflect.Field;

/**
 * The process-wide state around a test that starts XChatApplication (the manifest's application):
 * a device starts the app once a process, the JVM that runs every test once a test that does.
 */
public final class AppStart {

    private AppStart() {
    }

    /** Before what the app's start posted runs: as in a fresh process. */
    public static void begin() throws ReflectiveOperationException {
        // The app's crash handler (Crashlytics) passes a crash on to the handler it found, and ends the process
        // when there is none, as in this JVM. Here the process is the JVM that runs every test, so it gets none.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Glide's view tag is process-wide: earlier tests in this JVM have used it, a fresh process has not
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }

    public static void end() throws ReflectiveOperationException {
        // the download library takes the app's instance once a process; the next start sets it again
        Field downloads = OkDownload.class.getDeclaredField("singleton");
        downloads.setAccessible(true);
        downloads.set(null, null);
        // the next tests run on a plain application, which registers no parser of custom messages
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(null);
        // the app's activity callbacks paused the dialog queue as its last screen went
        DialogQueue.get().resumeQueue();
    }
}
