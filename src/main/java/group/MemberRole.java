package group;

/**
 * Role of a member in a group; COMM is a common member.
 */
public enum MemberRole {
    COMM(1);

    private final int value;

    MemberRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MemberRole fromValue(int value) {
        for (MemberRole role : values()) {
            if (role.value == value) {
                return role;
            }
        }
        return null;
    }
}
