package protocol;

import java.util.Map;

/**
 * 协议数据包: PacketCodec 按此字段顺序编解码 (magic, length, cmdSet, version, msgType, priority,
 * uri, msgId, attrs, pb, checksum)。
 */
public class ErrorInfo {
    public int magic;
    public int length;
    public short cmdSet;
    public byte[] version;
    public byte msgType;
    public byte priority;
    public int uriLength;
    public String uri;
    public long msgId;
    public int attrNum;
    public Map<String, byte[]> attrs;
    public int pbLength;
    public byte[] pbBytes;
    public byte[] checksum;

    /**
     * uri 的 UTF-8 字节数, uri 为空时为 0
     */
    public int computeUriLength() {
        return null == uri ? 0 : uri.getBytes(im.codec.PacketCodec.UTF8).length;
    }

    /**
     * magic 与 length 之后的全部字节数: header、属性、pb 与 4 字节校验和
     */
    public int computeLength() {
        int size = 2 + 2 + 1 + 1 + 4 + computeUriLength() + 8 + 4;
        if (null != attrs) {
            for (Map.Entry<String, byte[]> entry : attrs.entrySet()) {
                size += 2 + entry.getKey().getBytes(im.codec.PacketCodec.UTF8).length;
                size += 2 + (null == entry.getValue() ? 0 : entry.getValue().length);
            }
        }
        size += 4 + (null == pbBytes ? 0 : pbBytes.length);
        return size + 4;
    }
}
