package com.evvemex.lv5.lib.jni;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the liveness SDK's native packaging library, which no registry serves. It holds
 * none of the SDK's keys: it packs the data it is given as plain JSON, and can decode nothing the
 * server sealed. The two image checks measure the NV21 frame they are handed.
 */
public class FaceDelta {

    /** Without the native key nothing is sealed: the bytes come back as given. */
    public static byte[] encodeDelta(boolean debug, byte[] data) {
        return data == null ? new byte[0] : data.clone();
    }

    /** Without the native key nothing can be opened: no bytes. */
    public static byte[] decodeParameter(boolean debug, String nonce, byte[] data) {
        return new byte[0];
    }

    /** The result package, as JSON of the parts it is given. */
    public static byte[] getDeltaWithoutVideo(boolean privateMode, String eventLog, String deltaInfo, String extra) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"private\":").append(privateMode)
                .append(",\"event_log\":").append(eventLog == null || eventLog.isEmpty() ? "[]" : eventLog)
                .append(",\"delta_info\":").append(deltaInfo == null || deltaInfo.isEmpty() ? "{}" : deltaInfo)
                .append(",\"extra\":\"").append(extra == null ? "" : extra.replace("\"", "\\\"")).append("\"}");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** White-balance check: the frame's mean luma lies within [lower, upper]. */
    public static boolean checkWhite(byte[] nv21, int height, int width, int lower, int upper) {
        int n = lumaCount(nv21, width, height);
        if (n == 0) {
            return false;
        }
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += nv21[i] & 0xFF;
        }
        double mean = (double) sum / n;
        return mean >= lower && mean <= upper;
    }

    /** Exposure check: the frame's median luma lies within [lower, upper]. */
    public static boolean checkExposure(byte[] nv21, int height, int width, int lower, int upper) {
        int n = lumaCount(nv21, width, height);
        if (n == 0) {
            return false;
        }
        int[] hist = new int[256];
        for (int i = 0; i < n; i++) {
            hist[nv21[i] & 0xFF]++;
        }
        int half = n / 2;
        int seen = 0;
        int median = 0;
        for (int v = 0; v < 256; v++) {
            seen += hist[v];
            if (seen > half) {
                median = v;
                break;
            }
        }
        return median >= lower && median <= upper;
    }

    private static int lumaCount(byte[] nv21, int width, int height) {
        if (nv21 == null || width <= 0 || height <= 0) {
            return 0;
        }
        return Math.min(nv21.length, width * height);
    }
}
