/*
 * Holds an immutable reply to a mute request: a required result code plus an optional version,
 * unique id, time stamp and reason text. A Wire adapter converts it to and from protobuf bytes.
 * Instances come from the nested Builder or from the adapter's decode, which feeds each field it
 * reads into a Builder and finishes with the same build(), so a reply without a result code is
 * rejected either way. Unrecognised tags are carried along as raw bytes through decode, encode,
 * equals and hashCode until redact clears them.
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

public final class MuteSelfRsp extends Message<MuteSelfRsp, MuteSelfRsp.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Codec shared by all instances; its LENGTH_DELIMITED encoding applies when this reply sits
     * inside another message.
     */
    public static final ProtoAdapter<MuteSelfRsp> ADAPTER = new ProtoAdapter_MuteSelfRsp();

    /**
     * These defaults are never substituted by the builder or decoder below; a reply decoded
     * without tag 3, 4 or 5 keeps null in that field rather than 0 or an empty string.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_REASON = "";

    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * The only required field; as INT32, a negative code takes ten bytes on the wire because it is
     * sign-extended to 64 bits.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * Sent as uint64 but held in a signed Long, so a value of 2^63 or more reads back negative.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timeStamp;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public MuteSelfRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason) {
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
    }

    /**
     * No null check happens here; only Builder.build() guarantees that resultCode is set, and
     * equals and hashCode call methods on it directly.
     */
    public MuteSelfRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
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
        if (!(other instanceof MuteSelfRsp)) return false;
        MuteSelfRsp o = (MuteSelfRsp) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(timeStamp, o.timeStamp)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the field inherited from Message; 0 also means "not computed", so a
        // true hash of 0 is recomputed each time.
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
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (reason != null) builder.append(", reason=").append(reason);
        // Each appended part begins with ", " and resultCode is always written, so replacing the
        // leading two characters gives, for example, MuteSelfRsp{resultCode=0, reason=ok} when
        // reason is the only optional field set.
        return builder.replace(0, 2, "MuteSelfRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MuteSelfRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public Long uniqueId;

        public Long timeStamp;

        public String reason;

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

        @Override
        public MuteSelfRsp build() {
            // A Builder without resultCode fails here, and so does decoding bytes that never
            // carried tag 2.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MuteSelfRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MuteSelfRsp extends ProtoAdapter<MuteSelfRsp> {
        ProtoAdapter_MuteSelfRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteSelfRsp.class);
        }

        @Override
        public int encodedSize(MuteSelfRsp value) {
            // Must mirror encode field for field, null checks included, because the writer uses
            // this total as the length prefix when the reply is nested.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteSelfRsp value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
            // Raw unknown bytes are appended unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteSelfRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of this message with -1; a tag seen twice keeps
            // the later value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised VersionInfo number is stored as a varint unknown
                            // field rather than aborting the decode, so encoding the result writes
                            // it back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Fields this class does not define are decoded with the encoding peeked
                        // from their tag and kept as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage before build() checks for the
            // required result code.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MuteSelfRsp redact(MuteSelfRsp value) {
            // Drops only the unknown fields; every known field, reason included, is kept because
            // none is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
