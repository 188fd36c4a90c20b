/*
 * Names the states a user can be in as protobuf enum constants, each holding the integer it has on
 * the wire. fromValue maps such an integer back to its constant, and ADAPTER relies on these
 * mappings when reading and writing the enum.
 */
package RM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserStatus implements WireEnum {
    USER_STATUS_OFFLINE(0),
    USER_STATUS_WAITING(1),
    USER_STATUS_MICING(2);

    public static final ProtoAdapter<UserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatus.class);
    private final int value;

    private UserStatus(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, for example 3.
     */
    public static UserStatus fromValue(int value) {
        switch(value) {
            case 0:
                return USER_STATUS_OFFLINE;
            case 1:
                return USER_STATUS_WAITING;
            case 2:
                return USER_STATUS_MICING;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
