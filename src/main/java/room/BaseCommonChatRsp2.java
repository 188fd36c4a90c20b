/*
 * Response message that adds a result code, tips, reason, timestamp and unique id to the PK panel
 * fields.
 */
package room;

/**
 * 类说明：基础消息
 */
public class BaseCommonChatRsp2 extends RoomBasePanelMsg {

    public int resultCode;
    public String tips;

    public String reason;
    public long timeStamp;
    public long uniqueId;


    /**
     * Prints only the fields declared here; the inherited panel fields are left out.
     */
    @Override
    public String toString() {
        return "BaseCommonChatRsp{" +
                "mResultCode=" + resultCode +
                ", mReason='" + reason + '\'' +
                ", mUniqueId=" + uniqueId +
                ", mTimeStamp=" + timeStamp +
                ", mTips='" + tips + '\'' +
                '}';
    }
}
