/*
 * Holds integer ids from 7000 to 7010 and maps the player notification's request codes onto the
 * first ten of them.
 */
package app.notification;

/**
 * Notification ids.
 */
public class NotificationIds {
    /**
     * These fields are public, static and not final, so any code may reassign them.
     */
    public static int notificationIdSlot0 = 7000;
    public static int notificationIdSlot1 = 7001;
    public static int notificationIdSlot2 = 7002;
    public static int notificationIdSlot3 = 7003;
    public static int notificationIdSlot4 = 7004;
    public static int notificationIdSlot5 = 7005;
    public static int notificationIdSlot6 = 7006;
    public static int notificationIdSlot7 = 7007;
    public static int notificationIdSlot8 = 7008;
    public static int notificationIdSlot9 = 7009;
    public static int notificationIdSlot10 = 7010;

    /**
     * Request codes of the player notification's PendingIntents (PlayerNotificationIntents), one
     * slot each.
     */
    public static int emptyRequestCode = notificationIdSlot0;
    /**
     * Each request code copies its slot's value once, when the class is initialized, so
     * reassigning a slot later leaves the request code unchanged. Distinct codes stop Android from
     * treating PendingIntents with equal intents as one.
     */
    public static int lessTimeRequestCode = notificationIdSlot1;
    public static int likeRequestCode = notificationIdSlot2;
    public static int showListRequestCode = notificationIdSlot3;
    public static int nextRequestCode = notificationIdSlot4;
    public static int plusTimeRequestCode = notificationIdSlot5;
    public static int preRequestCode = notificationIdSlot6;
    public static int closeRequestCode = notificationIdSlot7;
    public static int signinRequestCode = notificationIdSlot8;
    public static int playPauseRequestCode = notificationIdSlot9;
}
