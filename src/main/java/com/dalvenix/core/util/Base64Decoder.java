/*
 * Decodes base64 text bytes into raw bytes. decode collects the output in a buffer using one
 * shared instance, while decodeTo writes to any stream. decodeTo drops trailing whitespace and
 * decodes each group of four characters except the last, skipping whitespace between them.
 * decodeBlock then turns the final four characters into one, two or three bytes, depending on
 * padding. The constructor fills decodeTable, and that must happen before any decoding.
 */
package com.dalvenix.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Decoder {
    private static final Base64Decoder instance = new Base64Decoder();

    /**
     * Each character code's position in this array is the 6-bit value it stands for;
     * initDecodeTable inverts the array into decodeTable.
     */
    protected final byte[] alphabet = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    protected byte padding = 61;
    /**
     * Codes absent from alphabet keep the default 0 and decode as 0. Bytes outside 0-127 throw
     * ArrayIndexOutOfBoundsException when used as an index.
     */
    protected final byte[] decodeTable = new byte[128];

    public Base64Decoder() {
        this.initDecodeTable();
    }

    public static byte[] decode(byte[] data) {
        // Reserves three output bytes for every four input bytes; for example, 8 input bytes give
        // a capacity of 6.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length / 4 * 3);

        try {
            instance.decodeTo(data, 0, data.length, bos);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding base64 string: " + e);
        }

        return bos.toByteArray();
    }

    /**
     * Returns the number of bytes written. For example, values 19, 22, 5 and 46 give 76|1 = 77,
     * then (352&255 = 96)|1 = 97, then (320&255 = 64)|46 = 110.
     */
    private int decodeBlock(OutputStream out, char b1, char b2, char b3, char b4) throws IOException {
        int i1;
        int i2;
        int i3;
        int i4;
        if(b3 == this.padding) {
            i1 = this.decodeTable[b1] & 255;
            i2 = this.decodeTable[b2] & 255;
            out.write((byte)(i1 << 2 & 255 | i2 >> 4 & 3));
            return 1;
        } else if(b4 == this.padding) {
            i1 = this.decodeTable[b1] & 255;
            i2 = this.decodeTable[b2] & 255;
            i3 = this.decodeTable[b3] & 255;
            out.write((byte)(i1 << 2 & 255 | i2 >> 4 & 3));
            out.write((byte)(i2 << 4 & 255 | i3 >> 2 & 15));
            return 2;
        } else {
            i1 = this.decodeTable[b1] & 255;
            i2 = this.decodeTable[b2] & 255;
            i3 = this.decodeTable[b3] & 255;
            i4 = this.decodeTable[b4] & 255;
            out.write((byte)(i1 << 2 & 255 | i2 >> 4 & 3));
            out.write((byte)(i2 << 4 & 255 | i3 >> 2 & 15));
            out.write((byte)(i3 << 6 & 255 | i4 & 63));
            return 3;
        }
    }

    private boolean isWhitespace(char ch) {
        return ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ';
    }

    private int skipWhitespace(byte[] data, int offset, int end) {
        int i;
        for(i = offset; i < end; ++i) {
            if(!this.isWhitespace((char)data[i])) {
                return i;
            }
        }

        return i;
    }

    public int decodeTo(byte[] data, int offset, int length, OutputStream out) throws IOException {
        int bytesOutput;
        // After this loop, bytesOutput is an index one past the last non-whitespace byte.
        for(bytesOutput = offset + length; bytesOutput > offset && this.isWhitespace((char)data[bytesOutput - 1]); --bytesOutput) {
            ;
        }

        int count = 0;
        // The loop stops before the last four characters. For example, 8 clean characters give end
        // 4, one pass over positions 0-3, and then decodeBlock on 4-7. Whitespace inside those
        // last four characters is not skipped.
        int end = bytesOutput - 4;
        offset = this.skipWhitespace(data, offset, end);

        // full 4-character groups, the last group is handled separately for padding
        while(offset < end) {
            byte b1 = this.decodeTable[data[offset]];
            offset = this.skipWhitespace(data, offset + 1, end);
            byte b2 = this.decodeTable[data[offset]];
            offset = this.skipWhitespace(data, offset + 1, end);
            byte b3 = this.decodeTable[data[offset]];
            offset = this.skipWhitespace(data, offset + 1, end);
            byte b4 = this.decodeTable[data[offset]];
            out.write((byte)(b1 << 2 & 255 | b2 >> 4 & 3));
            out.write((byte)(b2 << 4 & 255 | b3 >> 2 & 15));
            out.write((byte)(b3 << 6 & 255 | b4 & 63));
            count += 3;
            offset = this.skipWhitespace(data, offset + 1, end);
        }

        // Tests the untrimmed length; input shorter than four bytes writes nothing and returns 0.
        if(length >= 4) {
            char b1 = (char)data[end];
            char b2 = (char)data[bytesOutput - 3];
            char b3 = (char)data[bytesOutput - 2];
            char b4 = (char)data[bytesOutput - 1];
            count += this.decodeBlock(out, b1, b2, b3, b4);
        }

        return count;
    }

    protected void initDecodeTable() {
        for(int i = 0; i < this.alphabet.length; ++i) {
            this.decodeTable[this.alphabet[i]] = (byte)i;
        }

    }
}
