/*
 * A logic-free holder for eleven String fields about one playback: play type, resource id, audio
 * URL, first block time and network mode, block count and length, play duration, two blocked-begin
 * values and the CDN domain. Each field has a getter and a setter, and every field is null until
 * its setter is called. CdnEventKd carries an instance of it as its props.
 */
package com.obratec.ting.android.host.xdcs.model;

public class CdnCollectKdData {

    /**
     * Counts and durations such as block_times and play_duration are also Strings, so callers
     * convert numbers to text before storing them.
     */
    private String play_type;
    private String res_id;
    private String audio_url;
    private String first_block_time;
    private String first_block_netmode;
    private String block_times;
    private String block_last;
    private String play_duration;
    private String blocked_begin;
    private String blockedtime_begin;
    private String cdnDomain;

    public String getAudio_url() {
        return audio_url;
    }

    public String getBlock_last() {
        return block_last;
    }

    public String getBlock_times() {
        return block_times;
    }

    public String getBlocked_begin() {
        return blocked_begin;
    }

    public String getBlockedtime_begin() {
        return blockedtime_begin;
    }

    public String getCdnDomain() {
        return cdnDomain;
    }

    public String getFirst_block_netmode() {
        return first_block_netmode;
    }

    public String getFirst_block_time() {
        return first_block_time;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public String getPlay_type() {
        return play_type;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setBlock_last(String block_last) {
        this.block_last = block_last;
    }

    public void setBlock_times(String block_times) {
        this.block_times = block_times;
    }

    public void setBlocked_begin(String blocked_begin) {
        this.blocked_begin = blocked_begin;
    }

    public void setBlockedtime_begin(String blockedtime_begin) {
        this.blockedtime_begin = blockedtime_begin;
    }

    public void setCdnDomain(String cdnDomain) {
        this.cdnDomain = cdnDomain;
    }

    public void setFirst_block_netmode(String first_block_netmode) {
        this.first_block_netmode = first_block_netmode;
    }

    public void setFirst_block_time(String first_block_time) {
        this.first_block_time = first_block_time;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    /**
     * Lists the fields in declaration order. blocked_begin and blockedtime_begin follow a bare
     * comma with no space, unlike the other fields, so splitting this text on ", " leaves them
     * joined to the previous value.
     */
    @Override
    public String toString() {
        return "CdnCollectKdData [play_type=" + play_type + ", res_id="
                + res_id + ", audio_url=" + audio_url + ", first_block_time="
                + first_block_time + ", first_block_netmode="
                + first_block_netmode + ", block_times=" + block_times
                + ", block_last=" + block_last + ", play_duration="
                + play_duration +
                ",blocked_begin="+blocked_begin+
                ",blockedtime_begin="+blockedtime_begin+
                ", cdnDomain=" + cdnDomain + "]";
    }

}
