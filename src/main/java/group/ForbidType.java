package group;

/**
 * How a group member is forbidden to speak; NONE_FORBID means not forbidden.
 */
public enum ForbidType {
    NONE_FORBID(0);

    private final int value;

    ForbidType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ForbidType fromValue(int value) {
        for (ForbidType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
