/*
 * Room role codes 1, 3, 5 and 9, with private equality checks combined into two public tests.
 * isRoomOwnerOrPreside accepts 1 or 3, and isSpecial accepts 1, 3 or 5. AUDIENCE (9) and any
 * unknown code fail both tests.
 */
package com.obratec.ting.android.live.common.lib.entity;

/**
 * 伪房间角色类型
 *
 */
public class PGCRoleType {

    /**
     * 房主
     */
    public static final int ROOM_OWNER = 1;
    /**
     * 主持
     */
    public static final int PRESIDE = 3;
    /**
     * 房管
     */
    public static final int ADMIN = 5;

    /**
     * 听众
     */
    public static final int AUDIENCE = 9;

    private static boolean isRoomOwner(int roleType) {
        return roleType == ROOM_OWNER;
    }

    private static boolean isPreside(int roleType) {
        return roleType == PRESIDE;
    }

    private static boolean isManager(int roleType) {
        return roleType == ADMIN;
    }

    public static boolean isRoomOwnerOrPreside(int roleType) {
        return isRoomOwner(roleType) || isPreside(roleType);
    }

    /**
     * Example: 5 (ADMIN) gives true here but false from isRoomOwnerOrPreside.
     */
    public static boolean isSpecial(int roleType) {
        return isRoomOwner(roleType) || isPreside(roleType) || isManager(roleType);
    }

}
