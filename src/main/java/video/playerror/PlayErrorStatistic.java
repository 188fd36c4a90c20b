/*
 * Reports video play errors as JSON to a performance log, a debug log and an error reporter.
 * recordError looks up the play URL in a small cache of recent errors. On a hit it reports the
 * cached network code and message with a system error of 0; otherwise it reports the given system
 * error with no network details. One instance is shared through a holder class that creates it on
 * first use.
 */
package video.playerror;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.statistic.video.error.PlayErrorModel;
import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

import stats.ErrorReporter;

public class PlayErrorStatistic {

    private final Gson gson = new Gson();

    // Keeps only the most recent entries
    private Map<String, CachedPlayError> recentErrors = new LinkedHashMap<String, CachedPlayError>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CachedPlayError> eldest) {
            // Checked after each put. With a limit of 3, the eldest entry is dropped when a third
            // is added, so at most two remain.
            return size() >= 3;
        }
    };

    private PlayErrorStatistic() {
    }

    public static PlayErrorStatistic getInstance() {
        return InstanceHolder.getInstance();
    }

    private void postErrorRecord(boolean playType, String playUrl, int netErrorCode, String netRequestException, int systemError) {
        try {
            // A null exception text is sent as an empty string.
            if (netRequestException == null){
                netRequestException = "";
            }
            PlayErrorModel playErrorModel = new PlayErrorModel();
            // The boolean play type is encoded as 1 or 0.
            playErrorModel.playType = playType ? 1 : 0;
            playErrorModel.playUrl = playUrl;
            playErrorModel.netErrorCode = netErrorCode;
            playErrorModel.netRequestException = netRequestException;
            playErrorModel.systemError = systemError;
            String json = gson.toJson(playErrorModel);
            LtsLogger.INSTANCE.performanceLog(json, "videoplayerror", null, false);
            Logger.i("XmVideoPlayErrorStatistic", "postErrorRecord " + json);
            ErrorReporter.report("XmVideoPlayErrorStatistic", json);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void recordError(boolean playType, String playUrl, int systemError) {
        // Null or empty URLs are ignored, since the URL is also the cache key.
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        CachedPlayError cachedPlayError = recentErrors.get(playUrl);
        if (cachedPlayError != null) {

            postErrorRecord(playType, playUrl, cachedPlayError.getErrorCode(), cachedPlayError.getMessage(), 0);
        } else {
            postErrorRecord(playType, playUrl, 0, null, systemError);
        }
    }

    private static class InstanceHolder {
        private static final PlayErrorStatistic INSTANCE = new PlayErrorStatistic();

        static PlayErrorStatistic getInstance() {
            return INSTANCE;
        }
    }
}
