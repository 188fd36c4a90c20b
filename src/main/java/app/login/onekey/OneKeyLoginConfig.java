/*
 * Extends the quick-login config with the app key read by FlyVerifyLoginProvider.init.
 */
package app.login.onekey;

import com.obratec.ting.android.basequicklogin.QuickLoginConfig;

public interface OneKeyLoginConfig extends QuickLoginConfig {
    String getAppKey();
}
