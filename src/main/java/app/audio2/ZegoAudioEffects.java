/*
 * Translates the app's voice-changer and reverb presets into the Zego SDK's own types and applies
 * them through ZegoAudioProcessing's static setters. It also hands out the shared music and effect
 * players. The two getters fill their fields on first use from each player's getInstance, so every
 * controller instance ends up with the same process-wide player objects. Presets applied here act
 * on the whole SDK, and each call replaces the previous preset of its kind.
 */
package app.audio2;

import com.zego.zegoavkit2.audioprocessing.ZegoAudioProcessing;
import com.zego.zegoavkit2.audioprocessing.ZegoVoiceChangerType;
import com.zego.zegoavkit2.audioprocessing.ZegoVoiceReverbType;

import app.lifecycle.AudioEffectController;
import app.lifecycle.EffectPlayer;
import app.lifecycle.MusicPlayer;
import app.lifecycle.ReverbPreset;
import app.lifecycle.VoiceChangerPreset;

public class ZegoAudioEffects implements AudioEffectController{

    /**
     * Filled lazily by getPlayer and getEffect; null until the first call.
     */
    private MusicPlayer musicPlayer;
    private EffectPlayer effectPlayer;

    @Override
    public EffectPlayer getEffect() {
        //可复用的音效播放器
        if (effectPlayer == null) {
            // getInstance returns one shared ZegoEffectPlayer, so this cache only saves repeated
            // lookups. Calling init on the returned player registers its event listener and
            // progress interval.
            effectPlayer = ZegoEffectPlayer.getInstance();
        }
        return effectPlayer;
    }

    @Override
    public MusicPlayer getPlayer() {
        //可复用的媒体播放器
        if (musicPlayer == null) {
            musicPlayer = ZegoMusicPlayer.getInstance();
        }
        return musicPlayer;
    }

    /**
     * Maps each VoiceChangerPreset by name onto the ZegoVoiceChangerType of the same name, except
     * for the cases noted below, then applies the result. A null type throws NullPointerException
     * at the switch, as Java does for a switch on a null enum.
     */
    @Override
    public void setCallback(VoiceChangerPreset type) {
        //设置变声效果，type可通过VoiceChangerPreset获取
        ZegoVoiceChangerType realType;
        switch (type) {
            case OPTIMUS_PRIME:
                realType = ZegoVoiceChangerType.OPTIMUS_PRIME;
                break;
            case AI_ROBOT:
                realType = ZegoVoiceChangerType.AI_ROBOT;
                break;
            case FOREIGNER:
                realType = ZegoVoiceChangerType.FOREIGNER;
                break;
            case ELUSIVE:
                realType = ZegoVoiceChangerType.ELUSIVE;
                break;
            case MALE_MAGNETIC:
                realType = ZegoVoiceChangerType.MALE_MAGNETIC;
                break;
            case FEMALE_FRESH:
                realType = ZegoVoiceChangerType.FEMALE_FRESH;
                break;
            case MEN_TO_CHILD:
                realType = ZegoVoiceChangerType.MEN_TO_CHILD;
                break;
            case MEN_TO_WOMEN:
                realType = ZegoVoiceChangerType.MEN_TO_WOMEN;
                break;
            case WOMEN_TO_CHILD:
                realType = ZegoVoiceChangerType.WOMEN_TO_CHILD;
                break;
            case WOMEN_TO_MEN:
                realType = ZegoVoiceChangerType.WOMEN_TO_MEN;
                break;
            case FEMALE_ENERGETIC:
                realType = ZegoVoiceChangerType.FEMALE_ENERGETIC;
                break;
            case RICHNESS:
                realType = ZegoVoiceChangerType.RICHNESS;
                break;
            case MUFFLED:
                realType = ZegoVoiceChangerType.MUFFLED;
                break;
            case ROUNDNESS:
                realType = ZegoVoiceChangerType.ROUNDNESS;
                break;
            case DICTIONARIES:
                realType = ZegoVoiceChangerType.DICTIONARIES;
                break;
            case FULLNESS:
                realType = ZegoVoiceChangerType.FULLNESS;
                break;
            case CLEAR:
                realType = ZegoVoiceChangerType.CLEAR;
                break;
            case HIGHLY_RESONANT:
                realType = ZegoVoiceChangerType.HIGHLY_RESONANT;
                break;
            case LOUD_CLEAR:
                realType = ZegoVoiceChangerType.LOUD_CLEAR;
                break;
            // MINION has no type of its own here and applies the same ZegoVoiceChangerType as
            // MEN_TO_CHILD.
            case MINION:
                realType = ZegoVoiceChangerType.MEN_TO_CHILD;
                break;
            // Any preset not listed above switches the voice changer off instead of leaving the
            // previous effect active.
            default:
                realType = ZegoVoiceChangerType.CHANGER_OFF;
                break;
        }
        // A single static call sets the voice preset for the whole SDK, replacing whatever was set
        // before.
        ZegoAudioProcessing.setVoicePreset(realType);
    }

    /**
     * Follows the same pattern as setCallback, but for reverb. Names map onto ZegoVoiceReverbType,
     * a null type throws NullPointerException at the switch, and the result is applied globally.
     */
    @Override
    public void setRoomEffect(ReverbPreset type) {
        //设置混响，type 可通过ReverbPreset获取
        ZegoVoiceReverbType realType;
        switch (type) {
            case SOFT_ROOM:
                realType = ZegoVoiceReverbType.SOFT_ROOM;
                break;
            case WARM_CLUB:
                realType = ZegoVoiceReverbType.WARM_CLUB;
                break;
            case CONCERT_HALL:
                realType = ZegoVoiceReverbType.CONCERT_HALL;
                break;
            case LARGE_AUDITORIUM:
                realType = ZegoVoiceReverbType.LARGE_AUDITORIUM;
                break;
            case RECORDING_STUDIO:
                realType = ZegoVoiceReverbType.RECORDING_STUDIO;
                break;
            case BASEMENT:
                realType = ZegoVoiceReverbType.BASEMENT;
                break;
            case KTV:
                realType = ZegoVoiceReverbType.KTV;
                break;
            case POPULAR:
                realType = ZegoVoiceReverbType.POPULAR;
                break;
            case ROCK:
                realType = ZegoVoiceReverbType.ROCK;
                break;
            case VOCAL_CONCERT:
                realType = ZegoVoiceReverbType.VOCAL_CONCERT;
                break;
            case HIPHOP:
                realType = ZegoVoiceReverbType.HIPHOP;
                break;
            case MISTY:
                realType = ZegoVoiceReverbType.MISTY;
                break;
            case THREE_DIMENSIONAL_VOICE:
                realType = ZegoVoiceReverbType.THREE_DIMENSIONAL_VOICE;
                break;
            case GRAMOPHONE:
                realType = ZegoVoiceReverbType.GRAMOPHONE;
                break;
            // Unlisted presets turn reverb off.
            default:
                realType = ZegoVoiceReverbType.OFF;
                break;
        }
        ZegoAudioProcessing.setReverbPreset(realType);
    }

}
