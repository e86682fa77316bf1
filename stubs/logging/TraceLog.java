// Stand-in for the SUD mini-game SDK's logging.TraceLog: its trace log, written to Android's log.
package logging;

import android.util.Log;

public class TraceLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String stackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
