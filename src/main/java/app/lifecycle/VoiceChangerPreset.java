/*
 * Named presets for voice changing; the enum carries no data or logic beyond its constants' order
 * and a default.
 */
package app.lifecycle;

/**
 * 变声效果预设
 */
public enum VoiceChangerPreset {
    CHANGER_OFF,
    OPTIMUS_PRIME,
    AI_ROBOT,
    FOREIGNER,
    ELUSIVE,
    MALE_MAGNETIC,
    FEMALE_FRESH,
    MEN_TO_CHILD,
    MEN_TO_WOMEN,
    WOMEN_TO_CHILD,
    WOMEN_TO_MEN,
    FEMALE_ENERGETIC,
    RICHNESS,
    MUFFLED,
    ROUNDNESS,
    DICTIONARIES,
    FULLNESS,
    CLEAR,
    HIGHLY_RESONANT,
    LOUD_CLEAR,
    MINION,
    ;

    /**
     * The default is the first constant, CHANGER_OFF.
     */
    public static final VoiceChangerPreset DEFAULT = CHANGER_OFF;
}
