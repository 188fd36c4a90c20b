/*
 * Decides whether an XmExoMediaPlayer enables its audio renderer. configureDecoder passes
 * chooseDecoder's result to setAudioRendererEnabled. chooseDecoder rules out x86 and non-ARM
 * devices, then reads an integer strategy from MMKV and defers to shouldUseFfmpeg for strategy 0.
 * shouldUseFfmpeg matches the device manufacturer against a JSON rule list stored under another
 * MMKV key and compares the SDK level. The encoded manufacturer is cached in a static field shared
 * by all calls.
 */
package app.media.decoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.xmutil.Logger;

import app.exoplayer.XmExoMediaPlayer;
import app.storage2.MmkvUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DecodeConfig {
    /**
     * URL-encoded Build.MANUFACTURER, cached after the first successful read; stays null when the
     * value is empty or encoding throws.
     */
    private static String tmpManufacturer;

    private DecodeConfig() {
    }

    public static DecodeConfig getInstance() {
        return Holder.sInstance;
    }

    /**
     * The holder defers creating the singleton until getInstance first runs, and class loading
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static final DecodeConfig sInstance = new DecodeConfig();
    }

    private static String getManufacturer() {
        try {
            if (!TextUtils.isEmpty(tmpManufacturer)) {
                return tmpManufacturer;
            }
            if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
                // Encoding turns spaces into '+', so a manufacturer "a b" is matched as "a+b".
                tmpManufacturer = URLEncoder.encode(Build.MANUFACTURER, "utf-8");
            }
        } catch (Exception unused) {
        }
        return tmpManufacturer;
    }

    public static boolean supportsArmAbi() {
        // Arrays.toString joins all ABIs into one string like "[arm64-v8a, armeabi-v7a]", so
        // contains() matches any listed ABI.
        String supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS);
        Log.i("os.arch", "supportAbi:" + supportedAbis);
        return supportedAbis != null && (supportedAbis.contains("armeabi-v7a") || supportedAbis.contains("arm64-v8a"));
    }

    public static boolean isX86() {
        String property = System.getProperty("os.arch");
        Log.i("os.arch", property + "000");
        // Any os.arch containing "86", such as x86_64 or i686, counts as x86.
        if (property == null || !property.contains("86")) {
            return false;
        }
        Log.i("os.arch", property + "111");
        return true;
    }

    public boolean shouldUseFfmpeg(Context context) {
        List singleList;
        if (context == null) {
            return true;
        }
        String strategy = MmkvUtil.getDefaultStore().getString("item_use_ffmeg_extension_strategy");
        Logger.log("XmMediaPlayerFactory : itemUseFfmegExtensionStrategy " + strategy + "   " + getManufacturer());
        // Missing context, an empty strategy or an unknown manufacturer all default to true.
        if (TextUtils.isEmpty(strategy) || getManufacturer() == null) {
            return true;
        }
        try {
            String manufacturer = getManufacturer().toLowerCase();
            JSONArray entries = new JSONArray(strategy);
            int i = 0;
            JSONObject otherEntry = null;
            // Entries before "other" are matched by manufacturer name; "other" applies to all remaining devices
            while (true) {
                if (i >= entries.length()) {
                    break;
                }
                // Rules are read in order and the first whose name occurs in the lowercased
                // manufacturer decides. A non-object element yields a null entry; the exception
                // that follows is caught below and gives true.
                JSONObject entry = entries.optJSONObject(i);
                String name = entry.optString("name");
                if ("other".equals(name)) {
                    otherEntry = entry;
                    // Breaking here means rules listed after "other" are never examined.
                    break;
                }
                int maxSdk = entry.optInt("more");
                JSONArray singleArray = entry.optJSONArray("single");
                if (singleArray == null || singleArray.length() <= 0) {
                    singleList = null;
                } else {
                    singleList = new ArrayList();
                    for (int i2 = 0; i2 < singleArray.length(); i2++) {
                        singleList.add(Integer.valueOf(singleArray.optInt(i2)));
                    }
                }
                // Only the manufacturer is lowercased, so a rule name must be lowercase to match.
                if (manufacturer.contains(name)) {
                    // True only when SDK_INT is below "more" and not listed in "single". With more
                    // 30 and single [28], SDK 29 gives true while 28 and 30 give false; a missing
                    // "more" reads as 0 and always gives false.
                    return Build.VERSION.SDK_INT < maxSdk && (singleList == null || !singleList.contains(Integer.valueOf(Build.VERSION.SDK_INT)));
                }
                i++;
            }
            // No matching rule and no "other" rule means true.
            if (otherEntry == null) {
                return true;
            }
            int otherMaxSdk = otherEntry.optInt("more");
            JSONArray otherSingleArray = otherEntry.optJSONArray("single");
            List otherSingleList = null;
            if (otherSingleArray != null && otherSingleArray.length() > 0) {
                otherSingleList = new ArrayList();
                for (int i3 = 0; i3 < otherSingleArray.length(); i3++) {
                    otherSingleList.add(Integer.valueOf(otherSingleArray.optInt(i3)));
                }
            }
            return Build.VERSION.SDK_INT < otherMaxSdk && (otherSingleList == null || !otherSingleList.contains(Integer.valueOf(Build.VERSION.SDK_INT)));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void configureDecoder(Context context, XmExoMediaPlayer xmExoMediaPlayer) {
        // A null player returns before chooseDecoder is evaluated.
        if (xmExoMediaPlayer == null) {
            return;
        }
        xmExoMediaPlayer.setAudioRendererEnabled(chooseDecoder(context));
    }

    public boolean chooseDecoder(Context context) {
        boolean chooseStrategy;
        // x86 or non-ARM devices get false before any stored strategy is read.
        if (isX86() || !supportsArmAbi()) {
            return false;
        }
        if (context != null) {
            int strategy = MmkvUtil.getDefaultStore().getInt("item_track_decoder_strategy", 0);
            Logger.logToFile("TrackDecoderStrategy : chooseDecoder " + strategy);
            if (strategy == 0) {
                chooseStrategy = shouldUseFfmpeg(context);
            } else {
                // Strategy 1 forces false and any value other than 0 and 1 forces true; a null
                // context skips the store and returns true.
                chooseStrategy = strategy == 1 ? false : true;
            }
            return chooseStrategy;
        }
        return true;
    }
}
