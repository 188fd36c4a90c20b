/*
 * Wraps a byte array as an identifier with byte-by-byte equality, hashing and hex printing.
 */
package heap.dump;

import java.util.Arrays;

public final class Id {
    public final byte[] bytes;

    public Id(byte[] byteData) {
        // The input is copied, so later changes to the caller's array do not alter the id or its
        // hash.
        bytes = new byte[byteData.length];
        System.arraycopy(byteData, 0, bytes, 0, byteData.length);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Id)) {
            return false;
        }
        byte[] ids = ((Id) other).bytes;
        return Arrays.equals(bytes, ids);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder hexString = new StringBuilder();
        hexString.append("0x");
        for (byte temp : bytes) {
            // Masking turns a signed byte into 0..255, so -1 prints as ff rather than ffffffff; no
            // zero padding is added, so bytes 0x0A, 0x01 print as 0xa1.
            int hexInt = temp & 0xFF;
            hexString.append(Integer.toHexString(hexInt));
        }
        return hexString.toString();
    }

}
