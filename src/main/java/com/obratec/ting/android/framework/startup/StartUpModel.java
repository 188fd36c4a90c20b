/*
 * Plain mutable holder for four startup settings: a process string, two int type codes and a long
 * interval. Each is read and written only through its getter and setter. @Keep retains the class
 * under code shrinking, and new instances start with a null process and zeros elsewhere.
 */
package com.obratec.ting.android.framework.startup;

import androidx.annotation.Keep;

@Keep
public class StartUpModel {

    private String process;

    private int startUpType;

    private int backType;

    private long configureTimeInterval;

    public int getBackType() {
        return backType;
    }

    public long getConfigureTimeInterval() {
        return configureTimeInterval;
    }

    public String getProcess() {
        return process;
    }

    public int getStartUpType() {
        return startUpType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public void setConfigureTimeInterval(long configureTimeInterval) {
        this.configureTimeInterval = configureTimeInterval;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setStartUpType(int startUpType) {
        this.startUpType = startUpType;
    }

}
