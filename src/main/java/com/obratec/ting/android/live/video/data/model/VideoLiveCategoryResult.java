/*
 * One page of category rows, with a total size and a hasMore flag.
 */
package com.obratec.ting.android.live.video.data.model;

import java.util.List;

public class VideoLiveCategoryResult {
    public boolean hasMore;
    public List<VideoLiveCategoryItemInfo> rows;
    public int totalSize;
}
