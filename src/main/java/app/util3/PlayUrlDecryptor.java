/*
 * Turns encrypted track play URLs into usable ones and chooses which URL a track should play.
 * There are two decryption schemes. V1 Base64-decodes the data and runs EncryptUtil.encryptBytes
 * with a key taken from processString. V2 passes the data straight to processString.
 * decryptPlayUrl orders the two by the URL's version and an MMKV switch. The lookup methods check
 * the track's direct URL fields first and then fall back to its PlayUrlInfo list, caching each
 * decrypted URL on its entry.
 */
package app.util3;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.opensdk.model.track.PlayUrlInfo;
import com.obratec.ting.android.opensdk.model.track.PlayUrlModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import app.config3.SchemeConfig;
import app.storage2.MmkvUtil;
import stats.ErrorReporter;
import com.obratec.ting.android.host.util.common.TextFormatUtil;

/**
 * Decrypts and parses play URLs from track data.
 */
public class PlayUrlDecryptor {
    private static final String TAG = "PlayUrlUtil";

    private static boolean isAndroid2DecryptEnabled() {
        return MmkvUtil.getDefaultStore().getBoolean("item_use_android2_for_decrypt", false);
    }

    public static String decryptV1(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // In debug mode every call logs the data with the current stack trace, not only calls that
        // fail.
        if (SchemeConfig.debugMode) {
            Logger.i(TAG, "decrypt_exception,data=" + str + ",trace=" + Log.getStackTraceString(new Throwable()));
        }
        String stringProcess = EncryptUtil.getInstance(null).processString(null, "play_url_key");
        try {
            // Flag 8 is Base64.URL_SAFE. A malformed string or a failing cipher call lands in the
            // catch and yields null.
            byte[] bytesDecode = Base64.decode(str, 8);
            byte[] bArrHexToBytes = TextFormatUtil.hexToBytes(stringProcess);
            byte[] decryptBytes = EncryptUtil.getInstance(null).encryptBytes(bArrHexToBytes, bytesDecode);
            return new String(decryptBytes, Charset.forName("UTF-8"));
        } catch (Exception e) {
            Logger.logToFile("decrypt_exception,V1-error,data=" + str + "," + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Version 2 tries V2 first. Any other version, or a V2 result that is null or empty, falls
     * through to V1. If V1 also fails, V2 is tried only when the MMKV switch is on. For example,
     * version 1 with V1 failing and the switch off returns null and never calls V2.
     */
    public static String decryptPlayUrl(String str, int i) {
        String strDecryptV2;
        if (i == 2 && (strDecryptV2 = decryptV2(str)) != null && !TextUtils.isEmpty(strDecryptV2)) {
            return strDecryptV2;
        }
        String strDecryptV1 = decryptV1(str);
        if (strDecryptV1 != null && !TextUtils.isEmpty(strDecryptV1)) {
            return strDecryptV1;
        }
        if (isAndroid2DecryptEnabled()) {
            return decryptV2(str);
        }
        return null;
    }

    /**
     * Makes the same attempts in the same order as decryptPlayUrl.
     */
    public static String decryptPlayUrlFallback(String str, int i) {
        String strDecryptV2;
        if (i == 2 && (strDecryptV2 = decryptV2(str)) != null && !TextUtils.isEmpty(strDecryptV2)) {
            return strDecryptV2;
        }
        String strDecryptV1 = decryptV1(str);
        if (strDecryptV1 != null && !TextUtils.isEmpty(strDecryptV1)) {
            return strDecryptV1;
        }
        if (isAndroid2DecryptEnabled()) {
            return decryptV2(str);
        }
        return null;
    }

    public static String decryptV2(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return EncryptUtil.getInstance(null).processString(null, str);
        } catch (Exception e) {
            String str2 = "decrypt_exception,decryptV2-error,data=" + str + "," + Log.getStackTraceString(e);
            Logger.logToFile(str2);
            if (isUploadErrorEnabled()) {
                ErrorReporter.report(str2);
            }
            return null;
        }
    }

    private static boolean isUploadErrorEnabled() {
        return MmkvUtil.getDefaultStore().getBoolean("item_upload_error_for_decrypt_exception", true);
    }

    public static String getDecodedUrl(PlayUrlInfo playUrlInfo) {
        if (playUrlInfo == null || TextUtils.isEmpty(playUrlInfo.getUrl())) {
            return null;
        }
        // A non-empty cached decodeUrl is returned without decrypting. Otherwise the result is
        // stored even when null, and because null or empty counts as uncached, a failed decrypt is
        // retried on the next call.
        if (!TextUtils.isEmpty(playUrlInfo.getDecodeUrl())) {
            return playUrlInfo.getDecodeUrl();
        }
        String strDecryptPlayUrl = decryptPlayUrl(playUrlInfo.getUrl(), playUrlInfo.getVersion());
        playUrlInfo.setDecodeUrl(strDecryptPlayUrl);
        return strDecryptPlayUrl;
    }

    /**
     * Quality 2 uses the HQ path; 1 uses the 64 m4a URL, then 64; 3 has no direct URL; any other
     * value uses the 24 m4a URL, then 32. The list scan runs only when that URL is empty. For
     * example, quality 3 with entries at levels 2 and 3 decodes the level-3 entry.
     */
    public static PlayUrlModel getPlayModelByQuality(Track track, int i) {
        String str;
        String str2 = null;
        String str3 = null;
        float zero = 0.0f;
        if (track == null) {
            return null;
        }
        if (i == 3) {
            str = null;
        } else if (i != 2) {
            if (i != 1) {
                str = track.getPlayUrl24M4a();
                if (isEmptyUrl(str)) {
                    str = track.getPlayUrl32();
                }
            } else {
                str = track.getPlayUrl64M4a();
                if (isEmptyUrl(str)) {
                    str = track.getPlayUrl64();
                }
            }
        } else {
            str = track.getPlayPathHq();
        }
        if (isEmptyUrl(str) && track.getPlayUrlInfoList() != null && track.getPlayUrlInfoList().size() > 0) {
            for (PlayUrlInfo playUrlInfo : track.getPlayUrlInfoList()) {
                if (playUrlInfo != null && playUrlInfo.getQualityLevel() == i && !isEmptyUrl(playUrlInfo.getUrl())) {
                    str = getDecodedUrl(playUrlInfo);
                    zero = playUrlInfo.getVolumeGain();
                    str3 = playUrlInfo.getType();
                    boolean zIsHuaweiSound = playUrlInfo.isHuaweiSound();
                    str2 = playUrlInfo.getUrl();
                    // Entries flagged isHuaweiSound get a vivid=1 query parameter. If parsing
                    // fails, the decoded URL is kept unchanged.
                    if (zIsHuaweiSound && !isEmptyUrl(str)) {
                        try {
                            str = Uri.parse(str).buildUpon().appendQueryParameter("vivid", "1").build().toString();
                            Logger.d("zimotag", "PlayUrlUtil getTrackUrlByQualityLevel " + str + ", huawei vivid: " + zIsHuaweiSound);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A matching entry that decodes to empty does not end the scan. Its gain, type
                    // and raw URL stay in the result unless a later match overwrites them.
                    if (!isEmptyUrl(str)) {
                        break;
                    }
                }
            }
        } else {
            str2 = null;
        }
        return new PlayUrlModel(track.getDataId(), str, zero, str3, str2);
    }

    /**
     * Qualities are tried in list order, skipping null entries. The first one that gives a
     * non-empty URL is recorded with setTrackCurPlayQualityLevel and returned. With [2, 0] and no
     * level-2 URL anywhere, quality 0 wins.
     */
    public static PlayUrlModel getFirstPlayableModel(Track track, List<Integer> list) {
        PlayUrlModel playModelByQuality;
        if (track == null || list == null || list.isEmpty()) {
            return null;
        }
        for (Integer num : list) {
            if (num != null && (playModelByQuality = getPlayModelByQuality(track, num.intValue())) != null
                    && !isEmptyUrl(playModelByQuality.url)) {
                track.setTrackCurPlayQualityLevel(num.intValue());
                return playModelByQuality;
            }
        }
        return null;
    }

    @Nullable
    public static String getPlayUrlByType(Track track, String str) {
        String playUrl24M4a;
        if (track == null || TextUtils.isEmpty(str)) {
            return null;
        }
        switch (str) {
            case "mp3_32":
                playUrl24M4a = track.getPlayUrl32();
                break;
            case "mp3_64":
                playUrl24M4a = track.getPlayUrl64();
                break;
            case "m4a_64":
                playUrl24M4a = track.getPlayUrl64M4a();
                break;
            case "m4a_24":
                playUrl24M4a = track.getPlayUrl24M4a();
                break;
            case "fhq":
                playUrl24M4a = track.getPlayPathHq();
                break;
            default:
                playUrl24M4a = null;
                break;
        }
        if (!isEmptyUrl(playUrl24M4a)) {
            return playUrl24M4a;
        }
        if (track.getPlayUrlInfoList() == null || track.getPlayUrlInfoList().isEmpty()) {
            return null;
        }
        Iterator<PlayUrlInfo> it = track.getPlayUrlInfoList().iterator();
        while (it.hasNext()) {
            PlayUrlInfo next = it.next();
            if (next != null && str.equalsIgnoreCase(next.getType()) && !isEmptyUrl(next.getUrl())) {
                return getDecodedUrl(next);
            }
        }
        return null;
    }

    /**
     * The literal string "null" counts as empty, along with null and "".
     */
    public static boolean isEmptyUrl(String str) {
        return str == null || str.length() == 0 || str.equals("null");
    }
}
