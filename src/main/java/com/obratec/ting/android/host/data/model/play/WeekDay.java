/*
 * Holds one weekday entry for a timer setting: a display name, a selected index, a selected flag,
 * a switch flag and a remaining time. It has plain accessors and no other logic.
 */
package com.obratec.ting.android.host.data.model.play;

public final class WeekDay {
    public String name;
    public int indexSelected;
    public boolean isSelected;
    private boolean isSwitchOn; // 是否开启定时
    public long timeLeft; // 剩余时长

    public final long getTimeLeft() {
        return this.timeLeft;
    }

    public final void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    /**
     * Starts indexSelected at -1 rather than 0; every other field is set to its empty value.
     */
    public WeekDay() {
        this.name = null;
        this.indexSelected = -1;
        this.isSelected = false;
        this.isSwitchOn = false;
        this.timeLeft = 0L;
    }

    /**
     * Leaves timeLeft at its default of 0.
     */
    public WeekDay(String name, int indexSelected, boolean isSelected, boolean isSwitchOn) {
        this.name = name;
        this.indexSelected = indexSelected;
        this.isSelected = isSelected;
        this.isSwitchOn = isSwitchOn;
    }

    /**
     * The remaining time comes in as an int and is widened to the long field, so values above
     * Integer.MAX_VALUE cannot be passed here.
     */
    public WeekDay(String name, int indexSelected, boolean isSelected, boolean isSwitchOn, int timeLeft) {
        this.name = name;
        this.indexSelected = indexSelected;
        this.isSelected = isSelected;
        this.isSwitchOn = isSwitchOn;
        this.timeLeft = timeLeft;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getIndexSelected() {
        return this.indexSelected;
    }

    public final void setIndexSelected(int indexSelected) {
        this.indexSelected = indexSelected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * isSwitchOn is the only private field, so it can be read and written only through this
     * accessor and its setter.
     */
    public final boolean isSwitchOn() {
        return this.isSwitchOn;
    }

    public final void setSwitchOn(boolean isSwitchOn) {
        this.isSwitchOn = isSwitchOn;
    }
}
