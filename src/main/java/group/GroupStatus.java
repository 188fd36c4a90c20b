package group;

/**
 * Status of a group as stored with its info (NORMAL 1, as GroupSyncStatusInfo.NORMAL).
 */
public enum GroupStatus {
    NORMAL(1);

    private final int value;

    GroupStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GroupStatus fromValue(int value) {
        for (GroupStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
