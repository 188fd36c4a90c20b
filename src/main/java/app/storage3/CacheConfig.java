/*
 * Plain settings holder for a cache: name, directory, size limits that each default to 10485760
 * bytes, and a prefix and suffix.
 */
package app.storage3;

import java.io.File;

public class CacheConfig {

    public String name;
    public File directory;

    /** 单个缓存条目的最大字节数 */
    public long maxEntryBytes = 10 * 1024 * 1024;

    /** 整个缓存目录的最大字节数 */
    public long maxCacheBytes = 10 * 1024 * 1024;

    public String prefix;
    public String suffix;

}
