// Stand-in for the SUD mini-game SDK (tech.sud.mgp) logger.SudLogger: the SDK's log, written to Android's log.
package tech.sud.mgp.logger;

import android.util.Log;

public class SudLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
