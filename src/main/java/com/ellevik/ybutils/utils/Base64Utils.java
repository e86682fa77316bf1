/*
 * Encodes and decodes Base64 text through either android.util.Base64 or java.util.Base64, chosen
 * by a static switch shared by every caller in the process, including AESUtil through its own
 * setJavaMode. The three-argument encodeBase64 and decodeBase64 do the work; the shortcut
 * overloads fill in the static default charset and flags set by the setters. In Java mode the
 * flags are ignored.
 */
package com.ellevik.ybutils.utils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.Base64;

public class Base64Utils {
    /**
     * 编码
     */
    private static Charset mDefaultCharset = Charset.defaultCharset();
    /**
     * Base64-加密映射表
     */
    private static int mDefaultFlags;
    /**
     * JAVA模式
     * true = JAVA模式
     * false = 移动端模式(默认)
     */
    private static boolean isJavaMode = false;

    /**
     * Base64-解码文本
     * @param text 要解码的文本
     * @param charset 编码
     * @param flags 映射表
     * @return 解码后的字节组流
     */
    @SuppressLint("NewApi")
    @NonNull
    public static byte[] decodeBase64(String text, Charset charset, int flags) {
        // The basic java.util decoder rejects characters outside the Base64 alphabet, such as line
        // breaks, with IllegalArgumentException, while the Android decoder is steered by the
        // flags.
        if (isJavaMode) {
            return java.util.Base64.getDecoder().decode(text.getBytes(charset));
        } else {
            return android.util.Base64.decode(text.getBytes(charset), flags);
        }
    }

    /**
     * Base64-解码文本并返回字符串
     * @param text 要解码的文本
     * @param charset 编码
     * @param flags 映射表
     * @return 解码后的字符串文本
     */
    @NonNull
    public static String decodeBase64String(String text, Charset charset, int flags) {
        // The same charset turns the text into bytes for decoding and the decoded bytes back into
        // a String.
        return new String(decodeBase64(text, charset, flags), charset);
    }

    /**
     * Base64-编码字节组流
     * @param bytes 要加密的字节组流
     * @param charset 编码
     * @param flags 加密表
     * @return 编码后的字符串
     */
    @SuppressLint("NewApi")
    @NonNull
    public static String encodeBase64(byte[] bytes, Charset charset, int flags) {
        // The charset only affects the Android branch, where the encoded bytes become a String;
        // Android's default flags wrap output with line breaks, so removing every newline and
        // trimming below gives one continuous line in both modes.
        String txt = isJavaMode
                ? java.util.Base64.getEncoder().encodeToString(bytes)
                : new String(android.util.Base64.encode(bytes, flags), charset);
        if (null == txt) {
            return "";
        }
        //去除多余字符
        return txt.replaceAll(String.valueOf('\n'), "").trim();
    }

    /**
     * 设置编码
     * @param defaultCharset 编码
     */
    public static void setCharset(Charset defaultCharset) {
        Base64Utils.mDefaultCharset = defaultCharset;
    }

    /**
     * 设置Base64映射表
     * @param defaultFlags Base64映射表
     */
    public static void setBase64Flags(int defaultFlags) {
        Base64Utils.mDefaultFlags = defaultFlags;
    }

    /**
     * 设置java模式移动端将失效
     * @param isJavaMode 是否为java模式
     */
    public static void setJavaMode(boolean isJavaMode) {
        // Process-wide: every later call, including AESUtil's, switches library, and flags such as
        // URL-safe then no longer apply.
        Base64Utils.isJavaMode = isJavaMode;
    }



    //快捷方式
    public static String encodeBase64(String text) {
        // These shortcuts read the static defaults at call time, so a later setCharset or
        // setBase64Flags changes their results.
        return encodeBase64(text, mDefaultCharset, mDefaultFlags);
    }
    public static String encodeBase64(String text, int flags) {
        return encodeBase64(text, mDefaultCharset, flags);
    }
    public static String encodeBase64(String text, Charset charset) {
        return encodeBase64(text, charset, mDefaultFlags);
    }
    public static String encodeBase64(String text, Charset charset, int flags) {
        // A null string yields an empty string rather than reaching getBytes.
        return null == text ? "" : encodeBase64(text.getBytes(charset), charset, flags);
    }
    public static String encodeBase64(byte[] bytes) {
        return encodeBase64(bytes, mDefaultCharset, mDefaultFlags);
    }
    public static String encodeBase64(byte[] bytes, int flags) {
        return encodeBase64(bytes, mDefaultCharset, flags);
    }
    public static String encodeBase64(byte[] bytes, Charset charset) {
        return encodeBase64(bytes, charset, mDefaultFlags);
    }

    /**
     * Decoding shortcuts use the same static defaults as the encoding ones, so both sides must be
     * configured alike to round-trip.
     */
    public static byte[] decodeBase64(String text) {
        return decodeBase64(text, mDefaultCharset, mDefaultFlags);
    }
    public static byte[] decodeBase64(String text, int flags) {
        return decodeBase64(text, mDefaultCharset, flags);
    }
    public static byte[] decodeBase64(String text, Charset charset) {
        return decodeBase64(text, charset, mDefaultFlags);
    }
    public static String decodeBase64String(String text) {
        return decodeBase64String(text, mDefaultCharset, mDefaultFlags);
    }
    public static String decodeBase64String(String text, int flags) {
        return decodeBase64String(text, mDefaultCharset, flags);
    }
    public static String decodeBase64String(String text, Charset charset) {
        return decodeBase64String(text, charset, mDefaultFlags);
    }
}
