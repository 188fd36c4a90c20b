/*
 * Builds OkHttp request builders and multipart bodies for callers, who add headers and call build.
 * Every builder method first passes its url through one helper, which turns an empty or
 * unparseable url into an ApiException with AppConfig2.ERROR_CODE. GET parameters are encoded into
 * the url's query, while POST and PUT parameters become a form body. The two paths treat null
 * values differently.
 */
package app.network;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds OkHttp requests: GET with query parameters, form, string and byte posts, PUT, and
 * multipart bodies. A url that OkHttp cannot take, or one longer than {@link #MAX_URL_LENGTH}
 * where the caller asks for the check, fails with an {@link ApiException}.
 */
public class RequestFactory {
    /** Longest url, in bytes, that a checked request may have. */
    public static final int MAX_URL_LENGTH = 8192;
    public static int maxUrlLength = MAX_URL_LENGTH;

    /**
     * Request.Builder.url throws IllegalArgumentException for a url it cannot parse. That failure
     * is rethrown here as an ApiException with its message, so callers catch one checked type.
     */
    private static Request.Builder builder(String url) throws ApiException {
        if (TextUtils.isEmpty(url)) {
            throw new ApiException(AppConfig2.ERROR_CODE, "url is empty");
        }
        try {
            return new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            throw new ApiException(AppConfig2.ERROR_CODE, e.getMessage());
        }
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty() || url == null) {
            return url;
        }
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return uriBuilder.build().toString();
    }

    /**
     * Unlike query parameters, entries with a null value are dropped here rather than sent empty.
     * A null or empty map gives an empty form body.
     */
    private static FormBody formBody(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form.build();
    }

    // region GET

    public static Request.Builder buildGet(String url, Map<String, String> params, boolean checkUrl) throws ApiException {
        String fullUrl = withQuery(url, params);
        // The length is measured after the query is added, so parameters count toward the limit,
        // and a too-long url fails with code 1015. A null url skips this check and fails in
        // builder as empty.
        if (checkUrl && fullUrl != null && fullUrl.length() > MAX_URL_LENGTH) {
            throw new ApiException(1015, "请求失败，URL 超过" + MAX_URL_LENGTH + "b");
        }
        return builder(fullUrl).get();
    }

    public static Request.Builder getWithParams(String url, Map<String, String> params) throws ApiException {
        // These GET variants never check the url length.
        return buildGet(url, params, false);
    }

    public static Request.Builder buildSimpleGet(String url, Map<String, String> params) throws ApiException {
        return buildGet(url, params, false);
    }

    /**
     * The url is sent exactly as given, with no query added.
     */
    public static Request.Builder simpleGet(String url) throws ApiException {
        return builder(url).get();
    }

    // endregion

    // region POST / PUT

    public static Request.Builder postForm(String url, Map<String, String> params) throws ApiException {
        return builder(url).post(formBody(params));
    }

    public static Request.Builder buildPost(String url, Map<String, String> params) throws ApiException {
        return postForm(url, params);
    }

    public static Request.Builder buildFormPost(String url, Map<String, String> params) throws ApiException {
        return postForm(url, params);
    }

    public static Request.Builder postString(String url, String content, String contentType) throws ApiException {
        // A null content is sent as an empty body. If contentType cannot be parsed,
        // MediaType.parse gives null and the body carries no content type.
        return builder(url).post(RequestBody.create(MediaType.parse(contentType), content == null ? "" : content));
    }

    public static Request.Builder buildPostString(String url, String content, String contentType) throws ApiException {
        return postString(url, content, contentType);
    }

    public static Request.Builder buildBodyPost(String url, String content, String contentType) throws ApiException {
        return postString(url, content, contentType);
    }

    public static Request.Builder postBytes(String url, byte[] content, String contentType) throws ApiException {
        // A null array becomes a zero-length body.
        return builder(url).post(RequestBody.create(MediaType.parse(contentType), content == null ? new byte[0] : content));
    }

    public static Request.Builder buildPostBytes(String url, byte[] content, String contentType) throws ApiException {
        return postBytes(url, content, contentType);
    }

    public static Request.Builder createBuilder(String url, byte[] content, String contentType) throws ApiException {
        return postBytes(url, content, contentType);
    }

    public static Request.Builder putForm(String url, Map<String, String> params) throws ApiException {
        // Same form rules as postForm: entries with a null key or value are left out.
        return builder(url).put(formBody(params));
    }

    public static Request.Builder putString(String url, String content, String contentType) throws ApiException {
        return builder(url).put(RequestBody.create(MediaType.parse(contentType), content == null ? "" : content));
    }

    // endregion

    /**
     * A multipart form: each file as a part of the given content type under its key, each
     * parameter as a plain field.
     */
    public static RequestBody multipartBody(String fileContentType, Map<String, File> files, Map<String, String> params) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Parsed once, and every file part shares this type.
        MediaType mediaType = MediaType.parse(fileContentType);
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                if (entry.getKey() != null && file != null) {
                    // OkHttp reads the file only when the request body is written, so the file
                    // must still exist when the request is sent.
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // File parts come before plain fields, each in its map's iteration order. If both maps add
        // nothing, MultipartBody.Builder.build throws IllegalStateException because a multipart
        // body needs at least one part.
        return multipart.build();
    }
}
