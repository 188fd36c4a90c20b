/*
 * Gives the single message sub-type its wire number 3. fromValue maps 3 back to that constant and
 * returns null for any other number.
 */
package IMC.Group.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupMessageSubType implements WireEnum {
	/**
	 * 表情
	 */
	MESSAGE_SUBTYPE_GIF(3),

	;

	public static final ProtoAdapter<GroupMessageSubType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupMessageSubType.class);

	private final int value;

	private GroupMessageSubType(int value) {
		this.value = value;
	}

	public static GroupMessageSubType fromValue(int value) {
		switch (value) {
			case 3:
				return MESSAGE_SUBTYPE_GIF;
			default:
				return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}
