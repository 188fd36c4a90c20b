/*
 * Holds a response with a required int32 result code, an optional reason string and an optional
 * uint64 id, with a Builder for construction and a Wire ProtoAdapter for the binary form. Decoding
 * walks the tags into a Builder and ends with build(), so input lacking tag 1 is rejected there;
 * encoding always writes tag 1 and writes tags 2 and 3 only when set. Bytes under unrecognized
 * tags live in unknownFields, are copied by newBuilder, re-emitted by encode and counted in equals
 * and hashCode.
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

public final class MicPkInviteRejectRsp extends Message<MicPkInviteRejectRsp, MicPkInviteRejectRsp.Builder> {
    /**
     * Shared codec passed to the superclass by both constructors; all encoding and decoding of
     * this type goes through it.
     */
    public static final ProtoAdapter<MicPkInviteRejectRsp> ADAPTER = new ProtoAdapter_MicPkInviteRejectRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Schema defaults; nothing in this class substitutes them for null fields.
     */
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Required: a Builder without it throws on build(), and so does decoding input without tag 1.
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
     * Unsigned on the wire but a signed Long here, so values of 2^63 and above appear negative.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MicPkInviteRejectRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries encoded bytes for tags this class does not model; ByteString.EMPTY
     * when none.
     */
    public MicPkInviteRejectRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Carries over every field plus the unknown bytes, making newBuilder().build() equal to
        // the original.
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
        if (!(other instanceof MicPkInviteRejectRsp)) return false;
        MicPkInviteRejectRsp o = (MicPkInviteRejectRsp)other;
        // Extra tags affect equality; reason and uniqueId go through Internal.equals since either
        // may be null.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Lazily computed and stored in the inherited hashCode field, 0 meaning not yet computed.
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
        // The leading ", " is replaced by the class name: resultCode=1 with reason "busy" and no
        // id yields "MicPkInviteRejectRsp{resultCode=1, reason=busy}".
        return builder.replace(0, 2, "MicPkInviteRejectRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicPkInviteRejectRsp, Builder> {
        public Integer resultCode;
        public String reason;
        public Long uniqueId;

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
        public MicPkInviteRejectRsp build() {
            // resultCode is the only field checked; the other two may be null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new MicPkInviteRejectRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicPkInviteRejectRsp extends ProtoAdapter<MicPkInviteRejectRsp> {
        ProtoAdapter_MicPkInviteRejectRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkInviteRejectRsp.class);
        }

        @Override
        public int encodedSize(MicPkInviteRejectRsp value) {
            // Has to agree with encode byte for byte: tag 1 always, tags 2 and 3 only when
            // present, then the unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicPkInviteRejectRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicPkInviteRejectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // Runs until nextTag returns -1; when a tag repeats, its last value is kept.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default:
                        // Unrecognized tags are read by wire type and added to the builder so they
                        // are written back on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            // Fails here when no tag 1 was read.
            return builder.build();
        }

        @Override
        public MicPkInviteRejectRsp redact(MicPkInviteRejectRsp value) {
            // No field is marked redacted, so the copy differs only by having no unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
