/*
 * Forwards player state to the page in the host's web view. On pause, stop and player release it
 * reads the current track id and whether the player is playing, then builds a JSON object. It
 * posts a javascript: URL that calls nativeCall.onAudioStatusChange when the page defines
 * nativeCall. The other player events are ignored.
 */
package app.jsbridge.host;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;

import app.playback.LivePlayHelper;
import player.PlayerManager;
import app.player.media.PlayerEventListener;

public class PlayerStatusListener implements PlayerEventListener {
    final WebViewContext host;
    private final Context appContext;
    private final Activity activity;

    /**
     * getActivity() is dereferenced at once, so a host whose activity is null throws
     * NullPointerException. The application context is used for track lookup and the activity for
     * the player manager.
     */
    public PlayerStatusListener(WebViewContext host) {
        this.host = host;
        activity = host.getActivity();
        appContext = host.getActivity().getApplicationContext();
    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public boolean onPlayError(XmPlayerException error) {
        return false;
    }

    @Override
    public void onPlayStart2() {

    }

    @Override
    public void onPlayPause2() {
        PlayableModel currentTrack = LivePlayHelper.getCurrentTrack(appContext);
        // With no current track, nothing is sent to the page.
        if (currentTrack == null) return;
        long currentSoundId = currentTrack.getDataId();
        // The playing flag is read from the player and not taken from the event, so track 123 with
        // the player stopped sends {"soundId":123,"isPlaying":false}.
        boolean isPlaying = PlayerManager.getInstance(activity).isPlaying();
        JsonObject json = new JsonObject();
        json.addProperty("soundId", currentSoundId);
        json.addProperty("isPlaying", isPlaying);
        if (host.getWebView() != null) {
            // post queues the JS call on the web view's UI thread. The host and web view are
            // checked again inside because they may change before it runs.
            host.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    if (host != null && host.getWebView() != null) {
                        try {
                            // The typeof guard makes the call do nothing on pages without
                            // nativeCall; the JSON goes in as a single-quoted string argument.
                            host.getWebView().loadUrl("javascript:" + "typeof nativeCall !== 'undefined'&&nativeCall.onAudioStatusChange('" + json.toString() + "')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPlayStop2() {
        PlayableModel currentTrack = LivePlayHelper.getCurrentTrack(appContext);
        if (currentTrack == null) return;
        long currentSoundId = currentTrack.getDataId();
        boolean isPlaying = PlayerManager.getInstance(activity).isPlaying();
        JsonObject json = new JsonObject();
        json.addProperty("soundId", currentSoundId);
        json.addProperty("isPlaying", isPlaying);
        if (host.getWebView() != null) {
            host.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the pause and release paths, stop also requires host.canUpdateUi()
                    // before it touches the web view.
                    if (host != null && host.canUpdateUi() && host.getWebView() != null) {
                        try {
                            host.getWebView().loadUrl("javascript:" + "typeof nativeCall !== 'undefined'&&nativeCall.onAudioStatusChange('" + json.toString() + "')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onProgressChanged(int position, int duration) {

    }

    @Override
    public void onTrackChanged(PlayableModel oldModel, PlayableModel newModel) {

    }

    @Override
    public void onPlayerReleased() {
        // Same payload format as pause and stop.
        PlayableModel currentTrack = LivePlayHelper.getCurrentTrack(appContext);
        if (currentTrack == null) return;
        long currentSoundId = currentTrack.getDataId();
        boolean isPlaying = PlayerManager.getInstance(activity).isPlaying();
        JsonObject json = new JsonObject();
        json.addProperty("soundId", currentSoundId);
        json.addProperty("isPlaying", isPlaying);
        if (host.getWebView() != null) {
            host.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    if (host != null && host.getWebView() != null) {
                        try {
                            host.getWebView().loadUrl("javascript:" + "typeof nativeCall !== 'undefined'&&nativeCall.onAudioStatusChange('" + json.toString() + "')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
