package com.obratec.ting.android.host.model;

import java.util.List;

/**
 * The emergency plan the server hands out: announcements, each of one type (3 = the dialog that
 * EmergencyDialogFragment shows).
 */
public class EmergencyPlan {
    private List<Announcement> announcements;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public static class Announcement {
        private int type;
        private String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
