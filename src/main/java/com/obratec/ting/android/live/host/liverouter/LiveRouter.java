/*
 * Keeps one static reference for each live-module action interface, so other code can reach them
 * through this class. Each setter stores an instance and the matching getter returns whatever was
 * stored last, or null before any set call. The fields are static and unsynchronized, so an action
 * must be set before it is read. The getters declare Exception, but their bodies only return the
 * field.
 */
package com.obratec.ting.android.live.host.liverouter;

import app.live.pk.LiveRouter2;

import androidx.annotation.Keep;

import course.CourseAction;

import hall.HallAction;

import app.live.player3.HomeAction;

import anchoraction.NewAnchorAction;

@Keep
public class LiveRouter {
  private static CourseAction mCourseAction;

  private static HallAction mHallAction;

  private static HomeAction mHomeAction;

  private static LiveRouter2 mNewLamiaAction;

  private static NewAnchorAction mNewAnchorAction;

  public static CourseAction getCourseAction() throws Exception {
    return mCourseAction;
  }

  public static HallAction getHallAction() throws Exception {
    return mHallAction;
  }

  public static HomeAction getHomeAction() throws Exception {
    return mHomeAction;
  }

  public static LiveRouter2 getLamiaAction() throws Exception {
    return mNewLamiaAction;
  }

  public static NewAnchorAction getNewAnchorAction() throws Exception {
    return mNewAnchorAction;
  }

  public static void setHallAction(HallAction mHallAction) {
    LiveRouter.mHallAction = mHallAction;
  }

  public static void setHomeAction(HomeAction mHomeAction) {
    LiveRouter.mHomeAction = mHomeAction;
  }

  public static void setNewAnchorAction(NewAnchorAction mNewAnchorAction) {
    LiveRouter.mNewAnchorAction = mNewAnchorAction;
  }

  /**
   * This fills the field that getLamiaAction returns. setVideoAction below likewise fills the
   * field behind getCourseAction.
   */
  public static void setNewAudienceAction(LiveRouter2 mNewLamiaAction) {
    LiveRouter.mNewLamiaAction = mNewLamiaAction;
  }

  public static void setVideoAction(CourseAction mCourseAction) {
    LiveRouter.mCourseAction = mCourseAction;
  }
}
