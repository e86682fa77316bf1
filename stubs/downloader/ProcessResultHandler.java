// Stand-in for the SUD mini-game SDK's downloader.ProcessResultHandler: receives a FileProcessor's result.
package downloader;

import processor.FileProcessor;

public interface ProcessResultHandler extends FileProcessor.Callback {
    void onResult(Object result);
}
