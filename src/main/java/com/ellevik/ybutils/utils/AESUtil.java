package com.ellevik.ybutils.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES工具类
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class AESUtil {

    @StringDef({
            Mode.ECB,
            Mode.CBC,
            Mode.CFB,
            Mode.OFB,
            Mode.CTR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        String ECB = "ECB";
        String CBC = "CBC";
        String CFB = "CFB";
        String OFB = "OFB";
        String CTR = "CTR";
    }

    @StringDef({
            Padding.NO_PADDING,
            Padding.ZERO_PADDING,
            Padding.PKCS5_PADDING,
            Padding.PKCS7_PADDING,
            Padding.ANSIX_923,
            Padding.ISO_10126
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Padding {
        String NO_PADDING = "NoPadding";
        String ZERO_PADDING = "NoPadding";
        String PKCS5_PADDING = "PKCS5Padding ";
        String PKCS7_PADDING = "PKCS7Padding ";
        String ANSIX_923 = "ANSIX923";
        String ISO_10126 = "ISO10126Padding";
    }

    /**
     * 模式
     */
    private static String mMode = Mode.ECB;
    /**
     * 填充
     */
    private static String mPadding = Padding.NO_PADDING;
    /**
     * 编码
     */
    private static Charset mDefaultCharset = Charset.defaultCharset();
    /**
     * Base64-加密映射表
     */
    private static int mDefaultBase64Flags = 0;

    /**
     * 加密
     * @param data 需要加密内容
     * @param key 密钥
     * @param iv 偏移
     * @return 加密后的字符串
     */
    @NonNull
    public static String encrypt(String data, String key, String iv) {
        try {
            Cipher cipher = createCipher(key, iv, Cipher.ENCRYPT_MODE);
            if (null == cipher) {
                return "";
            }
            //填充字符
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = data.getBytes(mDefaultCharset); // 原始字符串的字节数组
            int plaintextLength = dataBytes.length; // 计算填补后的字节长度
            if (plaintextLength % blockSize != 0) {
                plaintextLength += blockSize - (plaintextLength % blockSize);
            }
            byte[] plaintext = new byte[plaintextLength]; // 创建一个新的字节数组来存储填补后的数据
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length); // 将原始字节复制到填补字节数组中
            return Base64Utils.encodeBase64(cipher.doFinal(plaintext), mDefaultCharset, mDefaultBase64Flags);
        } catch (BadPaddingException |
                 IllegalBlockSizeException |
                 AssertionError e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密
     * @param encryption 需要解密内容
     * @param key 密钥
     * @param iv 偏移
     * @return 解密后的字符串
     */
    @NonNull
    public static String decrypt(String encryption, String key, String iv) {
        try {
            Cipher cipher = createCipher(key, iv, Cipher.DECRYPT_MODE);

            return new String(null == cipher ? new byte[0] : cipher.doFinal(
                    Base64Utils.decodeBase64(encryption, mDefaultCharset, mDefaultBase64Flags)
            ), mDefaultCharset).replaceAll("\u0000+$", "");
        } catch (BadPaddingException |
                 IllegalBlockSizeException |
                 IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Nullable
    private static Cipher createCipher(String key, String iv, int mode) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/" + mMode + "/" + mPadding);
        } catch (NoSuchAlgorithmException |
                 NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(mDefaultCharset), "AES");
        IvParameterSpec ivParameterSpec = Mode.ECB.equals(mMode) ? null
                : new IvParameterSpec(iv.getBytes(mDefaultCharset));
        if (null != ivParameterSpec) {
            try {
                cipher.init(mode, secretKeySpec, ivParameterSpec);
            } catch (InvalidAlgorithmParameterException |
                     InvalidKeyException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                cipher.init(mode, secretKeySpec);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                return null;
            }
        }
        return cipher;
    }

    /**
     * 设置编码
     * @param defaultCharset 编码
     */
    public static void setCharset(Charset defaultCharset) {
        mDefaultCharset = defaultCharset;
    }

    /**
     * 设置Base64映射表
     * @param defaultFlags Base64映射表
     */
    public static void setBase64Flags(int defaultFlags) {
        mDefaultBase64Flags = defaultFlags;
    }

    /**
     * 设置模式
     * @param mode 模式
     */
    public static void setMode(@Mode String mode) {
        AESUtil.mMode = mode;
    }

    /**
     * 设置填充
     * @param padding 填充
     */
    public static void setPadding(@Padding String padding) {
        AESUtil.mPadding = padding;
    }

    /**
     * 设置java模式移动端将失效
     * @param isJavaMode 是否为java模式
     */
    public static void setJavaMode(boolean isJavaMode) {
        Base64Utils.setJavaMode(isJavaMode);
    }

    public static String decrypt(String encryption, String key) {
        return decrypt(encryption, key, key);
    }

    public static String encrypt(String data, String key) {
        return encrypt(data, key, key);
    }
}
