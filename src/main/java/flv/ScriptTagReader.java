/*
 * Parses an FLV script tag holding an onMetaData AMF value and keeps the fields the extractor
 * reads: duration, keyframe times and file positions, size, frame rate, and audio and video data
 * rates. parsePayload reads the name and an ECMA array through recursive readAmf* helpers, which
 * advance through the ParsableByteArray in place. It then picks typed values out of the resulting
 * map. Fields keep their values across tags and change only when a later tag carries them. Until
 * then the rates and frame rate are -1, the size is 0, the duration is unset and the keyframe
 * arrays are empty.
 */
package flv;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DummyTrackOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ScriptTagReader extends TagPayloadReader {
    private double audioBitrate = -1.0d;
    private double videoBitrate = -1.0d;
    private int frameRate = -1;
    private int width;
    private int height;
    private long durationUs = C.TIME_UNSET;
    private long[] keyframeTimesUs = new long[0];
    private long[] keyframePositions = new long[0];

    public ScriptTagReader() {
        super(new DummyTrackOutput());
    }

    @Override
    protected boolean canParseHeader(ParsableByteArray data) {
        return true;
    }

    @Override
    protected boolean parsePayload(ParsableByteArray data, long timeUs) {
        // Needs a type-2 marker whose string is exactly onMetaData, then a type-8 marker; anything
        // else leaves every field unchanged.
        if (readAmfType(data) != 2 || !"onMetaData".equals(readAmfString(data)) || readAmfType(data) != 8) {
            return false;
        }
        Map<String, Object> metaData = readAmfEcmaArray(data);
        Object durationValue = metaData.get("duration");
        // Seconds as a double: 12.5 becomes 12500000 us. A zero or negative duration keeps the
        // previous value.
        if (durationValue instanceof Double) {
            double duration = ((Double) durationValue).doubleValue();
            if (duration > 0.0d) {
                this.durationUs = (long) (duration * 1000000.0d);
            }
        }
        Object keyFrameValue = metaData.get("keyframes");
        if (keyFrameValue instanceof Map) {
            Map<?, ?> keyFrameMap = (Map) keyFrameValue;
            Object positionValues = keyFrameMap.get("filepositions");
            Object timeValues = keyFrameMap.get("times");
            // Both lists must be present. Any entry that is not a Double empties both arrays, so
            // no partial table is kept.
            if ((positionValues instanceof List) && (timeValues instanceof List)) {
                List<?> positions = (List) positionValues;
                List<?> times = (List) timeValues;
                int timesPositionsSize = times.size();
                this.keyframeTimesUs = new long[timesPositionsSize];
                this.keyframePositions = new long[timesPositionsSize];
                for (int j = 0; j < timesPositionsSize; j++) {
                    Object time = times.get(j);
                    Object position = positions.get(j);
                    if ((time instanceof Double) && (position instanceof Double)) {
                        this.keyframeTimesUs[j] = (long) (((Double) time).doubleValue() * 1000000.0d);
                        this.keyframePositions[j] = ((Double) position).longValue();
                    } else {
                        this.keyframeTimesUs = new long[0];
                        this.keyframePositions = new long[0];
                        break;
                    }
                }
            }
        }
        Object widthValue = metaData.get("width");
        Object heightValue = metaData.get("height");
        // Set only as a pair and truncated toward zero: 1280.0 by 720.0 gives 1280 and 720.
        if ((widthValue instanceof Double) && (heightValue instanceof Double)) {
            this.width = (int) ((Double) widthValue).doubleValue();
            this.height = (int) ((Double) heightValue).doubleValue();
        }
        Object frameRateValue = metaData.get("framerate");
        if (frameRateValue instanceof Double) {
            this.frameRate = (int) ((Double) frameRateValue).doubleValue();
        }

        Object audioRateValue = metaData.get("audiodatarate");
        if (audioRateValue instanceof Double) {
            this.audioBitrate = ((Double) audioRateValue).doubleValue();
        }

        // Both exits return false, so consume never reports output and the extractor's
        // first-timestamp logic ignores script tags.
        Object videoRateValue = metaData.get("videodatarate");
        if (videoRateValue instanceof Double) {
            this.videoBitrate = ((Double) videoRateValue).doubleValue();
            return false;
        }
        return false;
    }

    public double getAudioBitrate() {
        return this.audioBitrate;
    }

    public double getVideoBitrate() {
        return this.videoBitrate;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public long getDurationUs() {
        return this.durationUs;
    }

    public long[] getKeyframeTimesUs() {
        return this.keyframeTimesUs;
    }

    public long[] getKeyframePositions() {
        return this.keyframePositions;
    }

    /**
     * Returns -1 at the end of data, which readAmfData turns into null.
     */
    private static int readAmfType(ParsableByteArray data) {
        if (data.bytesLeft() == 0) {
            return -1;
        }
        return data.readUnsignedByte();
    }

    private static Boolean readAmfBoolean(ParsableByteArray data) {
        return Boolean.valueOf(data.readUnsignedByte() == 1);
    }

    private static Double readAmfDouble(ParsableByteArray data) {
        return Double.valueOf(Double.longBitsToDouble(data.readLong()));
    }

    /**
     * Reads a two-byte length, then that many bytes decoded with the platform default charset.
     * Returns null once no bytes remain.
     */
    private static String readAmfString(ParsableByteArray data) {
        if (data.bytesLeft() > 0) {
            int size = data.readUnsignedShort();
            int position = data.getPosition();
            data.skipBytes(size);
            String result = new String(data.getData(), position, size);
            return result;
        }
        return null;
    }

    /**
     * Collects pairs until a type-9 marker or the end of data; the key read just before the
     * terminator is dropped. Pairs whose type yields null are left out.
     */
    private static HashMap<String, Object> readAmfObject(ParsableByteArray data) {
        HashMap<String, Object> array = new HashMap<>();
        while (data.bytesLeft() > 0) {
            String key = readAmfString(data);
            int type = readAmfType(data);
            if (type == 9) {
                return array;
            }
            Object value = readAmfData(data, type);
            if (value != null) {
                array.put(key, value);
            }
        }
        return array;
    }

    /**
     * The four-byte count is bounded by the remaining bytes, for both the initial map capacity and
     * the loop, so a huge count cannot force a huge allocation.
     */
    private static HashMap<String, Object> readAmfEcmaArray(ParsableByteArray data) {
        int count = data.readUnsignedIntToInt();
        HashMap<String, Object> array = new HashMap<>(Math.min(count, data.bytesLeft()));
        for (int i = 0; i < count && data.bytesLeft() > 0; i++) {
            String key = readAmfString(data);
            int type = readAmfType(data);
            Object value = readAmfData(data, type);
            if (value != null) {
                array.put(key, value);
            }
        }
        return array;
    }

    /**
     * Reads a double of milliseconds, then skips a two-byte field.
     */
    private static Date readAmfDate(ParsableByteArray data) {
        Date date = new Date((long) readAmfDouble(data).doubleValue());
        data.skipBytes(2);
        return date;
    }

    /**
     * Unknown codes, including -1, return null without reading more, leaving the position just
     * after the type byte.
     */
    @Nullable
    private static Object readAmfData(ParsableByteArray data, int type) {
        switch (type) {
            case 0:
                return readAmfDouble(data);
            case 1:
                return readAmfBoolean(data);
            case 2:
                return readAmfString(data);
            case 3:
                return readAmfObject(data);
            case 8:
                return readAmfEcmaArray(data);
            case 10:
                return readAmfStrictArray(data);
            case 11:
                return readAmfDate(data);
            default:
                return null;
        }
    }

    private static ArrayList<Object> readAmfStrictArray(ParsableByteArray data) {
        int count = data.readUnsignedIntToInt();
        ArrayList<Object> array = new ArrayList<>(Math.min(count, data.bytesLeft()));
        for (int i = 0; i < count && data.bytesLeft() > 0; i++) {
            int type = readAmfType(data);
            Object value = readAmfData(data, type);
            if (value != null) {
                array.add(value);
            }
        }
        return array;
    }
}
