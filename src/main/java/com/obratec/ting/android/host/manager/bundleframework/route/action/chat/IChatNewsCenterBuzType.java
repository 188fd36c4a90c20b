/*
 * Groups the int codes for news-center comment, like and all items; with SOURCE retention, nothing
 * checks them at runtime.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IChatNewsCenterBuzType {
    int NEWS_CENTER_COMMENT = 1;
    int NEWS_CENTER_LIKE = 2;
    int ALL = 3;
}
