/*
 * Liveness types, each with a numeric index. valueOf(int) scans every constant and returns the
 * first whose index matches, or null when none does. For example, valueOf(5) gives
 * Initiative_Flash and valueOf(4) gives null.
 */
package com.evvemex.lv5.sdk.manager;

public enum FaceLiveLivenessTypeE {

    Active(2), Flash(3),Initiative_Flash(5),Distance_Flash(7);

    public int index;

    FaceLiveLivenessTypeE(int index) {
        this.index = index;
    }

    public static FaceLiveLivenessTypeE valueOf(int index) {
        FaceLiveLivenessTypeE[] types = values();
        int count = types.length;

        for (int i = 0; i < count; ++i) {
            FaceLiveLivenessTypeE type = types[i];
            if (type.getIndex() == index) {
                return type;
            }
        }

        return null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
