/*
 * Collects timing and result data for one network process, either connect, join or send, tagged by
 * one of the TAG constants. Callers fill the public fields directly as the process runs. toString
 * then flattens the values into a single pipe-separated line for logging.
 */
package com.obratec.ting.android.im.base.model.apm;

public class ImNetApmInfo {
    /**
     * These three values are meant for processTag, but the constructor accepts any string.
     */
    public static final String TAG_CONN = "process_connect";
    public static final String TAG_JOIN = "process_join";
    public static final String TAG_SEND = "process_send";
    ///////////////////////////////////////////////////////////////////////////
    // attrs
    ///////////////////////////////////////////////////////////////////////////

    public String processTag;
    // 当前连接的服务器的 host 和 port
    public String currentHost;
    public int currentPort;

    /**
     * Defaults to false until a caller sets it, so an unfinished record reads as failed.
     */
    public boolean isSuccess;
    // 连接过程的时间记录
    public long connectTime;
    /**
     * Start and end are raw long timestamps; no unit is fixed here.
     */
    public long connectStartTime;
    public long connectEndTime;
    // 发送过程的时间记录
    public long sendProcessTime;
    public long sendStartTime;
    public long sendEndTime;
    /**
     * msgData, connectTime and sendProcessTime are stored but not printed by toString.
     */
    public String msgData; // 发送数据的内容

    public String sendMsgTypeName;
    /**
     * 错误数据相关内容
     */
    public int errCode;
    public String errMessage;
    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public ImNetApmInfo(String processTag) {
        this.processTag = processTag;
    }

    ///////////////////////////////////////////////////////////////////////////
    // public method
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public String toString() {
        // The output is a fixed prefix followed by key:value pairs joined by "|", for example
        // "process:process_send|currentHost:null|...". Null strings other than sendMsgTypeName
        // print as "null" through StringBuilder.append.
        StringBuilder stringBuilder = new StringBuilder("IM_Apm ValtaLio! ");
        stringBuilder.append("process:").append(processTag).append("|");
        stringBuilder.append("currentHost:").append(currentHost).append("|");
        stringBuilder.append("currentPort:").append(currentPort).append("|");
        stringBuilder.append("isSuccess:").append(isSuccess).append("|");
        stringBuilder.append("connectStartTime:").append(connectStartTime).append("|");
        stringBuilder.append("connectEndTime:").append(connectEndTime).append("|");
        stringBuilder.append("sendMsgTypeName:").
                append(null == sendMsgTypeName ? "None" : sendMsgTypeName).append("|");
        stringBuilder.append("sendStartTime:").append(sendStartTime).append("|");
        stringBuilder.append("sendEndTime:").append(sendEndTime).append("|");
        stringBuilder.append("errCode:").append(errCode).append("|");
        stringBuilder.append("errMessage:").append(errMessage);
        return stringBuilder.toString();
    }
}
