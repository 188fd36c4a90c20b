// Stand-in for the application wrapper of Tencent's RFix hot-fix SDK, which no registry serves: it holds the application.
package com.tencent.rfix.entry;

import android.app.Application;

public class DefaultRFixApplicationLike {
    private final Application application;

    private DefaultRFixApplicationLike(Application application) {
        this.application = application;
    }

    public static DefaultRFixApplicationLike createApplicationLike(Application application) {
        return new DefaultRFixApplicationLike(application);
    }

    public Application getApplication() {
        return application;
    }
}
