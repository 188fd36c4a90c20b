/*
 * Produces a signature string from a base URL and ordered key-value pairs.
 */
package util.params;

import android.util.Pair;

import java.util.List;

public interface ParamSigner {

    String sign(String baseUrl, List<Pair<String, String>> params);
}
