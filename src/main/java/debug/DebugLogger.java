package debug;

import android.util.Log;

import com.obratec.prerequest.PreRequestGlobals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The pre-request log: while PreRequestGlobals.enabled is on, each line goes to logcat and is
 * appended to prerequest.log in the folder PreRequestGlobals.logTag names.
 */
public class DebugLogger {
    private static final String TAG = "PreRequest";

    private static class InstanceHolder {
        private static final DebugLogger instance = new DebugLogger();
    }

    public static DebugLogger getInstance() {
        return InstanceHolder.instance;
    }

    private DebugLogger() {
    }

    public synchronized void log(String msg) {
        if (!PreRequestGlobals.enabled) {
            return;
        }
        Log.d(TAG, msg);
        if (PreRequestGlobals.logTag == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(PreRequestGlobals.logTag, "prerequest.log"), true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "cannot write the pre-request log", e);
        }
    }
}
