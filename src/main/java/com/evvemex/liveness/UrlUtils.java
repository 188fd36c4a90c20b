/*
 * Builds HTTP requests, queues them on the shared RequestManager and reports each outcome to a
 * ResponseCallback. upload fills in default values and delegates to uploadWithParams. That method
 * assembles a multipart body from the liveness data and posts it to a fixed path under the given
 * base address, with retries switched off. postRequest sends a form request built from
 * caller-supplied parameter and header maps. It turns every failure into a numeric code plus a
 * byte message for the callback. Both methods set the manager's timeout just before adding their
 * request.
 */
package com.evvemex.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    public static UrlUtils instance;

    /**
     * Creates the shared instance lazily on the first call and returns that same instance on every
     * later call.
     */
    public static UrlUtils getInstance() {
        if (instance == null) {
            instance = new UrlUtils();
        }
        return instance;
    }

    /**
     * @param context  Context
     * @param appCode  base address of the server the upload path is appended to
     * @param bizToken current process's biztoken
     * @param type     type of liveness detection
     * @param data     liveness data to upload
     * @param callback response callback route
     */
    public void upload(Context context, String appCode, final String bizToken, final int type, final byte[] data, final ResponseCallback callback) {
        // Passes -1 for creditAgree, so no credit_agree part is sent, and a timeout of 5 seconds.
        uploadWithParams(context, appCode, bizToken, type, data, -1, 5, callback);
    }

    /**
     * @param context           Context
     * @param appCode           base address of the server the upload path is appended to
     * @param bizToken          current process's biztoken
     * @param type              type of liveness detection
     * @param data              liveness data to upload
     * @param creditAgree       value sent as credit_agree, left out when negative
     * @param reqTimeOut        the request time out in seconds
     * @param callback          response callback route
     */
    public void uploadWithParams(Context context,
                                 String appCode,
                                 String bizToken,
                                 int type,
                                 byte[] data,
                                 int creditAgree,
                                 int reqTimeOut, final ResponseCallback callback) {
        MultipartBody multipartBody = new MultipartBody();
        // Text parts go in first, then the raw data as a binary part named facelive_data. The type
        // is sent as decimal text, so 3 becomes "3".
        multipartBody.addTextPart("base64_decode", "1");
        multipartBody.addTextPart("biz_token", bizToken);
        multipartBody.addTextPart("type", "" + type);
        multipartBody.writePart("facelive_data", data, "application/octet-stream",
                multipartBody.binaryHeader, "facelive_data");
        // Only zero or positive values are sent: -1 leaves the part out, while 0 is sent as "0".
        if (creditAgree > -1) {
            multipartBody.addTextPart("credit_agree", "" + creditAgree);
        }
        Map<String, String> header = new HashMap<String, String>();
        header.put("User-Agent", new AppHub(context).getUserAgent());
        // The path is appended to appCode exactly as given, with no separator added or removed.
        String url = appCode + "/finauth/v5/sdk/internal/upload";
        UploadRequest uploadRequest = new UploadRequest(this, url, new ResponseHandler(this, callback), new UploadErrorListener(this, callback),header);
        // Retries are switched off for this request, and the multipart body is attached before the
        // request is queued.
        uploadRequest.shouldRetry = false;
        uploadRequest.uploadBody = multipartBody;
        // Converts seconds to milliseconds on the manager before queueing the request, so a
        // timeout of 5 becomes 5000.
        RequestManager.getInstance(context).timeoutMs = reqTimeOut * 1000;
        RequestManager.getInstance(context).add(uploadRequest);
    }

    public final void postRequest(Context context,String url, final int timeoutMs,final Map<String, String> postParam,
                              final Map<String, String> headers,final ResponseCallback callback) {
        FormRequest fr = new FormRequest(1, url,
                new HttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Object obj) {
                        // The response object is cast to String, so this request must deliver
                        // string results.
                        String result = (String) obj;
                        Logger2.log("response Suc", result.toString());
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                },
                new HttpClient.ErrorListener() {

                    @Override
                    public void onErrorResponse(RequestError2 volleyError) {
                        // A null error is reported as code -1000 with the message bytes "error is
                        // null".
                        if (volleyError == null) {
                            Logger2.log("volleyError", "in null");
                            if(callback != null){
                                callback.onFailure(-1000, "error is null".getBytes());
                            }
                            return;
                        }
                        // A response takes precedence over the error's type. Any error that
                        // carries a response reports its HTTP code and raw data. Only errors
                        // without a response are mapped by type to codes -1001 through -1005.
                        if (volleyError.response != null) {
                            Logger2.log(
                                    "volleyError",
                                    "code: " + volleyError.response.code
                                            + " data: "
                                            + new String(volleyError.response.data));
                            if(callback != null){
                                callback.onFailure(volleyError.response.code, volleyError.response.data);
                            }
                        } else if (volleyError instanceof TimeoutError) {
                            Logger2.log("volleyError", "TimeoutError");
                            if(callback != null){
                                callback.onFailure(-1001, "TimeoutError".getBytes());
                            }
                        } else if (volleyError instanceof BasePreviewRequest) {
                            Logger2.log("volleyError", "ServerError");
                            if(callback != null){
                                callback.onFailure(-1002, "ServerError".getBytes());
                            }
                        } else if (volleyError instanceof BaseException) {
                            Logger2.log("volleyError", "NetworkError");
                            if(callback != null){
                                callback.onFailure(-1003, "NetworkError".getBytes());
                            }
                        } else if (volleyError instanceof ParseError) {
                            Logger2.log("volleyError", "ParseError");
                            if(callback != null){
                                callback.onFailure(-1004, "ParseError".getBytes());
                            }
                        } else {
                            // Error types not matched above fall through to code -1005.
                            Logger2.log("volleyError", "otherError");
                            if(callback != null){
                                callback.onFailure(-1005, "otherError".getBytes());
                            }
                        }
                    }
                }){
            @Override
            public Map<String, String> getParams() throws AuthError {
                return postParam;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthError {
                // Sends the caller's header map as given.
                return headers;
            }
        };
        // Unlike uploadWithParams, timeoutMs here is already in milliseconds and is stored on the
        // manager unchanged.
        RequestManager.getInstance(context).timeoutMs = timeoutMs;
        RequestManager.getInstance(context).add(fr);
    }
}
