/*
 * Service that posts events as a module id plus extra text, optionally with a String result
 * callback, and posts XdcsRecord objects either with a force flag or immediately.
 */
package com.obratec.ting.android.routeservice.service.xdcs;

import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.base.IService;

import app.net.callback.ResultCallback;

public interface IXdcsPost extends IService {

    void postEvent(String modId, String extra);

    void postEventWithCallback(String modId, String extra, ResultCallback<String> callback);

    void postRecord(XdcsRecord record, boolean force);

    void postRecordNow(XdcsRecord record);

}
