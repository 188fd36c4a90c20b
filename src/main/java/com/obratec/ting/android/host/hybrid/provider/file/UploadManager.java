/*
 * Runs hybrid-page uploads on one background thread and reports the outcome to listeners on the
 * main thread. uploadFiles builds one upload object per call, with an item for each path. It
 * records the caller's listener and host under that object, then queues the object. Because the
 * executor has one thread, queued objects upload one after another in the order they were
 * submitted. The listener and host maps are guarded by this instance's lock, while the shared
 * listeners sit in a copy-on-write list that is read without locking. A success removes an
 * object's entries from both maps; an error leaves them in place.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.hybridview.HybridHost;
import com.google.gson.Gson;
import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.upload.model.MkFileResponseNew;
import com.obratec.ting.android.upload.model.UploadItem;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.upload.listener.UploadListener;
import upload2.UploadCallback;

/**
 * The hybrid pages' file uploads. The files of one call go up one after another on a worker
 * thread, each through the host's upload endpoint ("dtres/&lt;upload type&gt;/upload"); every
 * server answer is added to the upload object's results, and the page's listener hears progress,
 * the first error (the server's "ret" and its whole answer, so a captcha demand can be met and the
 * object submitted again) or success, on the main thread. A page that is reset drops its
 * listeners (releaseCallback), so a late result reaches nobody.
 */
public class UploadManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final UploadManager INSTANCE = new UploadManager();

    /**
     * Having one worker means two calls never upload at the same time; a later call waits until
     * the earlier one ends.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written from caller threads and read from posted main-thread runnables, so every access
     * holds this instance's lock.
     */
    private final Map<IToUploadObject, UploadListener> listeners = new HashMap<>();
    private final Map<IToUploadObject, HybridHost> hosts = new HashMap<>();
    /** Listeners that hear of every upload (addListener), besides the one of each call. */
    private final List<UploadListener> sharedListeners = new CopyOnWriteArrayList<>();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void uploadFiles(HybridHost host, List<String> paths, String callerType, String uploadType,
                            String uploadKey, UploadListener listener) {
        AnalyzerUploadObject uploadObject = new AnalyzerUploadObject();
        for (String path : paths) {
            UploadItem item = new UploadItem(path, uploadType, uploadKey, callerType);
            item.setUploadKey(uploadKey);
            uploadObject.addUploadItem(item);
        }
        // The listener is registered before the upload is queued, so it is already in place when
        // the worker posts its first progress.
        synchronized (this) {
            listeners.put(uploadObject, listener);
            hosts.put(uploadObject, host);
        }
        submitUpload(uploadObject);
    }

    /** Drops the listeners of the page's uploads; the uploads themselves run to their end. */
    public synchronized void releaseCallback(HybridHost host) {
        // The removal goes through the iterator, so the map can shrink during the scan without a
        // ConcurrentModificationException. Hosts are matched by identity.
        Iterator<Map.Entry<IToUploadObject, HybridHost>> it = hosts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<IToUploadObject, HybridHost> entry = it.next();
            if (entry.getValue() == host) {
                listeners.remove(entry.getKey());
                it.remove();
            }
        }
    }

    public void addListener(UploadListener listener) {
        // Null and already-added listeners are ignored, so each listener hears an event only once.
        if (listener != null && !sharedListeners.contains(listener)) {
            sharedListeners.add(listener);
        }
    }

    public void removeListener(UploadListener listener) {
        sharedListeners.remove(listener);
    }

    /** Uploads the object's files; the shared listeners hear how it went. */
    public void enqueue(IToUploadObject uploadObject) {
        // No per-call listener is registered here, so only the shared listeners hear about this
        // object.
        submitUpload(uploadObject);
    }

    /** Uploads the object's files (again, after a captcha check passed). */
    public void submitUpload(final IToUploadObject uploadObject) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upload(uploadObject);
            }
        });
    }

    private void upload(final IToUploadObject uploadObject) {
        // The items are read when the worker runs the task, not when it is queued.
        final List<UploadItem> items = uploadObject.getUploadItems();
        final int count = items.size();
        // The loop stops at the first item that fails. Results stored by earlier items stay on the
        // object.
        for (int i = 0; i < count; i++) {
            UploadItem item = items.get(i);
            Map<String, File> files = new HashMap<>();
            files.put("file", new File(item.getFilePath()));
            Map<String, String> body = new HashMap<>();
            if (!TextUtils.isEmpty(item.getCallerType())) {
                body.put("callerType", item.getCallerType());
            }
            if (!TextUtils.isEmpty(item.getUploadKey())) {
                body.put("uploadKey", item.getUploadKey());
            }
            final int index = i;
            // One-element arrays let the anonymous callback hand an error back to this loop. They
            // are read after uploadFile returns, so only an error reported before then counts.
            final int[] error = {0};
            final String[] errorMessage = {null};
            String answer = CommonRequestM.uploadFile(item.getUploadType(), files, body, new UploadCallback() {
                @Override
                public void onProgress(long uploaded, long total) {
                    if (total > 0) {
                        // The percent covers the whole object. For 4 items, item index 1 at 50 of
                        // 100 bytes gives (100 + 50) / 4 = 37. Long arithmetic keeps uploaded *
                        // 100 from overflowing on large files, and the total > 0 check avoids
                        // dividing by zero.
                        notifyProgress(uploadObject, (int) ((index * 100L + uploaded * 100L / total) / count));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    error[0] = code;
                    errorMessage[0] = msg;
                }

                @Override
                public void onSuccess() {
                }
            });
            if (error[0] != 0 || answer == null) {
                // A null answer with no reported code becomes error -1 with a null message.
                notifyError(uploadObject, error[0] != 0 ? error[0] : -1, errorMessage[0]);
                return;
            }
            try {
                JSONObject response = new JSONObject(answer);
                // An answer without "ret" counts as success.
                int ret = response.optInt("ret", 0);
                if (ret != 0) {
                    notifyError(uploadObject, ret, answer);
                    return;
                }
                // Every successful item stores its answer here, before its file details are
                // parsed.
                uploadObject.setUploadResponse(response);
                MkFileResponseNew file = new Gson().fromJson(answer, MkFileResponseNew.class);
                // File details are recorded only when there is a positive upload id or a non-empty
                // free URL. The duration is 0 when the answer has no meta info.
                if (file != null && (file.getUploadId() > 0 || !TextUtils.isEmpty(file.getFreeFileUrl()))) {
                    uploadObject.setFileUploadUrl(item.getUploadKey(), file.getFreeFileUrl(), file.getUploadId(),
                            file.getMetaInfo() != null ? file.getMetaInfo().getDuration() : 0);
                }
            } catch (Exception e) {
                notifyError(uploadObject, -1, "上传返回数据异常");
                return;
            }
        }
        // This is reached only when every item passed. An object with no items reports success
        // straight away.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Taking the listener also removes the host entry. A page released earlier gets
                // null here, and only the shared listeners hear the success.
                UploadListener listener = takeListener(uploadObject);
                if (listener != null) {
                    listener.onSuccess(uploadObject);
                }
                for (UploadListener shared : sharedListeners) {
                    shared.onSuccess(uploadObject);
                }
            }
        });
    }

    private void notifyProgress(final IToUploadObject uploadObject, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadListener listener;
                synchronized (UploadManager.this) {
                    // The listener is looked up when the runnable runs, not when it is posted. A
                    // page released in between therefore hears nothing.
                    listener = listeners.get(uploadObject);
                }
                if (listener != null) {
                    listener.onProgress(uploadObject, percent);
                }
                for (UploadListener shared : sharedListeners) {
                    shared.onProgress(uploadObject, percent);
                }
            }
        });
    }

    /** The listener stays for an error, so a captcha retry of the same object can still answer it. */
    private void notifyError(final IToUploadObject uploadObject, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadListener listener;
                synchronized (UploadManager.this) {
                    listener = listeners.get(uploadObject);
                }
                if (listener != null) {
                    listener.onError(uploadObject, code, msg);
                }
                for (UploadListener shared : sharedListeners) {
                    shared.onError(uploadObject, code, msg);
                }
            }
        });
    }

    /**
     * Both maps change under the one lock, so they stay in step with each other.
     */
    private synchronized UploadListener takeListener(IToUploadObject uploadObject) {
        hosts.remove(uploadObject);
        return listeners.remove(uploadObject);
    }
}
