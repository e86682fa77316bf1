package com.pelridor.xchat_core.file;

/**
 * Events (EventBus) about uploading the app's log file.
 */
public class UpLoadFileEvent {

    /** Upload the log file without showing anything (asked for by the server). */
    public static class OnSilentUploadLogFile {
    }

    /** A log upload ended. */
    public static class OnUploadFile {
        private final boolean success;
        private final String filePath;

        public OnUploadFile(boolean success, String filePath) {
            this.success = success;
            this.filePath = filePath;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
