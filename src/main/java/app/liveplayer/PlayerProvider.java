package app.liveplayer;

import app.cylenia.CyleNiaService;

/**
 * Hands out the live room player (the audio/video service) that AvSdk drives.
 */
public abstract class PlayerProvider {

    /**
     * @return the live player service, created on first use
     */
    public abstract CyleNiaService getPlayer();
}
