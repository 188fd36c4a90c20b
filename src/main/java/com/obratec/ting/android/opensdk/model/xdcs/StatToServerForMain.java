/*
 * Reports network-request statistics as NETWORKINFO events, each holding a string map of request
 * details. HttpDns events build up in an instance list. An end call adds one last event and posts
 * the list, but only if events are already pending. A normal request is posted at once as a record
 * with a single event. Posting goes through the IXdcsPost service from ServiceRouter; if that
 * service is absent, nothing is sent.
 */
package com.obratec.ting.android.opensdk.model.xdcs;

import app.routing.ServiceRouter;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stat.StatToServer;

public class StatToServerForMain implements StatToServer {

    private static final String TAG = "IStatToServer";

    /**
     * Shared by the HttpDns methods on this instance, so the events from one sequence end up in
     * one posted record.
     */
    private List<XdcsEvent> mEventList = new ArrayList<>();

    public StatToServerForMain() {

    }

    @Override
    public void addEndHttpDnsRequest(String requestUrl, String requestResult, String requestSeq, String requestHost,
            String requestUA, String requestTs, String errorInfo) {
        // An end call on an empty list drops its data entirely, so a sequence has to start with
        // addHttpDnsEvent.
        if (mEventList != null && mEventList.size() > 0) {
            addHttpDnsEvent(requestUrl, requestResult, requestSeq, requestHost, requestUA, requestTs, errorInfo);
            endAllHttpDnsRequest();
        }
    }

    @Override
    public void addHttpDnsEvent(String requestUrl, String requestResult, String requestSeq, String requestHost,
            String requestUA, String requestTs, String errorInfo) {
        final XdcsEvent event = new XdcsEvent();
        Map<String, String> map = new HashMap<>();
        map.put("type", "httpdns_request");
        map.put("request_url", requestUrl);
        map.put("request_result", requestResult);
        map.put("request_seq", requestSeq);
        map.put("request_host", requestHost);
        map.put("ua", requestUA);
        map.put("request_ts", requestTs);
        map.put("error_info", errorInfo);
        event.props = map;
        event.setTs(System.currentTimeMillis());
        event.setType("NETWORKINFO");
        Logger.i(TAG, "addHttpDnsEvent " + event);
        if (mEventList != null) {
            mEventList.add(event);
        }
    }

    @Override
    public void endAllHttpDnsRequest() {
        // At least two events are needed to post. For example, one addHttpDnsEvent followed by
        // addEndHttpDnsRequest gives two events, and the list is posted.
        if (mEventList != null && mEventList.size() > 1) {
            Logger.i(TAG, "sendHttpDnsEvent : " + mEventList.size());
            IXdcsPost postService = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (postService != null) {
                postService.postRecordNow(XdcsRecord.createXdcsRecord(mEventList));
            }
        }
    }

    @Override
    public void statNormalRequest(String requestUrl, String requestUA, String requestTs, String errorInfo) {
        final XdcsEvent event = new XdcsEvent();
        Map<String, String> map = new HashMap<>();
        map.put("type", "normal_request");
        map.put("request_url", requestUrl);
        map.put("ua", requestUA);
        map.put("request_ts", requestTs);
        map.put("error_info", errorInfo);
        event.props = map;
        event.setTs(System.currentTimeMillis());
        event.setType("NETWORKINFO");
        // Uses its own list so normal requests never mix with pending HttpDns events.
        List<XdcsEvent> eventList = new ArrayList<>();
        eventList.add(event);
        IXdcsPost postService = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (postService != null) {
            postService.postRecordNow(XdcsRecord.createXdcsRecord(eventList));
        }
    }
}
