/*
 * Factory whose create hands back an object already held through static fields reached from
 * ApmDelegate, instead of constructing one.
 */
package apm;

import app.registry.Factory;
import com.bytedance.apm.internal.ApmDelegate;

public class DelegateFactory implements Factory {
    public final BaseInfoProvider component;

    public DelegateFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return ApmDelegate.g_2.a.c;
    }
}
