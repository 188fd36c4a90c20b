/*
 * Factory producing a new LogReportListener per call from its provider, which must be an
 * AppInfoProvider or the cast throws ClassCastException.
 */
package apm;

import app.registry.Factory;

public class ReportSenderFactory implements Factory {
    public final BaseInfoProvider component;

    public ReportSenderFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return new LogReportListener(((AppInfoProvider) component));
    }
}
