package text.pinyin;

/** Dictionary block A of PinyinConverter: characters '\u4e00' + 0 * 7000 onward (see PinyinTable). */
final class PinyinDictA {
    static final byte[] MASK;
    static final byte[] INDEX;

    static {
        byte[][] block = PinyinTable.block(0 * PinyinTable.BLOCK_SIZE);
        MASK = block[0];
        INDEX = block[1];
    }

    private PinyinDictA() {
    }
}
