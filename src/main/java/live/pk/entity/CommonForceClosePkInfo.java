/*
 * Holds a pair of counts, current and maximum, with getters and setters. CommonPkPanelSyncRsp
 * holds it in both forceClosePkInfo and forceClose.
 */
package live.pk.entity;

public class CommonForceClosePkInfo {
    private int currentNums;
    private int maxNums;

    public int getCurrentNums() {
        return this.currentNums;
    }

    public int getMaxNums() {
        return this.maxNums;
    }

    public void setCurrentNums(int currentNums) {
        this.currentNums = currentNums;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }

    @Override
    public String toString() {
        return "CommonForceClosePkInfo{maxNums=" + this.maxNums + ", currentNums=" + this.currentNums + '}';
    }
}
