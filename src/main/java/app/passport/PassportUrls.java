/*
 * Lazily created singleton that builds passport, account-switching, login-activity and
 * recharge-callback URLs. Each URL is a fixed path appended to a host string from the
 * ServerUrlConfig base class.
 */
package app.passport;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

public class PassportUrls extends ServerUrlConfig {

    private static volatile PassportUrls instance;

    private PassportUrls(){
    }

    public static PassportUrls getInstance(){
        // Double-checked locking: volatile makes the constructed instance visible to all threads,
        // and the second null check inside the lock stops two racing callers from both creating
        // one.
        if(instance==null){
            synchronized (PassportUrls.class){
                if(instance==null){
                    instance = new PassportUrls();
                }
            }
        }
        return instance;
    }

    /**
     * 账号合并
     */
    public String getConfirmMultiAldaTroUrl(){
        return getServerPassportAddressHostS() + "mobile/account/combine/confirmMultiAldaTro";
    }

    /**
     * 切换账号
     */
    public String getSwitchUserUrl(){
        return getPassportAddressHosts() + "mobile/login/switch/user";
    }

    public String getLoginActUrl() {
        return getServerNetAddressHost() + "discovery-firstpage/first/loginAct";
    }

    /**获取可切换账号列表**/
    public String getMultiAccountInfoUrl() {
        return getServerPassportAddressHostS() + "mobile/account/combine/multiAccountInfo";
    }

    /**充值回调**/
    public String getRechargeCallbackUrl(){
        return getMNetAddressHostS() + "common-recharge/h5/recharge/auth/callback";
    }
}
