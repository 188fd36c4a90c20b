package com.zego.zegoavkit2.videofilter;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public abstract class ZegoVideoFilterFactory {
    protected abstract ZegoVideoFilter create();
    protected abstract void destroy(ZegoVideoFilter filter);
}
