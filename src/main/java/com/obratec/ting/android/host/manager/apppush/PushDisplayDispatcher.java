/*
 * Picks a display card for a push task through PushCardFactory and passes the task and card to
 * PushManager2 to show; dispatch returns true whatever card the factory yields.
 */
package com.obratec.ting.android.host.manager.apppush;

import app.push3.PushCard;
import app.push3.PushCardFactory;

class PushDisplayDispatcher {

    static boolean dispatch(PushTask pushTask, PushManager2 manager) {
        PushManager2.logDebug("PushDisplayDispatcher dispatch " + pushTask.getBizCode());
        PushCard provider = PushCardFactory.create3(pushTask);
        PushManager2.logDebug("PushDisplayDispatcher provider " + provider);
        manager.showPushWithProvider(pushTask, provider);
        return true;
    }
}
