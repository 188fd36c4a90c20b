/*
 * Sends logger calls to android.util.Log and drops any message whose priority is below the level
 * field; with the default INFO, DEBUG and VERBOSE calls print nothing. Both log overloads use the
 * same priority ladder, one with a throwable and one without.
 */
package app.log6;

import android.util.Log;

import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.core.ISudLogger;

public final class AndroidLogger implements ISudLogger {
    /**
     * Lowest priority that still prints. The field is public and can also be changed through
     * setLogLevel.
     */
    public int level = Log.INFO;

    @Override
    public void setLogLevel(int level) {
        this.level = level;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        // Only this overload, the one without a throwable, runs ThreadUtils.checkUIThread first.
        ThreadUtils.checkUIThread();
        if (Log.VERBOSE == priority && level <= priority) {
            Log.v(tag, msg);
        } else if (Log.DEBUG == priority && level <= priority) {
            Log.d(tag, msg);
        } else if (Log.INFO == priority && level <= priority) {
            Log.i(tag, msg);
        } else if (Log.WARN == priority && level <= priority) {
            Log.w(tag, msg);
        } else if (Log.ERROR == priority && level <= priority) {
            Log.e(tag, msg);
        } else if (Log.ASSERT == priority && level <= priority) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable e) {
        if (Log.VERBOSE == priority && level <= priority) {
            Log.v(tag, msg, e);
        } else if (Log.DEBUG == priority && level <= priority) {
            Log.d(tag, msg, e);
        } else if (Log.INFO == priority && level <= priority) {
            Log.i(tag, msg, e);
        } else if (Log.WARN == priority && level <= priority) {
            Log.w(tag, msg, e);
        } else if (Log.ERROR == priority && level <= priority) {
            Log.e(tag, msg, e);
        } else if (Log.ASSERT == priority && level <= priority) {
            Log.e(tag, msg, e);
        }
    }
}
