package logevent;

// A log event handed to app.log.callback.LogCallback.logEvent; its callers read no member of it.
public class LogEvent {
}
