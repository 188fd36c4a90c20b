/*
 * Contract for supplying common request parameters, cookies and headers, and for signing a
 * parameter map into a string.
 */
package app.sign;

import androidx.annotation.NonNull;

import java.util.Map;

public interface RequestSigner {
    @NonNull
    Map<String, String> getCommonParams();

    @NonNull
    Map<String, String> getCookies();

    @NonNull
    Map<String, String> getHeaders();

    String sign(Map<String, String> map);
}
