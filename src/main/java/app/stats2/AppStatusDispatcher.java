package app.stats2;

import appstate.ActivityManagerDetacher;

/**
 * Name under which the host application listens for app foreground / background changes; the
 * changes come from {@link ActivityManagerDetacher}.
 */
public class AppStatusDispatcher {

    public interface Listener extends ActivityManagerDetacher.AppStatusListener {
    }
}
