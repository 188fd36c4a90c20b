package com.obratec.ting.android.host.model.live;

import com.obratec.ting.android.host.model.base.BaseModel;

/**
 * The server's answer to booking (or cancelling) a live: ret 0 means done; on a booking, data
 * holds the reminder to show (title, page url and start time).
 */
public class BookBean extends BaseModel {
    private RemindBean data;

    public RemindBean getData() {
        return data;
    }

    public static class RemindBean {
        private String title;
        private String h5Url;
        private long startAt;

        public String getTitle() {
            return title;
        }

        public String getH5Url() {
            return h5Url;
        }

        public long getStartAt() {
            return startAt;
        }
    }
}
