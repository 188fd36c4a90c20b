/*
 * Extends MediaPlayer to keep the last path given to setDataSource(String): null before any call,
 * empty after reset.
 */
package app.player5;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer that remembers the last data source it was given.
 */
public class TrackedMediaPlayer extends MediaPlayer {
    private String dataSource;

    public String getDataSource() {
        return this.dataSource;
    }

    @Override
    public void reset() {
        super.reset();
        this.dataSource = "";
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // The path is stored only after the platform call returns, so a rejected path leaves the
        // old value.
        super.setDataSource(path);
        this.dataSource = path;
    }
}
