/*
 * Adds a request to show the announcement on top of resolution-change listening.
 */
package app.live.announcement2;

import live.course.ResolutionChangeListener;

public interface AnnouncementCallback extends ResolutionChangeListener {
    void showAnnouncement();
}
