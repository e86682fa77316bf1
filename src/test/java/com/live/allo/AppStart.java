package com.live.allo;

import com.ellevik.ybcomponent.widget.dialog.DialogQueue;
import com.liulishuo.okdownload.OkDownload;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.lang.reflect.Field;

/**
 * What a test that starts XChatApplication leaves process-wide, undone for the tests after it: a
 * device starts the app once a process, this JVM once a test.
 */
public final class AppStart {

    private AppStart() {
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
