package group;

/**
 * Kind of an IM group as the group tables and the group notifications carry it: 1 discussion,
 * 2 group (the values of IMC.Group.Model.GroupType).
 */
public enum GroupType {
    GROUP_TYPE_DISCUSSION(1),
    GROUP_TYPE_ADVANCED(2);

    private final int value;

    GroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GroupType fromValue(int value) {
        for (GroupType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
