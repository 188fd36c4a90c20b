/*
 * Names for the identifier store, the log tag and the two keys stored there.
 */
package oaid.sdk;

public final class OaidHelper {
    public static final String STORE_NAME = "xm_oaid_sdk_mmkv";
    public static final String TAG = "OAIDManager";
    public static final String TAG_VERSION = "oaid_version";
    public static final String TAG_CERT = "oaid_cert";
}
