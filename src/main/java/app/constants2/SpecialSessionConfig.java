/*
 * Holds two public, mutable album-ID sets that contain the same seven IDs in a different listed
 * order, which a HashSet ignores for lookups and equality.
 */
package app.constants2;

import java.util.HashSet;

/**
 * 特别的专辑
 */
public class SpecialSessionConfig {
    public static final HashSet<Long> specialAlbumIds = new HashSet<Long>() {
        {
            add(1L);
            add(4L);
            add(7L);
            add(100L);
            add(101L);
            add(102L);
            add(10011L);
        }
    };
    public static final HashSet<Long> specialAlbumIdSet = new HashSet<Long>() {
        {
            add(1L);
            add(4L);
            add(7L);
            add(10011L);
            add(100L);
            add(101L);
            add(102L);
        }
    };
}
