/*
 * Uploads one file in fixed-size blocks as a Runnable that is resubmitted to UploadManager after
 * each step, so one object carries offset, contexts, retryCount, fileRecord and the open file
 * across runs. Each run restores a cached offset once, opens the file and calls uploadStep.
 * uploadStep first gets a token if none is held. It then posts the next block, or, once offset
 * equals fileSize, posts the joined block contexts to finish the file. An accepted block stores
 * its server context, advances offset, saves the record to settings.cache and resubmits. Every
 * failure kind counts against one shared retryCount. The final result goes through the wrapped
 * callback, which closes the file first.
 */
package app.context;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.upload.model.MkFileResponse;
import com.obratec.ting.android.upload.model.PutBlockResponse;
import com.obratec.ting.android.upload.model.TokenResponse;
import com.obratec.ting.android.upload.model.UploadFileRecord;
import com.obratec.ting.android.upload.model.UploadItem;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpClientLib;
import app.http.ProgressCallback;
import app.http.ResponseCallback;
import app.http.UploadResponse;
import app.stat.StatUploader;
import app.upload.listener.ProgressListener;
import app.upload.listener.ResultCallback;
import app.util7.FileUtils;
import app.util7.HashUtils;
import app.util7.NetworkUtils2;
import app.util7.ParamBundle;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import upload.UploadConfig;
import upload.config.UploadUrlBuilder;

public final class UploadTask2 implements Runnable {
    /**
     * One block-sized array reused for every read; a short last block uses only its first bytes.
     */
    private final byte[] buffer;
    private final UploadConfig settings;
    private UploadItem item;
    private final TaskHolder options;
    private final String uploadKey;
    private final ParamBundle headers;
    private final String recordKey;
    private final ResultCallback callback;
    private final ProgressListener progressListener;
    private final HttpClientLib client;
    /**
     * One slot per block, indexed by offset / blockSize, filled with the server's context when a
     * block is accepted and joined in order for the finishing request. It may be replaced by the
     * array of a restored record.
     */
    private String[] contexts;
    private int blockSize;
    /**
     * Count of bytes the server has accepted; it only grows by whole chunks, and reaching fileSize
     * switches uploadStep to the finishing request.
     */
    private long offset;
    private File file;
    private final long lastModified;
    private final long fileSize;
    /**
     * Hash of the block most recently read, compared with the md5 the server echoes back.
     */
    private String blockMd5;
    private PutBlockResponse putBlockResponse;
    private UploadFileRecord fileRecord;
    /**
     * Opened lazily in run and kept open across resubmits; only the wrapped callback closes it.
     */
    private RandomAccessFile raf;
    /**
     * A single counter for the whole upload that is shared by 401, retryable, empty-body and md5
     * failures and is never reset after a successful block.
     */
    private int retryCount;
    private String signKey;

    public UploadTask2(HttpClientLib client, UploadConfig uploadConfig, UploadItem uploadItem,
                ResultCallback callback, ProgressListener progressListener, TaskHolder options, String recordKey, String signKey) {
        this.client = client;
        this.settings = uploadConfig;
        this.item = uploadItem;
        this.recordKey = recordKey;
        this.file = new File(uploadItem.getFilePath());
        // The size is read once here, and all block counts and the final offset check use this
        // value.
        this.fileSize = this.file.length();
        this.uploadKey = uploadItem.getUploadKey();
        this.headers = new ParamBundle();
        this.raf = null;

        // Closes the file before handing the result on
        this.callback = new ResultCallback() {
            @Override
            public void onResult(String uploadKey, UploadResponse uploadResponse, JSONObject responseObj) {
                if (UploadTask2.this.raf != null) {
                    try {
                        UploadTask2.this.raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                callback.onResult(uploadKey, uploadResponse, responseObj);
            }
        };
        this.options = options == null ? TaskHolder.createDefault() : options;
        this.progressListener = progressListener;
        this.initBlockSize();
        // Must follow initBlockSize, because blockSize is still 0 before it.
        this.buffer = new byte[this.blockSize];
        // Ceiling division: with blockSize 4 and fileSize 10, (4 + 10 - 1) / 4 = 3 slots, and an
        // empty file gets 0 slots.
        this.contexts = new String[(int) (((long) this.blockSize + this.fileSize - 1L) / (long) this.blockSize)];
        this.lastModified = this.file.lastModified();
        this.signKey = signKey;
    }

    @Override
    public void run() {
        // The cache is consulted only while offset is 0, so resubmits after accepted blocks keep
        // the in-memory position instead of rereading the record.
        if (this.offset == 0L) {
            this.offset = this.restoreOffset();
        }
        if (this.raf == null) {
            try {
                this.raf = new RandomAccessFile(this.file, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The failure is reported with whatever token is held, which may be "".
                this.callback.onResult(this.uploadKey, UploadResponse.fromException(e, this.getToken4()), null);
                return;
            }
        }

        this.uploadStep();
    }

    /**
     * Returns "" rather than null when there is no record, no token response or an empty token.
     */
    private String getToken4() {
        if (this.fileRecord != null && this.fileRecord.getTokenResponse() != null && !TextUtils.isEmpty(this.fileRecord.getTokenResponse().getToken())) {
            return this.fileRecord.getTokenResponse().getToken();
        }
        return "";
    }

    private int parseTokenResponse(UploadResponse uploadResponse) {
        if (uploadResponse != null && uploadResponse.json != null) {
            Type type = (new TypeToken<TokenResponse>() {
            }).getType();
            TokenResponse tokenResponse = null;

            try {
                // A parse failure leaves tokenResponse null, and handleTokenResponse then turns
                // that into -1.
                tokenResponse = (new Gson()).fromJson(uploadResponse.json.toString(), type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            return this.handleTokenResponse(tokenResponse);
        } else {
            return -1;
        }
    }

    private int handleTokenResponse(TokenResponse tokenResponse) {
        int ret = -1;
        // A token is accepted only when ret is non-negative, not 50001, and the token is
        // non-empty; the server's ret is then returned, so the result is negative exactly when the
        // token is refused.
        if (tokenResponse != null && tokenResponse.getRet() != 50001 && tokenResponse.getRet() >= 0 && !TextUtils.isEmpty(tokenResponse.getToken())) {
            ret = tokenResponse.getRet();
            if (this.fileRecord == null) {
                this.fileRecord = new UploadFileRecord(file);
            }
            this.fileRecord.setTokenResponse(tokenResponse);
            // saveRecord skips an offset of 0, so this writes nothing to the cache, and the token
            // is persisted with the first saved block.
            saveRecord(0);
        }
        return ret;
    }

    private void initBlockSize() {
        this.blockSize = this.settings.chunkSize;
    }

    private void uploadBlock(long offset, int blockSize, ProgressCallback progressCallback, ResponseCallback responseCallback, CancelCheck cancelCheck) {
        int length = 0;
        try {
            this.raf.seek(offset);
            // Reads at most blockSize bytes from the block start, and length is the count actually
            // read.
            length = this.raf.read(this.buffer, 0, blockSize);
            Logger.e("cf_test", "blockSize:___" + blockSize + "____length:__" + length);
        } catch (IOException e) {
            e.printStackTrace();

            this.callback.onResult(this.uploadKey, UploadResponse.fromException(e, this.getToken4()), null);
            return;
        }

        // A short last block is hashed over only the bytes read, because the rest of the buffer
        // still holds the previous block. With fileSize 10 and blockSize 4, the third block hashes
        // 2 bytes.
        if (this.blockSize != length) {
            byte[] bytes = new byte[length];
            System.arraycopy(this.buffer, 0, bytes, 0, length);
            this.blockMd5 = HashUtils.md5Hex(bytes);
            Logger.e("cf_test", "数据不够一个容器");
        } else {
            this.blockMd5 = HashUtils.md5Hex(this.buffer);
            Logger.e("cf_test", "刚刚够:_" + this.blockMd5);
        }
        String upload_mkblk_path = UploadUrlBuilder.getMkblkUrl(signKey);
        Logger.i("cf_test", "updateToken:" + upload_mkblk_path);
        // Only the first length bytes of the buffer are sent, and responseCallback runs before
        // this call returns.
        postOctetStream(upload_mkblk_path, this.buffer, 0, length, progressCallback, responseCallback, cancelCheck);
    }

    private static boolean isSuccess(UploadResponse uploadResponse, JSONObject jsonObject) {
        // A block counts as accepted only for HTTP 200 with no error and a body that parses as a
        // PutBlockResponse.
        return uploadResponse.statusCode == 200 && uploadResponse.error == null && isValidPutBlock(jsonObject);
    }

    private static boolean isValidPutBlock(JSONObject jsonObject) {
        PutBlockResponse putBlockResponse = PutBlockResponse.parse(jsonObject);
        return putBlockResponse != null;
    }

    private boolean isCancelled() {
        return this.options.cancelSignal.isCancelled();
    }

    private static boolean shouldRetry(UploadResponse uploadResponse, JSONObject jsonObject) {
        // Statuses 200 to 499 other than 400 are retryable when the body is not a valid put-block
        // reply. For example, a 200 with an unparsable body or a 404 is retried, but a 400 or a
        // 500 is not retried by this test.
        return uploadResponse.statusCode < 500 && uploadResponse.statusCode >= 200 && !isValidPutBlock(jsonObject) && uploadResponse.statusCode != 400;
    }

    private long calcChunkSize(long offset) {
        long remainSize = this.fileSize - offset;
        // With fileSize 10, blockSize 4 and offset 8, remainSize is 2, so the last chunk is 2
        // bytes.
        return (long) this.blockSize > remainSize ? remainSize : (long) this.blockSize;
    }

    private void saveRecord(long offset) {
        // Writes happen only when a cache exists, the offset is non-zero and a record exists; the
        // record is stored under recordKey with the current time as its modify time.
        if (this.settings.cache != null && offset != 0L && this.fileRecord != null) {
            this.fileRecord.setContexts(this.contexts);
            this.fileRecord.setModifyTime(System.currentTimeMillis());
            this.fileRecord.setOffset(offset);
            this.fileRecord.setSize(this.fileSize);
            this.settings.cache.put(this.recordKey, this.fileRecord);
        }
    }

    private long restoreOffset() {
        if (this.settings.cache == null) {
            return 0L;
        } else {
            // With no saved record, a fresh record is created and the upload starts from 0.
            UploadFileRecord record = this.settings.cache.get(this.recordKey);
            if (record == null) {
                record = new UploadFileRecord(file);
                this.fileRecord = record;
                return 0L;
            } else {
                long offset = record.getOffset();
                long modifyTime = record.getModifyTime();
                long recordFileSize = record.getSize();
                String[] currContext = record.getContexts();
                String serverIp = record.getServerIp();
                // A record is reused only if it has a non-zero offset, the same file size, a
                // non-empty contexts array and an unexpired time, and, when its first context is
                // set, a server IP. Anything else is deleted, and the upload restarts from 0.
                if (offset != 0L && recordFileSize == this.fileSize && currContext != null && currContext.length != 0 && !this.isRecordExpired(modifyTime) && (TextUtils.isEmpty(currContext[0]) || !TextUtils.isEmpty(serverIp))) {
                    this.fileRecord = record;
                } else {
                    removeRecord();
                    record = new UploadFileRecord(file);
                    this.fileRecord = record;
                    return 0L;
                }
                // Adopts the record's contexts array in place of the one sized in the constructor.
                // Resuming also needs the first context to be non-empty and not the text "null".
                this.contexts = this.fileRecord.getContexts();
                if (!TextUtils.isEmpty(contexts[0]) && !"null".equals(contexts[0])) {
                    return offset;
                } else {
                    removeRecord();
                    record = new UploadFileRecord(file);
                    this.fileRecord = record;
                    return 0L;
                }
            }
        }
    }

    // A saved record is only reused within seven days
    private boolean isRecordExpired(long cache_modefy_time) {
        long mill = System.currentTimeMillis();
        return mill - cache_modefy_time > 604800000L;
    }

    private void removeRecord() {
        if (this.settings.cache != null) {
            this.settings.cache.remove(this.recordKey);
        }
    }

    private void postText(String url, byte[] entity, int offset, int length, ProgressCallback progressCallback, ResponseCallback responseCallback, CancelCheck cancelCheck) {
        // The headers bundle is shared by every request of this task; the server-IP header is set
        // only once a block reply has supplied an IP.
        this.headers.put("Content-Type", "text/plain");
        this.headers.put("XimaAuthorization", this.getToken4());
        if (this.fileRecord != null && !TextUtils.isEmpty(this.fileRecord.getServerIp())) {
            this.headers.put("x-clamper-server-ip", this.fileRecord.getServerIp());
        }

        // postBytes returns the response directly, so responseCallback runs on the calling thread
        // before this method returns.
        UploadResponse response = this.client.postBytes(url, entity, offset, length, this.headers, this.getToken4(), this.fileSize, progressCallback, cancelCheck);
        responseCallback.onResponse(response, response.json);
    }

    private void postOctetStream(String url, byte[] entity, int offset, int length, ProgressCallback progressCallback, ResponseCallback responseCallback, CancelCheck cancelCheck) {
        this.headers.put("Content-Type", "application/octet-stream");
        this.headers.put("XimaAuthorization", this.getToken4());
        if (this.fileRecord != null && !TextUtils.isEmpty(this.fileRecord.getServerIp())) {
            this.headers.put("x-clamper-server-ip", this.fileRecord.getServerIp());
        }
        UploadResponse response = this.client.postBytes(url, entity, offset, length, this.headers, this.getToken4(), this.fileSize, progressCallback, cancelCheck);
        responseCallback.onResponse(response, response.json);
    }

    private void resubmit() {
        // Puts this same object back into UploadManager, so the next step runs with all fields as
        // they stand; each step ends by either resubmitting or calling the callback.
        UploadManager.submit(this);
    }

    private void uploadStep() {
        // Cancellation is checked once at the start of every step.
        if (this.isCancelled()) {
            UploadResponse uploadResponse = UploadResponse.cancelled(this.getToken4());
            this.callback.onResult(this.uploadKey, uploadResponse, null);
        } else {
            if (this.getToken4() == null || TextUtils.isEmpty(this.getToken4())) {
                // requestToken has already reported a failure through the callback, so a negative
                // result just ends the step.
                int ret = this.requestToken();
                if (ret < 0) {
                    return;
                }
            }
            // True once every block is accepted, and at once for an empty file, which then
            // finishes with an empty context list.
            if (this.offset == this.fileSize) {
                this.updateToken(new ResponseCallback() {
                    @Override
                    public void onResponse(UploadResponse uploadResponse, JSONObject jsonObject) {
                        uploadResponse.isMkFile = true;
                        uploadResponse.retryCount = UploadTask2.this.retryCount;
                        uploadResponse.fileSize = UploadTask2.this.fileSize;
                        if (UploadTask2.this.file != null) {
                            String fileName = UploadTask2.this.file.getName();
                            uploadResponse.fileName = fileName;
                            if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                                // The extension keeps its dot: "song.mp3" gives ".mp3".
                                uploadResponse.fileExtension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                            }
                        }
                        try {
                            // Exceptions from the statistics upload are swallowed so they cannot
                            // stop the upload.
                            StatUploader.upload(uploadResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // On a network error while offline, the task waits through delayHook. If
                        // the network is still down the failure is final; otherwise the response
                        // goes through the normal checks below.
                        if (uploadResponse.isNetworkError() && !NetworkUtils2.isNetworkConnected()) {
                            UploadTask2.this.options.delayHook.waitForNetwork();
                            if (!NetworkUtils2.isNetworkConnected()) {
                                UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, uploadResponse, jsonObject);
                                return;
                            }
                        }

                        if (uploadResponse.isOk()) {
                            // A finished file deletes its saved record, so a later upload under
                            // the same recordKey starts fresh.
                            UploadTask2.this.removeRecord();
                            MkFileResponse mkFileResponse = null;

                            try {
                                mkFileResponse = (new Gson()).fromJson(jsonObject.toString(), MkFileResponse.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            uploadResponse.setMkFileResponse(mkFileResponse);
                            UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, uploadResponse, jsonObject);
                        } else if (uploadResponse.needsRetry() && UploadTask2.this.retryCount < UploadTask2.this.settings.retryCount + 1) {
                            ++UploadTask2.this.retryCount;
                            UploadTask2.this.resubmit();
                        } else {
                            UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, uploadResponse, jsonObject);
                        }
                    }
                }, this.options.cancelSignal);
            } else {
                final int chunk = (int) this.calcChunkSize(this.offset);

                ProgressCallback progressCallback = new ProgressCallback() {
                    @Override
                    public void onProgress(long offset, long length) {
                        // The HTTP layer reports progress within the current block, so the block
                        // start is added to report the position in the whole file.
                        long realOffset = UploadTask2.this.offset + offset;
                        UploadTask2.this.progressListener.onProgress(UploadTask2.this.uploadKey, realOffset, length);
                    }
                };
                ResponseCallback responseCallback = new ResponseCallback() {
                    @Override
                    public void onResponse(UploadResponse uploadResponse, JSONObject jsonObject) {
                        uploadResponse.retryCount = UploadTask2.this.retryCount;
                        // Statistics record the real chunk length, which is shorter than blockSize
                        // for the last block.
                        uploadResponse.blockSize = chunk;

                        try {
                            StatUploader.upload(uploadResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (uploadResponse.isNetworkError() && !NetworkUtils2.isNetworkConnected()) {
                            UploadTask2.this.options.delayHook.waitForNetwork();
                            if (!NetworkUtils2.isNetworkConnected()) {
                                UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, uploadResponse, jsonObject);
                                return;
                            }
                        }
                        if (uploadResponse.isCancelled()) {
                            UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, uploadResponse, jsonObject);
                        } else if (!UploadTask2.isSuccess(uploadResponse, jsonObject)) {
                            // On 401 the token is cleared and the saved record deleted, so the
                            // resubmitted step finds getToken4() empty and calls requestToken
                            // again, and it continues from the in-memory offset.
                            if (uploadResponse.statusCode == 401 && UploadTask2.this.retryCount < UploadTask2.this.settings.retryCount) {
                                UploadTask2.this.fileRecord.setTokenResponse(null);
                                UploadTask2.this.removeRecord();
                                ++UploadTask2.this.retryCount;
                                UploadTask2.this.resubmit();
                            } else if ((UploadTask2.shouldRetry(uploadResponse, jsonObject) || uploadResponse.needsRetry()) && UploadTask2.this.retryCount < UploadTask2.this.settings.retryCount) {
                                ++UploadTask2.this.retryCount;
                                UploadTask2.this.resubmit();
                            } else {
                                UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, uploadResponse, jsonObject);
                            }
                        } else {
                            // A successful status with no JSON body is retried and not parsed.
                            if (jsonObject == null && UploadTask2.this.retryCount < UploadTask2.this.settings.retryCount) {
                                ++UploadTask2.this.retryCount;
                                UploadTask2.this.resubmit();
                                return;
                            }
                            UploadTask2.this.putBlockResponse = PutBlockResponse.parse(jsonObject);
                            // The server's ctx must be non-empty and its md5 must match the local
                            // block hash. Then the ctx goes into slot offset / blockSize (offset
                            // 8, blockSize 4 gives slot 2), offset advances by the chunk, the
                            // record is saved and the next block is scheduled.
                            if (UploadTask2.this.putBlockResponse != null && !TextUtils.isEmpty(UploadTask2.this.putBlockResponse.getCtx()) && UploadTask2.this.putBlockResponse.getMd5().equals(UploadTask2.this.blockMd5)) {
                                UploadTask2.this.contexts[(int) (UploadTask2.this.offset / (long) UploadTask2.this.blockSize)] = UploadTask2.this.putBlockResponse
                                        .getCtx();
                                UploadTask2.this.fileRecord.setServerIp(UploadTask2.this.putBlockResponse.getServerIp());
                                UploadTask2.this.offset += (long) chunk;
                                UploadTask2.this.saveRecord(UploadTask2.this.offset);
                                UploadTask2.this.resubmit();
                            } else {
                                Logger.e("cf_test", "mMd5__错误————————" + (UploadTask2.this.putBlockResponse == null ? "" : UploadTask2.this.putBlockResponse.getMd5()));
                                // A missing ctx or an md5 mismatch is retried while under the
                                // limit, and after that an invalid-md5 response is reported.
                                if (UploadTask2.this.retryCount < UploadTask2.this.settings.retryCount) {
                                    ++UploadTask2.this.retryCount;
                                    UploadTask2.this.resubmit();
                                } else {
                                    UploadResponse errorResponse = UploadResponse.invalidMd5();
                                    UploadTask2.this.callback.onResult(UploadTask2.this.uploadKey, errorResponse, jsonObject);
                                }
                            }
                        }
                    }
                };
                // Runs synchronously: the response callback above finishes before this returns.
                this.uploadBlock(this.offset, chunk, progressCallback, responseCallback, this.options.cancelSignal);
            }
        }
    }


    private void updateToken(final ResponseCallback callback, CancelCheck cancelCheck) {
        String[] contexts = this.contexts;
        // The body is the block contexts in block order, such as "ctxList=c0,c1,c2".
        StringBuilder builder = new StringBuilder("ctxList=");
        builder.append(HashUtils.join(contexts, ","));
        String join = builder.toString();
        byte[] entity = join.getBytes();
        String upload_mkfile_path;
        // Video files use their own finishing URL; both kinds pass the file length and type.
        if (FileUtils.isVideoFile(file.getAbsolutePath())) {
            upload_mkfile_path = UploadUrlBuilder.getVideoMkfileUrl(signKey, this.file.length(), FileUtils.getFileType(this.file.getPath()));
        } else {
            upload_mkfile_path = UploadUrlBuilder.getMkfileUrl(signKey, this.file.length(), FileUtils.getFileType(this.file.getPath()));
        }
        Logger.i("cf_test", "updateToken:" + upload_mkfile_path);
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(UploadResponse uploadResponse, JSONObject jsonObject) {
                // Any failed finish deletes the saved record, but the in-memory offset and
                // contexts remain, so a resubmitted step posts the finishing request again.
                if (!uploadResponse.isOk()) {
                    UploadTask2.this.removeRecord();
                }

                callback.onResponse(uploadResponse, jsonObject);
            }
        };
        // No progress callback is given for this small text body.
        this.postText(upload_mkfile_path, entity, 0, entity.length, null, responseCallback, cancelCheck);
    }

    private int requestToken() {
        int ret = -1;
        if (UploadManager.getConfig() != null) {
            UploadManager.getConfig();
        }
        // The body is an empty form; every parameter travels in the query string.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "");
        Map<String, String> params = new HashMap<>();
        try {
            // If UTF-8 encoding fails, fileName is left out of the parameters.
            params.put("fileName", URLEncoder.encode(this.file.getName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("fileSize", file.length() + "");
        params.put("uploadType", item.getUploadType());
        if (!TextUtils.isEmpty(item.getCallerType())) {
            params.put("callerType", item.getCallerType());
        }
        if (UploadManager.appContext != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    Logger.i("do_ep", "entry_key:" + entry.getKey() + "__entry_value:" + entry.getValue());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // When an application context is set, the signature entries are added into params
            // before the query string is built.
            EncryptUtil.getInstance(UploadManager.appContext).addSignature(UploadManager.appContext,
                    params);
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    Logger.i("do_ep", "entry_key:" + entry.getKey() + "__entry_value:" + entry.getValue());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Parameters are appended as a sorted query string after the token URL.
        String path = UploadUrlBuilder.getUploadTokenUrl() + "?" + HashUtils.toSortedQueryString
                (params);
        Logger.i("cf_test", "updateToken:" + path);
        Request.Builder builder = new Request.Builder().url(path).post(body);
        // The request runs synchronously on the calling thread.
        UploadResponse uploadResponse = this.client.execute(builder, null, null, file.length());
        int parseRet = parseTokenResponse(uploadResponse);
        // On a refused or unparsable token the raw response is reported as the final result and -1
        // is returned; otherwise 0, so callers test only the sign.
        if (parseRet < 0) {
            this.callback.onResult(this.uploadKey, uploadResponse, uploadResponse.json);
            return ret;
        } else {
            ret = 0;
        }
        return ret;
    }

}
