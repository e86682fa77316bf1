// Stand-in for the SUD mini-game SDK's ioutil.CloseUtil: closes a stream or file, ignoring null and close errors.
package ioutil;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
