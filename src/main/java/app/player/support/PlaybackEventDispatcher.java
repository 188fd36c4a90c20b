/*
 * Fans out player events along two paths: synchronously to in-process PlayerEventListeners, and
 * asynchronously to remote IRemotePlayerListener callbacks through one HandlerThread. Each event
 * method takes the XmPlayerService class lock, calls the local listeners, then posts a Message
 * whose code (1 to 11, or 20 to 22) dispatchBroadcast maps back to the matching remote method.
 * Progress, buffering-update and play-mode messages replace any still-pending message with the
 * same code, so remote clients get only the latest value. release kills the remote list and clears
 * the singleton; a later registerCallback on this object replaces the killed list.
 */
package app.player.support;

import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteCallbackList;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.IRemotePlayerListener;
import com.obratec.ting.android.opensdk.player.service.PlayerControl;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.config3.SchemeConfig;
import app.player.media.CallbackRegistry;
import app.player.media.PlayerEventListener;
import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;

public class PlaybackEventDispatcher implements PlayerEventListener {

    /**
     * Set by release; registerCallback reads it to swap in a new list, because a killed
     * RemoteCallbackList rejects registrations.
     */
    private boolean released = false;
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built dispatcher.
     */
    private static volatile PlaybackEventDispatcher instance;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * A CallbackRegistry, so each registration also stores the registering client's pid and uid.
     */
    private RemoteCallbackList<IRemotePlayerListener> broadcastListeners = new CallbackRegistry<>();

    /**
     * Iteration runs over a snapshot, so a listener that adds or removes listeners during a
     * callback causes no ConcurrentModificationException; adding the same listener twice stores it
     * once.
     */
    private final Set<PlayerEventListener> listeners = new CopyOnWriteArraySet<PlayerEventListener>();

    private PlaybackEventDispatcher() {
        handlerThread = new HandlerThread("SendPlayStaticManager");
        // The thread must be started before getLooper, which otherwise returns no looper to build
        // the Handler on.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Codes under 100, including 20 to 22, are forwarded; anything else is dropped.
                if (msg != null && msg.what < 100) {
                    dispatchBroadcast(msg);
                }
            }
        };
    }

    // Forwards a queued event to every registered remote listener on the handler thread.
    private void dispatchBroadcast(final Message msg) {
        // beginBroadcast returns the callback count and must be paired with finishBroadcast. All
        // broadcasts run on the single handler thread, so two of them never overlap on this list.
        var n = broadcastListeners.beginBroadcast();
        for (int i = 0; i < n; i++) {
            var listener = broadcastListeners.getBroadcastItem(i);
            try {
                switch (msg.what) {
                    case 1:
                        listener.onPlayPause();
                        break;
                    case 2:
                        listener.onPlayStop();
                        break;
                    case 3:
                        listener.onPlayStart();
                        break;
                    case 4:
                        listener.onPlayerReleased();
                        break;
                    case 5:
                        listener.onSoundPrepared();
                        break;
                    case 6:
                        // onTrackChanged packs [old, current]; both are cast to Track, so any
                        // other PlayableModel type throws ClassCastException, which the catch
                        // below handles for that listener.
                        PlayableModel[] changes = (PlayableModel[]) msg.obj;
                        listener.onTrackChanged((Track) changes[0], (Track) changes[1]);
                        break;
                    case 7:
                        listener.onBufferingStart();
                        break;
                    case 8:
                        listener.onBufferingStop();
                        break;
                    case 9:
                        listener.onPlayStateChanged(msg.arg1);
                        break;
                    case 10:
                        listener.onProgressChanged(msg.arg1, msg.arg2);
                        break;
                    case 11:
                        listener.onPlayError((XmPlayerException) msg.obj);
                        break;
                    default:
                        // Codes 20 to 22 are matched in this nested switch, and unknown codes fall
                        // through without a call.
                        switch (msg.what) {
                            case 20:
                                listener.onPlayCompleted();
                                break;
                            case 21:
                                listener.onBufferingUpdate(msg.arg1, msg.arg2);
                                break;
                            case 22:
                                listener.onPlayModeChanged(msg.arg1);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (SchemeConfig.debugMode) {
                    throw new RuntimeException(e);
                }
                Logger.logToFile("SendPlayStaticManager :  " + e);
            }
        }
        broadcastListeners.finishBroadcast();
    }

    private boolean shouldReportSlowSwitch() {
        // Defaults to true when the key has never been stored, so slow-switch reporting is on
        // unless it is turned off.
        return MmkvUtil.getDefaultStore().getBoolean("item_can_upload_on_sound_switch_cost_time", true);
    }

    public static PlaybackEventDispatcher getInstance() {
        // Double-checked locking; the first call also creates and starts the handler thread.
        if (instance == null) {
            synchronized (PlaybackEventDispatcher.class) {
                if (instance == null) {
                    instance = new PlaybackEventDispatcher();
                }
            }
        }

        return instance;
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        // The same class lock guards registerCallback and unregisterCallback, so an event and a
        // change to the remote list never interleave.
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayModeChanged(playMode);
                }
            }

            // Drops an undelivered mode change: if modes 0 and then 1 arrive before the handler
            // runs, remote listeners get only 1.
            handler.removeMessages(22);
            Message msg = Message.obtain();
            msg.what = 22;
            msg.arg1 = playMode;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayStateChanged(playState);
                }
            }

            // State changes are not coalesced, so every transition reaches remote listeners in
            // order.
            Message msg = Message.obtain();
            msg.what = 9;
            msg.arg1 = playState;
            handler.sendMessage(msg);
        }
    }

    public void addListener(PlayerEventListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onPlayStart2() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayStart2();
                }
            }

            // Code 3 makes remote listeners receive onPlayStart.
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onPlayPause2() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayPause2();
                }
            }

            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPlayStop2() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayStop2();
                }
            }

            handler.sendEmptyMessage(2);
        }
    }


    public void release() {
        // kill unregisters every remote callback and disables the list; clearing instance makes
        // the next getInstance build a new dispatcher with its own thread.
        if (broadcastListeners != null) {
            broadcastListeners.kill();
            released = true;
            instance = null;
        }
    }

    public void registerCallback(IRemotePlayerListener callback) {
        synchronized (XmPlayerService.class) {
            if (callback != null && broadcastListeners != null) {

                // A killed callback list cannot be reused, so a fresh one is created.
                if(released){
                    broadcastListeners=new CallbackRegistry<>();
                    released=false;
                }

                // During a binder call, getCallingPid and getCallingUid name the remote caller;
                // for a call from this process they name this process.
                this.broadcastListeners.register(callback, new CallbackRegistry.ClientRecord(Binder.getCallingPid(), Binder.getCallingUid()));
            }
        }
    }

    @Override
    public void onBufferingUpdate(int position, int duration) {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onBufferingUpdate(position, duration);
                }
            }

            // Buffering updates are coalesced like progress, so only the newest position and
            // duration pair is sent.
            handler.removeMessages(21);
            Message msg = Message.obtain();
            msg.what = 21;
            msg.arg1 = position;
            msg.arg2 = duration;
            handler.sendMessage(msg);
        }
    }

    public void removeListener(PlayerEventListener listener) {
        this.listeners.remove(listener);
    }

    public void unregisterCallback(IRemotePlayerListener callback) {
        synchronized (XmPlayerService.class) {
            if (callback != null && broadcastListeners != null) {
                this.broadcastListeners.unregister(callback);
            }
        }
    }

    @Override
    public void onBufferingStart() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onBufferingStart();
                }
            }
            handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onBufferingStop() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onBufferingStop();
                }
            }
            handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onSoundPrepared() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onSoundPrepared();
                }
            }

            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onProgressChanged(int position, int duration) {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onProgressChanged(position, duration);
                }
            }

            // For example, if positions 1000, 2000 and 3000 are posted before the handler runs,
            // remote listeners see only 3000.
            handler.removeMessages(10);
            Message msg = Message.obtain();
            msg.what = 10;
            msg.arg1 = position;
            msg.arg2 = duration;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onTrackChanged(PlayableModel oldModel, PlayableModel currModel) {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    // Each local listener is timed separately with the wall clock, so one slow
                    // listener is identified by its class name.
                    long startTime = System.currentTimeMillis();
                    listener.onTrackChanged(oldModel, currModel);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    // Listeners that take over two seconds are logged and reported.
                    if (costTime > 2000 && shouldReportSlowSwitch()) {
                        try {
                            String time = "SendPlayStaticManager-onSoundSwitch-cost " + listener.getClass() + listener.getClass().getName() + ",cost=" + costTime;
                            Logger.logToFile(time);
                            IXdcsPost iXdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
                            if (iXdcsPost != null) {
                                iXdcsPost.postEvent("trackSoundSwitchCost", time);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (oldModel != null) {
                XmPlayerService service = XmPlayerService.getInstance();
                if (service != null) {
                    PlayerControl playProgress = service.getPlayerControl();
                    if (playProgress != null) {
                        // Played duration is written into the old model before the message is
                        // posted, and the array holds the same object, so remote listeners see the
                        // updated duration.
                        oldModel.setPlayedDuration(playProgress.getPlayedDuration());
                    }
                }
            }

            Message msg = Message.obtain();
            msg.what = 6;
            msg.obj = new PlayableModel[]{oldModel, currModel};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onPlayCompleted() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayCompleted();
                }
            }
            handler.sendEmptyMessage(20);
        }
    }

    @Override
    public void onPlayerReleased() {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayerReleased();
                }
            }
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public boolean onPlayError(XmPlayerException exception) {
        synchronized (XmPlayerService.class) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayError(exception);
                }
            }

            Message msg = Message.obtain();
            msg.what = 11;
            msg.obj = exception;
            handler.sendMessage(msg);
        }

        // Always returns false, whatever the local listeners returned.
        return false;
    }
}
