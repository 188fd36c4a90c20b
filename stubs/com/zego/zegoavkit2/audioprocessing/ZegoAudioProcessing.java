package com.zego.zegoavkit2.audioprocessing;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoAudioProcessing {
    private static ZegoVoiceChangerType voicePreset;
    private static ZegoVoiceReverbType reverbPreset;

    public static boolean setVoicePreset(ZegoVoiceChangerType type) { voicePreset = type; return true; }
    public static boolean setReverbPreset(ZegoVoiceReverbType type) { reverbPreset = type; return true; }
}
