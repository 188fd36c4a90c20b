package text.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The syllable table PinyinConverter reads, and the per-character syllable numbers its three
 * dictionary blocks hold, taken once from pinyin4j (first reading of each character, no tone,
 * upper case). Number 0 means "no pinyin"; numbers above 255 keep their ninth bit in a block's MASK.
 */
final class PinyinTable {
    static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 128};
    static final int BLOCK_SIZE = 7000;
    static final String[] PINYINS;
    private static final short[] NUMBERS = new short[3 * BLOCK_SIZE];

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        List<String> syllables = new ArrayList<>();
        syllables.add("");
        Map<String, Integer> numbers = new HashMap<>();
        for (int d = 0; d <= '\u9fa5' - '\u4e00'; d++) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray((char) ('\u4e00' + d), format);
            } catch (Exception e) {
                // left at 0: no pinyin
            }
            if (readings == null || readings.length == 0) {
                continue;
            }
            Integer number = numbers.get(readings[0]);
            if (number == null) {
                number = syllables.size();
                syllables.add(readings[0]);
                numbers.put(readings[0], number);
            }
            NUMBERS[d] = number.shortValue();
        }
        PINYINS = syllables.toArray(new String[0]);
    }

    private PinyinTable() {
    }

    /** {mask, index} of the block starting at offset from. */
    static byte[][] block(int from) {
        byte[] mask = new byte[BLOCK_SIZE / 8];
        byte[] index = new byte[BLOCK_SIZE];
        for (int key = 0; key < BLOCK_SIZE; key++) {
            short number = NUMBERS[from + key];
            index[key] = (byte) (number & 0xFF);
            if ((number & 256) != 0) {
                mask[key / 8] |= BIT_MASKS[key % 8];
            }
        }
        return new byte[][]{mask, index};
    }
}
