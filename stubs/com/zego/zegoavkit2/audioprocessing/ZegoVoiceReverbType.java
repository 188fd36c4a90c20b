package com.zego.zegoavkit2.audioprocessing;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public enum ZegoVoiceReverbType {
    SOFT_ROOM, WARM_CLUB, CONCERT_HALL, LARGE_AUDITORIUM, RECORDING_STUDIO, BASEMENT, KTV, POPULAR, ROCK, VOCAL_CONCERT, HIPHOP, MISTY, THREE_DIMENSIONAL_VOICE, GRAMOPHONE, OFF
}
