/*
 * Reports whether the device can decode Dolby E-AC-3 audio. Once the answer is known in memory,
 * isDolbySupported returns it directly. Otherwise it returns the last result stored in
 * TingDataStore and posts a background scan of the decoder list, which updates the in-memory state
 * and, when support is found, the stored flag. The first call in a process can therefore return a
 * stale or default false value.
 */
package com.obratec.ting.android.host.util.common.audiomanager;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;

import app.util3.TingDataStore;

public class DolbySupportDetector {
    /**
     * -1 means not yet checked, 0 unsupported and 1 supported; volatile because the background
     * task writes it while callers on other threads read it.
     */
    private static volatile int sDolbySupportState = -1;

    static int getSupportState() {
        return sDolbySupportState;
    }

    static void setSupportState(int supportState) {
        sDolbySupportState = supportState;
    }

    static boolean hasEac3Support() {
        return queryEac3Codec();
    }

    private static void detectDolbyAtomsAsync(final Context context) {
        TaskScheduler.postBackground(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportState() != 1 && hasEac3Support()) {
                            Logger.i("DolbySupportDetector", "isEac3JocCodecSupported");
                            setSupportState(1);
                        }
                        // Only a positive result is persisted; a negative one updates only the
                        // in-memory state and leaves any stored value as it was.
                        if (getSupportState() != 1) {
                            setSupportState(0);
                            return;
                        }
                        TingDataStore.getInstance(context).putBoolean("key_dolby_atoms_support", true);
                    }

                });
    }

    public static boolean isDolbySupported(Context context) {
        if (sDolbySupportState >= 0) {
            return sDolbySupportState == 1;
        }

        boolean value = TingDataStore.getInstance(context).getBooleanWithDefault(
                "key_dolby_atoms_support", false);
        // Each call made while the state is still -1 posts another scan, so repeated early calls
        // can queue several scans.
        detectDolbyAtomsAsync(context);
        Logger.i("DolbySupportDetector", "isDolbySupported:" + value);
        return value;
    }

    private static boolean queryEac3Codec() {
        try {
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);

            MediaCodecInfo[] codecInfoArray = codecList.getCodecInfos();
            for (MediaCodecInfo mediaCodecInfo : codecInfoArray)
                if (!mediaCodecInfo.isEncoder()) {
                    String[] types = mediaCodecInfo.getSupportedTypes();
                    for (String type : types)
                        if (type.equalsIgnoreCase("audio/eac3-joc") || type.equalsIgnoreCase("audio/eac3")) {
                            return true;
                        }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
