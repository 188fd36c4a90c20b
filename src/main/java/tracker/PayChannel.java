package tracker;

/**
 * The pay channels a PayActionTracker is made for; XMWXPayEntryActivity checks a held tracker's
 * type against WXPAY before ending it.
 */
public final class PayChannel {

    public static final int ALIPAY = 1;

    public static final int WXPAY = 2;

    private PayChannel() {
    }
}
