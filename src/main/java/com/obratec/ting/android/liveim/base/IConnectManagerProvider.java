/*
 * One accessor for the chat connection manager; BaseChatService falls back to the bound service.
 */
package com.obratec.ting.android.liveim.base;

import com.obratec.ting.android.liveim.lib.connmanager.IConnManager;

public interface IConnectManagerProvider {
    /**
     * 返回Chat连接管理器
     *
     * @return {@link IConnManager}
     */
    IConnManager getConnectManager();
}
