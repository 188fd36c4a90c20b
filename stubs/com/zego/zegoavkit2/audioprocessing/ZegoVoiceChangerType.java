package com.zego.zegoavkit2.audioprocessing;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public enum ZegoVoiceChangerType {
    OPTIMUS_PRIME, AI_ROBOT, FOREIGNER, ELUSIVE, MALE_MAGNETIC, FEMALE_FRESH, MEN_TO_CHILD, MEN_TO_WOMEN, WOMEN_TO_CHILD, WOMEN_TO_MEN, FEMALE_ENERGETIC, RICHNESS, MUFFLED, ROUNDNESS, DICTIONARIES, FULLNESS, CLEAR, HIGHLY_RESONANT, LOUD_CLEAR, CHANGER_OFF
}
