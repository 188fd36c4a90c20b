/*
 * Component whose root directory is the manager's debug directory when the zip cache flag is on,
 * and null otherwise.
 */
package com.obratec.ting.android.hybridview.component;

import com.obratec.ting.android.hybridview.HybridEnv;

import app.manager.ComponentManager;

public class DebugComponent extends Component {

    public DebugComponent(String compId, String pageName) {
        super(compId, pageName, null, "debug", 0);
    }

    @Override
    protected String getRootDir() {
        if (HybridEnv.isZipCacheEnabled()) {
            return ComponentManager.getInstance().getDebugDir();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

}
