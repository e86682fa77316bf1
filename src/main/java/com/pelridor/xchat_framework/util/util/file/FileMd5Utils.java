/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, then hex-encodes the
 * 16-byte digest.
 */
package com.pelridor.xchat_framework.util.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileMd5Utils {

    private FileMd5Utils() {
    }

    /**
     * The MD5 of the file's content as 32 lower-case hex digits, or null when it cannot be read.
     */
    public static String getFileMd5(File file) {
        // A null file, a missing path or a directory gives null before any stream is opened.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Masking with 0xff stops a negative byte such as -1 from sign-extending, so it
                // prints as ff and every byte takes exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
