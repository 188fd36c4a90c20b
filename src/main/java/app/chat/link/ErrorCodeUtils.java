package app.chat.link;

/**
 * Server error codes that LiveCommonUtils2.showDialogByCode answers with a dialog instead of a
 * toast. 8001 is the consume-limit code (it gets the consume-limit dialog); the recharge and
 * child-protect checks of the gift and comment callers ask for the same dialog codes.
 */
public class ErrorCodeUtils {

    /** Consumption over the user's limit. */
    public static final int CODE_CONSUME_LIMIT = 8001;

    private static final int[] DIALOG_CODES = {CODE_CONSUME_LIMIT};

    /** Whether showDialogByCode shows a dialog for this code. */
    public static boolean isHandledCode(int code) {
        for (int dialogCode : DIALOG_CODES) {
            if (dialogCode == code) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowDialog(int code) {
        return isHandledCode(code);
    }

    public static boolean isDialogErrorCode(int code) {
        return isHandledCode(code);
    }

    public static boolean isRechargeError(int code) {
        return isHandledCode(code);
    }

    public static boolean isChildProtect(int code) {
        return isHandledCode(code);
    }

    public static boolean isConsumeLimitCode(int code) {
        return code == CODE_CONSUME_LIMIT;
    }

    public static boolean isConsumeLimitError(int code) {
        return isConsumeLimitCode(code);
    }
}
