/*
 * Holds the raw key bytes that AesEncryptor caches for each key name.
 */
package crypto;

public final class AesKeyHolder {
    public byte[] keyBytes;
}
