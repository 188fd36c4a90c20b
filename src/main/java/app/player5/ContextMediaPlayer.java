/*
 * Extends XmExoMediaPlayer, built with an interceptor from PlayerFactory, to keep the last string
 * data source. The source is null before any set, the given string after setDataSource succeeds,
 * and empty after reset.
 */
package app.player5;

import android.content.Context;

import app.exoplayer.XmExoMediaPlayer;
import app.player.media.PlayerFactory;

/**
 * Player that remembers the last data source it was given.
 */
public class ContextMediaPlayer extends XmExoMediaPlayer {

    private String dataSource2;

    public ContextMediaPlayer(Context context) {
        super(context, PlayerFactory.createDataSourceInterceptor());
    }

    @Override
    public void setDataSource(String dataSource) throws IllegalArgumentException, SecurityException, IllegalStateException {
        // super runs first, so if it throws, the previously stored source stays.
        super.setDataSource(dataSource);
        this.dataSource2 = dataSource;
    }

    public String getDataSource() {
        return this.dataSource2;
    }

    @Override
    public void reset() {
        super.reset();
        this.dataSource2 = "";
    }
}
