/*
 * Record mask values 0, 1, 2 and 4 for none, capture, render and mix.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public enum XmAudioRecordMask {

    NoRecord(0), //不录制
    Capture(1),  //录制采集的声音
    Render(2),   //录制渲染的声音
    Mix(4);    //录制采集和渲染的声音


    int mask;

    XmAudioRecordMask(int mask) {
        this.mask = mask;
    }
}
