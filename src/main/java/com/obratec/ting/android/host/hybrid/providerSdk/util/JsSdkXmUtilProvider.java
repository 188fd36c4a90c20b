/*
 * Maps each function name of the page's util namespace to the BaseAction subclass that handles it,
 * registering every pair with addAction on the BaseJsSdkProvider base when the provider is
 * constructed.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import com.obratec.ting.android.host.hybrid.providerSdk.util.encrypt.EncryptAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.image.DownloadBase64ImageAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.image.DownloadImageAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.image.PreviewImageAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.image.UploadImageAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.inner.CheckAppUpdateAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.inner.CloseAppAction;
import com.obratec.ting.android.host.hybrid.providerSdk.util.inner.HomeH5CardDataAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkXmUtilProvider extends BaseJsSdkProvider {

    /**
     * Registration happens in the constructor, so every action is available as soon as the
     * provider is created.
     */
    public JsSdkXmUtilProvider() {
        addAction("openLink", OpenLinkAction.class);
        // "share" is served by JsSdkShareAction, which can answer the page later through its
        // result listener and cancel receiver.
        addAction("share", JsSdkShareAction.class);
        addAction("uploadImage", UploadImageAction.class);
        addAction("previewImage",PreviewImageAction.class); //图片预览
        addAction("downloadImage", DownloadImageAction.class);
        addAction("copyText", JsSdkCopyTextAction.class);//复制文案到粘贴板
        // Function names need not match class names: "call" maps to PhoneCallAction, and "scan"
        // maps to ScanAction.
        addAction("call", PhoneCallAction.class); //打开电话
        addAction("scan", ScanAction.class); //扫一扫
        addAction("encrypt", EncryptAction.class);
        // "saveTempData" is served by DownloadBase64ImageAction.
        addAction("saveTempData", DownloadBase64ImageAction.class);
        addAction("openMiniProgram",OpenMiniProgramAction.class); //打开小程序
        addAction("slideClose",SlideCloseAction.class);
        addAction("openUrl",OpenUrlAction.class);
        addAction("tabSlide", TabSlideAction.class);
        addAction("openThirdpartyApp", OpenThirdPartyAction.class);
        // "fetchData" maps to DateFetchAction, and "getTicket" below maps to GetXuidTicketAction.
        addAction("fetchData", DateFetchAction.class);
        addAction("addListener", AddListenerAction.class); //添加监听器
        addAction("tuneColorByHSB", TuneColorAction.class); // 打开色彩调整
        addAction("imageThemeColor", GetImageThemeColorAction.class);
        addAction("getTicket", GetXuidTicketAction.class);
        addAction("closeApp", CloseAppAction.class);
        addAction("checkAppUpdate", CheckAppUpdateAction.class);
        addAction("getHomeH5CardData", HomeH5CardDataAction.class);
    }
}
