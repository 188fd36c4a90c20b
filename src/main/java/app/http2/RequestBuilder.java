/*
 * Builds GET request builders by appending map parameters to a URL as a query string.
 */
package app.http2;

import android.util.Log;

import java.util.Map;

import okhttp3.Request;

public class RequestBuilder {

    /**
     * 构建GET请求
     *
     * @param url  请求Url
     * @param data 请求参数
     * @return GET请求
     * @throws RequestException 异常
     */
    public static Request.Builder buildRequest(String url, Map<String, String> data) throws RequestException {
        // Null or empty data leaves the URL unchanged; otherwise "?" and the query string from
        // QueryStringBuilder are appended.
        if (data != null && !data.isEmpty()) {
            url += "?" + QueryStringBuilder.toQueryString(QueryStringBuilder.buildParams(data));
        }
        Log.i("url123",url);
        Request.Builder builder;
        try {
            // Request.Builder.url rejects a malformed URL; that error becomes RequestException
            // code 1012 with the same message.
            builder = new Request.Builder().url(url);
        } catch (Exception e) {
            e.printStackTrace();
            //url格式错误
            throw new RequestException(1012, e.getMessage());
        }
        return builder;
    }

}
