/*
 * Called by ConnectManagerService after it creates its manager; BaseChatService then finishes its
 * deferred setup.
 */
package com.obratec.ting.android.liveim.base;

import com.obratec.ting.android.liveim.lib.connmanager.IConnManager;

public interface IConnectionCreateCallback {
    /**
     * 监听Chat连接创建
     *
     * @param connManager {@link IConnManager}
     */
    void onConnectionCreate(IConnManager connManager);
}
