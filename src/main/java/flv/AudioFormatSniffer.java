/*
 * Guesses whether a URI or the first bytes of a stream hold audio. URIs are checked by substrings
 * of their path; byte buffers by fixed patterns. sniffAudio is the byte entry point: it tests a
 * three-byte prefix first. Only if the matching static flag is set does it then run the frame-sync
 * scan in isAacFrame or the box and brand check in isMp4Audio, which looks brands up through
 * isMp4AudioBrand. The three flags start false and are private, and nothing here sets them, so by
 * default sniffAudio only reports the prefix match.
 */
package flv;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class AudioFormatSniffer {
    private static final int[] mp4AudioBrands;
    private static boolean enableAacSniffing = false;
    private static boolean enableMp3Sniffing = false;
    private static boolean enableMp4Sniffing = false;
    /**
     * Any brand whose top three bytes equal the fixed prefix value matches, whatever its low byte;
     * otherwise the brand is searched for in mp4AudioBrands.
     */
    private static final boolean isMp4AudioBrand(int brand) {
        if ((brand >>> 8) == 3368816) {
            return true;
        }
        for (int i = 0; i < mp4AudioBrands.length; i ++) {
            if (mp4AudioBrands[i] == brand) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches a substring, not a suffix, so a path like /a.aacx/b also counts. A null URI or a
     * null path gives false.
     */
    public static boolean isAacUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            String urlpath = uri.getPath() == null ? null : uri.getPath().toLowerCase();
            if (urlpath != null && urlpath.contains(".aac")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMp3Uri(Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            String urlpath = uri.getPath() == null ? null : uri.getPath().toLowerCase();
            if (urlpath != null && urlpath.contains(".mp3")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the two single-type checks, this one has no try/catch, so an exception from getPath
     * reaches the caller.
     */
    public static boolean isM4aOrMp3Uri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String urlpath = uri.getPath() == null ? null : uri.getPath().toLowerCase();
        if (urlpath != null && (urlpath.contains(".m4a") || urlpath.contains(".mp3"))) {
            return true;
        }
        return false;
    }

    /**
     * Reads the first box as a big-endian 4-byte size and a 4-byte type. When the type equals the
     * fixed constant, the payload is walked in 4-byte words: word 1 is skipped, each other word is
     * tested as a brand, and the first match ends the loop. For example, atomSize 24 gives
     * atomDataSize 16, so words 0, 2 and 3 are tested. A null or short header makes a read throw;
     * the exception is caught and the method falls through to the fallback.
     */
    public static boolean isMp4Audio(byte[] header) {
        boolean m4a = false;
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(header));
            int atomSize = stream.readInt();
            int atomType = stream.readInt();
            int atomDataSize = atomSize - 8;
            if (atomType == 1718909296) {
                // A matched box with fewer than eight payload bytes is rejected at once, without
                // the fallback check.
                if (atomDataSize >= 8) {
                    int minorVersion = atomDataSize / 4;

                    for(int i = 0; i < minorVersion; ++i) {
                        if (i != 1) {
                            int supportedBrand = stream.readInt();
                            if (isMp4AudioBrand(supportedBrand)) {
                                m4a = true;
                                break;
                            }
                        } else {
                            stream.skipBytes(4);
                        }
                    }
                } else {
                    return false;
                }
                // A matched box type with no matching brand returns false here, so the fallback
                // below never runs for it.
                if (!m4a) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The byte-pattern fallback runs only with MP3 sniffing on, no brand match, and at least
        // three bytes.
        if (!enableMp3Sniffing || m4a || header == null || header.length < 3) {
            return m4a;
        }
        // Accepts either of two patterns. In the first, bytes 0 and 1 form a word that, masked
        // with 0xfff6, equals 0xfff0. In the second, bytes 0, 1 and 2, placed at bits 16, 8 and 0,
        // equal the fixed 24-bit constant.
        if ((((header[0] & 0xFF) << 8 | (header[1] & 0xFF)) & 0xfff6) == 0xfff0
                || ((header[1] & 0xFF) << 8 | (header[0] & 0xFF) << 16 | (header[2] & 0xFF)) == 0x494433) {
            m4a = true;
        }
        return m4a;
    }

    /**
     * Slides one byte at a time over at most the first 1024 bytes, reading 32-bit big-endian
     * words. A match needs the top 11 bits set, the 2-bit field at bit 19 not 1, and the 2-bit
     * field at bit 17 not 0. It also needs the 4-bit field at bit 12 to be neither 0 nor 15, and
     * the 2-bit field at bit 10 not 3. The bound min(length, 1024) - 4 keeps i + 3 in range; a
     * buffer of four bytes or fewer gives no iterations and returns false.
     */
    private static boolean isAacFrame(byte[] buffer) {
        if (buffer == null) {
            return false;
        }
        int length = Math.min(buffer.length, 1024) - 4;
        int sampleRateIndex;
        for(int i = 0; i < length; ++i) {
            int syncBytes = (buffer[i] & 0xFF) << 24 | (buffer[i + 1] & 0xFF) << 16 | (buffer[i + 2] & 0xFF) << 8 | buffer[i + 3] & 0xFF;
            if ((syncBytes & -2097152) == -2097152
                    && (syncBytes >>> 19 & 3) != 1
                    && (syncBytes >>> 17 & 3) != 0) {
                sampleRateIndex = syncBytes >>> 12 & 15;
                if (sampleRateIndex != 0 && sampleRateIndex != 15 && (syncBytes >>> 10 & 3) != 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The prefix test wins first, then the AAC scan, then MP4. Null or buffers under three bytes
     * return false with no check.
     */
    public static boolean sniffAudio(byte[] buffer) {
        if (buffer != null && buffer.length >= 3) {
            if (buffer[0] == 73 && buffer[1] == 68 && buffer[2] == 51) {
                return true;
            } else {
                if (enableAacSniffing && isAacFrame(buffer)) {
                    return true;
                } else {
                    if (enableMp4Sniffing) {
                        return isMp4Audio(buffer);
                    }
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    static {
        // Each value is compared with a whole big-endian int read by isMp4Audio.
        mp4AudioBrands = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1635148593,
                1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718,
                862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174,
                1684175153};
    }
}
