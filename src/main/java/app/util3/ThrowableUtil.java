/*
 * Formats a throwable's stack trace as text and finds the deepest cause, and one stored flag
 * switches both off together. When the flag is off, both public methods return null for any input.
 */
package app.util3;

import app.storage2.MmkvUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {
    private static Boolean tracingEnabled;

    /**
     * 从Throwable对象中获取异常堆栈信息，并转化为字符串
     * @param e Throwable
     * @return stack trace string
     */
    public static String getStackTraceString(Throwable e) {
        if (!isTraceEnabled()) {
            return null;
        }

        if (e == null) {
            return null;
        }
        try {
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            // printStackTrace also writes each chained cause, so the text covers the whole chain.
            e.printStackTrace(pw);
            pw.flush();

            return writer.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "exception error";
        }
    }

    // Walks the cause chain, giving up after 10 levels
    public static Throwable getRootCause(Throwable e) {
        if (!isTraceEnabled()) {
            return null;
        }

        if (e == null) {
            return null;
        }
        Throwable now = e;
        Throwable last = e;
        Throwable next;
        int count = 0;
        while (now != null) {
            next = now.getCause();
            count++;
            // With the chain A, B, C the loop ends with last = C; past ten levels it returns the
            // eleventh throwable, which also stops a cyclic chain.
            if (count > 10) {
                return now;
            }
            last = now;
            now = next;
        }
        return last;
    }

    private static boolean isTraceEnabled() {
        // Read from MMKV once, defaulting to true; later changes to the stored flag are not seen
        // by this process.
        if (tracingEnabled == null) {
            tracingEnabled = MmkvUtil.getDefaultStore()
                                     .getBoolean("item_trace_ex_0815", true);
        }
        return tracingEnabled;
    }

}
