// Stand-in for the SUD mini-game SDK's storage.StorageHelper: the SDK's folders, kept under the temp folder
// (the app's cache folder on Android).
package storage;

import java.io.File;

public class StorageHelper {

    public static class Dirs {
        public static String getRootDir() {
            File root = new File(System.getProperty("java.io.tmpdir"), "sudmgp");
            prepareDir(root.getAbsolutePath());
            return root.getAbsolutePath();
        }

        /** Makes sure the path is a folder (a file in its place is removed). */
        public static void prepareDir(String path) {
            if (path == null) {
                return;
            }
            File dir = new File(path);
            if (dir.isFile()) {
                dir.delete();
            }
            dir.mkdirs();
        }

        /** Empties the folder, leaving it in place. */
        public static void refreshDir(String path) {
            if (path == null) {
                return;
            }
            deleteAll(new File(path));
            prepareDir(path);
        }

        private static void deleteAll(File file) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
            file.delete();
        }
    }
}
