package com.ximalya.ting.android.statisticsservice.bean;

/** Stand-in for the statistics SDK's event record (see app.jsbridge3.StatisticsPoster). */
public class StatWraper {
}
