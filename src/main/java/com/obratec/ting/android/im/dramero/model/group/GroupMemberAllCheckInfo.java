/*
 * Holds a full member list of one group together with a time value.
 */
package com.obratec.ting.android.im.dramero.model.group;

import java.util.List;

public class GroupMemberAllCheckInfo {
    public long time;
    public List<IMGroupMemberInfo> memberInfoList;
}
