/*
 * Holds a process snapshot made of an oomAdj string and integer playStatus and screenStatus codes,
 * read and set through plain accessors. A new instance starts with null and two zeros.
 */
package com.obratec.ting.android.opensdk.model;

public class ProcessStateSummary {
    private String oomAdj;
    private int playStatus;
    private int screenStatus;

    public ProcessStateSummary() {
    }

    public String getOomAdj() {
        return oomAdj;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public int getScreenStatus() {
        return screenStatus;
    }

    public void setOomAdj(String oomAdj) {
        this.oomAdj = oomAdj;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }
}
