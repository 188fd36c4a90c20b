/*
 * Decodes standard Base64 text into bytes and returns null when the length or any character is
 * invalid. decode first compacts the characters in place with removeWhitespace. It then turns each
 * full four-character group into three bytes through decodeTable. The final group is handled apart
 * so that one or two '=' padding characters are accepted and the result is trimmed to its real
 * length. The static block maps 'A'–'Z', 'a'–'z', '0'–'9', '+' and '/' to 0–63 and every other
 * ASCII code to -1, which is how isValidBase64Char rejects characters.
 */
package com.obratec.ting.android.live.common.lib.utils;

public final class Base64Decoder
{
    private static final char[] encodeTable;
    /**
     * Indexed by ASCII code below 128. Holds the 6-bit value 0–63 of an alphabet character, or -1
     * for any other character.
     */
    private static final byte[] decodeTable;
    
    public static byte[] decode(final String s) {
        if (s == null) {
            return null;
        }
        final char[] charArray = s.toCharArray();
        // Whitespace is squeezed out first, so the length check below counts only significant
        // characters. The array tail past the returned count keeps stale characters that are never
        // read.
        final int removeWhitespace = removeWhitespace(charArray);
        // Every group is four characters, so any other length, such as 5 after whitespace removal,
        // is rejected.
        if (removeWhitespace % 4 != 0) {
            return null;
        }
        final int n = removeWhitespace / 4;
        if (n == 0) {
            return new byte[0];
        }
        // Sized for full groups, and trimmed later if the last group carries padding.
        final byte[] value = new byte[n * 3];
        int n2 = 0;
        int i = 0;
        int n3 = 0;
        // All groups but the last are decoded here and must hold four alphabet characters. Padding
        // is accepted only in the final group.
        while (i < n - 1) {
            char c2;
            char c3;
            char c4;
            char c5;
            int i2;
            byte decode;
            byte decode2;
            byte decode3;
            byte decode4;
            byte b;
            byte b2;
            byte b3;
            c2 = charArray[n3++];
            c3 = charArray[n3++];
            c4 = charArray[n3++];
            c5 = charArray[n3++];
            if (!isValidBase64Char(c2) || !isValidBase64Char(c3) || !isValidBase64Char(c4) || !isValidBase64Char(c5)) {
                return null;
            }
            decode = Base64Decoder.decodeTable[c2];
            decode2 = Base64Decoder.decodeTable[c3];
            decode3 = Base64Decoder.decodeTable[c4];
            decode4 = Base64Decoder.decodeTable[c5];
            // Packs four 6-bit values (24 bits) into three bytes. For example, values 19, 22, 5,
            // 46 give 19<<2|22>>4 = 77 and (22&0xF)<<4|5>>2 = 97. The byte cast of 5<<6|46 = 366
            // keeps its low eight bits, 110.
            b = (byte)(decode << 2 | decode2 >> 4);
            b2 = (byte)((decode2 & 0xF) << 4 | ((decode3 >> 2) & 0xF));
            b3 = (byte)(decode3 << 6 | decode4);
            i2 = n2 + 1;
            value[n2] = b;
            n2 = i2 + 1;
            value[i2] = b2;
            value[n2++] = b3;
            ++i;
        }
        // The last group's first two characters must be alphabet characters, since even one output
        // byte needs bits from both.
        int n4 = n3 + 1;
        final char c6 = charArray[n3];
        if (!isValidBase64Char(c6)) {
            return null;
        }
        int n5 = n4 + 1;
        final char c7 = charArray[n4];
        if (!isValidBase64Char(c7)) {
            return null;
        }
        final byte decode5 = Base64Decoder.decodeTable[c6];
        final byte decode6 = Base64Decoder.decodeTable[c7];
        int n6 = n5 + 1;
        final char c8 = charArray[n5];
        final char c9 = charArray[n6];
        // With no padding, the last group decodes like the loop and fills the buffer exactly.
        if (isValidBase64Char(c8) && isValidBase64Char(c9)) {
            final byte decode7 = Base64Decoder.decodeTable[c8];
            final byte decode8 = Base64Decoder.decodeTable[c9];
            value[n2++] = (byte)(decode5 << 2 | decode6 >> 4);
            value[n2++] = (byte)((decode6 & 0xF) << 4 | ((decode7 >> 2) & 0xF));
            value[n2] = (byte)(decode8 | decode7 << 6);
            return value;
        }
        else {
            // '==' ends the data with one byte. The low four bits of the second value fall past
            // that byte, so any nonzero bit there makes the input invalid.
            if (isPadding(c8) && isPadding(c9)) {
                if ((decode6 & 0xF) != 0x0) {
                    return null;
                }
                // i equals n - 1 here, so i * 3 is the number of bytes the loop wrote.
                final byte[] value2 = new byte[i * 3 + 1];
                System.arraycopy(value, 0, value2, 0, i * 3);
                value2[n2] = (byte)(decode5 << 2 | decode6 >> 4);
                return value2;
            }
            else if (!isPadding(c8) && isPadding(c9)) {
                if (!isValidBase64Char(c8)) {
                    return null;
                }
                final byte decode9 = Base64Decoder.decodeTable[c8];
                if ((decode9 & 0x3) != 0x0) {
                    return null;
                }
                final byte[] value3 = new byte[i * 3 + 2];
                System.arraycopy(value, 0, value3, 0, i * 3);
                value3[n2] = (byte)(decode5 << 2 | decode6 >> 4);
                value3[n2 + 1] = (byte)((decode6 & 0xF) << 4 | ((decode9 >> 2) & 0xF));
                return value3;
            }
        }
        // Reached when the third character is '=' but the fourth is not, or when either is neither
        // an alphabet character nor padding.
        return null;
    }
    
    /**
     * Characters from 128 up are rejected before indexing, which keeps the lookup inside the
     * 128-entry table.
     */
    private static boolean isValidBase64Char(final char c) {
        return c < '\u0080' && Base64Decoder.decodeTable[c] != -1;
    }
    
    private static boolean isPadding(final char c) {
        return c == '=';
    }
    
    private static boolean isWhitespace(final char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
    
    /**
     * Moves non-whitespace characters to the front of the same array and returns how many were
     * kept. A null array counts as zero.
     */
    private static int removeWhitespace(final char[] array) {
        if (array == null) {
            return 0;
        }
        int n = 0;
        for (int length = array.length, i = 0; i < length; ++i) {
            if (!isWhitespace(array[i])) {
                array[n++] = array[i];
            }
        }
        return n;
    }
    
    static {
        // Starting every entry at -1 makes any code not assigned below invalid.
        decodeTable = new byte[128];
        encodeTable = new char[64];
        for (int i = 0; i < 128; ++i) {
            Base64Decoder.decodeTable[i] = -1;
        }
        for (int j = 90; j >= 65; --j) {
            Base64Decoder.decodeTable[j] = (byte)(j - 65);
        }
        for (int k = 122; k >= 97; --k) {
            // 'a' (97) maps to 97 - 71 = 26, continuing after the 26 capitals.
            Base64Decoder.decodeTable[k] = (byte)(k - 71);
        }
        for (int l = 57; l >= 48; --l) {
            // '0' (48) maps to 48 + 4 = 52.
            Base64Decoder.decodeTable[l] = (byte)(l + 4);
        }
        Base64Decoder.decodeTable[43] = 62;
        Base64Decoder.decodeTable[47] = 63;
        for (int n = 0; n <= 25; ++n) {
            Base64Decoder.encodeTable[n] = (char)(65 + n);
        }
        int n2 = 26;
        int n3 = 0;
        while (n2 <= 51) {
            Base64Decoder.encodeTable[n2] = (char)(97 + n3);
            ++n2;
            ++n3;
        }
        int n4 = 52;
        int n5 = 0;
        while (n4 <= 61) {
            Base64Decoder.encodeTable[n4] = (char)(48 + n5);
            ++n4;
            ++n5;
        }
        Base64Decoder.encodeTable[62] = '+';
        Base64Decoder.encodeTable[63] = '/';
    }
}
