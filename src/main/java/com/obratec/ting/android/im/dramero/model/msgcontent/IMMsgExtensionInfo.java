/*
 * Holds extension data for a message: a flag for addressing everyone, a list of target uids and
 * text content; the constructor keeps the given list reference as is.
 */
package com.obratec.ting.android.im.dramero.model.msgcontent;

import java.util.List;

public class IMMsgExtensionInfo {
    public boolean isToAll;
    public List<Long> targetUidList;
    public String content;

    public IMMsgExtensionInfo(boolean isToAll, List<Long> targetUidList, String content) {
        this.isToAll = isToAll;
        this.targetUidList = targetUidList;
        this.content = content;
    }
}
