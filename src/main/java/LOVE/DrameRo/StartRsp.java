/*
 * Models a response with a required int32 result code and an optional version, unique id,
 * timestamp and reason, and converts it to and from the protobuf wire format with the Wire
 * library. Instances are immutable. Builder gathers the field values, and build() rejects a
 * missing result code. The nested adapter writes fields in tag order and reads them back through a
 * Builder, so decoding gets the same required-field check. Unrecognised tags, and version numbers
 * that match no VersionInfo constant, are kept as unknown fields so they survive a decode and
 * re-encode.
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

public final class StartRsp extends Message<StartRsp, StartRsp.Builder> {
    public static final ProtoAdapter<StartRsp> ADAPTER = new ProtoAdapter_StartRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are declared only as constants: neither build() nor decode fills absent
     * fields with them, so an absent optional field stays null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_REASON = "";

    /**
     * 版本信息
     */
    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * 响应结果
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * 唯一标识
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * 时间戳
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;

    /**
     * 响应结果原因
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public StartRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
            String reason) {
        // Starts with no unknown fields, so encoding writes only the known fields that are set.
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
    }

    public StartRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
            String reason, ByteString unknownFields) {
        // No null check is made here; only Builder.build() enforces that resultCode is present.
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown bytes, so calling build() on the untouched builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.uniqueId = uniqueId;
        builder.timeStamp = timeStamp;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartRsp)) return false;
        StartRsp o = (StartRsp) other;
        // Unknown bytes take part in equality, so two responses with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(timeStamp, o.timeStamp)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where zero means not yet computed, so
        // a message whose hash really is zero recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and resultCode is always appended, so the first two
        // characters always exist to be replaced; resultCode 0 with reason "ok" gives
        // StartRsp{resultCode=0, reason=ok}.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (reason != null) builder.append(", reason=").append(reason);
        return builder.replace(0, 2, "StartRsp{").append('}').toString();
    }

    /**
     * A mutable holder whose public fields and chaining setters may be filled in any order before
     * build().
     */
    public static final class Builder extends Message.Builder<StartRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public Long uniqueId;

        public Long timeStamp;

        public String reason;

        public Builder() {
        }

        /**
         * 版本信息
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        /**
         * 响应结果
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * 时间戳
         */
        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        /**
         * 响应结果原因
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public StartRsp build() {
            // The required field is checked only here; decode relies on this check to reject input
            // that never contained tag 2.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            // buildUnknownFields() packs the unknown fields, whether added during decode or copied
            // by newBuilder, into the bytes the message keeps.
            return new StartRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartRsp extends ProtoAdapter<StartRsp> {
        ProtoAdapter_StartRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartRsp.class);
        }

        @Override
        public int encodedSize(StartRsp value) {
            // Must count exactly the bytes encode writes. For resultCode 0 alone that is one key
            // byte plus one varint byte, 2 in total, while a negative int32 takes ten value bytes.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartRsp value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
            // Unknown bytes are already tagged and go last, so they reappear unchanged after a
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this same
            // message level of the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message; a tag seen twice overwrites the
            // earlier value through its setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A version number with no matching constant leaves versionInfo null
                            // and is stored as a varint unknown field under tag 1, so re-encoding
                            // still emits it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    // UINT64 values sit in a signed Long, so numbers above Long.MAX_VALUE read as
                    // negative.
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StartRsp redact(StartRsp value) {
            // No field is marked redacted, so only the unknown fields are removed; every known
            // value survives, and build() checks resultCode again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
