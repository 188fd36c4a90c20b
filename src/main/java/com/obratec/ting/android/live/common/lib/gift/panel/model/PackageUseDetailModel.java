package com.obratec.ting.android.live.common.lib.gift.panel.model;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

/**
 * One page of the backpack use record (the "data" of the package order list response): the rows
 * and whether another page follows.
 */
@Keep
public class PackageUseDetailModel {
    private List<PackageList> items;
    private boolean hasNext;

    public List<PackageList> getItems() {
        return items;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * One use record: item title, icon and description, when it happened (text), and its time in
     * ms, which the next page request starts from. Two rows with the same fields are equal.
     */
    @Keep
    public static class PackageList {
        private String title;
        private String icon;
        private String desc;
        private String createTime;
        private long timestamp;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PackageList)) {
                return false;
            }
            PackageList that = (PackageList) o;
            return timestamp == that.timestamp && Objects.equals(title, that.title)
                    && Objects.equals(icon, that.icon) && Objects.equals(desc, that.desc)
                    && Objects.equals(createTime, that.createTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, icon, desc, createTime, timestamp);
        }
    }
}
