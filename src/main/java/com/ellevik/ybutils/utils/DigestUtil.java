/*
 * Computes message digests and returns them as lowercase hex text. String and byte overloads
 * funnel into toDigest, which hashes in one pass. File overloads funnel into toFileDigest, which
 * streams the file in 8 KB reads. Both convert the result with toHexString and return null when
 * the algorithm is unavailable; file hashing also returns null when the file cannot be opened or
 * read.
 */
package com.ellevik.ybutils.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 消息摘要类（MessageDigest）
 * 多用于对内容的校验<br/>
 */
public class DigestUtil {

    /**
     * SOURCE retention keeps the annotation out of the class file. The string constants are
     * standard MessageDigest algorithm names, passed straight to getInstance.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlgorithmType{
        String MD5 = "MD5";
        String SHA1 = "SHA-1";
        String SHA256 = "SHA-256";
        String SHA384 = "SHA-384";
        String SHA512 = "SHA-512";
    }

    /**
     * Returns the platform default charset. Every single-argument String overload uses it to
     * encode content before hashing.
     */
    private static Charset utf8(){
        return Charset.defaultCharset();
    }

    public static String toMD5(String content, Charset charset){
        return toDigest(content,charset, AlgorithmType.MD5);
    }
    public static String toSHA1(String content, Charset charset){
        return toDigest(content,charset, AlgorithmType.SHA1);
    }
    public static String toSHA256(String content, Charset charset){
        return toDigest(content,charset, AlgorithmType.SHA256);
    }
    public static String toSHA384(String content, Charset charset){
        return toDigest(content,charset, AlgorithmType.SHA384);
    }
    public static String toSHA512(String content, Charset charset){
        return toDigest(content,charset, AlgorithmType.SHA512);
    }

    public static String toMD5(String content){
        return toMD5(content,utf8());
    }
    public static String toSHA1(String content){
        return toSHA1(content,utf8());
    }
    public static String toSHA256(String content){
        return toSHA256(content,utf8());
    }
    public static String toSHA384(String content){
        return toSHA384(content,utf8());
    }
    public static String toSHA512(String content){
        return toSHA512(content,utf8());
    }


    public static String toMD5(byte[] data){
        return toDigest(data,AlgorithmType.MD5);
    }
    public static String toSHA1(byte[] data){
        return toDigest(data,AlgorithmType.SHA1);
    }
    public static String toSHA256(byte[] data){
        return toDigest(data,AlgorithmType.SHA256);
    }
    public static String toSHA384(byte[] data){
        return toDigest(data,AlgorithmType.SHA384);
    }
    public static String toSHA512(byte[] data){
        return toDigest(data,AlgorithmType.SHA512);
    }
    /**
     * A fresh MessageDigest per call keeps concurrent callers from sharing digest state.
     */
    @Nullable
    public static String toDigest(@NonNull byte[] data,@NonNull String T){
        try {
            MessageDigest digest = MessageDigest.getInstance(T);
            digest.update(data);
            // Output length is twice the digest size: 32 hex characters for MD5, 40 for SHA-1, 64
            // for SHA-256, 96 for SHA-384 and 128 for SHA-512.
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String toDigest(String content,Charset charset,@NonNull String T){
        // The same text hashes differently under different charsets, so only compare digests made
        // with the same charset.
        return toDigest(content.getBytes(charset),T);
    }
    public static String toFileDigest(@NonNull File file,@NonNull String T){
        return toFileDigest(file.getAbsolutePath(),T);
    }
    @Nullable
    public static String toFileDigest(@NonNull String dstFilePath, @NonNull String T){
        InputStream inputStream = null;
        byte[] data = new byte[8192];

        try {
            inputStream = new FileInputStream(dstFilePath);
            // The file is streamed through the digest in chunks, so no size limits it.
            MessageDigest digest = MessageDigest.getInstance(T);
            // Only the n bytes just read are fed in, so stale bytes left in the buffer never enter
            // the digest. A 10000-byte file is read as 8192 bytes, then 1808.
            for(int n; (n = inputStream.read(data)) != -1; ) digest.update(data, 0, n);
            return toHexString(digest.digest());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }finally {
            // The close runs on every path, including the early return of the hex string.
            try {
                if(inputStream != null) inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static String toFileMD5(File file){
        return toFileDigest(file,AlgorithmType.MD5);
    }
    public static String toFileSHA1(File file){
        return toFileDigest(file,AlgorithmType.SHA1);
    }
    public static String toFileSHA256(File file){
        return toFileDigest(file,AlgorithmType.SHA256);
    }
    public static String toFileSHA384(File file){
        return toFileDigest(file,AlgorithmType.SHA384);
    }
    public static String toFileSHA512(File file){
        return toFileDigest(file, AlgorithmType.SHA512);
    }


    public static String toFileMD5(String dstFilePath){
        return toFileDigest(dstFilePath,AlgorithmType.MD5);
    }
    public static String toFileSHA1(String dstFilePath){
        return toFileDigest(dstFilePath,AlgorithmType.SHA1);
    }
    public static String toFileSHA256(String dstFilePath){
        return toFileDigest(dstFilePath,AlgorithmType.SHA256);
    }
    public static String toFileSHA384(String dstFilePath){
        return toFileDigest(dstFilePath,AlgorithmType.SHA384);
    }
    public static String toFileSHA512(String dstFilePath){
        return toFileDigest(dstFilePath,AlgorithmType.SHA512);
    }

    private static String toHexString(byte[] data){
        StringBuilder encode = new StringBuilder();
        for(byte b : data){
            // Masking with 0xFF turns the signed byte into 0..255, so -1 prints as ff instead of
            // ffffffff.
            String hex = Integer.toHexString(b & 0xFF);
            // Pads single digits so each byte takes exactly two characters: 0x0A becomes 0a, not
            // a.
            if(hex.length() == 1) encode.append("0");
            encode.append(hex);
        }
        return encode.toString();
    }
}
