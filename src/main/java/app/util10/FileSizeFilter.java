/*
 * Decides per file, in this order: a yes from the delegate wins, then a whitelisted absolute path,
 * then directories are refused and files over maxSize are accepted. Any other file passes only
 * when it has a non-empty extension that is absent from the blacklist.
 */
package app.util10;

import android.text.TextUtils;

import app.install.FileMatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSizeFilter implements FileMatcher {

    // 100M
    private int maxSize = 100 * 1024 * 1024;

    private List<String> extensionBlacklist;

    private List<String> whitelist;

    private FileMatcher delegate;

    public FileSizeFilter() {
    }

    public FileSizeFilter(int size) {
        maxSize = size;
    }

    @Override
    public boolean matches(File file) {
        if (delegate != null && delegate.matches(file)) {
            return true;
        }

        if (!FieldMatchUtil.isEmpty(whitelist)
                && whitelist.contains(file.getAbsolutePath())) {
            return true;
        }

        if (file.isDirectory()) {
            return false;
        }

        long size = file.length();
        // Strictly greater, so a file of exactly 104857600 bytes falls through to the extension
        // check.
        if (size > maxSize) {
            return true;
        }

        String fileExt = FieldMatchUtil.getFileExtension(file);

        // Blacklist entries compare case-sensitively with the dotless extension, so adding ".log"
        // never matches anything; a file with no extension returns false.
        return !TextUtils.isEmpty(fileExt)
                && (FieldMatchUtil.isEmpty(extensionBlacklist) || !extensionBlacklist
                .contains(fileExt));
    }

    /**
     * Null or empty input is ignored; duplicates are kept.
     */
    public void addExtension(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return;
        }

        if (extensionBlacklist == null) {
            extensionBlacklist = new ArrayList<String>();
        }

        extensionBlacklist.add(ext);
    }

    public void addExtensions(List<String> exts) {
        if (!FieldMatchUtil.isEmpty(exts)) {
            for (String ext : exts) {
                addExtension(ext);
            }
        }
    }

    public void setDelegate(FileMatcher delegate) {
        this.delegate = delegate;
    }
}
