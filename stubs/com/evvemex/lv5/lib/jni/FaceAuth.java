package com.evvemex.lv5.lib.jni;

/**
 * Stand-in for the liveness SDK's native licence library (libFaceAuth), which no registry serves.
 * Like a licence server that is not there, it holds no key: every licence is refused and no
 * licence ever has a time left, so the SDK's own licence check stays in force.
 */
public class FaceAuth {
    /** Result code for a licence that cannot be verified. */
    public static final int LICENCE_REFUSED = -1;

    private static volatile String licencePath;
    private static volatile int cloudPubkey;

    public static void nativeSetLicencePath(String path) {
        licencePath = path;
    }

    public static void nativeSetCloudPubkey(int type) {
        cloudPubkey = type;
    }

    /** The request context: the caller's nonce and version, nothing signed. */
    public static String nativeGetContext(String uuid, String version) {
        return "{\"uuid\":\"" + uuid + "\",\"version\":\"" + version + "\"}";
    }

    /** No key to verify with: always refused. */
    public static int nativeSetLicence(String licence) {
        return LICENCE_REFUSED;
    }

    /** No licence is ever installed, so it has expired (0 seconds). */
    public static long nativeGetExpireTime(String version) {
        return 0L;
    }
}
