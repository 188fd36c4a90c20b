package app.push4;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Failure codes of the push service, handed to init callbacks (as "retCode") and logged where a
 * step fails.
 */
public enum PushErrorCode {
    INIT_FAIL("1001"),
    BIND_GETUI_APP_FAIL("2001"),
    BIND_GETUI_LOG("2002");

    private final String code;

    PushErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void logFailure(String tag, String message) {
        Logger.e(tag, name() + "(" + code + "): " + message);
    }
}
