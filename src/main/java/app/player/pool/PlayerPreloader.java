/*
 * Hands out XmExoPlayer instances, taking one from a static queue filled ahead of time when there
 * is one. Using a preloaded player, with preloading enabled in settings, starts a delayed refill
 * on the main handler.
 */
package app.player.pool;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;

import java.util.LinkedList;
import java.util.Queue;

import app.media.util.MainHandlers;
import app.player.api2.CacheCallback;
import app.player.api2.CacheCallbackHolder;
import app.player.api2.XmExoPlayer;

@UnstableApi
public class PlayerPreloader {
    private static Queue<XmExoPlayer> preloadedPlayers = new LinkedList<>();

    private static XmExoPlayer createPlayer(Context context) {
        XmExoPlayer player = new XmExoPlayer(context);
        return player;
    }

    // Keeps refilling the queue until it holds more than one player.
    private static void schedulePreload(final Context context) {
        MainHandlers.getHandler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (PlayerPreloader.preloadedPlayers.size() <= 1) {
                    PlayerPreloader.preloadedPlayers.offer(PlayerPreloader.createPlayer(context));
                }
                if (PlayerPreloader.preloadedPlayers.size() <= 1) {
                    PlayerPreloader.schedulePreload(context);
                }
            }
        }, 1000L);
    }

    /**
     * If the queue is empty, a player is created right away and no refill is scheduled. Refilling
     * starts only after a preloaded player has been taken.
     */
    public static XmExoPlayer obtainPlayer(Context context) {
        XmExoPlayer playerIfPreloaded = preloadedPlayers.poll();
        if (playerIfPreloaded == null) {
            playerIfPreloaded = createPlayer(context);
        } else {
            CacheCallback cacheCallback = CacheCallbackHolder.getSettings();
            if (cacheCallback != null && cacheCallback.isPreloadEnabled()) {
                schedulePreload(context);
            }
        }
        return playerIfPreloaded;
    }
}
