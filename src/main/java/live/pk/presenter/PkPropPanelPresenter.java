/*
 * Receives PK messages from a chat-room connection and fans each one out to every registered view
 * listener. The constructor wraps the connection manager in a dispatcher. onStart registers a
 * fresh MessageRouter with that dispatcher and starts it, and onStop stops it and removes that
 * router. The router picks a typed helper by the message's runtime class, and each helper calls
 * one callback on all listeners. Listeners are added through setSecondListener and removed through
 * setListener.
 */
package live.pk.presenter;

import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dramero.pk.PkMessageDispatcher;
import chatroom.ChatRoomConnectionManager;
import live.pk.PkView;
import live.message.EntMessageListenerRegistry;

import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorWrapper;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkNotice;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkUserTag;

public class PkPropPanelPresenter implements PkView {
    /**
     * Copy-on-write, so each dispatch loop iterates over a snapshot. A listener added or removed
     * from inside a callback causes no ConcurrentModificationException and only affects the next
     * message.
     */
    private List<ViewListener> listeners = new CopyOnWriteArrayList<>();
    private final EntMessageListenerRegistry channel;
    /**
     * Null until the first onStart. onStop needs the same instance that onStart registered in
     * order to remove it.
     */
    private MessageRouter messageRouter;

    public PkPropPanelPresenter(ChatRoomConnectionManager manager) {
        // Built once here and reused across every start and stop cycle, because the field is
        // final.
        this.channel = new PkMessageDispatcher(manager);
    }

    @Override
    public void setListener(ViewListener listener) {
        // This method only removes: a non-null listener is taken out of the list, and a null one
        // is ignored.
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void onStart() {
        // A new router is made on every start. Calls must alternate onStart and onStop, because
        // onStop removes only the router stored by the latest onStart.
        messageRouter = new MessageRouter();
        // Registered before the channel is started, so the router is in place from the moment the
        // channel starts.
        channel.addListener(messageRouter);
        channel.onStart();
    }

    @Override
    public void onStop() {
        // Stops first, then unregisters, which reverses the order used in onStart.
        channel.onStop();
        channel.removeListener(messageRouter);
    }

    @Override
    public void setSecondListener(ViewListener listener) {
        // The contains check keeps each listener in the list at most once, so adding it again does
        // not deliver every message twice. A null listener is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // Routes each incoming PK message to the matching listener callback.
    class MessageRouter implements EntMessageListenerRegistry.MessageCallback {
        /**
         * Tests types in a fixed order and passes the message to the helper for the first type it
         * matches. A null message, or one of any other type, matches nothing and is dropped
         * without notice.
         */
        @Override
        public void onMessage(Object message) {
            // Helper names do not predict the callback. For example, a CommonPkPanelSyncRsp goes
            // to dispatchGiftAnnounce, which calls onStateShown.
            if (message instanceof CommonPkPanelSyncRsp) {
                dispatchGiftAnnounce((CommonPkPanelSyncRsp) message);
            } else if (message instanceof CommonPkDetail) {
                dispatchTeamChange((CommonPkDetail) message);
            } else if (message instanceof CommonPkResultNotify) {
                dispatchMvpChange((CommonPkResultNotify) message);
            } else if (message instanceof CommonPkRoomInfo) {
                dispatchRankUpdate((CommonPkRoomInfo) message);
            } else if (message instanceof CommonPkPropPanelNotify) {
                dispatchPropPanelNotify((CommonPkPropPanelNotify) message);
            } else if (message instanceof CommonPkMicStatusRsp) {
                dispatchPunishment((CommonPkMicStatusRsp) message);
            } else if (message instanceof CommonPkSettlement) {
                dispatchResultUpdate((CommonPkSettlement) message);
            } else if (message instanceof CommonPkRewardTitle) {
                dispatchTimerSync((CommonPkRewardTitle) message);
            } else if (message instanceof CommonPkBadge) {
                dispatchRoundStart((CommonPkBadge) message);
            } else if (message instanceof CommonPkNotice) {
                dispatchRoundState((CommonPkNotice) message);
            } else if (message instanceof CommonMicPkInviteeSyncMsg) {
                dispatchStateChange((CommonMicPkInviteeSyncMsg) message);
            } else if (message instanceof CommonPkUserTag) {
                dispatchScoreChange((CommonPkUserTag) message);
            } else if (message instanceof CommonMicPkPanelSyncRsp) {
                dispatchPropPanelOpen((CommonMicPkPanelSyncRsp) message);
            } else if (message instanceof CommonMicPkPanelScore) {
                dispatchPropUse((CommonMicPkPanelScore) message);
            } else if (message instanceof CommonPkAnchorWrapper) {
                dispatchPropPanelClose((CommonPkAnchorWrapper) message);
            }
        }
    }

    /**
     * Every dispatch helper has the same shape: skip a null message, otherwise call one callback
     * on each listener in list order. When called from MessageRouter the argument is never null,
     * because instanceof already excluded null. A listener that throws ends the loop, so the
     * listeners after it miss that message. This helper sends CommonMicPkPanelSyncRsp to
     * onGiftShown.
     */
    private void dispatchPropPanelOpen(CommonMicPkPanelSyncRsp notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onGiftShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkAnchorWrapper to onRoomShown.
     */
    private void dispatchPropPanelClose(CommonPkAnchorWrapper notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onRoomShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkNotice to onRevengeShown.
     */
    private void dispatchRoundState(CommonPkNotice notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onRevengeShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkBadge to onRankShown.
     */
    private void dispatchRoundStart(CommonPkBadge notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onRankShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkSettlement to onBoardShown.
     */
    private void dispatchResultUpdate(CommonPkSettlement notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onBoardShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkRewardTitle to onTimeShown.
     */
    private void dispatchTimerSync(CommonPkRewardTitle notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onTimeShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkMicStatusRsp to onTeamShown.
     */
    private void dispatchPunishment(CommonPkMicStatusRsp notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onTeamShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkDetail to onPlayerShown.
     */
    private void dispatchTeamChange(CommonPkDetail notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onPlayerShown(notify);
            }
        }
    }

    private void dispatchGiftAnnounce(CommonPkPanelSyncRsp notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onStateShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkPropPanelNotify, the only routed type imported from outside live.pk.entity, to
     * onPropPanelShown.
     */
    private void dispatchPropPanelNotify(CommonPkPropPanelNotify notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onPropPanelShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkRoomInfo to onResultShown.
     */
    private void dispatchRankUpdate(CommonPkRoomInfo notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onResultShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkResultNotify to onStatusShown.
     */
    private void dispatchMvpChange(CommonPkResultNotify notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onStatusShown(notify);
            }
        }
    }

    /**
     * Sends CommonMicPkInviteeSyncMsg to onMatchShown.
     */
    private void dispatchStateChange(CommonMicPkInviteeSyncMsg notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onMatchShown(notify);
            }
        }
    }

    /**
     * Sends CommonPkUserTag to onOfferShown.
     */
    private void dispatchScoreChange(CommonPkUserTag notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onOfferShown(notify);
            }
        }
    }

    /**
     * Sends CommonMicPkPanelScore to onPropShown. It is the last type the router tests before
     * CommonPkAnchorWrapper.
     */
    private void dispatchPropUse(CommonMicPkPanelScore notify) {
        if (notify != null) {
            for (ViewListener listener : listeners) {
                listener.onPropShown(notify);
            }
        }
    }

}
