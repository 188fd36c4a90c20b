/*
 * Mutable input for creating a live session. Start and end default to -1, fan notification to true
 * and media type to 2; the other fields start as zero, false or null.
 */
package com.obratec.ting.android.live.host.data.create;

public class CreateLiveInputData {
    public long createCategoryId;
    public String createTopic;
    public String createName;
    public long createCoverId;
    public long createStartAt = -1L;
    public long createEndAt = -1L;
    public boolean createIsNotifyFans = true;
    public int createMediaType = 2;
    public String createCoverPath;
    public long tagId;
    public boolean createIsAcceptRules;
    public boolean withGoods;
}
