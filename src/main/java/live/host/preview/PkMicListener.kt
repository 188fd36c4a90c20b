/*
 * Callbacks through which PK panel-sync and mic-status-sync responses reach a listener.
 */
package live.host.preview

import live.pk.entity.CommonPkMicStatusRsp
import live.pk.entity.CommonPkPanelSyncRsp

interface PkMicListener {
    fun onPkPanelSync(panelSyncRsp: CommonPkPanelSyncRsp)
    fun onPkMicStatusSync(micStatusRsp: CommonPkMicStatusRsp?)
}
