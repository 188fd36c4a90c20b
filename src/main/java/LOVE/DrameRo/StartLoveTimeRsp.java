/*
 * Immutable Wire protobuf message with five fields: a VersionInfo at tag 1, a required int result
 * code at tag 2, two unsigned 64-bit values at tags 3 and 4, and a string at tag 5. A Builder
 * gathers the values, and build() refuses to create an instance without resultCode. The nested
 * adapter sizes, writes and reads the fields in tag order. It keeps any tag it does not recognise
 * as raw unknown bytes, which encode writes back after the known fields, so a decode followed by
 * an encode preserves them. equals, hashCode and toString treat resultCode as always present and
 * every other field as optional.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartLoveTimeRsp extends Message<StartLoveTimeRsp, StartLoveTimeRsp.Builder> {
    /**
     * Shared codec for this message, assigned in the static block before any instance exists;
     * every constructor passes it to super.
     */
    public static final ProtoAdapter<StartLoveTimeRsp> ADAPTER;
    /**
     * Defaults set in the static block. Nothing in this class applies them, so an absent field
     * stays null on the instance and callers must fall back to these values themselves.
     */
    public static final Integer DEFAULT_RESULTCODE;
    public static final String DEFAULT_REASON = "";
    public static final VersionInfo DEFAULT_VERSIONINFO;
    public static final Long DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0L;
    /**
     * Optional, tag 5; null means absent, and nothing is written for it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String reason;
    /**
     * Tag 2 and the only required field: build() throws when it is null, and equals, hashCode,
     * toString and the adapter all use it without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer resultCode;
    /**
     * Tags 4 and 3 use UINT64, so a negative Long is treated as a large unsigned number and always
     * takes ten varint bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long timeStamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;
    /**
     * Tag 1, read and written by VersionInfo.ADAPTER; null when absent.
     */
    @WireField(adapter = "LOVE.Base.VersionInfo#ADAPTER", tag = 1)
    public final VersionInfo versionInfo;

    public StartLoveTimeRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
        // Starts with no unknown-field bytes.
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
    }

    /**
     * Stores the values as given without checking them; byteString holds unknown-field bytes that
     * encode appends unchanged.
     */
    public StartLoveTimeRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString byteString) {
        super(ADAPTER, byteString);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
    }

    /**
     * Copies every field and the unknown bytes, so calling build() on an unchanged builder gives
     * an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.resultCode = this.resultCode;
        builder.uniqueId = this.uniqueId;
        builder.timeStamp = this.timeStamp;
        builder.reason = this.reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartLoveTimeRsp)) {
            return false;
        }
        StartLoveTimeRsp startLoveTimeRsp = (StartLoveTimeRsp) obj;
        // Unknown bytes count toward equality, so two messages with the same fields but different
        // unknown data are not equal.
        if (!unknownFields().equals(startLoveTimeRsp.unknownFields()) || !Internal.equals(this.versionInfo, startLoveTimeRsp.versionInfo) || !this.resultCode.equals(startLoveTimeRsp.resultCode) || !Internal.equals(this.uniqueId, startLoveTimeRsp.uniqueId) || !Internal.equals(this.timeStamp, startLoveTimeRsp.timeStamp) || !Internal.equals(this.reason, startLoveTimeRsp.reason)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode is a cache inherited from Message in which 0 means not yet computed; a hash
        // that really is 0 is therefore recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds in the unknown-field hash and then each field in declaration order, with
        // multiplier 37 and 0 for null. For example, with unknown hash u, versionInfo null and
        // resultCode 3, this line gives (u*37+0)*37+3.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.versionInfo != null ? this.versionInfo.hashCode() : 0)) * 37) + this.resultCode.hashCode();
        int i2 = (hashCode * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        int i3 = (i2 * 37) + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
        int hashCode2 = (i3 * 37) + (this.reason != null ? this.reason.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Appends ", name=value" for each present field, then replaces the first two characters with
     * the class name and a brace. Because resultCode is always appended, a leading ", " is always
     * there to replace; for example, resultCode 0 and reason ok gives
     * StartLoveTimeRsp{resultCode=0, reason=ok}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.versionInfo != null) {
            sb.append(", versionInfo=");
            sb.append(this.versionInfo);
        }
        sb.append(", resultCode=");
        sb.append(this.resultCode);
        if (this.uniqueId != null) {
            sb.append(", uniqueId=");
            sb.append(this.uniqueId);
        }
        if (this.timeStamp != null) {
            sb.append(", timeStamp=");
            sb.append(this.timeStamp);
        }
        if (this.reason != null) {
            sb.append(", reason=");
            sb.append(this.reason);
        }
        StringBuilder replace = sb.replace(0, 2, "StartLoveTimeRsp{");
        replace.append('}');
        return replace.toString();
    }

    static {
        ProtoAdapter_StartLoveTimeRsp protoAdapter_StartLoveTimeRsp = new ProtoAdapter_StartLoveTimeRsp();
        ADAPTER = protoAdapter_StartLoveTimeRsp;
        DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
        Integer zeroInt = Integer.valueOf(0);
        DEFAULT_RESULTCODE = zeroInt;
        Long zeroLong = Long.valueOf(0);
        DEFAULT_UNIQUEID = zeroLong;
        DEFAULT_TIMESTAMP = zeroLong;
    }

    /**
     * Mutable holder with no checks until build(). Its public fields can also be set directly,
     * setters return this for chaining, and a field set twice keeps the last value.
     */
    public static final class Builder extends Message.Builder<StartLoveTimeRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long timeStamp;
        public Long uniqueId;
        public VersionInfo versionInfo;

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Throws through Internal.missingRequiredFields when resultCode is unset; every other
         * field may stay null.
         */
        public StartLoveTimeRsp build() {
            Integer resultCode = this.resultCode;
            if (resultCode != null) {
                return new StartLoveTimeRsp(this.versionInfo, this.resultCode, this.uniqueId, this.timeStamp, this.reason, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(resultCode, "resultCode");
        }
    }

    /**
     * Uses length-delimited encoding, so when this message is nested inside another it is written
     * as a length prefix followed by the encodedSize bytes.
     */
    private static final class ProtoAdapter_StartLoveTimeRsp extends ProtoAdapter<StartLoveTimeRsp> {
        ProtoAdapter_StartLoveTimeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartLoveTimeRsp.class);
        }

        /**
         * Must return exactly the number of bytes encode writes: the tag plus value size of each
         * non-null field, plus the raw unknown bytes. For example, resultCode 0 alone costs 2
         * bytes (one key byte and one varint byte), while a negative resultCode costs 11 because
         * INT32 sign-extends it to ten varint bytes.
         */
        public int encodedSize(StartLoveTimeRsp startLoveTimeRsp) {
            int i = 0;
            int encodedSizeWithTag = (startLoveTimeRsp.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, startLoveTimeRsp.versionInfo) : 0) + ProtoAdapter.INT32.encodedSizeWithTag(2, startLoveTimeRsp.resultCode) + (startLoveTimeRsp.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, startLoveTimeRsp.uniqueId) : 0) + (startLoveTimeRsp.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, startLoveTimeRsp.timeStamp) : 0);
            if (startLoveTimeRsp.reason != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(5, startLoveTimeRsp.reason);
            }
            return encodedSizeWithTag + i + startLoveTimeRsp.unknownFields().size();
        }

        /**
         * Writes tags 1 to 5 in order, skipping nulls, then appends the stored unknown bytes
         * unchanged.
         */
        public void encode(ProtoWriter protoWriter, StartLoveTimeRsp startLoveTimeRsp) throws IOException {
            if (startLoveTimeRsp.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(protoWriter, 1, startLoveTimeRsp.versionInfo);
            }
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, startLoveTimeRsp.resultCode);
            if (startLoveTimeRsp.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 3, startLoveTimeRsp.uniqueId);
            }
            if (startLoveTimeRsp.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 4, startLoveTimeRsp.timeStamp);
            }
            if (startLoveTimeRsp.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, startLoveTimeRsp.reason);
            }
            protoWriter.writeBytes(startLoveTimeRsp.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message, then closes it
         * with endMessage and builds. Input without tag 2 therefore fails with the missing-field
         * error.
         */
        public StartLoveTimeRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        builder.versionInfo(VersionInfo.ADAPTER.decode(protoReader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 2) {
                    builder.resultCode(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.timeStamp(ProtoAdapter.UINT64.decode(protoReader));
                } else if (nextTag != 5) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.reason(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        /**
         * Drops only the unknown bytes; every known field, including versionInfo, is copied
         * unchanged.
         */
        public StartLoveTimeRsp redact(StartLoveTimeRsp startLoveTimeRsp) {
            Builder newBuilder = startLoveTimeRsp.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
