/*
 * Adds eighteen room-message adapters to a room's IM dispatcher and later removes those same
 * instances. Every adapter is constructed with the one shared LiveRoomMessageListener. The fields
 * keep each registered instance so that unregisterListeners can hand the exact objects back to
 * removeListener. registerListeners must come before unregisterListeners for the removals to match
 * anything.
 */
package player.listeners;

import app.live.roommsg.BulletAdapter;
import app.live.roommsg.CdnStatusAdapter;
import app.live.roommsg.ChatMessageAdapter;
import app.live.roommsg.ChatRoomStateForwarder;
import app.live.roommsg.CustomMessageAdapter;
import app.live.roommsg.DiyMessageAdapter;
import app.live.roommsg.DoubleClickHandler;
import app.live.roommsg.EmojiAdapter;
import app.live.roommsg.FloatScreenAdapter;
import app.live.roommsg.GiftAdapter;
import app.live.roommsg.GiftBoxListAdapter;
import app.live.roommsg.GuardedChatRoomEventForwarder;
import app.live.roommsg.RedPacketAdapter;
import app.live.roommsg.RoomModeAdapter;
import app.live.roommsg.ShareRoomAdapter;
import app.live.roommsg.TrackAdapter;
import app.live.roommsg.UserJoinAdapter;
import app.live.roommsg.WelcomeMessageForwarder;

import app.live.room.RoomCore;
import app.room.listener.RoomListenerRegistry;
import live.room.ui.LiveRoomMessageListener;

/**
 * 注册/注销房间消息监听器
 */
public class ListenerBinder {
    /**
     * Passed to each adapter's constructor.
     */
    private final LiveRoomMessageListener context;
    /**
     * Supplies the dispatcher. When it is null, both methods return at once, so nothing is
     * registered or removed.
     */
    private final RoomCore player;
    /**
     * Each adapter field holds its registered instance between registerListeners and
     * unregisterListeners and is null otherwise.
     */
    private ChatMessageAdapter videoSizeListener;
    private BulletAdapter surfaceListener;
    private ChatRoomStateForwarder bufferingListener;
    private UserJoinAdapter progressListener;
    private GuardedChatRoomEventForwarder errorListener;
    private EmojiAdapter completionListener;
    private FloatScreenAdapter preparedListener;
    private GiftBoxListAdapter seekListener;
    private RedPacketAdapter infoListener;
    private ShareRoomAdapter stateListener;
    private GiftAdapter renderListener;
    private RoomModeAdapter subtitleListener;
    private CustomMessageAdapter audioListener;
    private DiyMessageAdapter videoListener;
    private WelcomeMessageForwarder playbackRateListener;
    private TrackAdapter trackListener;
    private CdnStatusAdapter cuePointListener;
    private DoubleClickHandler timeListener;

    public ListenerBinder(LiveRoomMessageListener context, RoomCore player) {
        this.context = context;
        this.player = player;
    }

    public void registerListeners() {
        if(player == null)return;
        // The dispatcher is fetched again on each call, and unregisterListeners removes from
        // whatever getImDispatcher returns then.
        RoomListenerRegistry dispatcher = player.getImDispatcher();
        // A second call without unregistering in between replaces every field with new instances.
        // The earlier ones stay added and can no longer be removed through this class.
        surfaceListener = new BulletAdapter(context);
        dispatcher.addListener(surfaceListener);
        bufferingListener = new ChatRoomStateForwarder(context);
        dispatcher.addListener(bufferingListener);
        progressListener = new UserJoinAdapter(context);
        dispatcher.addListener(progressListener);
        errorListener = new GuardedChatRoomEventForwarder(context);
        dispatcher.addListener(errorListener);
        completionListener = new EmojiAdapter(context);
        dispatcher.addListener(completionListener);
        preparedListener = new FloatScreenAdapter(context);
        dispatcher.addListener(preparedListener);
        seekListener = new GiftBoxListAdapter(context);
        dispatcher.addListener(seekListener);
        infoListener = new RedPacketAdapter(context);
        dispatcher.addListener(infoListener);
        stateListener = new ShareRoomAdapter(context);
        dispatcher.addListener(stateListener);
        renderListener = new GiftAdapter(context);
        dispatcher.addListener(renderListener);
        subtitleListener = new RoomModeAdapter(context);
        dispatcher.addListener(subtitleListener);
        audioListener = new CustomMessageAdapter(context);
        dispatcher.addListener(audioListener);
        videoListener = new DiyMessageAdapter(context);
        dispatcher.addListener(videoListener);
        playbackRateListener = new WelcomeMessageForwarder(context);
        dispatcher.addListener(playbackRateListener);
        trackListener = new TrackAdapter(context);
        dispatcher.addListener(trackListener);
        videoSizeListener = new ChatMessageAdapter(context);
        dispatcher.addListener(videoSizeListener);
        cuePointListener = new CdnStatusAdapter(context);
        dispatcher.addListener(cuePointListener);
        timeListener = new DoubleClickHandler(context);
        dispatcher.addListener(timeListener);
    }

    public void unregisterListeners() {
        if(player == null)return;
        // If registerListeners never ran, every field is null here and null is what reaches
        // removeListener.
        RoomListenerRegistry dispatcher = player.getImDispatcher();
        // Each removal is followed by clearing its field. Afterwards the binder holds no adapters,
        // and registerListeners can add a fresh set.
        dispatcher.removeListener(videoSizeListener);
        videoSizeListener = null;
        dispatcher.removeListener(surfaceListener);
        surfaceListener = null;
        dispatcher.removeListener(bufferingListener);
        bufferingListener = null;
        dispatcher.removeListener(progressListener);
        progressListener = null;
        dispatcher.removeListener(errorListener);
        errorListener = null;
        dispatcher.removeListener(completionListener);
        completionListener = null;
        dispatcher.removeListener(preparedListener);
        preparedListener = null;
        dispatcher.removeListener(seekListener);
        seekListener = null;
        dispatcher.removeListener(infoListener);
        infoListener = null;
        dispatcher.removeListener(stateListener);
        stateListener = null;
        dispatcher.removeListener(renderListener);
        renderListener = null;
        dispatcher.removeListener(subtitleListener);
        subtitleListener = null;
        dispatcher.removeListener(audioListener);
        audioListener = null;
        dispatcher.removeListener(videoListener);
        videoListener = null;
        dispatcher.removeListener(playbackRateListener);
        playbackRateListener = null;
        dispatcher.removeListener(trackListener);
        trackListener = null;
        dispatcher.removeListener(cuePointListener);
        cuePointListener = null;
        dispatcher.removeListener(timeListener);
        timeListener = null;
    }
}
