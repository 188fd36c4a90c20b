/*
 * Holds the one shared library PreRequestManager, wired with this package's config provider and
 * executor. The holder class is initialised on the first getInstance call, and class
 * initialisation builds the instance once, even under concurrent calls.
 */
package com.obratec.ting.android.host.fragment.web.prerequest;

public class PreRequestManager {
    public static com.obratec.prerequest.PreRequestManager getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        static com.obratec.prerequest.PreRequestManager instance = new com.obratec.prerequest.PreRequestManager(new PreRequestConfigParser(),new PreRequestExecutor());
    }
}
