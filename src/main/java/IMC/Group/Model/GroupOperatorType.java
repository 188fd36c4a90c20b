/*
 * Lists the group operations, such as creating, dismissing, joining, muting, blacklisting and
 * handling applications or invitations. Each has a wire number from 1 to 23, and ADAPTER encodes
 * the constants as protobuf enums. fromValue is the reverse lookup: the constructor stores each
 * number and getValue returns it.
 */
package IMC.Group.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupOperatorType implements WireEnum {
	/**
	 * 创建群
	 */
	OP_CREATE_GROUP(1),
	/**
	 * 修改群附加信息
	 */
	OP_MODIFY_GROUP(2),
	/**
	 * 解散群
	 */
	OP_DISMISS_GROUP(3),
	/**
	 * 退群
	 */
	OP_QUIT_GROUP(4),
	/**
	 * 加群
	 */
	OP_JOIN_GROUP(5),
	/**
	 * 踢出群
	 */
	OP_KICK_GROUP(6),
	/**
	 * 任命管理员
	 */
	OP_APPOINT_ADMIN(7),
	/**
	 * 取消管理员
	 */
	OP_CANCEL_ADMIN(8),
	/**
	 * 禁止某人发言
	 */
	OP_FORBID_MEMBER_SPEAK(9),
	/**
	 * 允许某人发言
	 */
	OP_ALLOW_MEMBER_SPEAK(10),
	/**
	 * 禁言
	 */
	OP_FORBID_GROUP_SPEAK(11),
	/**
	 * 全员可发言
	 */
	OP_ALLOW_GROUP_SPEAK(12),
	/**
	 * 修改群成员信息
	 */
	OP_MODIFY_MEMBER(13),
	/**
	 * 消息免打扰
	 */
	OP_DISTURB(14),
	/**
	 * 取消消息免打扰
	 */
	OP_NOT_DISTURB(15),
	/**
	 * 添加黑名单
	 */
	OP_ADD_BLACK(16),
	/**
	 * 移除黑名单
	 */
	OP_REMOVE_BLACK(17),
	/**
	 * 申请加群
	 */
	OP_APPLY_GROUP(18),
	/**
	 * 接受申请
	 */
	OP_APPLY_ACCEPT(19),
	/**
	 * 拒绝申请
	 */
	OP_APPLY_REFUSE(20),
	/**
	 * 邀请加群
	 */
	OP_INVITE_GROUP(21),
	/**
	 * 接受邀请
	 */
	OP_INVITE_ACCEPT(22),
	/**
	 * 拒绝邀请
	 */
	OP_INVITE_REFUSE(23),

	;

	public static final ProtoAdapter<GroupOperatorType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupOperatorType.class);

	private final int value;

	private GroupOperatorType(int value) {
		this.value = value;
	}

	/**
	 * The cases cover 1 to 23 with no gaps. For example, fromValue(19) returns OP_APPLY_ACCEPT,
	 * while 0, 24 or any negative number returns null, which callers must check before use.
	 */
	public static GroupOperatorType fromValue(int value) {
		switch (value) {
			case 1:
				return OP_CREATE_GROUP;
			case 2:
				return OP_MODIFY_GROUP;
			case 3:
				return OP_DISMISS_GROUP;
			case 4:
				return OP_QUIT_GROUP;
			case 5:
				return OP_JOIN_GROUP;
			case 6:
				return OP_KICK_GROUP;
			case 7:
				return OP_APPOINT_ADMIN;
			case 8:
				return OP_CANCEL_ADMIN;
			case 9:
				return OP_FORBID_MEMBER_SPEAK;
			case 10:
				return OP_ALLOW_MEMBER_SPEAK;
			case 11:
				return OP_FORBID_GROUP_SPEAK;
			case 12:
				return OP_ALLOW_GROUP_SPEAK;
			case 13:
				return OP_MODIFY_MEMBER;
			case 14:
				return OP_DISTURB;
			case 15:
				return OP_NOT_DISTURB;
			case 16:
				return OP_ADD_BLACK;
			case 17:
				return OP_REMOVE_BLACK;
			case 18:
				return OP_APPLY_GROUP;
			case 19:
				return OP_APPLY_ACCEPT;
			case 20:
				return OP_APPLY_REFUSE;
			case 21:
				return OP_INVITE_GROUP;
			case 22:
				return OP_INVITE_ACCEPT;
			case 23:
				return OP_INVITE_REFUSE;
			default:
				return null;
		}


	}

	@Override
	public int getValue() {
		return value;
	}
}
