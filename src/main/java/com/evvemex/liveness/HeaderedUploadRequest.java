/*
 * Multipart upload request whose getHeaders returns the very Map passed to the constructor, so
 * later changes to that map appear in the request.
 */
package com.evvemex.liveness;

import java.util.Map;

public class HeaderedUploadRequest extends MultipartUploadRequest {
    public final Map headers;

    public HeaderedUploadRequest(ImageUploader uploader, String url, HttpClient.ResponseListener listener, HttpClient.ErrorListener errorListener, Map headers) {
        super(url,listener,errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthError {
        return this.headers;
    }
}
