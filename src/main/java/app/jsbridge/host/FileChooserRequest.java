/*
 * Holds one file-chooser request: a selection mode, the web view callback that gets the chosen
 * files, and the request code that ties the result back to it. The factories fix the mode to
 * single or multiple.
 */
package app.jsbridge.host;

import com.tencent.smtt.sdk.ValueCallback;

public class FileChooserRequest {
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTIPLE = 2;
    /**
     * These fields are package-private, so classes in app.jsbridge.host can read them directly
     * without the getters.
     */
    int mode;
    ValueCallback<Object> callback;
    int requestCode;

    public FileChooserRequest(int mode, ValueCallback<Object> callback, int requestCode) {
        this.mode = mode;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public static FileChooserRequest create(int mode, ValueCallback<Object> callback, int requestCode) {
        return new FileChooserRequest(mode, callback, requestCode);
    }

    public static FileChooserRequest createMultiple(ValueCallback<Object> callback, int requestCode) {
        return create(MODE_MULTIPLE, callback, requestCode);
    }

    public static FileChooserRequest createSingle(ValueCallback<Object> callback, int requestCode) {
        return create(MODE_SINGLE, callback, requestCode);
    }

    public int getMode() {
        return mode;
    }

    public ValueCallback<Object> getCallback() {
        return callback;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
