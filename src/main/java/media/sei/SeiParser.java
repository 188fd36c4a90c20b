/*
 * Extracts text payloads from a byte buffer and returns them together with a 32-bit timestamp.
 * parseSei reads the timestamp from bytes 0 to 3. Depending on header bytes 7 and 8, it then takes
 * up to three routes. The first is a media-info block selected by a stream id. The second is a
 * chain of units that parseNalSeis decodes, either from byte 17 or from a unit found by walking
 * length-prefixed units from byte 16. The third is a fallback chain at byte 17 that accepts only
 * payload type 0x64. Except in the fallback, each decoded string may be unwrapped from a small
 * JSON envelope. Any exception during parsing is caught, and the SeiInfo keeps whatever was
 * collected up to that point.
 */
package media.sei;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeiParser {//取到的source 里面内容提取出来

    /**
     * Returns the JSON info string when the text parses as an object whose source field equals the
     * fixed tag and whose info field is non-empty; otherwise the text comes back unchanged. The
     * contains checks skip parsing for text that cannot hold both keys.
     */
    private static String unwrapZegoPayload(String seiContent) {
        if (!TextUtils.isEmpty(seiContent) && seiContent.contains("source") && seiContent.contains("info")) {
            try {
                JSONObject jsonObject = new JSONObject(seiContent.trim());
                if ("zego".equals(jsonObject.optString("source", "")) && !TextUtils.isEmpty(jsonObject.optString("info", ""))) {
                    seiContent = jsonObject.optString("info", "");
                    Logger.i("ZEGO SEI ", "getZegoSEI: " + seiContent);
                }
            } catch (JSONException e) {
                // A malformed JSON payload is rethrown unchecked; within parseSei it is caught by
                // the outer handler, which ends parsing of the buffer.
                throw new RuntimeException(e);
            }
        }
        return seiContent;
    }

    public static SeiInfo parseSei(int mediaType, byte[] data) {
        SeiInfo info = new SeiInfo();
        // Any other mediaType, or null data, yields an empty SeiInfo with timestamp 0.
        if (mediaType == 9) {
            if (data != null) {
                try {
                    //取前4个字节，组成一个32位int类型时间戳
                    int ts = (data[0] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | data[2] & 0xFF | (data[3] & 0xFF) << 24;
                    info.timestamp = ts;

                    /*ZEGO SEI 获取媒体信息*/
                    int headLength = 16;

                    byte h = data[7];
                    String mediaInfo = null;
                    boolean seiAt17Parsed = false;
                    // This branch needs byte 7 equal to 0x27 and byte 8 equal to 1. Offsets up to
                    // 20 are read here, so a shorter buffer throws, and the catch returns only the
                    // timestamp.
                    if (h == 0x27 && data[8] == 0x001) {
                        // Bytes 17 to 20 form a big-endian stream id; only 1001 selects the
                        // media-info block.
                        int streamId = ((data[17] & 0xff) << 24) + ((data[18] & 0xff) << 16)
                                + ((data[19] & 0xff) << 8) + (data[20] & 0xff);
                        if (streamId == 1001) {
                            // Bytes 12 to 15 hold a big-endian length, and 5 is subtracted from
                            // it. The text starts at byte 21, so a length field of 45 copies 40
                            // bytes, bytes 21 to 60, provided the buffer has at least 61 bytes.
                            int mediaInfoLength = ((data[12] & 0xff) << 24) + ((data[13] & 0xff) << 16)
                                    + ((data[14] & 0xff) << 8) + (data[15] & 0xff) - 5;
                            if (mediaInfoLength > 0 && mediaInfoLength <= data.length - (headLength + 5)) {
                                byte[] mediaInfoBuf = new byte[mediaInfoLength];
                                System.arraycopy(data, headLength + 5, mediaInfoBuf, 0, mediaInfoLength);
                                // Decoded with the platform default charset, then unwrapped from
                                // the JSON envelope if it has one.
                                mediaInfo = new String(mediaInfoBuf);
                                mediaInfo = unwrapZegoPayload(mediaInfo);
                            }
                            Logger.i("ZEGO MEDIASIEDINFO", "MEDIASIEDINFO\uff1azego\u5a92\u4f53\u6b21\u8981 \u4fe1\u606f content: " + mediaInfo + ", timestamp: " + ts);
                        }

                        // Byte 16 must be 0x06 and byte 17 one of 0xf3, 0x05 or 0x64.
                        // seiAt17Parsed is set even when no payload comes out, and this alone
                        // suppresses the fallback below.
                        if (data[headLength] == 0x06 && (((data[17] & 0xFF) == 0xf3) || ((data[17] & 0xff) == 0x05) || ((data[17] & 0xFF) == 0x64))) {//非关键帧
                            List<String> seiContents = parseNalSeis(17, data);
                            seiAt17Parsed = true;
                            if (seiContents != null && !seiContents.isEmpty()) {
                                Logger.d("ZEGO--SEI", "\u975e\u5173\u952e\u5e27\uff1asei\u6570\u91cf:" + seiContents.size() + "  " + seiContents);
                                info.seis.addAll(seiContents);
                            }
                        }
                    }


                    // Runs only when no media info was found, so a media-info block and this walk
                    // never both contribute.
                    if (data[7] == 0x17 && data[8] == 0x001 && TextUtils.isEmpty(mediaInfo)) { //关键帧
                        if (data.length <= headLength) {
                            return info;
                        }
                        // 逐个跳过NAL单元，直到找到类型为6的SEI
                        int index = headLength;
                        // Each step reads the big-endian length in the four bytes before index,
                        // then jumps past that unit and the next length field; a length of 10 at
                        // index 16 moves index to 30.
                        while (index < data.length) {
                            // A length large enough to overflow int makes index negative, and this
                            // check stops the walk before negative offsets are read.
                            if (index <= 0) {
                                break;
                            }
                            if ((data[index] & 0x1f) == 6) {
                                Logger.d("ZEGO--SEI", "break  keyframe nal type\uff1a" + Integer.toHexString(data[index]));
                                break;
                            } else {
                                Logger.d("ZEGO--SEI", "keyframe nal type\uff1a" + Integer.toHexString(data[index]));
                            }
                            int len = ((data[index - 4] & 0xFF) << 24) + ((data[index - 3] & 0xFF) << 16) + ((data[index - 2] & 0xFF) << 8) + (data[index - 1] & 0xFF);
                            index += len + 4;
                        }

                        // Reached when the walk ran past the end or went negative; index + 1 must
                        // also be in range for the payload-type check.
                        if (data.length <= (index + 1) || index < 0) {
                            return info;
                        }
                        // The found unit must have low five bits equal to 6 and a following byte
                        // of 0xf3, 0x05 or 0x64; parsing starts at that following byte.
                        if ((data[index] & 0x1f) == 6 && (((data[index + 1] & 0xFF) == 0xf3) || ((data[index + 1] & 0xff) == 0x05) || ((data[index + 1] & 0xFF) == 0x64))) {//关键帧
                            List<String> seiContents = parseNalSeis(index + 1, data);
                            // True only when the found unit sits at byte 16, which is the same
                            // chain the fallback would read from byte 17.
                            seiAt17Parsed = index + 1 == headLength + 1;
                            if (seiContents != null && !seiContents.isEmpty()) {
                                Logger.d("ZEGO--SEI", "keyframe\uff1asei\u6570\u91cf:" + seiContents.size() + "  " + seiContents);
                                info.seis.addAll(seiContents);
                            }
                        }
                    }


                    // Media info is appended after any payloads added by the chain at byte 17 in
                    // the earlier branch.
                    if (!TextUtils.isEmpty(mediaInfo)) {
                        info.seis.add(mediaInfo);
                    }

                    /*声网 SEI*/
                    if (!seiAt17Parsed && data[17] == 0x64 && data[16] == 0x06) {
                        // Accepts a chain at byte 17 only while each unit has payload type 0x64
                        // after a 0x06 header byte. Unlike parseNalSeis, it adds payloads without
                        // the JSON unwrap.
                        int offset = headLength + 1;//17
                        List<String> contents = new ArrayList<>();
                        while (offset < data.length && data[offset] == 0x64 && data[offset - 1] == 0x06) {
                            String content1 = "";
                            // Length and size decoding match parseNalSeis, where the worked
                            // numbers are traced.
                            int seiContentLen = ((data[offset - 5] & 0xFF) << 24) + ((data[offset - 4] & 0xFF) << 16) + ((data[offset - 3] & 0xFF) << 8) + (data[offset - 2] & 0xFF) - 3;
                            int index = offset + 1;
                            while ((data[index] & 0xFF) == 0xFF) {
                                ++index;
                            }
                            int seiContentValidLen = 255 * (index - offset - 1) + (data[index] & 0xFF);
                            if (index - offset + seiContentValidLen != seiContentLen) {
                                --index;
                                seiContentValidLen = 255 * (index - offset - 1) + (data[index] & 0xFF);
                            }
                            if (seiContentValidLen > 0 && index - offset + seiContentValidLen == seiContentLen
                                    && seiContentValidLen <= data.length - index - 1) {
                                byte[] seiBuf = new byte[seiContentValidLen];
                                System.arraycopy(data, index + 1, seiBuf, 0, seiContentValidLen);
                                content1 = new String(seiBuf);
                            }
                            // Advances to the next unit's payload-type byte even when this unit
                            // failed, but the empty-content check below ends the loop first.
                            offset = index + seiContentValidLen + 7;
                            if (TextUtils.isEmpty(content1)) {
                                break;
                            }
                            contents.add(content1);

                        }

                        if (!contents.isEmpty()) {
                            info.seis.addAll(contents);
                            for (int i = 0; i < contents.size(); i++) {
                                Logger.i("AGORA SEI", "IFlvDataCallback, \u58f0\u7f51SEI" + i + ":" + contents.get(i));
                            }
                        }
                    }

                } catch (Exception e) {
                    // Out-of-range reads and unwrap errors land here, and the SeiInfo is still
                    // returned with the timestamp and any payloads added before the failure.
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * Decodes consecutive units, with offset on a payload-type byte, offset - 1 holding 0x06 and
     * offset - 5 to offset - 2 holding a big-endian unit length. Payloads are returned in order,
     * and decoding stops at the first unit that yields no text; earlier payloads are kept.
     */
    private static List<String> parseNalSeis(int offset, byte[] data) {
        List<String> contentList = new ArrayList<>();

        while (offset < data.length && data[offset - 1] == 0x06) {
            int payloadType = data[offset] & 0xFF;
            String content = "";
            // The length field minus 3 must equal the size bytes plus the payload. The field thus
            // counts the header, the type byte, the size bytes, the payload and one more byte: a
            // field of 276 fits two size bytes and a 271-byte payload.
            int seiContentLen = ((data[offset - 5] & 0xFF) << 24) + ((data[offset - 4] & 0xFF) << 16) + ((data[offset - 3] & 0xFF) << 8) + (data[offset - 2] & 0xFF) - 3;
            int index = offset + 1;
            while ((data[index] & 0xff) == 0xFF) {//计算数据长度
                ++index;
            }

            // Each 0xFF size byte adds 255 and the first other byte is added as is; FF 10 gives
            // 255 + 16 = 271, with index on the 0x10.
            int seiContentValidLen = 255 * (index - offset - 1) + (data[index] & 0xFF);
            // On a mismatch, the last 0xFF is taken as the final size byte instead. A lone FF
            // followed by payload byte 0x78 first gives 375, then 255.
            if (index - offset + seiContentValidLen != seiContentLen) {
                --index;
                seiContentValidLen = 255 * (index - offset - 1) + (0xff & data[index]);
            }

            // The payload must be non-empty, agree with the length field and fit in the buffer;
            // otherwise content stays empty and the loop ends.
            if (seiContentValidLen > 0 && index - offset + seiContentValidLen == seiContentLen
                    && seiContentValidLen <= data.length - index - 1) {
                byte[] seiBuf = new byte[seiContentValidLen];
                System.arraycopy(data, index + 1, seiBuf, 0, seiContentValidLen);
                content = new String(seiBuf);
                content = unwrapZegoPayload(content);
            }
            // index + validLen is the last payload byte. Skipping one trailing byte, four length
            // bytes and the 0x06 header lands on the next type byte, so a 271-byte payload with
            // index at offset + 2 moves offset forward by 280.
            offset = index + seiContentValidLen + 7;//开始下一次解析

            if (TextUtils.isEmpty(content)) {//只要有一个解析错误则放弃
                return contentList;
            }
            Logger.d("ZEGO--SEI", "\u89e3\u6790\u5f97\u5230sei--plyloadType=" + payloadType + "  content=" + content);
            contentList.add(content);
        }

        return contentList;
    }

    /**
     * Holds the result of one parseSei call: payload strings in the order found, and the timestamp
     * from bytes 0 to 3, which stays 0 when nothing was read.
     */
    public static class SeiInfo {
        public List<String> seis = new ArrayList<>();
        public int timestamp;

        @NonNull
        @Override
        public String toString() {
            return "SEIInfo{" +
                    "SEIs=" + seis +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }


}
