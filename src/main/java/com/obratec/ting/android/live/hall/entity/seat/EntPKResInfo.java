/*
 * Holds a room's PK resources: battle-progress entries with id, name and icon URL, and weapon
 * icons paired with a level.
 */
package com.obratec.ting.android.live.hall.entity.seat;

import java.util.List;

public class EntPKResInfo {
    public List<EntPKProgressRes> roomBattleProgress;
    public List<EntPKWeaponRes> roomWeaponWithLevel;

    public static class EntPKProgressRes {
        public int id;
        public String name;
        public String iconUrl;
    }

    public static class EntPKWeaponRes {
        public String weaponIconUrl;
        public int level;
    }
}
