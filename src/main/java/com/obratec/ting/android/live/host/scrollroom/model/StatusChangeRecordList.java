/*
 * Keep-annotated ArrayList of RecommendLiveRecord entries that adds no members.
 */
package com.obratec.ting.android.live.host.scrollroom.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class StatusChangeRecordList extends ArrayList<RecommendLiveRecord> {
}
