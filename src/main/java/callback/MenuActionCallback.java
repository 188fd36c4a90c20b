package callback;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

/**
 * What the room menu panel (RoomMenuPanelDialog) asks its room to do when an item is tapped. Each
 * room handles the items its menu shows; the others stay no-ops.
 */
public interface MenuActionCallback {
    /** Every handled tap first, with the item's action and its new switch value (mic/mirror) or 0. */
    default void onMenuAction(MenuActionType actionType, int value) {}

    default void clearScreen() {}

    default void openPlaybackSetting() {}

    default void onGameItem(RoomMenuItem item) {}

    /** urlType 1: an in-app page. */
    default void openInternalUrl(String url) {}

    /** urlType 2: a web page. */
    default void openExternalUrl(String url) {}

    default void onMicChanged(boolean micOn) {}

    default void onMirrorChanged(boolean mirrored) {}

    default void openChat() {}

    default void openPrivateChat() {}

    default void openReport() {}

    default void openTopic() {}

    default void openMixer() {}

    default void openPhoto() {}

    default void openShare() {}

    default void openManage() {}

    default void openPackage() {}

    default void openTheme() {}

    default void openSoundEffect() {}

    default void openMusic() {}

    default void openBeautify() {}

    default void openProp() {}

    default void openReverseCamera() {}

    default void clearVideo() {}

    default void openCostRemind() {}

    default void openCommentSetting() {}

    default void openBanList() {}

    default void openRoomEdit() {}

    default void openRoomBgSetting() {}

    default void openPresideManager() {}

    default void clearCharm() {}

    default void switchFastMic() {}

    default void switchWaitingMic() {}

    default void notifyFans() {}
}
