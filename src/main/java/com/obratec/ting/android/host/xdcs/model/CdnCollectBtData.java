/*
 * Carries four text values (start time, end time, battery cost and traffic cost), with a getter
 * and setter for each and a bracketed toString. Every value is stored as a String, so callers turn
 * numbers into text before setting them, and readers must parse them back.
 */
package com.obratec.ting.android.host.xdcs.model;

public class CdnCollectBtData {

    private String start_time;
    private String end_time;
    private String battery_cost;
    private String traffic_cost;

    public String getBattery_cost() {
        return battery_cost;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTraffic_cost() {
        return traffic_cost;
    }

    public void setBattery_cost(String battery_cost) {
        this.battery_cost = battery_cost;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTraffic_cost(String traffic_cost) {
        this.traffic_cost = traffic_cost;
    }

    /**
     * Lists the fields in declaration order, and an unset field prints as null.
     */
    @Override
    public String toString() {
        return "CdnCollectBtData [" +
                "start_time=" + start_time +
                ", end_time=" + end_time +
                ", battery_cost=" + battery_cost +
                ", traffic_cost=" + traffic_cost + "]";
    }

}
