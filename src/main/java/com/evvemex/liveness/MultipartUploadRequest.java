/*
 * Sends a multipart form held in uploadBody and turns the raw response into a String for a
 * listener. getBody closes the form with its final boundary and returns the bytes, and
 * getBodyContentType announces the same boundary. parseResponse decodes the reply with the charset
 * from the response headers and attaches cache data. deliverResponse then hands the string to the
 * listener unless cancel has cleared it.
 */
package com.evvemex.liveness;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class MultipartUploadRequest extends HttpRequest {

    public HttpClient.ResponseListener<String> responseListener;
    public MultipartBody uploadBody;

    @Override
    public void cancel(){
        // Clearing the listeners makes any later deliverResponse a no-op; errorListener is cleared
        // too.
        errorListener = null;
        this.responseListener = null;
    }

    public MultipartUploadRequest(String url, HttpClient.ResponseListener<String> listener, HttpClient.ErrorListener errorListener){
        super(1, url, errorListener);
        new HashMap<>();

        this.responseListener = listener;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // uploadBody must be set first. Each call appends another closing boundary to
            // uploadBody's own stream, so read the body once; an IOException is swallowed and
            // whatever was copied, possibly nothing, is returned.
            String closing = "--" + uploadBody.boundary + "--\r\n";
            uploadBody.outputStream.write(closing.getBytes());
            stream.write(uploadBody.outputStream.toByteArray());
        } catch (IOException e) {
        }

        return stream.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The boundary here must match the one written by getBody.
        String contentType = "multipart/form-data; boundary=" + uploadBody.boundary;
        String contentTypeHeader = PreferenceUtils.headerParam("Content-Type", "Name");
        return contentType;
    }

    @Override
    public void deliverResponse(Object response) {
        String t = (String) response;
        if (responseListener != null) {
            responseListener.onResponse(t);
        }
    }

    @Override
    public HttpClient<String> parseResponse(ResponseData data) {
        String strUtf8 = null;
        try {
            // The charset comes from the response headers and defaults to ISO-8859-1; an
            // unsupported name falls back to the platform default charset.
            strUtf8 = new String(data.data, PreferenceUtils.parseCharset(data.headers,"ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            strUtf8 = new String(data.data);
        }

        ResponseCache.Entry cache = PreferenceUtils.parseCacheHeaders(data);
        return new HttpClient(strUtf8, cache);
    }
}
