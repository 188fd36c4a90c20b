package text.pinyin;

/** Dictionary block B of PinyinConverter: characters '\u4e00' + 1 * 7000 onward (see PinyinTable). */
final class PinyinDictB {
    static final byte[] MASK;
    static final byte[] INDEX;

    static {
        byte[][] block = PinyinTable.block(1 * PinyinTable.BLOCK_SIZE);
        MASK = block[0];
        INDEX = block[1];
    }

    private PinyinDictB() {
    }
}
