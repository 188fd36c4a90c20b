/*
 * Forwards registration, lookup and execution to a wrapped ActionProvider, so subclasses built by
 * a ProxyFactory can intercept selected calls by overriding them. execAsync and execSync are
 * inherited and reach the target through the overridden exec and getAction. Through these
 * overrides nothing is put in the proxy's own actions map. getProviderName and setProviderName are
 * not forwarded and use the proxy's own field.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.HybridHost;

import org.json.JSONObject;

public class ActionProviderProxy extends ActionProvider {
    /**
     * Every forwarded call goes here; it is fixed at construction.
     */
    protected final ActionProvider target;

    public ActionProviderProxy(ActionProvider provider) {
        this.target = provider;
    }

    @Override
    public void addAction(String action, BaseJsSdkAction baseJsSdkAction) {
        target.addAction(action, baseJsSdkAction);
    }

    @Override
    public void exec(HybridHost host, String api, JSONObject params, String compPage, BaseJsSdkAction.ResponseCallback callback) throws Throwable {
        target.exec(host, api, params, compPage, callback);
    }

    @Override
    public BaseJsSdkAction getAction(String action) {
        return target.getAction(action);
    }

    @Override
    public void setAction(String action, BaseJsSdkAction baseJsSdkAction) {
        target.setAction(action, baseJsSdkAction);
    }

    @Override
    public void addAction(String action, Class<? extends BaseJsSdkAction> klass) {
        target.addAction(action, klass);
    }

    @Override
    public void addAction(String action, BaseJsSdkAction baseJsSdkAction, String comment) {
        target.addAction(action, baseJsSdkAction, comment);
    }
}
