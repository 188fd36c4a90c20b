package com.obratec.ting.android.liveimbase.micmessage.constants;

/**
 * Whether a mic user is the room owner, with the numbers of the Mic protocol's UserType.
 */
public enum UserType {
    USER_TYPE_AUDIENCE(0),
    USER_TYPE_OWNER(1);

    private final int value;

    UserType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static UserType fromValue(int value) {
        for (UserType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
