package errreport;

import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;

import app.im.config.ImConnection;
import app.message3.MessageHub;

/**
 * Process-wide entry for IM error reports: once init has given it the message hub, each report
 * goes to the hub, which hands it to the registered APM listeners. Reports made before init are
 * dropped.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private volatile ImConnection connection;
    private volatile MessageHub messageHub;

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void init(ImConnection connection, MessageHub messageHub) {
        this.connection = connection;
        this.messageHub = messageHub;
    }

    public void report(IMErrUploadInfo errInfo) {
        MessageHub hub = messageHub;
        if (hub != null && errInfo != null) {
            hub.reportError(errInfo);
        }
    }
}
