/*
 * One page of paid live items plus a flag for further pages and a total count.
 */
package com.obratec.ting.android.live.host.data.paid;

import java.util.List;

public class PaidLiveListRsp {
    public List<PaidLiveItemInfo> rows;
    public boolean hasMore;
    public int totalSize;
}
