/*
 * Wraps one of two payloads, chosen by an int type at construction: type 1 creates a
 * CountDownInfo, type 2 a RecommendInfo, and any other value creates neither. The set methods
 * write through to whichever payload exists and do nothing when it is null, so calls that don't
 * match the type are silently dropped. CountDownInfo keeps its subscribe flag in step with its
 * optional BindData. The static assign helpers give the outer class package-level access to
 * private setters.
 */
package com.obratec.ting.android.live.video.data.model;

import java.util.List;

public class VpInfo {

    private CountDownInfo countInfo;
    private RecommendInfo recommendInfo;
    private int type;

    /**
     * Only one payload is built. For example, new VpInfo(2) leaves getCountInfo() null, and new
     * VpInfo(0) leaves both getters returning null.
     */
    public VpInfo(int type) {
        this.type = type;
        if (1 == type) {
            countInfo = new CountDownInfo();
        } else if (2 == type) {
            recommendInfo = new RecommendInfo();
        }
    }

    public CountDownInfo getCountInfo() {
        return countInfo;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public int getType() {
        return type;
    }

    /**
     * The bind data must be attached before setSubscribe so the flag reaches both copies. A null
     * isSubScribe throws NullPointerException when it is unboxed.
     */
    public void setCountBindData(Boolean isSubScribe, int isLiveAnchor, long userId) {
        if (countInfo != null) {
            CountDownInfo.assignBindData(countInfo, new CountDownInfo.BindData(isSubScribe, isLiveAnchor, userId));
            countInfo.setSubscribe(isSubScribe);
        }
    }

    /**
     * A null isSubScribe also throws here when it is unboxed into setSubscribe.
     */
    public void setCountSubscribe(Boolean isSubScribe) {
        if (countInfo != null) {
            countInfo.setSubscribe(isSubScribe);
        }
    }

    /**
     * Stores the four parts as given, with no carrying between units, so (0, 0, 0, 90) keeps 90
     * seconds.
     */
    public void setCountTime(long day, long hour, long min, long second) {
        if (countInfo != null) {
            countInfo.setTime(day, hour, min, second);
        }
    }

    /**
     * The type parameter sets RecommendInfo's own type and leaves this VpInfo's type unchanged.
     */
    public void setRecommendData(List<VideoLiveRecommendInfo> list, int type) {
        if (recommendInfo != null) {
            recommendInfo.setRecommendInfoList(list);
            RecommendInfo.assignType(recommendInfo, type);
        }
    }

    /**
     * Replaces the payload whatever the type, so it can give a type-1 instance a recommend payload
     * or clear the payload with null.
     */
    public void setRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public static class CountDownInfo {
        private BindData bindData;
        long day;
        long hour;
        boolean isSubscribe;
        long min;
        long second;

        static void assignBindData(CountDownInfo countDownInfo, BindData bindData) {
            countDownInfo.setBindData(bindData);
        }

        private void setBindData(BindData bindData) {
            this.bindData = bindData;
        }

        public static class BindData {
            public boolean isSubscribe;
            public int isLiveAnchor;
            public long userId;

            public BindData(boolean isSubscribe, int isLiveAnchor, long userId) {
                this.isSubscribe = isSubscribe;
                this.isLiveAnchor = isLiveAnchor;
                this.userId = userId;
            }

            static void assignSubscribe(BindData bindData, boolean isSubscribe) {
                bindData.setSubscribe(isSubscribe);
            }

            private void setSubscribe(boolean isSubscribe) {
                this.isSubscribe = isSubscribe;
            }
        }

        public BindData getBindData() {
            return bindData;
        }

        public long getDay() {
            return day;
        }

        public long getHour() {
            return hour;
        }

        public long getMin() {
            return min;
        }

        public long getSecond() {
            return second;
        }

        public boolean isSubscribe() {
            return isSubscribe;
        }

        /**
         * Also writes the flag into bindData when it is present, which keeps
         * getBindData().isSubscribe equal to isSubscribe().
         */
        public void setSubscribe(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
            if (bindData != null) {
                BindData.assignSubscribe(bindData, isSubscribe);
            }
        }

        public void setTime(long day, long hour, long min, long second) {
            this.day = day;
            this.hour = hour;
            this.min = min;
            this.second = second;
        }
    }

    public static class RecommendInfo {
        private List<VideoLiveRecommendInfo> recommendInfoList;
        private int type;

        static void assignType(RecommendInfo recommendInfo, int type) {
            recommendInfo.setType(type);
        }

        private void setType(int type) {
            this.type = type;
        }

        public List<VideoLiveRecommendInfo> getRecommendInfoList() {
            return recommendInfoList;
        }

        public int getType() {
            return type;
        }

        public void setRecommendInfoList(List<VideoLiveRecommendInfo> recommendInfoList) {
            this.recommendInfoList = recommendInfoList;
        }
    }
}
