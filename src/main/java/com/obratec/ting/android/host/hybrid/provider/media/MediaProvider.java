/*
 * Builds the table that routes the hybrid page's media calls to their action classes, by
 * registering each JavaScript-facing method name with the class that handles it. Recording and
 * voice calls go to classes in the reocrd package, and the registerAudio, playAudio, stopAudio,
 * pauseAudio and resumeAudio calls go to the BaseAudioAction subclasses.
 */
package com.obratec.ting.android.host.hybrid.provider.media;

import com.obratec.ting.android.host.hybrid.provider.media.audio.PauseAudioAction;
import com.obratec.ting.android.host.hybrid.provider.media.audio.PlayAudioAction;
import com.obratec.ting.android.host.hybrid.provider.media.audio.RegisterAudioAction;
import com.obratec.ting.android.host.hybrid.provider.media.audio.ResumeAudioAction;
import com.obratec.ting.android.host.hybrid.provider.media.audio.StopAudioAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.PauseRecordAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.PauseVoiceAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.PlayVoiceAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.RegisterRecordAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.ResumeRecordAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.ResumeVoiceAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.StartRecordAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.StopRecordAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.StopVoiceAction;
import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class MediaProvider extends ActionProvider {

    /**
     * The string passed to addAction is the exact name the page must call; renaming one breaks
     * that page call without touching the handler class.
     */
    public MediaProvider() {
        addAction("startRecord", StartRecordAction.class);
        addAction("stopRecord", StopRecordAction.class);
        addAction("pauseRecord", PauseRecordAction.class);
        addAction("resumeRecord", ResumeRecordAction.class);
        addAction("playVoice", PlayVoiceAction.class);
        addAction("stopVoice", StopVoiceAction.class);
        addAction("pauseVoice", PauseVoiceAction.class);
        addAction("resumeVoice", ResumeVoiceAction.class);
        addAction("registerRecord", RegisterRecordAction.class);
        addAction("registerAudio", RegisterAudioAction.class);
        addAction("playAudio", PlayAudioAction.class);
        addAction("stopAudio", StopAudioAction.class);
        addAction("pauseAudio", PauseAudioAction.class);
        addAction("resumeAudio", ResumeAudioAction.class);
    }

}
