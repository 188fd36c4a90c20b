package com.obratec.ting.android.liveanchor.data.model;

import com.obratec.ting.android.liveanchor.dialog.AnchorCloseRoomAlertDialog;

import java.util.List;

/**
 * What the server says when the anchor asks to close the room: a title for the close dialog, the
 * running activities the close would end (shown as alert rows), whether those replace the rows
 * the client built itself, whether a red packet is still out, and rows to add after all others.
 */
public class HostExitRoomInterceptReason {
    private String title;
    private List<AnchorCloseRoomAlertDialog.CloseRoomAlertItem> alerts;
    private boolean removeLocal;
    private boolean hasPacket;
    private List<AnchorCloseRoomAlertDialog.CloseRoomAlertItem> dynamicItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AnchorCloseRoomAlertDialog.CloseRoomAlertItem> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<AnchorCloseRoomAlertDialog.CloseRoomAlertItem> alerts) {
        this.alerts = alerts;
    }

    public boolean getRemoveLocal() {
        return removeLocal;
    }

    public void setRemoveLocal(boolean removeLocal) {
        this.removeLocal = removeLocal;
    }

    public boolean getHasPacket() {
        return hasPacket;
    }

    public void setHasPacket(boolean hasPacket) {
        this.hasPacket = hasPacket;
    }

    public List<AnchorCloseRoomAlertDialog.CloseRoomAlertItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(List<AnchorCloseRoomAlertDialog.CloseRoomAlertItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }
}
