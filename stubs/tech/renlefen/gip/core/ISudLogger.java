// Stand-in for the Sud game SDK's logger interface (the game SDK is in no registry): the calls the app's loggers make and implement.
package tech.renlefen.gip.core;

public interface ISudLogger {
    void setLogLevel(int level);

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, Throwable e);
}
