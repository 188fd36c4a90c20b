/*
 * Declares the registry side of room message dispatch: each listener kind has an add method and a
 * remove method that take the same listener type, and onStart, onStop and release govern the whole
 * set. Because it extends PlayerCallback, the dispatcher can be started and stopped with the
 * room's player like any other channel.
 */
package app.live.base;

/**
 * Registers and removes the room's message listeners by kind, and starts and stops the dispatch,
 * as ChatMessageDispatcher does.
 */
public interface ChatMessageDispatcherApi extends PlayerCallback {

    void addFloatScreenListener(FloatScreenListener listener);

    /**
     * Despite its name, this takes a ChatRoomStateListener, while addRoomStateListener takes a
     * ChatRoomEventListener; choose the method by its parameter type, not by its name.
     */
    void addUserInfoListener(ChatRoomStateListener listener);

    void removeRoomStateListener(ChatRoomEventListener listener);

    void removeCdnStatusListener(CdnStatusListener listener);

    void removeDiyMessageListener(DiyMessageListener listener);

    void addEmojiListener(EmojiListener listener);

    void removeShareListener(ShareListener listener);

    void addGiftBoxListener(GiftBoxListener listener);

    void addWithdrawListener(WithdrawListener listener);

    void removeRoomModeListener(RoomModeListener listener);

    void removeFloatScreenListener(FloatScreenListener listener);

    void addUserJoinListener(UserJoinListener listener);

    void addDiyMessageListener(DiyMessageListener listener);

    void addCustomMessageListener(CustomMessageListener listener);

    void addWelcomeListener(WelcomeListener listener);

    void addBulletListener(BulletListener listener);

    void addDoubleClickListener(DoubleClickListener listener);

    void addShareListener(ShareListener listener);

    void removeGiftListener(GiftListener listener);

    void removeWithdrawListener(WithdrawListener listener);

    void removeChatListener(ChatListener listener);

    void removeCustomMessageListener(CustomMessageListener listener);

    void removeUserJoinListener(UserJoinListener listener);

    void addRoomStateListener(ChatRoomEventListener listener);

    void addCdnStatusListener(CdnStatusListener listener);

    void removeGiftBoxListener(GiftBoxListener listener);

    /**
     * Ends the dispatcher as a whole, apart from onStop; the interface does not say whether it can
     * be used after release, so treat release as the last call.
     */
    void release();

    void removeDoubleClickListener(DoubleClickListener listener);

    void addRoomModeListener(RoomModeListener listener);

    void removeEmojiListener(EmojiListener listener);

    void removeUserInfoListener(ChatRoomStateListener listener);

    void removeWelcomeListener(WelcomeListener listener);

    /**
     * Redeclares onStart and onStop from PlayerCallback with the same signatures, which Java
     * allows, so an implementer defines each method once for both interfaces.
     */
    void onStart();

    void onStop();

    void removeBulletListener(BulletListener listener);

    void addGiftListener(GiftListener listener);

    void addChatListener(ChatListener listener);

    void addRedPacketListener(RedPacketListener listener);

    void removeRedPacketListener(RedPacketListener listener);
}
