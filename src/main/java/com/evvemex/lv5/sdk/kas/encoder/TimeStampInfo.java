/*
 * Serializable holder of one long timestamp, zero until setTimeStamp replaces it.
 */
package com.evvemex.lv5.sdk.kas.encoder;

import java.io.Serializable;

public class TimeStampInfo implements Serializable {
    private long timeStamp = 0;

    public long getTimeStamp(){
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp){
        this.timeStamp = timeStamp;
    }
}
