/*
 * Registers CalendarWriteAction under the action name "write", so JSSDK calls to "write" reach
 * that class.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.calendar;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

/**
 * JSSDK 日历接入类
 */

public class JsSdkCalendarProvider extends BaseJsSdkProvider {

    public JsSdkCalendarProvider() {
        addAction("write", CalendarWriteAction.class);
    }
}
