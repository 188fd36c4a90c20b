/*
 * Source-only int constants for user roles in the live room, numbered 1 to 3.
 */
package com.obratec.ting.android.live.video.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播用户角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CourseRoleType {
    int HOST = 1;
    int ADMIN = 2;
    int AUDIENCE = 3;
}
