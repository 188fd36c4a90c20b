/*
 * Decides whether a local resource described by the abstract getters corresponds to an AbUrls
 * entry, comparing type first, then file, then directory together with content hash.
 */
package app.download;

import resource.AbUrls;

import java.io.File;

public abstract class ResourceMatcher {

    public static final File EMPTY_FILE = new File("");

    public abstract File getDir();

    public abstract String getHash();

    public abstract String getType();

    public abstract File getFile();

    public abstract int getVersion();

    public final boolean matches(AbUrls config) {
        if (!getType().equals(config.type)) {
            return false;
        }
        // An empty type or a directory equal to EMPTY_FILE never matches, even when the config
        // holds the same values.
        if (getType().equals("") || getDir().equals(EMPTY_FILE)) {
            return false;
        }
        // Once types agree, the same file is enough; otherwise both directory and hash must agree,
        // and a null hash on either side means no match.
        if(getFile().equals(config.file)) {
            return true;
        }
        if (!getDir().equals(config.dir)) {
            return false;
        }
        String hash = getHash();
        String otherHash = config.info.hash;
        return otherHash != null && hash != null && otherHash.equals(hash);
    }
}
