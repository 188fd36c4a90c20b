/*
 * Bound service exposing the ValueOperation AIDL interface over a value store that is static, so
 * every instance in the process shares it. Clients can list the store's tags as keys, or push a
 * ValueInfo that the instance's ValueInfoDispatcher applies to the store. onBind and onUnbind set
 * the store's started flag, which isBound reports to MmkvControlBroadCastReceiver. onCreate
 * announces the service with a bind broadcast.
 */
package com.obratec.ting.android.xmlymmkv.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import app.mmkv2.ValueOperation;

import app.state.ComponentState;

import app.mmkv.sync.ValueInfoDispatcher;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.ArrayList;
import java.util.List;

public class MmkvValueInfoCentreService extends Service {

    private static ComponentState valueStore = new ComponentState();

    private Binder binder = new ValueOperation.Stub() {
        @Override
        public List<String> getAllKeys() throws RemoteException {
            // Tags are copied into a new list before being returned.
            final List<String> res = new ArrayList<>();
            res.addAll(getValueStore().getTags());
            return res;
        }

        @Override
        public void putValue(final ValueInfo value) throws RemoteException {
            // Null values are ignored. Otherwise this instance's dispatcher applies the value to
            // the shared static store.
            if (value == null) {
                return;
            }
            if (getDispatcher(MmkvValueInfoCentreService.this) == null) {
                return;
            }
            getDispatcher(MmkvValueInfoCentreService.this).dispatch(getValueStore(), value);
        }
    };

    private ValueInfoDispatcher dispatcher;

    {
        dispatcher = new ValueInfoDispatcher();
    }

    static ValueInfoDispatcher getDispatcher(final MmkvValueInfoCentreService service) {
        return service.dispatcher;
    }

    static ComponentState getValueStore() {
        return valueStore;
    }

    public static String getServiceClassName() {
        return valueStore.getComponentName();
    }

    public static boolean isBound() {
        return valueStore.getStarted().get();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // isBound reads this flag. The receiver uses it to decide whether to answer introduction
        // broadcasts.
        valueStore.getStarted().set(true);
        return binder;
    }

    @Override
    public void onCreate() {
        // The broadcast names the class returned by valueStore.getComponentName() and is requested
        // before super.onCreate.
        MmkvControlBroadCastReceiver.sendBindServiceBroadcast(this, getServiceClassName());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        // Clearing the flag means later introduction broadcasts go unanswered until the service is
        // bound again.
        valueStore.getStarted().set(false);
        return super.onUnbind(intent);
    }
}
