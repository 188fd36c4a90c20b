/*
 * Plain holder for mode, language, region, host, a media source path and three display flags, each
 * with a getter and a setter and no validation. The private manager's startDetect copies language,
 * media resource path, hidden action time, font follow and distance tips down from the config into
 * a freeDataManager through setters with these names. Mode, region and host are not touched on
 * that path. The defaults are mode 0, a null media path and false for all three flags.
 */
package com.evvemex.lv5.sdk.manager;

public class FreeDataManger {

    private int mode = 0;
    private String language;

    private String region;
    private String host;
    private String mediaSourcePath = null;

    private boolean isHiddenActionTime = false;   // 是否隐藏提示文字

    private boolean fontFollow = false;

    private boolean distanceTipsDown = false;

    public FreeDataManger() {
    }

    public String getHost() {
        return host;
    }

    public String getLanguage() {
        return language;
    }

    public String getMediaSourcePath() {
        return mediaSourcePath;
    }

    public int getMode() {
        return mode;
    }

    public String getRegion() {
        return region;
    }

    public boolean isDistanceTipsDown() {
        return distanceTipsDown;
    }

    public boolean isFontFollow() {
        return fontFollow;
    }

    public boolean isHiddenActionTime() {
        return isHiddenActionTime;
    }

    public void setDistanceTipsDown(boolean distanceTipsDown) {
        this.distanceTipsDown = distanceTipsDown;
    }

    public void setFontFollow(boolean fontFollow) {
        this.fontFollow = fontFollow;
    }

    public void setHiddenActionTime(boolean hiddenActionTime) {
        isHiddenActionTime = hiddenActionTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMediaSourcePath(String mediaSourcePath) {
        this.mediaSourcePath = mediaSourcePath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
