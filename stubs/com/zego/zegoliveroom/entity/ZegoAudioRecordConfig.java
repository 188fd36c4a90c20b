package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoAudioRecordConfig {
    public int channels;
    public int mask;
    public int sampleRate;
}
