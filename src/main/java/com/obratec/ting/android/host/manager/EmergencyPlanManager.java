package com.obratec.ting.android.host.manager;

import com.obratec.ting.android.host.model.EmergencyPlan;

import java.util.List;

/**
 * Holds the current emergency plan and answers its announcement of a given type.
 */
public class EmergencyPlanManager {
    private static volatile EmergencyPlanManager sInstance;

    private volatile EmergencyPlan plan;

    public static EmergencyPlanManager getInstance() {
        if (sInstance == null) {
            synchronized (EmergencyPlanManager.class) {
                if (sInstance == null) {
                    sInstance = new EmergencyPlanManager();
                }
            }
        }
        return sInstance;
    }

    public void setPlan(EmergencyPlan plan) {
        this.plan = plan;
    }

    /** The first announcement of the type, or null when the plan has none. */
    public EmergencyPlan.Announcement getAnnouncement(int type) {
        EmergencyPlan current = plan;
        if (current == null) {
            return null;
        }
        List<EmergencyPlan.Announcement> list = current.getAnnouncements();
        if (list == null) {
            return null;
        }
        for (EmergencyPlan.Announcement announcement : list) {
            if (announcement != null && announcement.getType() == type) {
                return announcement;
            }
        }
        return null;
    }
}
