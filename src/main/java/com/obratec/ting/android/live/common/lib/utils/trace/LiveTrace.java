/*
 * Wraps the base trace builder so that, in debug mode, each service id and property passed through
 * it is also kept in local copies and written to the Android log just before the trace is created.
 * Each override records its argument first and then delegates to the superclass, so the base
 * behaviour and return values stay unchanged.
 */
package com.obratec.ting.android.live.common.lib.utils.trace;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.HashMap;
import java.util.Map;

import app.config3.SchemeConfig;

@Keep
public class LiveTrace extends ZalviDorManager.TraceBuilder {
    public static final String TAG = "LiveTrace";
    /**
     * Read once when the class loads; the copy map is created, filled and printed only when this
     * is true, so all three steps always agree.
     */
    protected static final boolean DEBUG = SchemeConfig.debugMode;
    protected HashMap<String, String> mCopyMap;
    protected String serviceIdCopy;

    @Override
    public void createTrace() {
        print();
        super.createTrace();
    }

    protected void print(){
        if (DEBUG){
            Log.i(TAG,"mataId ="+this.getMetaId() +";serviceId = " + serviceIdCopy +";\n props ="+mCopyMap.toString());
        }
    }

    public LiveTrace(){
        super();
        if (DEBUG){
            mCopyMap = new HashMap<>();
        }
    }

    @Override
    public ZalviDorManager.TraceBuilder setServiceId(String serviceId) {
        this.serviceIdCopy = serviceId;
        return super.setServiceId(serviceId);
    }

    @Override
    public ZalviDorManager.TraceBuilder put(Map<String, String> map) {
        if(DEBUG&&map!=null){
            mCopyMap.putAll(map);
        }
        return super.put(map);
    }

    @Override
    public ZalviDorManager.TraceBuilder put(@NonNull String key, String value) {
        if (DEBUG){
            mCopyMap.put(key,value);
        }
        return super.put(key, value);
    }
}
