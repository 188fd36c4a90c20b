package com.obratec.ting.android.host.model.live;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * One background sound of a live room: a sound effect shipped in the assets (path relative to
 * the assets, e.g. "bg_sound/live_effect_daxiao.mp3", played from its copy under
 * getEffectFolder), a local music file (absolute path, duration in seconds) or a downloaded
 * track (url).
 */
public class BgSound {

    public int type;
    public long id;
    public String title;
    public String author;
    public String path;
    public int imgId;
    public long duration;
    public String showTitle;
    public int downLoadState;
    public String url;
    public long categoryId;
    public boolean canDelete;
    public String musicPic;
    public long downLoadTime;
    public long albumId;
    private boolean playFailed;

    public BgSound() {
    }

    /** A sound effect from the assets. */
    public BgSound(long id, String title, String path, int imgId, long duration) {
        this.id = id;
        this.title = title;
        this.showTitle = title;
        this.path = path;
        this.imgId = imgId;
        this.duration = duration;
    }

    /** A local music file: title and singer as the media store gives them. */
    public BgSound(String title, long id, String path, String author, long duration) {
        this.title = title;
        this.id = id;
        this.path = path;
        this.author = author;
        this.duration = duration;
    }

    public BgSound(BgSound other) {
        this.type = other.type;
        this.id = other.id;
        this.title = other.title;
        this.author = other.author;
        this.path = other.path;
        this.imgId = other.imgId;
        this.duration = other.duration;
        this.showTitle = other.showTitle;
        this.downLoadState = other.downLoadState;
        this.url = other.url;
        this.categoryId = other.categoryId;
        this.canDelete = other.canDelete;
        this.musicPic = other.musicPic;
        this.downLoadTime = other.downLoadTime;
        this.albumId = other.albumId;
        this.playFailed = other.playFailed;
    }

    /** The folder the asset effects are copied into (each under its own "bg_sound/..." path). */
    public String getEffectFolder(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getEffectAbsolutePath(Context context) {
        return getEffectFolder(context) + "/" + path;
    }

    /**
     * What a player opens: an absolute path as it is, an asset effect's local copy, or else the
     * url.
     */
    public String getDataSource(Context context) {
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("/")) {
                return path;
            }
            return getEffectAbsolutePath(context);
        }
        return url;
    }

    /** The name shown: showTitle when set, else the title. */
    public String getFormatTitle() {
        return !TextUtils.isEmpty(showTitle) ? showTitle : (title != null ? title : "");
    }

    /** The duration in seconds as mm:ss ("00:00" when unknown). */
    public String getFormateDuration() {
        long seconds = Math.max(0, duration);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public boolean isPlayFailed() {
        return playFailed;
    }

    public void setPlayFailed(boolean playFailed) {
        this.playFailed = playFailed;
    }
}
