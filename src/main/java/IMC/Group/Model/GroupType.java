/*
 * Names the two group kinds, with discussion as 1 and group as 2, matching the groupType comment
 * in GroupInfo. fromValue returns null for any other number.
 */
package IMC.Group.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupType implements WireEnum {
	/**
	 * 短讨论（讨论组）
	 */
	Group_TYPE_DISCUSSION(1),
	/**
	 * 群组
	 */
	Group_TYPE_GROUP(2),
	;

	public static final ProtoAdapter<GroupType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupType.class);

	private final int value;

	private GroupType(int value) {
		this.value = value;
	}

	public static GroupType fromValue(int value) {
		switch (value) {
			case 1:
				return Group_TYPE_DISCUSSION;
			case 2:
				return Group_TYPE_GROUP;
			default:
				return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}
