/*
 * Registers the media bridge actions: recording, voice and audio playback, and file or photo
 * upload. Each addAction call binds a JS-facing name to the class that handles it, so a page
 * calling "pauseAudio" is dispatched to PauseAudioAction. Only "startRecord" is handled by a class
 * in this package, JsSdkStartRecordAction, which adds a login and page-host check. The rest come
 * from the provider.file and provider.media packages.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.media;

import com.obratec.ting.android.host.hybrid.provider.file.SelectPhotoAction;
import com.obratec.ting.android.host.hybrid.provider.file.SliceUploadFileAction;
import com.obratec.ting.android.host.hybrid.provider.file.UploadFileAction;
import com.obratec.ting.android.host.hybrid.provider.file.UploadFileNewAction;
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
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.StopRecordAction;
import com.obratec.ting.android.host.hybrid.provider.media.reocrd.StopVoiceAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkMediaProvider extends BaseJsSdkProvider {

    public JsSdkMediaProvider() {

        // Recording lifecycle: start, pause, resume and stop, plus "registerRecord" from the same
        // reocrd package.
        addAction("startRecord", JsSdkStartRecordAction.class);
        addAction("pauseRecord", PauseRecordAction.class);
        addAction("resumeRecord", ResumeRecordAction.class);
        addAction("stopRecord", StopRecordAction.class);
        addAction("registerRecord", RegisterRecordAction.class);

        // "Voice" and "audio" are separate name groups with separate handler classes. The voice
        // handlers sit in the reocrd package next to the recording ones, and the audio handlers
        // sit in media.audio.
        addAction("playVoice", PlayVoiceAction.class);
        addAction("stopVoice", StopVoiceAction.class);
        addAction("pauseVoice", PauseVoiceAction.class);
        addAction("resumeVoice", ResumeVoiceAction.class);
        addAction("playAudio", PlayAudioAction.class);
        addAction("stopAudio", StopAudioAction.class);
        addAction("pauseAudio", PauseAudioAction.class);
        addAction("resumeAudio", ResumeAudioAction.class);
        addAction("registerAudio", RegisterAudioAction.class);

        // Four upload names map to four distinct classes; "upload2022" goes to UploadFileNewAction
        // and "selectAndUploadPic" to SelectPhotoAction. Renaming a key here changes the name that
        // pages must call.
        addAction("uploadFile", UploadFileAction.class);
        addAction("upload2022", UploadFileNewAction.class);
        addAction("sliceUploadFile", SliceUploadFileAction.class);
        addAction("selectAndUploadPic", SelectPhotoAction.class);
    }

}
