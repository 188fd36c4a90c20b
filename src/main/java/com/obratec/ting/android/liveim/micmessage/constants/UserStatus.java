package com.obratec.ting.android.liveim.micmessage.constants;

/**
 * A user's state on the mic, with the numbers of the Mic protocol's UserStatus.
 */
public enum UserStatus {
    USER_STATUS_OFFLINE(0),
    USER_STATUS_WAITING(1),
    USER_STATUS_MICING(2),
    USER_STATUS_CALLIN(3),
    USER_STATUS_CALLOUT(4),
    USER_STATUS_INVITED(5);

    private final int value;

    UserStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static UserStatus fromValue(int value) {
        for (UserStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
