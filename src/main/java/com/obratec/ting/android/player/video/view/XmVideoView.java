/*
 * Video view that turns player lifecycle events into metrics calls. Each event hook resolves a
 * data source string, from the player or else the URI last passed to setVideoURI, then sends a
 * fixed metrics call to every registered MetricsListener and to the CompositeListener singleton.
 * While playing, a main-thread Handler repeats message 1 every second to report position and
 * duration; starting, or attaching while playing, schedules it, and completion, info, pause,
 * release and detach cancel it. PlayerEventListener objects are wrapped in adapters so they travel
 * through the same listener list.
 */
package com.obratec.ting.android.player.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adapter.PlayerEventListenerAdapter;
import app.listener.CompositeListener;
import app.player.api2.MediaPlayer2;
import app.player.api2.PlayerConfig;
import app.player.api.PlayerEventListener;
import app.player.api.PlayerWithListeners;
import stats.MetricsListener;

public class XmVideoView extends XmExoVideoView implements PlayerWithListeners, MediaPlayer2.OnPreparedListener, MediaPlayer2.OnSeekCompleteListener, MediaPlayer2.OnInfoListener, Handler.Callback {
    /**
     * Maps each PlayerEventListener to the adapter created for it, so removePlayerListener can
     * find the wrapper that sits in listeners.
     */
    private Map<PlayerEventListener, MetricsListener> listenerMap = new HashMap<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being delivered
     * without breaking the loop.
     */
    private List<MetricsListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playbackEnabled = true;
    /**
     * Completion cancels the progress timer before notifying, so no range report follows the end
     * of playback. Exceptions from the player or any listener are caught and printed, and one ends
     * delivery of that event, including the CompositeListener call.
     */
    private MediaPlayer2.OnCompletionListener playbackListener = new MediaPlayer2.OnCompletionListener() {
        public void onCompletion(MediaPlayer2 player) {
            try {
                String dataSource = player.getDataSource();
                if (dataSource == null && XmVideoView.this.videoUri2 != null) {
                    dataSource = XmVideoView.this.videoUri2.toString();
                }
                XmVideoView.this.handler.removeMessages(1);
                for (MetricsListener listener : XmVideoView.this.listeners) {
                    listener.onPause(dataSource, player.getDuration());
                }
                CompositeListener.getInstance().onPause(dataSource, player.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the same data source fallback as onCompletion and passes the duration to each
        // listener and to CompositeListener through onProgress.
        public void onPlaybackStateChanged(MediaPlayer2 player) {
            try {
                String dataSource = player.getDataSource();
                if (dataSource == null && XmVideoView.this.videoUri2 != null) {
                    dataSource = XmVideoView.this.videoUri2.toString();
                }
                Iterator it = XmVideoView.this.listeners.iterator();
                while (it.hasNext()) {
                    ((MetricsListener) it.next()).onProgress(dataSource, player.getDuration());
                }
                CompositeListener.getInstance().onProgress(dataSource, player.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private MediaPlayer2.OnBufferUpdateListener resolutionListener = new MediaPlayer2.OnBufferUpdateListener() {
        public void onBufferUpdate(int percent, int secondaryBufferPercent) {
            // No resolution change listener is kept, so nothing is notified.
        }
    };
    private MediaPlayer.OnPreparedListener preparedListener2;

    @Nullable
    private Uri videoUri2;
    /**
     * Bound to the main looper with this view as its callback, so handleMessage and reportProgress
     * run on the UI thread.
     */
    private Handler handler;

    public XmVideoView(Context context, PlayerConfig dataSourceInterceptor) {
        super(context);
        this.dataSourceInterceptor = dataSourceInterceptor;
        handler = new Handler(Looper.getMainLooper(), this);
        setOnCompletionListener(playbackListener);
        setOnErrorListener(this);
        setOnResolutionChangeListener(resolutionListener);
        setOnPreparedListener(this);
    }

    // Message 1 reports the progress once a second.
    private void scheduleProgressUpdate() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Skips the report entirely until setVideoURI has stored a URI. Position and duration are read
     * fresh for each listener and again for CompositeListener.
     */
    private void reportProgress() {
        if (videoUri2 == null) {
            return;
        }
        for (MetricsListener listener : listeners) {
            listener.onRange(videoUri2.toString(), getCurrentPosition(), getDuration());
        }
        CompositeListener.getInstance().onRange(videoUri2.toString(),
                getCurrentPosition(), getDuration());
    }

    /**
     * Ignores duplicates and null; the contains check runs first, so null passes it harmlessly and
     * is then dropped.
     */
    public void addListener(MetricsListener metricsListener) {
        if (listeners.contains(metricsListener)) {
            return;
        }
        if (metricsListener != null) {
            listeners.add(metricsListener);
        }
    }

    public void removeListener(MetricsListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * preparedListener2 is called with null instead of the player, so it must not use its
     * argument.
     */
    @Override
    public void onPrepared(MediaPlayer2 mp) {
        if (preparedListener2 != null) {
            preparedListener2.onPrepared(null);
        }
    }

    /**
     * Sets whether this view may play back (the playbackEnabled flag, on by default).
     */
    public void setPlayerEnabled(boolean enabled) {
        this.playbackEnabled = enabled;
    }

    public void setMyOnPreparedListener(MediaPlayer2.OnPreparedListener listener) {

    }

    /**
     * Returns false for a null player without notifying anyone. Otherwise CompositeListener always
     * gets onSeek and the progress timer is cancelled, but true is returned only when at least one
     * MetricsListener was notified.
     */
    @Override
    public boolean onInfo(MediaPlayer2 mp, int what, int extra) {
        if (mp == null) {
            return false;
        }
        String dataSource = mp.getDataSource();
        if (dataSource == null) {
            if (videoUri2 != null) {
                dataSource = videoUri2.toString();
            }
        }
        CompositeListener.getInstance().onSeek(dataSource, mp.getCurrentPosition(), mp.getDuration());
        handler.removeMessages(1);
        if (this.listeners.size() > 0) {
            for (MetricsListener listener : this.listeners) {
                listener.onSeek(dataSource, mp.getCurrentPosition(), mp.getDuration());
            }
            return true;
        }
        return false;
    }

    /**
     * Each PlayerEventListener is wrapped once; adding the same listener again is ignored because
     * the map already holds it.
     */
    @Override
    public void addPlayerListener(PlayerEventListener listener) {
        if (listener != null && !this.listenerMap.containsKey(listener)) {
            PlayerEventListenerAdapter adapter = new PlayerEventListenerAdapter(listener);
            addListener(adapter);
            this.listenerMap.put(listener, adapter);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener mp) {
        preparedListener2 = mp;
    }

    public void setOnResolutionChangeListener(MediaPlayer2.OnBufferUpdateListener listener) {

    }

    public void setDataSourceErrorListener(MediaPlayer2.OnSeekListener listener) {
    }

    /**
     * Player data source first, then the stored URI; if both are missing, null is passed on.
     */
    @Override
    protected void onBufferingEnd(MediaPlayer2 mp) {
        String dataSource = mp.getDataSource();
        if (dataSource == null) {
            if (videoUri2 != null) {
                dataSource = videoUri2.toString();
            }
        }
        for (MetricsListener listener : listeners) {
            listener.onComplete(dataSource);
        }
        CompositeListener.getInstance().onComplete(dataSource);
    }

    /**
     * Unknown or null listeners are ignored; known ones are dropped from both the map and the
     * list.
     */
    @Override
    public void removePlayerListener(PlayerEventListener listener) {
        if (listener == null) {
            return;
        }
        MetricsListener metricsListener = listenerMap.get(listener);
        if (metricsListener != null) {
            listenerMap.remove(listener);
            removeListener(metricsListener);
        }
    }

    @Override
    protected void onBufferingStart(MediaPlayer2 mp) {
        String dataSource = mp.getDataSource();
        if (dataSource == null) {
            if (videoUri2 != null) {
                dataSource = videoUri2.toString();
            }
        }
        for (MetricsListener listener : listeners) {
            listener.onStart(dataSource);
        }
        CompositeListener.getInstance().onStart(dataSource);
    }

    /**
     * Cancels the progress timer after listeners are told, so periodic range reports stop while
     * paused.
     */
    @Override
    protected void onPaused(MediaPlayer2 mp) {
        String dataSource = mp.getDataSource();
        if (dataSource == null) {
            if (videoUri2 != null) {
                dataSource = videoUri2.toString();
            }
        }
        for (MetricsListener listener : listeners) {
            listener.onBuffer(dataSource, mp.getCurrentPosition(), mp.getDuration());
        }
        handler.removeMessages(1);
        CompositeListener.getInstance().onBuffer(dataSource,
                mp.getCurrentPosition(), mp.getDuration());
    }

    /**
     * The fallback to videoUri2 runs inside the loop, so it applies only when at least one
     * listener is registered; otherwise CompositeListener receives the player's value unchanged.
     */
    @Override
    protected void onVideoRenderingStart(MediaPlayer2 mp, long progress) {
        String dataSource = mp.getDataSource();
        for (MetricsListener listener : listeners) {
            if (dataSource == null) {
                if (videoUri2 != null) {
                    dataSource = videoUri2.toString();
                }
            }
            listener.onResume(dataSource, progress);
        }
        CompositeListener.getInstance().onResume(dataSource, progress);
    }

    /**
     * Each message 1 reports once and queues the next, so reports continue every second until a
     * hook or detach removes the message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        reportProgress();
        scheduleProgressUpdate();
        return true;
    }

    /**
     * Starting schedules the first progress report one second later; scheduleProgressUpdate clears
     * any pending message first, so repeated starts never stack timers. The data source fallback
     * here also runs only inside the loop.
     */
    @Override
    protected void onStarted(MediaPlayer2 mp) {
        String dataSource = mp.getDataSource();
        for (MetricsListener listener : listeners) {
            if (dataSource == null) {
                if (videoUri2 != null) {
                    dataSource = videoUri2.toString();
                }
            }
            listener.onStop(dataSource);
        }
        scheduleProgressUpdate();
        CompositeListener.getInstance().onStop(dataSource);
    }

    /**
     * Stops the progress timer after notifying.
     */
    @Override
    protected void onReleased(MediaPlayer2 mp) {
        String dataSource = mp.getDataSource();
        if (dataSource == null) {
            if (videoUri2 != null) {
                dataSource = videoUri2.toString();
            }
        }
        for (MetricsListener listener : listeners) {
            listener.onError(dataSource, mp.getCurrentPosition(), mp.getDuration());
        }
        handler.removeMessages(1);
        CompositeListener.getInstance().onError(dataSource,
                mp.getCurrentPosition(), mp.getDuration());
    }

    /**
     * Calls the parent first, then keeps the URI as the fallback data source and as the key for
     * progress reports.
     */
    @Override
    public void setVideoURI(Uri videoUri2) {
        super.setVideoURI(videoUri2);
        this.videoUri2 = videoUri2;
    }

    /**
     * Re-arms the progress timer when the view returns to a window mid-playback, since detaching
     * cleared all messages.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying()) {
            scheduleProgressUpdate();
        }
    }

    /**
     * Clears every pending message, so no progress report runs for a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
