/*
 * Defines an immutable Wire protobuf message with a required int32 result code, an optional reason
 * string and an optional uint64 unique id, along with the adapter that turns it into bytes and
 * back. The nested Builder collects the field values, and its build() rejects a missing result
 * code. Decoding and newBuilder().build() both go through that check. The adapter writes fields
 * under tags 1 to 3, then appends any unknown fields kept from decoding, so bytes from a newer
 * schema survive a read-then-write round trip.
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicPkStopRsp extends Message<MicPkStopRsp, MicPkStopRsp.Builder> {
    /**
     * Single shared adapter; every instance passes it to the Message superclass, which uses it for
     * serialization.
     */
    public static final ProtoAdapter<MicPkStopRsp> ADAPTER = new ProtoAdapter_MicPkStopRsp();

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 1,
        label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String reason;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 3
    )
    public final Long uniqueId;

    /**
     * Convenience constructor for fresh messages: no unknown fields, so the encoded form holds
     * only tags 1 to 3.
     */
    public MicPkStopRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public MicPkStopRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies every field plus the unknown-field bytes, so modifying the builder and calling
     * build() keeps data this class does not model.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicPkStopRsp)) return false;
        MicPkStopRsp o = (MicPkStopRsp) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra bytes are not equal; reason and uniqueId use Internal.equals because
        // they may be null.
        return unknownFields().equals(o.unknownFields())
            && resultCode.equals(o.resultCode)
            && Internal.equals(reason, o.reason)
            && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The cached value in the inherited hashCode field starts at 0 and is filled on first
        // call; a hash that really computes to 0 is simply recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Every append starts with ", ", and resultCode is always appended, so replacing the first
        // two characters turns the buffer into a string such as MicPkStopRsp{resultCode=0,
        // reason=ok}.
        return builder.replace(0, 2, "MicPkStopRsp{").append('}').toString();
    }

    private static final class ProtoAdapter_MicPkStopRsp extends ProtoAdapter<MicPkStopRsp> {
        ProtoAdapter_MicPkStopRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkStopRsp.class);
        }

        @Override
        public int encodedSize(MicPkStopRsp value) {
            // Must match encode exactly, field for field with the same null checks, because the
            // writer relies on this size for length-delimited framing.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkStopRsp value) throws IOException {
            // resultCode is written unconditionally since it is required; the optional fields are
            // skipped when null rather than written with their defaults.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkStopRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; fields may arrive in any
            // order, and a repeated tag overwrites the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unrecognised tags are read with the raw adapter for their wire type and
                    // stored on the builder so that encode can write them back out.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested read started by beginMessage; build() then throws if tag 1 never
            // appeared.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicPkStopRsp redact(MicPkStopRsp value) {
            // No field is marked as redacted, so redaction keeps all known values and only drops
            // the unknown-field bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MicPkStopRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MicPkStopRsp build() {
            // Internal.missingRequiredFields builds the exception naming the absent field;
            // optional fields stay null instead of taking their DEFAULT_ values.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MicPkStopRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }
}
