package guide;

/**
 * Callback a guide page (e.g. the fans-bullet guide) is handed by the panel that opened it; the
 * page keeps it for the guide's events.
 */
public interface GuideCallback {
}
