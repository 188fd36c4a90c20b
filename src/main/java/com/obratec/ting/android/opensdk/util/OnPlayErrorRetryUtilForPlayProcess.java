/*
 * Decides whether and how the player retries after a playback error, and watches connectivity so
 * playback can resume when the network comes back. handlePlayError first tries up to three
 * fallbacks to another audio quality of the current track. After that it records the error in
 * PlayErrorState and asks the player service for a plain retry. Both state objects are static and
 * shared by every caller in the process. Their counters return to zero only through
 * resetRetryState, resetPlayErrorState, or a new error code or track, so without those calls the
 * retry budget stays spent. A disconnection recorded by handlePlayError lets
 * NetworkBroadcastReceiver retry later, once registerNetworkReceiver has been called.
 */
package com.obratec.ting.android.opensdk.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.player.support.ConfigStore;
import app.storage2.MmkvUtil;
import app.util3.PlayUrlDecryptor;
import app.util3.TrackFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant"})
public class OnPlayErrorRetryUtilForPlayProcess {
    private static final PlayErrorState playErrorState;
    private static final PlayRetryState retryState;
    // Set by handlePlayError when it finds no connection and read by the receiver. Only
    // resetPlayErrorState clears it, so a later reconnect can still trigger a retry until a reset.
    public static boolean networkLost;
    private static NetworkBroadcastReceiver networkReceiver;
    // Starts as null, so the first broadcast after registration always counts as a change of
    // network type.
    private static NetworkType.NetWorkType netWorkType;
    public static long lastDisconnectTime;

    static {
        retryState = new PlayRetryState();
        playErrorState = new PlayErrorState();

        networkLost = false;
    }

    // Counts quality-fallback attempts for handlePlayError, which stops falling back at 3.
    static class PlayRetryState {
        long retryTrackId;
        int retryCount;

        void reset() {
            this.retryTrackId = 0;
            this.retryCount = 0;
        }
    }

    // Counts repeats of the same error, keyed either by error code or by track id, so later calls
    // can decide whether another plain retry is allowed.
    static class PlayErrorState {
        long lastTrackId = 0;
        int errorCode;
        int retryCountForErrorCode;
        long firstRetryTime;

        /**
         * The stored flag defaults to false, so keying by track stays off unless the flag has been
         * written.
         */
        private boolean isItemCheckErrorWithTrackIdEnabled() {
            return MmkvUtil.getDefaultStore().getBoolean("item_check_error_with_trackid", false);
        }

        /**
         * Passes only while the counter is 0, that is, on the first error of a code or track. A
         * second identical error raises it to 1 and blocks further retries.
         */
        boolean canRetryPlay() {
            Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess canRetryPlay retryCountForErrorCode=" + this.retryCountForErrorCode);
            if (this.retryCountForErrorCode < 1) {
                return true;
            }
            return false;
        }

        /**
         * Allows counts 0 and 1. From 2 on, retries are blocked until five minutes have passed
         * since firstRetryTime; then the counters reset and the call passes again.
         */
        boolean canRetryNoPlayUrl() {
            Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess errorForNoPlayUrl retryCountForErrorCod=" + this.retryCountForErrorCode);
            if (this.retryCountForErrorCode <= 1) {
                return true;
            }
            if (System.currentTimeMillis() - this.firstRetryTime < 300000) {
                Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess errorForNoPlayUrl-1");
                return false;
            }
            Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess errorForNoPlayUrl-2");
            this.retryCountForErrorCode = 0;
            this.firstRetryTime = 0;
            return true;
        }

        void onPlayError(XmPlayerException e, long trackId) {
            Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess onPlayError-1 e=" + e + ",trackId=" + trackId + ",lastTrackId=" + this.lastTrackId + ",errorCode=" + this.errorCode + ",retryCountForErrorCode=" + this.retryCountForErrorCode + ",firstRetryTime=" + this.firstRetryTime);
            // Keyed by error code when there is no positive track id or the stored flag is off.
            if (trackId <= 0 || !isItemCheckErrorWithTrackIdEnabled()) {
                Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess onPlayError-3");
                // A different code restarts the count at 0 without stamping a time, so the first
                // occurrence of each code counts as fresh.
                if (this.errorCode != e.getWhat()) {
                    this.errorCode = e.getWhat();
                    this.retryCountForErrorCode = 0;
                    this.firstRetryTime = 0;
                    return;
                }
                this.retryCountForErrorCode++;
                if (this.firstRetryTime == 0) {
                    this.firstRetryTime = System.currentTimeMillis();
                }
            } else {
                Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess onPlayError-2");
                // Keyed by track: the first track seen or a different track restarts the count,
                // while the same track increments it whatever the code.
                if (this.lastTrackId <= 0) {
                    this.lastTrackId = trackId;
                    this.errorCode = e.getWhat();
                    this.retryCountForErrorCode = 0;
                    this.firstRetryTime = 0;
                } else if (this.lastTrackId != trackId) {
                    this.lastTrackId = trackId;
                    this.errorCode = e.getWhat();
                    this.retryCountForErrorCode = 0;
                    this.firstRetryTime = 0;
                } else {
                    this.retryCountForErrorCode++;
                    if (this.firstRetryTime == 0) {
                        this.firstRetryTime = System.currentTimeMillis();
                    }
                }
            }
        }

        void reset() {
            Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess resert");
            this.errorCode = 0;
            this.retryCountForErrorCode = 0;
            this.firstRetryTime = 0;
            this.lastTrackId = 0;
        }
    }

    public static class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            NetworkType.NetWorkType type = NetworkType.getNetWorkType(context);
            // Acts only when the network type differs from the cached one, so repeated broadcasts
            // of the same state are ignored.
            if (OnPlayErrorRetryUtilForPlayProcess.getNetWorkType() != type) {
                OnPlayErrorRetryUtilForPlayProcess.setNetWorkType(type);
                // Retry once the network comes back within 90 seconds of being lost
                if (TextUtils.equals(action, "android.net.conn.CONNECTIVITY_CHANGE") && type != NetworkType.NetWorkType.NETWORKTYPE_INVALID && OnPlayErrorRetryUtilForPlayProcess.networkLost && System.currentTimeMillis() - OnPlayErrorRetryUtilForPlayProcess.lastDisconnectTime < 90000) {
                    if (XmPlayerService.getPlayerService() != null) {
                        XmPlayerService.getPlayerService().retryPlay();
                    }
                }
            }
        }
    }

    public interface RetryCallback {
        void onRetry();
    }

    static NetworkType.NetWorkType getNetWorkType() {
        return netWorkType;
    }

    static void setNetWorkType(NetworkType.NetWorkType value) {
        netWorkType = value;
    }

    // Returns true only when a retry or replay was started; false tells the caller to handle the
    // error itself.
    public static boolean handlePlayError(XmPlayerException e, long trackId, RetryCallback retryCallback) {
        XmPlayerService xmPlayerService = XmPlayerService.getPlayerService();
        if (xmPlayerService == null) {
            return false;
        }
        Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess :  " + ConfigStore.playErrRetry + ",exception=" + e);
        if (!ConfigStore.playErrRetry) {
            return false;
        }
        if (e != null) {
            String messageLowerCase = e.getMessage() != null ? e.getMessage().toLowerCase() : null;
            Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess messageLowerCase=" + messageLowerCase + ",what=" + e.getWhat());
            // A quality fallback is tried only when online and the message is present, does not
            // mention "unable to connect", and the code is not 613.
            if (NetworkType.isConnectTONetWork(xmPlayerService) && messageLowerCase != null && !messageLowerCase.contains("unable to connect") && e.getWhat() != 613) {
                int i = retryState.retryCount;
                // Once 3 fallbacks are used, this returns false at once and does not reach the
                // plain-retry logic below.
                if (i >= 3) {
                    return false;
                }
                // Counted before any URL is found, so an attempt that finds no usable URL still
                // uses up the budget.
                retryState.retryCount = i + 1;
                PlayableModel playableModel = xmPlayerService.getCurrPlayModel();
                Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess track=" + TrackFormatter.describePlayable(playableModel));
                // Models that are not tracks skip the fallback and go on to the plain retry below.
                if ((playableModel instanceof Track) && "track".equals(playableModel.getKind())) {
                    String playUrl = null;
                    int startIndex = 3;
                    Track track = (Track) playableModel;
                    // Fallback order, from the first tried to the last: m4a_64, mp3_64, m4a_24,
                    // mp3_32. Missing qualities are kept as empty entries so the indices stay
                    // fixed.
                    List list = new ArrayList();
                    list.add(PlayUrlDecryptor.getPlayUrlByType(track, "m4a_64"));
                    list.add(PlayUrlDecryptor.getPlayUrlByType(track, "mp3_64"));
                    list.add(PlayUrlDecryptor.getPlayUrlByType(track, "m4a_24"));
                    list.add(PlayUrlDecryptor.getPlayUrlByType(track, "mp3_32"));
                    String currentUrl = xmPlayerService.getCurrPlayUrl();
                    if (!TextUtils.isEmpty(currentUrl)) {
                        String path = null;
                        try {
                            path = Uri.parse(currentUrl).getPath();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        if (path != null) {
                            // Start after the quality that is playing now
                            if (PlayUrlDecryptor.getPlayUrlByType(track, "m4a_64") != null && PlayUrlDecryptor.getPlayUrlByType(track, "m4a_64").contains(path)) {
                                // Example: playing m4a_64 starts at 1 (mp3_64); playing mp3_64
                                // starts at 2. Playing m4a_24 leaves 3, so only mp3_32 is tried. A
                                // path matching none of them starts at 0.
                                startIndex = 1;
                            } else if (PlayUrlDecryptor.getPlayUrlByType(track, "mp3_64") != null && PlayUrlDecryptor.getPlayUrlByType(track, "mp3_64").contains(path)) {
                                startIndex = 2;
                            } else if (PlayUrlDecryptor.getPlayUrlByType(track, "m4a_24") == null || !PlayUrlDecryptor.getPlayUrlByType(track, "m4a_24").contains(path)) {
                                startIndex = 0;
                            }
                            for (int index = startIndex; index < list.size(); index++) {
                                String candidate = (String) list.get(index);
                                if (!TextUtils.isEmpty(candidate)) {
                                    // Skips a candidate equal to the entry just before it, since
                                    // that would replay the same stream. Example: when m4a_24 has
                                    // the same URL as mp3_64, index 2 is skipped and mp3_32 is
                                    // chosen.
                                    if (index <= 0 || !TextUtils.equals((CharSequence) list.get(index - 1), candidate)) {
                                        playUrl = candidate;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Without a parsable current path, the code falls back directly to
                            // mp3_64.
                            playUrl = PlayUrlDecryptor.getPlayUrlByType(track, "mp3_64");
                        }
                    } else {
                        playUrl = PlayUrlDecryptor.getPlayUrlByType(track, "mp3_64");
                    }
                    Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess : playUrl " + playUrl);
                    // No usable URL means the caller gets false, even though this attempt was
                    // already counted.
                    if (TextUtils.isEmpty(playUrl)) {
                        return false;
                    }
                    if (retryCallback != null) {
                        retryCallback.onRetry();
                    }
                    xmPlayerService.playTrackWithUrl(playUrl, track, true, xmPlayerService.buildPlayParams(track, playUrl), "errorRetry");
                    return true;
                }
            }
            // This is reached by every non-null error that did not start a fallback replay above.
            playErrorState.onPlayError(e, trackId);
            if (e.getWhat() == 726 || e.getWhat() == 614) {
                return false;
            }
            // For 612, repeats are limited by canRetryNoPlayUrl's two-tries-then-five-minute rule.
            if (e.getWhat() == 612 && !playErrorState.canRetryNoPlayUrl()) {
                return false;
            }
        }
        if (xmPlayerService.getCurrPlayModel() == null) {
            return false;
        }
        boolean isConnectTONetWork = NetworkType.isConnectTONetWork(xmPlayerService);
        Logger.logToFile("OnPlayErrorRetryUtilForPlayProcess isConnectToNetwork=" + isConnectTONetWork);
        if (!isConnectTONetWork) {
            // Remember the disconnection so the receiver can retry when the network returns
            networkLost = true;
            lastDisconnectTime = System.currentTimeMillis();
            return false;
        }
        // 612 skips canRetryPlay because it already passed its own check above; when e is null,
        // canRetryPlay alone decides.
        if ((e != null && e.getWhat() == 612) || playErrorState.canRetryPlay()) {
            Logger.logToSd("OnPlayErrorRetryUtilForPlayProcess = retryPlay");
            if (retryCallback != null) {
                retryCallback.onRetry();
            }
            xmPlayerService.retryPlay();
            return true;
        }
        return false;
    }

    // Gives handlePlayError its full budget of three quality fallbacks again.
    public static void resetRetryState() {
        retryState.reset();
    }

    // Also forgets any recorded disconnection, so the receiver will not retry on the next
    // reconnect.
    public static void resetPlayErrorState() {
        networkLost = false;
        lastDisconnectTime = 0;
        playErrorState.reset();
    }

    public static void registerNetworkReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            // Keeps a single receiver instance, which unregisterNetworkReceiver later needs to
            // remove.
            if (networkReceiver == null) {
                networkReceiver = new NetworkBroadcastReceiver();
            }
            context.registerReceiver(networkReceiver, intentFilter, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregisterNetworkReceiver(Context context) {
        try {
            // If nothing was registered, the exception that follows is printed and swallowed.
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
