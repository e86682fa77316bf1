// Stand-in for the SUD mini-game SDK's processor.FileProcessor: work done on a downloaded file before the download
// counts as finished; it hands its result to the callback.
package processor;

import java.io.File;

public interface FileProcessor {

    void process(File file, long type, Object tag, Callback callback);

    interface Callback {
    }
}
