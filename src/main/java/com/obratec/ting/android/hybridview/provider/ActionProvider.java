/*
 * Maps action names to JS SDK action handlers for one provider and runs them. Registration stores
 * either a class or a ready instance in an Ability. getAction turns a class into an instance on
 * first lookup and caches it in that same Ability, so later calls reuse one handler. execAsync
 * unpacks JsCmdArgs and forwards to exec, which reports an unknown name by throwing rather than by
 * responding.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import exception.ActionNotFoundException;
import exception.JsSdkException;

import java.util.HashMap;

import org.json.JSONObject;

public class ActionProvider {
    public static final String CMD = "cmd";
    public static final String KEY = "key";
    public static final String SERVICE = "service";
    public static final String VERSION = "apiVersion";
    public static final String ACTION = "action";
    public static final String ARGS = "args";
    public static final String JSSDK_VERSION = "version";
    protected String providerName;

    /**
     * Keyed by action name; a later registration under the same name replaces the earlier entry,
     * cached instance included.
     */
    private HashMap<String, Ability<BaseJsSdkAction>> actions = new HashMap<>();


    /**
     * 异步执行JsCmd指令
     */
    public void execAsync(HybridHost host, JsCmdArgs jsCmdArgs, String compPage, BaseJsSdkAction.ResponseCallback callback) throws Throwable {
        // A null argument is reported as a JsSdkException wrapping a NullPointerException, so
        // callers see one exception type for bad input.
        if(jsCmdArgs == null){
            throw new JsSdkException(new NullPointerException("jsCmdArgs is null"));
        }
        exec(host, jsCmdArgs.action, jsCmdArgs.actionArgs, compPage, callback);
    }

    /**
     * 同步执行JsCmd指令
     */
    @Deprecated
    public NativeResponse execSync(HybridHost host, JsCmdArgs jsCmdArgs, String compPage){
        if(jsCmdArgs != null){
            // A null argument and an unknown action both produce NativeResponse.fail().
            BaseJsSdkAction jsSdkAction = this.getAction(jsCmdArgs.action);
            if (jsSdkAction != null) {
                return jsSdkAction.doActionSync(host, jsCmdArgs, compPage);
            }
        }
        return NativeResponse.fail();
    }



    /**
     * 异步执行api
     */
    public void exec(HybridHost host, String api, JSONObject params, String compPage, BaseJsSdkAction.ResponseCallback callback) throws Throwable {
        // Results arrive only through callback; this method itself returns nothing and throws only
        // when getAction yields null.
        BaseJsSdkAction action = this.getAction(api);
        if (action != null) {
            action.doAction(host, params, callback, compPage);
        } else {
            throw new ActionNotFoundException(providerName, api);
        }
    }


    public void addAction(String action, Class<? extends BaseJsSdkAction> klass) {
        // The instance slot starts null; getAction fills it on first use.
        actions.put(action, new Ability<>(klass, null));
    }

    public void addAction(String action, BaseJsSdkAction baseJsSdkAction) {
        setAction(action, baseJsSdkAction);
    }

    public void setAction(String action, BaseJsSdkAction baseJsSdkAction) {
        // Records the instance's runtime class as well, so the entry is never recreated; a null
        // action throws NullPointerException at getClass.
        actions.put(action, new Ability<>(baseJsSdkAction.getClass(), baseJsSdkAction));
    }

    public BaseJsSdkAction getAction(String action) {
        try {
            Ability<BaseJsSdkAction> ability = actions.get(action);
            if (ability != null) {
                Class<? extends BaseJsSdkAction> cls = ability.abilityCls;
                if (cls != null) {
                    BaseJsSdkAction impl = ability.abilityImpl;
                    if (impl != null) {
                        return impl;
                    }
                    // Needs an accessible no-argument constructor. If creation throws, the catch
                    // logs it and null is returned, which exec turns into ActionNotFoundException.
                    impl = cls.newInstance();
                    ability.abilityImpl = impl;
                    return impl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     *
     * @param action
     * @param baseJsSdkAction
     * @param comment 仅供开发者书写注释，不进行逻辑处理
     */
    public void addAction(String action, BaseJsSdkAction baseJsSdkAction, String comment) {
        addAction(action, baseJsSdkAction);
    }
}
