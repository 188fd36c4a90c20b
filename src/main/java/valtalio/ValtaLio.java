/*
 * Holds one connection and send attempt for IM metrics: host and port, start and end times, result
 * and error. The process name is given on construction, and callers fill in the other fields.
 */
package valtalio;

public class ValtaLio {
    public String currentHost;
    public int currentPort;
    public long connectStartTime;
    public long connectEndTime;
    /**
     * Not computed here, and not printed by toString.
     */
    public long connectCostTime;

    public long sendStartTime;
    public long sendEndTime;
    public long sendCostTime;

    public long uniqueId;
    public boolean isSuccess;
    public String sendMsgTypeName;

    public int errCode;
    public String errMessage;

    public String process;


    public ValtaLio(String process) {
        this.process = process;
    }

    @Override
    public String toString() {
        // Fields are joined with "|", and a null message type prints as "None".
        return "IM_Apm ValtaLio! " +
                "process:" + process + "|" +
                "currentHost:" + currentHost + "|" +
                "currentPort:" + currentPort + "|" +
                "isSuccess:" + isSuccess + "|" +
                "connectStartTime:" + connectStartTime + "|" +
                "connectEndTime:" + connectEndTime + "|" +
                "sendMsgTypeName:" + (sendMsgTypeName == null ? "None" : sendMsgTypeName) + "|" +
                "sendStartTime:" + sendStartTime + "|" +
                "sendEndTime:" + sendEndTime + "|" +
                "uniqueId:" + uniqueId + "|" +
                "errCode:" + errCode + "|" +
                "errMessage:" + errMessage;

    }
}
