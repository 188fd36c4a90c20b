package app.util3;

import android.content.Context;

/**
 * Checks privacy policy agreement state from TingDataStore.
 */
public class PrivacyPolicyChecker {

    /**
     * Whether the user has agreed to the privacy policy.
     * Reads the key_privacy_policy_agreed_new flag from TingDataStore.
     */
    public static boolean isPrivacyPolicyAgreed(Context context) {
        // Reads the boolean stored under key_privacy_policy_agreed_new.
        return TingDataStore.getInstance(context).getBoolean2("key_privacy_policy_agreed_new");
    }
}
