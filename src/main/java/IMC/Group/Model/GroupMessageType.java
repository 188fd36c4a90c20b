/*
 * Lists the message kinds, each tied to a fixed wire number, and provides ADAPTER for protobuf
 * encoding. fromValue maps a wire number back to its constant and returns null when no constant
 * has that number.
 */
package IMC.Group.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupMessageType implements WireEnum {
    /**
     * 文本
     */
    MESSAGE_TYPE_TXT(1),
    /**
     * 图片
     */
    MESSAGE_TYPE_PIC(2),
    /**
     * 音频
     */
    MESSAGE_TYPE_AUDIO(3),
    /**
     * 视频
     */
    MESSAGE_TYPE_VIDEO(4),
    /**
     * 文章链接
     */
    MESSAGE_TYPE_LINK(5),
    /**
     * 撤回
     */
    MESSAGE_TYPE_RETREAT(6),
    /**
     * diy
     */
    MESSAGE_TYPE_DIY(7),
    /**
     * 群通知
     */
    MESSAGE_TYPE_GROUP_ADMIN(21),
    MESSAGE_TYPE_OLDAT(27),
    ;

    public static final ProtoAdapter<GroupMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupMessageType.class);

    private final int value;

    private GroupMessageType(int value) {
        this.value = value;
    }

    /**
     * The numbers run 1 to 7, then 21 and 27, so fromValue(8) or fromValue(22) returns null. A new
     * constant needs its own case here, or its number will also come back null.
     */
    public static GroupMessageType fromValue(int value) {
        switch (value) {
            case 1:
                return MESSAGE_TYPE_TXT;
            case 2:
                return MESSAGE_TYPE_PIC;
            case 3:
                return MESSAGE_TYPE_AUDIO;
            case 4:
                return MESSAGE_TYPE_VIDEO;
            case 5:
                return MESSAGE_TYPE_LINK;
            case 6:
                return MESSAGE_TYPE_RETREAT;
            case 7:
                return MESSAGE_TYPE_DIY;
            case 21:
                return MESSAGE_TYPE_GROUP_ADMIN;
            case 27:
                return MESSAGE_TYPE_OLDAT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
