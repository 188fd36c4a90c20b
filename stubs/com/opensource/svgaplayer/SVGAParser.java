package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.net.URL;

import media.video.SvgaVideoEntity;

/**
 * Stand-in for the SVGA player's parser (SVGAParser; the library is served by no registry). There
 * is no SVGA decoder behind it: every decode answers onError. The minified names the app calls:
 * T decodeFromURL, S decodeFromAssets, z decodeFromAssets (e_2 form), Q decodeFromFile.
 */
public class SVGAParser {
    static final String NO_DECODER = "SVGA decoding is not available";

    /** How the parser holds its context. */
    public enum a_3 {
        Weak,
        Strong
    }

    public interface ParseCompletion {
        void onComplete(SvgaVideoEntity videoItem);

        void onError(String errorMessage);
    }

    /** The parse callback under its minified name: b is onComplete. */
    public interface e_2 {
        void b(SvgaVideoEntity videoItem);

        void onError(String errorMessage);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public SVGAParser(a_3 mode, Context context) {
        this(context);
    }

    public void T(URL url, e_2 callback, long cacheKey) {
        fail(callback);
    }

    public void T(URL url, e_2 callback) {
        fail(callback);
    }

    public void T(URL url, ParseCompletion callback) {
        fail(callback);
    }

    public void T(URL url, ParseCompletion callback, long cacheKey) {
        fail(callback);
    }

    public void S(String assetName, e_2 callback) {
        fail(callback);
    }

    public void S(String assetName, ParseCompletion callback) {
        fail(callback);
    }

    public void z(String assetName, e_2 callback) {
        fail(callback);
    }

    public void Q(File file, e_2 callback) {
        fail(callback);
    }

    public void Q(File file, ParseCompletion callback) {
        fail(callback);
    }

    private static void fail(e_2 callback) {
        if (callback != null) {
            callback.onError(NO_DECODER);
        }
    }

    private static void fail(ParseCompletion callback) {
        if (callback != null) {
            callback.onError(NO_DECODER);
        }
    }
}
