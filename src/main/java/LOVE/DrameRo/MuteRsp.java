/*
 * Defines an immutable protobuf response message on the Wire runtime. It has a required result
 * code and an optional version, unique id, time stamp, reason text and target user id. Instances
 * come either from Builder.build(), which rejects a missing result code, or from the nested
 * adapter's decode. Decode fills a Builder tag by tag and then calls the same build().
 * newBuilder() copies a message back into a Builder for edits. Tags the class does not know are
 * kept as raw unknown bytes, written back on encode, and counted by equals and hashCode.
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

public final class MuteRsp extends Message<MuteRsp, MuteRsp.Builder> {
    /**
     * One shared adapter does encoding, decoding and redaction; it is passed to the superclass so
     * the base Message serialises through it.
     */
    public static final ProtoAdapter<MuteRsp> ADAPTER = new ProtoAdapter_MuteRsp();

    /**
     * Declared defaults that decode never applies, so any absent optional field stays null, and
     * reason stays null rather than empty.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_TOUSERID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Optional enum field, skipped in the encoding and in toString when null.
     */
    @WireField(
            adapter = "LOVE.Base.VersionInfo#ADAPTER",
            tag = 1
    )
    public final VersionInfo versionInfo;

    /**
     * The only required field. INT32 writes a negative value as a ten-byte varint, so resultCode
     * -1 takes 11 bytes with its tag while 0 takes 2.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer resultCode;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    /**
     * Declared uint64 but held in a signed Long, so a wire value above Long.MAX_VALUE reads back
     * as negative.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 4
    )
    public final Long timeStamp;

    /**
     * Written as a tag, a length prefix and the UTF-8 bytes; "ok" takes 4 bytes in all.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String reason;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 6
    )
    public final Long toUserId;

    public MuteRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, Long toUserId) {
        this(versionInfo, resultCode, uniqueId, timeStamp, reason, toUserId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries bytes for tags outside 1 to 6; the six-argument constructor passes
     * ByteString.EMPTY.
     */
    public MuteRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, Long toUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.resultCode = resultCode;
        this.uniqueId = uniqueId;
        this.timeStamp = timeStamp;
        this.reason = reason;
        this.toUserId = toUserId;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields and the unknown bytes, so building the result gives an equal
        // message.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.resultCode = resultCode;
        builder.uniqueId = uniqueId;
        builder.timeStamp = timeStamp;
        builder.reason = reason;
        builder.toUserId = toUserId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MuteRsp)) return false;
        MuteRsp o = (MuteRsp) other;
        // resultCode is compared directly and so must be non-null, which build() guarantees; every
        // other field goes through Internal.equals, which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && resultCode.equals(o.resultCode)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(timeStamp, o.timeStamp)
                && Internal.equals(reason, o.reason)
                && Internal.equals(toUserId, o.toUserId);
    }

    @Override
    public int hashCode() {
        // The base Message caches the hash, and 0 means uncomputed, so a true hash of 0 is
        // recomputed on each call. The unknown bytes seed the value, and each field is folded in
        // with multiplier 37, with nulls adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (toUserId != null ? toUserId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Parts are prefixed with ", " and the leading pair is replaced by the class name; with
        // only resultCode=0 and reason "ok" set, the result is MuteRsp{resultCode=0, reason=ok}.
        // resultCode is always appended, so the replace always has two characters to work on.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", resultCode=").append(resultCode);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (reason != null) builder.append(", reason=").append(reason);
        if (toUserId != null) builder.append(", toUserId=").append(toUserId);
        return builder.replace(0, 2, "MuteRsp{").append('}').toString();
    }

    /**
     * Mutable holder with chaining setters; nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<MuteRsp, Builder> {
        public VersionInfo versionInfo;

        public Integer resultCode;

        public Long uniqueId;

        public Long timeStamp;

        public String reason;

        public Long toUserId;

        public Builder() {
        }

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

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }
        
        @Override
        public MuteRsp build() {
            // Only resultCode is checked; every optional field may remain null.
            if (resultCode == null) {
            	throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MuteRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, toUserId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MuteRsp extends ProtoAdapter<MuteRsp> {
        ProtoAdapter_MuteRsp() {
            // LENGTH_DELIMITED is the encoding used when this message appears as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, MuteRsp.class);
        }

        @Override
        public int encodedSize(MuteRsp value) {
            // Must match encode() exactly: null fields add 0 and the unknown bytes add their own
            // length. For example, resultCode 0 and reason "ok" with nothing else give 2 + 4 = 6
            // bytes.
            return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.toUserId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteRsp value) throws IOException {
            // Written in tag order with nulls skipped, then the unknown bytes are copied out
            // unchanged at the end.
            VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.toUserId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is required by endMessage to finish this message's
            // bounds; nextTag returns -1 once those bounds are reached.
            long token = reader.beginMessage();
            // A repeated tag leaves only its last value, since each setter overwrites the previous
            // one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }

                    case 2: {
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    }

                    case 3: {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }

                    case 4: {
                        builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }

                    case 5: {
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    }

                    case 6: {
                        builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }

                    default: {
                        // Tags outside 1 to 6 are decoded with the raw adapter for their wire type
                        // and kept with that encoding among the unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                    }
                }
            }
            reader.endMessage(token);
            // Fails through build() if tag 2 never appeared in the input.
            return builder.build();
        }

        @Override
        public MuteRsp redact(MuteRsp value) {
            // Clears only the unknown fields; no field is marked redacted, so reason, ids and time
            // stamp all remain.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
