/*
 * Builds a request signature. It stamps the headers with a timestamp and joins the headers listed
 * in x-xfm-signature-headers into a sorted key=value string. It joins the query parameters the
 * same way. It then signs appKey|bodyMd5|headers|params with HMAC-SHA256 under the Base64-decoded
 * secret.
 */
package app.util7;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestSigner {

    /**
     * 按 x-xfm-signature-headers 拼接参与签名的请求头.
     *
     * @param headers 请求头
     * @return request string
     */
    private static String buildSignatureHeaders(Map<String, String> headers) {
        String signatureHeaders = headers.get("x-xfm-signature-headers");
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, String> targetHeaders = new TreeMap<>();
        if (!TextUtils.isEmpty(signatureHeaders)) {
            // Listed names are matched exactly and case-sensitively, with no trimming, so "a, b"
            // selects a but not " b".
            List<String> keys = Arrays.asList(signatureHeaders.split(","));
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (keys.contains(entry.getKey())) {
                    targetHeaders.put(entry.getKey(), entry.getValue());
                }
            }
        }

        if (targetHeaders.isEmpty()) {
            return "";
        } else {
            for (Map.Entry<String, String> entry : targetHeaders.entrySet()) {
                stringBuilder.append('&');
                // Entries are sorted by their original key before lowercasing. For example, a list
                // of "x-b,x-a" with x-a=1 and x-b=2 gives "x-a=1&x-b=2".
                stringBuilder.append(entry.getKey().toLowerCase());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue() == null ? "" : entry.getValue());
            }

            // Each entry is prefixed with '&', so dropping the first character removes the leading
            // one.
            return stringBuilder.substring(1);
        }
    }

    /**
     * 按键排序拼接参数.
     *
     * @param params 参数
     * @return request string
     */
    private static String buildSortedQuery(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        // Null values become empty strings, while a null key makes TreeMap throw.
        Map<String, String> sortedParams = new TreeMap<>(params);
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            stringBuilder.append('&');
            stringBuilder.append(entry.getKey().toLowerCase());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue() == null ? "" : entry.getValue());
        }

        return stringBuilder.substring(1);
    }

    /**
     * 请求签名.
     *
     * @param headers 请求头
     * @param params  参数
     * @param appKey  key value
     * @param body    请求体
     * @param secret  密钥
     * @return 签名（Base64）
     */
    public static String signRequest(
            Map<String, String> headers, Map<String, String> params, String appKey, String body, String secret) {
        // The headers map is changed in place before signing, and the timestamp is signed only if
        // x-xfm-signature-headers lists it.
        headers.put("x-xfm-timestamp", "" + System.currentTimeMillis());

        String signatureHeaders = buildSignatureHeaders(headers);
        String sortedParams = buildSortedQuery(params);
        // A null or empty body leaves the middle field empty, as in "key||h|p". Otherwise that
        // field is the Base64 of the MD5 of the body's default-charset bytes.
        String canonicalRequest =
                appKey + "|" + (!TextUtils.isEmpty(body) ? Base64.encodeToString(HashUtils.md5(body.getBytes()), Base64.NO_WRAP) : "") + "|" + signatureHeaders + "|" + sortedParams;
        return HmacSigner.hmacSha256Base64(canonicalRequest.getBytes(), Base64.decode(secret, Base64.NO_WRAP));
    }
}
