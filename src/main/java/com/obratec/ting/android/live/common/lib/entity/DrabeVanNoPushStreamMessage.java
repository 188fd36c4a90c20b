/*
 * Carries an alarm text and a button label, set by the constructor or the setters; @Keep keeps the
 * class and its members through code shrinking.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

@Keep
public class DrabeVanNoPushStreamMessage {
    private String alarm;
    private String button;

    public DrabeVanNoPushStreamMessage(String alarm, String button) {
        this.alarm = alarm;
        this.button = button;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getButton() {
        return button;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
