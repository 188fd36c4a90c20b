/*
 * Converts one character to a pinyin string. getCharIndex turns the character's offset into a
 * 9-bit index using three table sets, and toPinyin reads PinyinTable.PINYINS at that index.
 * Characters that isChinese rejects come back unchanged.
 */
package text.pinyin;

public final class PinyinConverter {
    // The mask bit supplies the ninth bit of the stored index byte.
    private static short lookupBitIndex(byte[] mask, byte[] index, int key) {
        int i = key / 8;
        int j = key % 8;
        short ci = (short) (index[key] & 0xFF);
        return (mask[i] & PinyinTable.BIT_MASKS[j]) != 0 ? (short)(ci | 256) : ci;
    }

    /**
     * The offset from 19968 picks the table. Offsets 0 to 6999 read dict A, and 7000 to 13999 read
     * dict B at offset minus 7000, e.g. 7005 reads B at key 5. The rest read dict C at offset
     * minus 14000.
     */
    private static int getCharIndex(char c) {
        int d = (int)c - 19968;
        if (d < 0 || d >= 7000) {
            if (7000 <= d && d < 14000) {
                d -= 7000;
                return lookupBitIndex(PinyinDictB.MASK, PinyinDictB.INDEX, d);
            } else {
                d -= 14000;
                return lookupBitIndex(PinyinDictC.MASK, PinyinDictC.INDEX, d);
            }
        } else {
            return lookupBitIndex(PinyinDictA.MASK, PinyinDictA.INDEX, d);
        }
    }

    public static boolean isChinese(char c) {
        return '一' > c || c > '\u9fa5' || getCharIndex(c) <= 0 ? '\u3007' == c : true;
    }


    public static String toPinyin(char c) {
        if (isChinese(c)) {
            if ('\u3007' == c) {
                return "LING";
            } else {
                int cindex = getCharIndex(c);
                return PinyinTable.PINYINS[cindex];
            }
        } else {
            return String.valueOf(c);
        }
    }
}
