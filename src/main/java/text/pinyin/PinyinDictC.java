package text.pinyin;

/** Dictionary block C of PinyinConverter: characters '\u4e00' + 2 * 7000 onward (see PinyinTable). */
final class PinyinDictC {
    static final byte[] MASK;
    static final byte[] INDEX;

    static {
        byte[][] block = PinyinTable.block(2 * PinyinTable.BLOCK_SIZE);
        MASK = block[0];
        INDEX = block[1];
    }

    private PinyinDictC() {
    }
}
