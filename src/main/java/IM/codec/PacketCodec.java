/*
 * Converts between ErrorInfo packets and the big-endian binary frame laid out in the class
 * comment. decode reads the magic and the length from the stream, pulls exactly that many bytes,
 * and parses the fields from a private buffer. encode writes the same fields in the same order,
 * appends four zero bytes, and then overwrites them with an Adler-32 checksum of everything before
 * them. Both directions use UTF-8 for the uri and the attribute keys.
 */
package im.codec;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.Adler32;

import okio.Buffer;
import okio.BufferedSource;
import protocol.ErrorInfo;

/**
 *
 *      int32            magic;  // 7
 *      uint32           length; // header 和 body length总和
 *      uint16           cmdSet;
 *      byte[2]          version;
 *      uint8            msgType;
 *      uint8            priority; // 优先级
 *      uint32           uriLen;
 *      byte[]           uri;
 *      uint64           msgId;    // 消息id 可以看作是序列号
 *      uint32           attrNum;   // headers
 *      uint16           attrKeyLen;   // 属性key长度
 *      byte[]           attrKey;      //属性值
 *      uint16           attrValueLen; // 属性值长度
 *      byte[]           attrValue;
 *      int32            pbLen;   // payload
 *      bytes            pbBytes;
 *      byte[4]          checksum;    //  adler32 校验
 */
public class PacketCodec {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 从数据流解码出数据包
     */
    public static ErrorInfo decode(@NonNull BufferedSource source) throws IOException {
        ErrorInfo errorInfo = null;
        // readInt is big-endian and throws EOFException if the stream ends before four bytes
        // arrive.
        int magic = source.readInt();// 协议开始
        // A null result means either a wrong magic or a non-positive length; the caller cannot
        // tell which. The bytes already read are consumed.
        if (magic != 0x7) { // 数据包Magic错误
            return null;
        }
        int dataLength = source.readInt();
        if (dataLength <= 0) {
            return null; // 没有包体数据
        }
        // Parsing from a separate buffer confines a malformed body to this packet. Overreads throw
        // EOFException from bodyBuffer instead of eating the next packet's bytes in source.
        byte[] bodyBytes = source.readByteArray(dataLength); //读取协议包体
        final Buffer bodyBuffer = new Buffer();
        bodyBuffer.write(bodyBytes);

        errorInfo = new ErrorInfo();
        errorInfo.magic = magic;
        errorInfo.length = dataLength;
        // readShort returns a signed 16-bit value.
        errorInfo.cmdSet = bodyBuffer.readShort();
        errorInfo.version = bodyBuffer.readByteArray(2);
        errorInfo.msgType = bodyBuffer.readByte();
        errorInfo.priority = bodyBuffer.readByte();
        errorInfo.uriLength = bodyBuffer.readInt();
        // A uriLength of zero or less leaves uri unset.
        if (errorInfo.uriLength > 0) {
            errorInfo.uri = bodyBuffer.readString(errorInfo.uriLength, UTF8);
        }
        errorInfo.msgId = bodyBuffer.readLong();
        errorInfo.attrNum = bodyBuffer.readInt();//属性数量
        if (errorInfo.attrNum > 0) {
            // 每个属性至少占用 4 字节(key长度 + value长度)，容量不超过剩余数据可容纳的数量
            int capacity = (int) Math.min(errorInfo.attrNum, bodyBuffer.size() / 4);
            errorInfo.attrs = new HashMap<>(capacity);
            for (int pos = 0; pos < errorInfo.attrNum; pos++) {
                int keyLength = bodyBuffer.readShort();
                String key = bodyBuffer.readString(keyLength, UTF8);
                int valueLength = bodyBuffer.readShort();
                byte[] value = bodyBuffer.readByteArray(valueLength);
                // A repeated key replaces the earlier value, so attrs.size() can be smaller than
                // attrNum.
                errorInfo.attrs.put(key, value);
            }
        }
        errorInfo.pbLength = bodyBuffer.readInt();// 包体长度
        if (errorInfo.pbLength > 0) {
            errorInfo.pbBytes = bodyBuffer.readByteArray(errorInfo.pbLength);
        }
        // The four bytes are stored as read and are not compared with the body in this method.
        errorInfo.checksum = bodyBuffer.readByteArray(4);
        return errorInfo;
    }

    /**
     * 数据包对象编码成 byte[]数据
     *
     * @param errorInfo 即将被编码的数据包
     * @return 编码后的byte[]数组
     */
    public static byte[] encode(@NonNull ErrorInfo errorInfo) {
        Buffer buffer = new Buffer();
        buffer.writeInt(errorInfo.magic); // 数据包 header
        buffer.writeInt(errorInfo.computeLength());
        buffer.writeShort(errorInfo.cmdSet);
        buffer.write(errorInfo.version);
        buffer.writeByte(errorInfo.msgType);
        buffer.writeByte(errorInfo.priority);
        // The uriLength field and the uri bytes are written independently, so uriLength must equal
        // the uri's UTF-8 byte count for decode to read the uri back.
        buffer.writeInt(errorInfo.uriLength);
        if (errorInfo.computeUriLength() > 0) {
            buffer.writeString(errorInfo.uri, UTF8);
        }
        buffer.writeLong(errorInfo.msgId);
        // decode loops attrNum times, so this count must match the number of map entries written
        // below.
        buffer.writeInt(errorInfo.attrNum);

        if (null != errorInfo.attrs && !errorInfo.attrs.isEmpty()) {
            Set<String> keys = errorInfo.attrs.keySet();
            for (String key : keys) {
                buffer.writeShort(key.getBytes().length);
                buffer.writeString(key, UTF8);

                byte[] value = errorInfo.attrs.get(key);
                if (null != value) {
                    buffer.writeShort(value.length);
                    buffer.write(value);
                } else {
                    // A null value is written as length 0, so decode returns it as an empty array,
                    // not null.
                    buffer.writeShort(0);
                }
            }
        }
        buffer.writeInt(errorInfo.pbLength);
        if (null != errorInfo.pbBytes && errorInfo.pbBytes.length > 0) {
            buffer.write(errorInfo.pbBytes);
        }
        // These four zero bytes reserve the checksum slot, so the frame has its final size before
        // the checksum is computed.
        buffer.writeInt(0);

        byte[] bufferData = buffer.readByteArray();
        // The checksum covers every byte from magic to just before the slot. A checksum of
        // 0x0A0B0C0D lands as 0A 0B 0C 0D in the last four bytes.
        byte[] crcData = adler32Checksum(bufferData, 0, bufferData.length - 4);
        bufferData[bufferData.length - 1] = crcData[3];
        bufferData[bufferData.length - 2] = crcData[2];
        bufferData[bufferData.length - 3] = crcData[1];
        bufferData[bufferData.length - 4] = crcData[0];

        return bufferData;
    }

    /**
     * 校验和 adler32算法
     *
     * @param data          待校验的数据
     * @param start         开始位置 从0计数
     * @param lengthToCheck 校验长度
     * @return 校验产生的4字节的byte[] 数据
     */
    public static byte[] adler32Checksum(@NonNull byte[] data, int start, int lengthToCheck) {
        Adler32 adler32 = new Adler32();
        adler32.update(data, start, lengthToCheck);
        // The Adler-32 value is unsigned 32-bit and held in a long. It is split most significant
        // byte first.
        long checkSumLong = adler32.getValue();
        byte[] checkBytes = new byte[4];
        checkBytes[0] = (byte) ((checkSumLong >> 24) & 0xFFL);
        checkBytes[1] = (byte) ((checkSumLong >> 16) & 0xFFL);
        checkBytes[2] = (byte) ((checkSumLong >> 8) & 0xFFL);
        checkBytes[3] = (byte) (checkSumLong & 0xFFL);
        return checkBytes;
    }
}
