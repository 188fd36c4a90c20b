/*
 * Registers the host's JS SDK providers with the hybrid-view framework. Each call maps a namespace
 * string that a web page uses to the provider class that serves it. The constructor hands the
 * Application to the base class and then adds one entry per namespace. Classes are registered
 * rather than instances, and the order of the calls has no other effect shown here.
 */
package com.obratec.ting.android.host.hybrid.providerSdk;

import android.app.Application;

import com.obratec.ting.android.host.hybrid.providerSdk.abtest.JsSdkABTestProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.account.JsSdkAccountProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.apm.JsSdkApmProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.busi.JsSdkBusiProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.configcenter.ConfigCenterProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.device.JsSdkDeviceProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.game.JsSdkGameProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.gplayer.JsSdkGPlayerProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.launcher.JsSdkLauncherProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.media.JsSdkMediaProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.nav.JsSdkNavProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.net.JsSdkNetProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.notify.JsSdkNotifyProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.page.JsSdkPageProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.payment.JsSdkPayProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.statistic.JsSdkStatisticProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.storage.JsSdkStorageProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.tob.JsSdkTobProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.ui.JsSdkUIProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.util.JsSdkXmUtilProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.util.calendar.JsSdkCalendarProvider;
import com.obratec.ting.android.host.hybrid.providerSdk.util.inner.JsSdkInnerProvider;
import com.obratec.ting.android.hybridview.provider.JsSdkInitProviderOrActions;

/**
 * Constructing one instance is all the setup needed, because all registration happens in the
 * constructor.
 */
public class XmInitSdkProviderOrActions extends JsSdkInitProviderOrActions {
    public XmInitSdkProviderOrActions(Application pApplication) {
        // Java requires the base constructor to run before anything else, so the Application is
        // handed over before any addProvider call.
        super(pApplication);
        //设备
        addProvider("device", JsSdkDeviceProvider.class);
        //存储
        addProvider("storage", JsSdkStorageProvider.class);
        //App启动入口
        addProvider("launcher", JsSdkLauncherProvider.class);
        //UI相关
        addProvider("ui", JsSdkUIProvider.class);
        //通知相关
        addProvider("notify", JsSdkNotifyProvider.class);
        //util 相关
        addProvider("util", JsSdkXmUtilProvider.class);

        // A media namespace with no comment of its own. Its actions are defined by
        // JsSdkMediaProvider.
        addProvider("media", JsSdkMediaProvider.class);
        // 游戏
        addProvider("game", JsSdkGameProvider.class);
        //页面相关
        addProvider("page", JsSdkPageProvider.class);
        // The payment and nav namespaces are registered the same way as the rest and need no extra
        // setup here.
        addProvider("payment", JsSdkPayProvider.class);
        addProvider("nav", JsSdkNavProvider.class);
        //账号
        addProvider("account", JsSdkAccountProvider.class);
        //统计
        addProvider("statistic", JsSdkStatisticProvider.class);
        //网络相关
        addProvider("net", JsSdkNetProvider.class);
        // The namespace strings gplayer and busi are used as they stand. Pages must call them with
        // exactly these spellings.
        addProvider("gplayer", JsSdkGPlayerProvider.class);
        addProvider("busi", JsSdkBusiProvider.class);
        // The namespace string "jssdk" differs from the class's package name inner. Pages address
        // this provider as "jssdk", not "inner".
        addProvider("jssdk", JsSdkInnerProvider.class);
        // APM
        addProvider("apm", JsSdkApmProvider.class);
        // 实验
        addProvider("abtest", JsSdkABTestProvider.class);
        //配置中台
        addProvider("configcenter", ConfigCenterProvider.class);

        // To B的sdk
        addProvider("tob", JsSdkTobProvider.class);
        //日历
        addProvider("calendar",JsSdkCalendarProvider.class);

    }
}
