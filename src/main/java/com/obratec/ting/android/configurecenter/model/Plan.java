/*
 * Describes one plan with an on/off status, a bucket, a signature and an optional action. MAX_ID
 * is static and shared by all plans, and AbData.parseAbData overwrites it on each successful
 * parse.
 */
package com.obratec.ting.android.configurecenter.model;

public class Plan {

    public static long MAX_ID = 0; //当前的plan中存在的最大id

    public int status; //1:开启
    public int id;
    public String name;
    public int bucketId;
    public String signature;
    public Action action;
    public int statsType;
    private static final int PLAN_STATUS_ON = 1;
    public boolean report = false;

    public boolean ignoreCookie() {
        return statsType == 2;
    }

    public boolean isOn() {
        return status == PLAN_STATUS_ON;
    }

    @Override
    public String toString() {
        return "planId=" + id + " name=" + name + " statues=" + status + " bucketId=" + bucketId + " action=" +
                (action == null ? "null" : action.toString());
    }

    /**
     * A null argument is ignored. id, statsType and report are kept, so only name, status,
     * bucketId, signature and action take the new values.
     */
    public void update(Plan p) {
        if (p == null)
            return;

        name = p.name;
        status = p.status;
        bucketId = p.bucketId;
        signature = p.signature;
        action = p.action;
    }


}
