package app.scroll;

/**
 * Switch of the room chat list's nickname placeholders: while it is on, the chat list shows a
 * placeholder in place of each sender's nickname (AbstractChatListComponent.replaceNickname). Off
 * until something turns it on.
 */
public final class ListScrollState {

    private static volatile boolean sEnabled;

    private ListScrollState() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
