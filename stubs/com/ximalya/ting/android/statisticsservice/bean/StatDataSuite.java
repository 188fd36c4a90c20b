package com.ximalya.ting.android.statisticsservice.bean;

/** Stand-in for the statistics SDK's upload batch: the events that one post carries (see app.jsbridge3.StatisticsPoster). */
public class StatDataSuite<T> {
    public T[] events;
}
