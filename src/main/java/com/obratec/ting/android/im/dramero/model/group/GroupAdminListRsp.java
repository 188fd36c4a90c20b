/*
 * Response holder listing, for each group id, the user ids of that group's admins.
 */
package com.obratec.ting.android.im.dramero.model.group;

import java.util.List;

public class GroupAdminListRsp {
    public List<IMGroupAdminList> admins;

    public static class IMGroupAdminList {
        public long groupId;
        public List<Long> uids;
    }
}
