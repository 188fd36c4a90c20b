/*
 * Supplies one shared object that picks an OkHttpClient for a given string: it uses the client
 * from FreeFlowHelper's service when a service exists, and falls back to AppConfig2's client
 * otherwise.
 */
package freeflow2;

import app.network.AppConfig2;

import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;

import freeflow.FreeFlowHelper;

import okhttp3.OkHttpClient;

public class FreeFlowClient {
    private static final FreeFlowClient instance = new FreeFlowClient();

    private FreeFlowClient() {
    }

    public static FreeFlowClient getInstance() {
        return instance;
    }

    public OkHttpClient fetchResponse(String str) {
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        if (freeFlowService != null) {
            return freeFlowService.getFlowRequestFor(str);
        }
        return AppConfig2.getInstance().getOkHttpClient();
    }
}
