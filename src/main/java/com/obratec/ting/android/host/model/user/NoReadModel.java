/*
 * Carries one user's snapshot of unread counts for messages, follow feed, subscriptions, track
 * feed and letters. It also holds the newest unread follow-feed item and a list of bottom-tab
 * settings. It has only getters and setters: nothing is computed, defaulted or checked, and the
 * list and nested model are kept by reference.
 */
package com.obratec.ting.android.host.model.user;

import java.util.List;

public class NoReadModel {

    private long uid;
    private int unReadMessageCount;
    /**
     * This count and unreadLeterCount are long, while the other three counts are int. A total over
     * all counts should be summed as long, so the int values widen instead of overflowing.
     */
    private long unreadFollowFeedCount;
    private int unreadSubscribeCount;
    private int unreadTrackFeedCount;
    private long unreadLeterCount;
    /**
     * Null until a setter or parser assigns it; readers must handle null, as must readers of the
     * tab list below.
     */
    private NewestUnReadFollowFeedModel newestUnreadFollowFeed;
    private List<TabSettingModel> appBottomTabSettingList;

    public List<TabSettingModel> getAppBottomTabSettingList() {
        return appBottomTabSettingList;
    }

    public NewestUnReadFollowFeedModel getNewestUnreadFollowFeed() {
        return newestUnreadFollowFeed;
    }

    public long getUid() {
        return uid;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public long getUnreadFollowFeedCount() {
        return unreadFollowFeedCount;
    }

    public long getUnreadLeterCount() {
        return unreadLeterCount;
    }

    public int getUnreadSubscribeCount() {
        return unreadSubscribeCount;
    }

    public int getUnreadTrackFeedCount() {
        return unreadTrackFeedCount;
    }

    public void setAppBottomTabSettingList(List<TabSettingModel> appBottomTabSettingList) {
        this.appBottomTabSettingList = appBottomTabSettingList;
    }

    public void setNewestUnreadFollowFeed(NewestUnReadFollowFeedModel newestUnreadFollowFeed) {
        this.newestUnreadFollowFeed = newestUnreadFollowFeed;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public void setUnreadFollowFeedCount(long unreadFollowFeedCount) {
        this.unreadFollowFeedCount = unreadFollowFeedCount;
    }

    public void setUnreadLeterCount(long unreadLeterCount) {
        this.unreadLeterCount = unreadLeterCount;
    }

    public void setUnreadSubscribeCount(int unreadSubscribeCount) {
        this.unreadSubscribeCount = unreadSubscribeCount;
    }

    public void setUnreadTrackFeedCount(int unreadTrackFeedCount) {
        this.unreadTrackFeedCount = unreadTrackFeedCount;
    }
}
