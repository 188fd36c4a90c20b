package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoPlayStreamQuality {
    public int quality;
    public int rtt;
    public double akbps;
}
