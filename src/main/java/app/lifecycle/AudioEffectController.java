/*
 * Gives access to a music player and an effect player, and sets reverb and voice-changer presets.
 */
package app.lifecycle;

/**
 * @desc: 音频特效，音调、音色
 */
public interface AudioEffectController {

    MusicPlayer getPlayer();

    EffectPlayer getEffect();

    void setRoomEffect(ReverbPreset cast);

    void setCallback(VoiceChangerPreset callback);
}
