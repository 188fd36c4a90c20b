/*
 * Holds a stream's playback URLs as three lists, split by format. PgcRoomDetail fills it through
 * Gson from "audiencePlayResp" and reads only the first FLV URL.
 */
package com.obratec.ting.android.live.hall.entity;

import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

public class StreamUrls {

    private List<String> aacUrls;
    private List<String> flvUrls;
    private List<String> tsUrls;

    /**
     * True only when CommonUtils.isCollectionEmpty holds for all three lists. A single FLV URL
     * with null AAC and TS lists gives false.
     */
    public boolean allEmpty(){
        return CommonUtils.isCollectionEmpty(aacUrls)
                &&CommonUtils.isCollectionEmpty(flvUrls)
                &&CommonUtils.isCollectionEmpty(tsUrls);
    }

    public List<String> getAacUrls() {
        return aacUrls;
    }

    public List<String> getFlvUrls() {
        return flvUrls;
    }

    public List<String> getTsUrls() {
        return tsUrls;
    }

    public void setAacUrls(List<String> aacUrls) {
        this.aacUrls = aacUrls;
    }

    public void setFlvUrls(List<String> flvUrls) {
        this.flvUrls = flvUrls;
    }

    public void setTsUrls(List<String> tsUrls) {
        this.tsUrls = tsUrls;
    }

    @Override
    public String toString() {
        return "StreamUrls{" +
                "aacUrls=" + aacUrls +
                ", flvUrls=" + flvUrls +
                ", tsUrls=" + tsUrls +
                '}';
    }

}
