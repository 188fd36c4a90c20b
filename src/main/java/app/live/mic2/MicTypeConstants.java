package app.live.mic2;

import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

/**
 * 麦位类型常量定义
 */
public class MicTypeConstants {
    /** 音频麦类型 */
    public static final int audioMicType = UserMicType.USER_MIC_TYPE_AUDIO.getValue();

    /** 视频麦类型 */
    public static final int videoMicType = UserMicType.USER_MIC_TYPE_VIDEO.getValue();

}
