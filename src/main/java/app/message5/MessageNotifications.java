package app.message5;

/**
 * Message-notification state of the app. {@link NotificationHelper} keeps whether the user was
 * found to be new (set when a first install's activation answer routes the user on).
 */
public class MessageNotifications {

    public static class NotificationHelper {

        private static volatile boolean userIsNew;

        public static void setUserIsNew(boolean isNew) {
            userIsNew = isNew;
        }
    }
}
