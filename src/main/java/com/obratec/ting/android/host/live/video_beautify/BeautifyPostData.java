/*
 * Groups a user id, a live id and three text labels with a nested block of beauty parameter
 * values; every field is public and the classes are marked @Keep.
 */
package com.obratec.ting.android.host.live.video_beautify;

import androidx.annotation.Keep;

@Keep
public class BeautifyPostData {
    public long uid;
    public long liveId;
    public String prop;
    public String scene;
    public String operation;
    public BeautyParamater data;

    @Keep
    public static class BeautyParamater {
        /**
         * These starting values are the same set of numbers that getDefaultBeautyValue returns, so
         * an untouched block carries them. filterNum starts at 0 and filterName at null.
         */
        public int smilesFolds = 30;
        public int nose = 20;
        public int mouth = 15;
        public int jawbone = 15;
        public int thinface = 40;
        public int cheekbone = 15;
        public int smooth = 60;
        public int whiten = 30;
        public int cutFace = 20;
        public int sharp = 40;
        public int bigEye = 35;
        public int filterNum;
        public String filterName;
    }
}
