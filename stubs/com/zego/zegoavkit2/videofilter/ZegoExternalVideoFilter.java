package com.zego.zegoavkit2.videofilter;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoExternalVideoFilter {
    private static ZegoVideoFilterFactory factory;

    public static boolean setVideoFilterFactory(ZegoVideoFilterFactory filterFactory, int channelIndex) {
        factory = filterFactory;
        return true;
    }
}
