/*
 * Builds outgoing ErrorInfo packets. newPacket sets the fixed magic, cmdSet and version, and each
 * builder then fills in type-specific fields. buildPacket maps a SendTaskInfo onto msgType, uri,
 * msgId, headers and payload. heartbeatPacket creates a packet with no uri and msgId 0 that may
 * carry the interval as an attribute.
 */
package im.codec;

import java.util.HashMap;

import heartbeat.HeartbeatConfig;
import protocol.ErrorInfo;
import net.torbeto.SendTaskInfo;

public class PacketFactory {
    /**
     * 创建空的数据包 默认包含cmdSet
     */
    public static ErrorInfo newPacket() {
        ErrorInfo packet = new ErrorInfo();
        packet.magic = 0x7;
        packet.cmdSet = 0x30;
        packet.version = new byte[]{0x00, 0x00};
        return packet;
    }

    /**
     * 将业务包转换为协议包
     */
    public static ErrorInfo buildPacket(SendTaskInfo task) {
        ErrorInfo packet = newPacket();

        // Type 1 maps to 0x13, type 0 to 0x11 and type 4 to 0x16. Any other type, for example 2,
        // is also sent as 0x11.
        if (task.type == 1) {
            packet.msgType = 0x13;
        } else if (task.type == 0) {
            packet.msgType = 0x11;
        }else if (task.type == 4) {
            packet.msgType = 0x16;
        }else {
            packet.msgType = 0x11; //其他类型按 0x11 处理
        }
        packet.priority = 0x14;
        // payload.messageName must be non-null. Its byte count becomes uriLength.
        packet.uriLength = task.payload.messageName.getBytes().length;
        packet.uri = task.payload.messageName;
        packet.msgId = task.msgId;
        if (null == task.payload.headers || task.payload.headers.isEmpty()) {
            packet.attrNum = 0; // 当前包没有扩展字段
            packet.attrs = null;
        } else {
            packet.attrNum = task.payload.headers.size();
            // The headers map is assigned, not copied, so later changes to the task's headers show
            // up in the packet.
            packet.attrs = task.payload.headers;
        }
        if (null != task.payload.content && task.payload.content.length > 0) {
            packet.pbLength = task.payload.content.length;
            packet.pbBytes = task.payload.content;
        } else {
            packet.pbLength = 0;
            packet.pbBytes = null; // 当前包没有业务数据
        }
        return packet;
    }

    /**
     * 创建心跳包内容 根据interval是否是长间隔来发送相应的值
     *
     * @param ack       是心跳响应
     * @param hbConfig  心跳配置
     */
    public static ErrorInfo heartbeatPacket(boolean ack,
                                            boolean isLongHb,
                                            HeartbeatConfig hbConfig) {
        ErrorInfo hbPacket = newPacket();
        hbPacket.msgType = (byte) ((ack) ? 0x02 : 0x01);
        hbPacket.priority = 0x14;
        hbPacket.uriLength = 0;
        hbPacket.uri = null;
        hbPacket.msgId = 0;
        // Ack packets, a null config or omitInterval all produce a packet with no attributes.
        if (ack || null == hbConfig || hbConfig.omitInterval) {
            hbPacket.attrNum = 0;
            hbPacket.attrs = null;
        } else {
            hbPacket.attrNum = 1;
            hbPacket.attrs = new HashMap<>();
            // Integer division truncates to whole seconds: a longInterval of 180000 gives "180",
            // and 1500 gives "1".
            int interval = ((isLongHb) ? hbConfig.longInterval : hbConfig.shortInterval) / 1000; // transform interval to seconds
            hbPacket.attrs.put("hbInterval", Integer.toString(interval).getBytes());
        }
        hbPacket.pbLength = 0;
        hbPacket.pbBytes = null;
        return hbPacket;
    }
}
