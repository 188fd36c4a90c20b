package app.push4;

/**
 * Names shared by the Getui intent service and the app's local receiver: the broadcast action,
 * the extra keys, and the suffixes (after the package name) of the permissions that guard the
 * broadcast both ways.
 */
public final class GeTuiConstants {
    public static final String serviceClassName = "com.obratec.ting.android.xmpushservice.getui.ACTION_GETUI_MESSAGE";
    public static final String actionTypeKey = "getui_action_type";
    public static final String clientIdKey = "getui_client_id";
    public static final String transmitMessageKey = "getui_transmit_message";
    public static final String receiveTitleKey = "getui_receive_title";
    public static final String receiveContentKey = "getui_receive_content";
    /** Held by whoever may receive the broadcast. */
    public static final String permissionReceive = ".permission.GETUI_MESSAGE_RECEIVE";
    /** Held by whoever may send to the local receiver. */
    public static final String permissionSend = ".permission.GETUI_MESSAGE_SEND";

    private GeTuiConstants() {
    }
}
