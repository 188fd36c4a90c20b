/*
 * Defines an immutable Wire protobuf message holding a required int32 resultCode, an optional
 * string reason and an optional uint64 uniqueId. The Builder gathers the values, and build()
 * throws when resultCode is null. Decoding goes through the nested adapter, which sets Builder
 * fields per tag, keeps unrecognised tags as unknown fields and then calls build(). Encoding
 * writes tags 1 to 3 in order followed by those unknown bytes, and encodedSize computes the
 * identical length beforehand.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LockPositionRsp extends Message<LockPositionRsp, LockPositionRsp.Builder> {
    public static final ProtoAdapter<LockPositionRsp> ADAPTER = new ProtoAdapter_LockPositionRsp();

    /**
     * These constants are not applied anywhere in this class; after decoding, a missing reason or
     * uniqueId is null, not "" or 0L.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * The only required field; it is dereferenced without null checks in equals and hashCode,
     * which is safe only for instances produced by build().
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * Held as a signed Long although encoded as uint64, so the top half of the unsigned range
     * appears negative, e.g. 2^63 reads as Long.MIN_VALUE.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public LockPositionRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public LockPositionRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Produces a mutable copy including unknown fields; edit it and call build() to get a
        // changed message.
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
        if (!(other instanceof LockPositionRsp)) return false;
        LockPositionRsp o = (LockPositionRsp) other;
        // Internal.equals lets reason and uniqueId both be null and still match; unknown fields
        // must match byte for byte.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Caches the result in Message's hashCode field, combining parts with the multiplier 37; a
        // computed 0 is indistinguishable from "not cached".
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
        // resultCode is always appended first, so the ", " that replace(0, 2, ...) overwrites is
        // always its separator, e.g. resultCode 0 alone gives "LockPositionRsp{resultCode=0}".
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "LockPositionRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LockPositionRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        public Builder reason(String reason) {
            this.reason = reason;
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

        @Override
        public LockPositionRsp build() {
            // Only resultCode is enforced; the two optional fields are copied through as they are,
            // null included.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new LockPositionRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LockPositionRsp extends ProtoAdapter<LockPositionRsp> {
        ProtoAdapter_LockPositionRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, LockPositionRsp.class);
        }

        @Override
        public int encodedSize(LockPositionRsp value) {
            // Sums the same conditional parts that encode writes, so the length computed here
            // matches the bytes produced.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LockPositionRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Unknown fields go last, after the known tags, as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LockPositionRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each case calls a Builder setter, so a tag seen twice keeps its last value.
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unknown tag is decoded with the raw adapter for its wire encoding and
                        // stored, so re-encoding writes it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws when tag 1 never appeared, so decode never returns an instance without
            // resultCode.
            return builder.build();
        }

        @Override
        public LockPositionRsp redact(LockPositionRsp value) {
            // Redaction strips only the unknown fields; resultCode, reason and uniqueId stay
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
