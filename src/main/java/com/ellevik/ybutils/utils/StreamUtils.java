/*
 * Copies an InputStream to a callback in chunks through one reused buffer, and always finishes
 * with an end signal of null bytes and length -1.
 */
package com.ellevik.ybutils.utils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具类
 */
public class StreamUtils {
    public interface CallWrite{
        void onWrite(@Nullable byte[] bytes, int len);
    }
    public static <T extends InputStream>
    void write(T in, byte[] buffer, CallWrite callWrite){
        try {
            // The loop stops once available() reports no ready bytes or read returns -1. A null
            // stream, or a null or empty buffer, sends only the end signal.
            while (in != null && in.available() > 0){
                if (buffer == null || buffer.length == 0) break;
                int read = in.read(buffer);
                if (read == -1) break;
                // The same buffer is passed on each call and overwritten by the next read, so only
                // its first len bytes are valid and they must be used before the callback returns.
                if (callWrite != null) callWrite.onWrite(buffer, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (callWrite != null) callWrite.onWrite(null,-1);
    }
    public static <T extends InputStream>
    void write(T in, int maxSize, CallWrite callWrite){
        // A maxSize of 0 gives an empty buffer, so only the end signal is sent. A negative size
        // throws NegativeArraySizeException.
        write(in,new byte[maxSize], callWrite);
    }
}
