/*
 * Registers the host's native providers with the hybrid view registry, pairing each string key
 * with a provider class. The constructor hands the Application to the base registry first, then
 * adds thirteen key-to-class pairs. A provider in turn maps action names to action classes, as
 * AccountProvider does for the "account" key.
 */
package com.obratec.ting.android.host.hybrid.provider;

import android.app.Application;

import com.obratec.ting.android.host.hybrid.provider.account.AccountProvider;
import com.obratec.ting.android.host.hybrid.provider.device.DeviceProvider;
import com.obratec.ting.android.host.hybrid.provider.env.XmEnvProvider;
import com.obratec.ting.android.host.hybrid.provider.file.FileProvider;
import com.obratec.ting.android.host.hybrid.provider.game.GameProvider;
import com.obratec.ting.android.host.hybrid.provider.http.HttpProvider;
import com.obratec.ting.android.host.hybrid.provider.media.MediaProvider;
import com.obratec.ting.android.host.hybrid.provider.nav.NavProvider;
import com.obratec.ting.android.host.hybrid.provider.page.XMPageProvider;
import com.obratec.ting.android.host.hybrid.provider.payment.PaymentProvider;
import com.obratec.ting.android.host.hybrid.provider.statistic.StatisticProvider;
import com.obratec.ting.android.host.hybrid.provider.ui.XMUiProvider;
import com.obratec.ting.android.hybridview.provider.impl.crypto.CryptoProvider;
import com.obratec.ting.android.hybridview.HybridProviderRegistry;

public class XmInitProviderOrActions extends HybridProviderRegistry {

    public XmInitProviderOrActions(Application app) {
        super(app);
        // Classes are registered, not instances. The keys need not match package names:
        // NavProvider from the nav package sits under "navBar", so a key cannot be derived from
        // where its class lives.
        addProvider("crypto", CryptoProvider.class);
        addProvider("http", HttpProvider.class);
        addProvider("media", MediaProvider.class);
        addProvider("device", DeviceProvider.class);
        addProvider("page", XMPageProvider.class);
        addProvider("account", AccountProvider.class);
        addProvider("payment", PaymentProvider.class);
        addProvider("env", XmEnvProvider.class);
        addProvider("ui", XMUiProvider.class);
        addProvider("file", FileProvider.class);
        addProvider("navBar", NavProvider.class);
        addProvider("statistic", StatisticProvider.class);
        addProvider("game", GameProvider.class);
    }

}
