/*
 * Adds five JS actions to the base page provider, binding each JS action name to its handler
 * class: sharing, registering, unregistering and sending broadcasts between pages, and copying
 * text. These keys are the exact strings JS must call, including the "unRegisterReceiver"
 * spelling, so renaming one breaks pages that use it.
 */
package com.obratec.ting.android.host.hybrid.provider.page;

import com.obratec.ting.android.host.hybrid.provider.page.broadcast.RegisterReceiverAction;
import com.obratec.ting.android.host.hybrid.provider.page.broadcast.SendBroadcastAction;
import com.obratec.ting.android.host.hybrid.provider.page.broadcast.UnregisterReceiverAction;
import com.obratec.ting.android.host.hybrid.provider.page.copypaste.CopyTextAction;
import com.obratec.ting.android.host.hybrid.provider.page.share.ShareAction;
import com.obratec.ting.android.hybridview.provider.page.PageProvider;

public class XMPageProvider extends PageProvider {

    public XMPageProvider() {
        addAction("share", ShareAction.class);
        addAction("registerReceiver", RegisterReceiverAction.class);
        addAction("unRegisterReceiver", UnregisterReceiverAction.class);
        addAction("sendBroadcast", SendBroadcastAction.class);
        addAction("copyText", CopyTextAction.class);
    }
}
