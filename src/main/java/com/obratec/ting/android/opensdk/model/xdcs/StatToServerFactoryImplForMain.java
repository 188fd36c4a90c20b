/*
 * Supplies the StatToServer hook, returning a new StatToServerForMain on every call.
 */
package com.obratec.ting.android.opensdk.model.xdcs;

import stat.StatToServer;
import common.Marker;

public class StatToServerFactoryImplForMain implements Marker, StatToServer.Factory {
    @Override
    public StatToServer getStatToServer() {
        return new StatToServerForMain();
    }
}
