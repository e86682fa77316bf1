/*
 * Turns a hex string into standard Base64 text. input upper-cases the string, optionally removes
 * every "0X", then drops every char outside 0-9 and A-F. convert pairs the remaining digits into
 * byte values, and convertTo64 encodes them as four characters per three bytes, padded with '='.
 * An empty result after filtering yields "".
 */
package com.pelridor.selnerex.common.ui.widget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class ConvertUtil {

    public static String convert(String raw, boolean isImage) {
        String hex = input(raw, isImage);
        // The digit count is checked after filtering; for example "0xABC" as an image leaves "ABC"
        // and is rejected.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        int[] data = new int[hex.length() / 2];

        for (int i = 0; i < data.length; i++) {
            String digits = hex.substring(i * 2, (i * 2) + 2);
            try {
                // input has already removed everything but hex digits, so each pair parses to a
                // value from 0 to 255.
                data[i] = Integer.parseInt(digits, 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return convertTo64(data);
    }

    private static String convertTo64(int[] data) {
        String result = "";
        int[] _temp = new int[3];
        int index = 0;
        int[] base64Code = new int[4];
        int count = 0;
        int dataLen = data.length;
        // Each full group of three bytes becomes four 6-bit alphabet indices. For example, 0x4D
        // 0x61 0x6E gives 19, 22, 5 and 46, which is "TWFu".
        while (dataLen-- != 0) {
            /* 每3个字节为一组 */
            _temp[index++] = data[count++];
            /* 一组(3个字节)取完后开始转换 */
            if (index == 3) {
                base64Code[0] = (_temp[0] & 0xfc) >> 2;
                base64Code[1] = ((_temp[0] & 0x03) << 4) + ((_temp[1] & 0xf0) >> 4);
                base64Code[2] = ((_temp[1] & 0x0f) << 2) + ((_temp[2] & 0xc0) >> 6);
                base64Code[3] = _temp[2] & 0x3f;

                for (int i = 0; i < 4; i++) {
                    result += "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                            .charAt(base64Code[i]);
                }
                index = 0;
            }
        }

        /*
         * 如果index != 0，剩余不足3个字节，需要补齐后转换并用"="填充
         */
        if (index != 0) {
            /* 不足3个字节的部分补0 */
            for (int i = index; i < 3; i++) {
                _temp[i] = 0;
            }
            base64Code[0] = (_temp[0] & 0xfc) >> 2;
            base64Code[1] = ((_temp[0] & 0x03) << 4) + ((_temp[1] & 0xf0) >> 4);
            base64Code[2] = ((_temp[1] & 0x0f) << 2) + ((_temp[2] & 0xc0) >> 6);
            base64Code[3] = _temp[2] & 0x3f;

            for (int i = 0; i < index + 1; i++) {
                result += "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                        .charAt(base64Code[i]);
            }

            while (index < 3) {
                result += "=";
                index++;
            }
        }
        return result;
    }

    private static String input(String input, boolean remove) throws IllegalArgumentException {
        String output = input;
        output = output.toUpperCase();
        // 如果是原始HEX，删除0X
        if (remove) {
            // This runs after upper-casing, so "0x" is caught too. Without it the X would be
            // filtered out, but the 0 would remain as a digit and shift every following pair.
            Pattern p = Pattern.compile("0X");
            Matcher m = p.matcher(output);
            output = m.replaceAll("");
        }
        // 保留[0-9],[A-F]
        Pattern pat = Pattern.compile("[^A-Fa-f0-9]");
        Matcher matcher = pat.matcher(output);
        output = matcher.replaceAll("");
        return output;
    }
}
