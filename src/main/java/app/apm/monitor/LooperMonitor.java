/*
 * Installs a Printer through LooperPrinterUtils and turns each logged line that begins with '>' or
 * '<' into a begin or end dispatch to LogSinks. One static sink and a copy-on-write set of sinks
 * receive the events. On begin the single sink is called before the set, and on end after it, so
 * its callbacks wrap those of the set. The copy-on-write set lets sinks be added or removed while
 * a dispatch is iterating it.
 */
package app.apm.monitor;

import android.text.TextUtils;
import android.util.Printer;

import com.bytedance.apm.common.utility.LooperPrinterUtils;

import looper.LogSink;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class LooperMonitor {

    public static Printer printer;
    public static LogSink sink;
    public static final CopyOnWriteArraySet<LogSink> sinks = new CopyOnWriteArraySet();
    public static volatile boolean enabled = false;

    public static void install() {
        // The enabled flag turns later calls into no-ops, and nothing here sets it back to false.
        if (!enabled) {
            enabled = true;
            printer = new Printer() {
                public void println(String msg) {
                    // Null or empty lines are dropped, and lines starting with any other character
                    // are ignored.
                    if (!TextUtils.isEmpty(msg)) {
                        if (msg.charAt(0) == '>') {
                            LooperMonitor.dispatch(true, msg);
                        } else if (msg.charAt(0) == '<') {
                            LooperMonitor.dispatch(false, msg);
                        }
                    }

                }
            };
            LooperPrinterUtils.init();
            LooperPrinterUtils.addMessageLogging(printer);
        }

    }

    // Forwards looper begin ('>') and end ('<') messages to the current sink and all registered sinks.
    public static void dispatch(boolean begin, String message) {
        Iterator iterator;
        LogSink monitor;
        if (begin && sink != null && sink.isEnabled()) {
            sink.onMessageStart(message);
        }

        iterator = sinks.iterator();

        while(true) {
            while(iterator.hasNext()) {
                monitor = (LogSink)iterator.next();
                if (monitor.isEnabled()) {
                    if (begin) {
                        if (!monitor.active) {
                            monitor.onMessageStart(message);
                        }
                    } else if (monitor.active) {
                        monitor.onMessageEnd();
                    }
                } else if (!begin && monitor.active) {
                    monitor.onMessageEnd();
                }
            }

            if (!begin && sink != null && sink.isEnabled()) {
                sink.onMessageEnd();
            }

            return;
        }
    }

}
