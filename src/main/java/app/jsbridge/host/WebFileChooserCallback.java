/*
 * Hook that takes a file-chooser request and handles it.
 */
package app.jsbridge.host;

public interface WebFileChooserCallback {

    /**
     * 选择文件
     */
    void handleFileChooser(FileChooserRequest request);
}
