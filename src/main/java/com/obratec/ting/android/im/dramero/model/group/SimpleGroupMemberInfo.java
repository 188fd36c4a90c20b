/*
 * Minimal pair of a group id and a user id.
 */
package com.obratec.ting.android.im.dramero.model.group;

public class SimpleGroupMemberInfo {
    public long groupId;
    public long uid;//用户id
}
