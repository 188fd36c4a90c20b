package app.message2;

/**
 * Told when the viewer chooses, in the comment settings, whether the chat list shows every message
 * (true) or only those of the host and the admins (false).
 */
public interface ShowAllMsgListener {

    void onShowAllMsgChanged(boolean showAllMsg);
}
