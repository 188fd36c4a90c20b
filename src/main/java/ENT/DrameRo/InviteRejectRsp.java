/*
 * Represents a protobuf reply holding a required signed 32-bit result code, an optional reason
 * text and an optional unsigned 64-bit unique id, serialised with the Wire library. ADAPTER
 * decodes by pushing each field into a Builder and calling build, which refuses a reply without a
 * result code; encode writes the fields in tag order and then any preserved unknown bytes.
 * Instances are immutable, and newBuilder gives a mutable copy to change. Unrecognised tags
 * survive a decode-and-encode round trip and take part in equality and hashing.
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

public final class InviteRejectRsp extends Message<InviteRejectRsp, InviteRejectRsp.Builder> {
    /**
     * Shared codec instance; the constructor hands it to Message, which uses it to encode.
     */
    public static final ProtoAdapter<InviteRejectRsp> ADAPTER = new ProtoAdapter_InviteRejectRsp();

    /**
     * Decode does not fall back to these values. A missing reason or uniqueId stays null, and a
     * missing resultCode makes build fail.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    
    /**
     * Required, so build rejects null and encode writes it every time. INT32 writes a negative
     * code sign-extended, so -1 takes 10 varint bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    
    
    /**
     * Optional; when it is null, sizing, encoding and toString skip it.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;
    
    
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Creates the reply with no unknown fields, so encoding emits the known fields alone.
     */
    public InviteRejectRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * Assigns the values without checks; the non-null rule for resultCode is enforced only by
     * Builder.build.
     */
    public InviteRejectRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        // Copying the unknown fields as well keeps newBuilder().build() equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteRejectRsp)) return false;
        InviteRejectRsp o = (InviteRejectRsp) other;
        // Extra tags in unknownFields affect the result, so replies that match on all three fields
        // can still differ.
        return Internal.equals(unknownFields(), o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the value, and 0 stands for "not computed", so a
        // real hash of 0 is worked out again on every call. Fields are combined with a multiplier
        // of 37, and null optionals add 0.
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
        // Each part is prefixed with ", ", and the first two characters are then replaced. For
        // example, resultCode -1, reason "busy" and a null uniqueId give
        // "InviteRejectRsp{resultCode=-1, reason=busy}".
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InviteRejectRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteRejectRsp, Builder> {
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
        public InviteRejectRsp build() {
            // Hit, for example, when decoded bytes contain no tag 1; the exception that Internal
            // creates is thrown from here.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviteRejectRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteRejectRsp extends ProtoAdapter<InviteRejectRsp> {
        ProtoAdapter_InviteRejectRsp() {
            // LENGTH_DELIMITED means an enclosing message stores this one as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, InviteRejectRsp.class);
        }

        @Override
        public int encodedSize(InviteRejectRsp value) {
            // Must agree with encode byte for byte. For example, resultCode -1 costs 11 bytes (tag
            // plus 10 varint bytes) and reason "busy" costs 6 (tag, length, four bytes), so 17 in
            // total when uniqueId is null and there are no unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteRejectRsp value) throws IOException {
            // Tags are written in order 1, 2, 3 and then the preserved unknown bytes; decode
            // accepts the fields in any order.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteRejectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Paired with endMessage below; nextTag returns -1 once this reply's bytes are
            // consumed.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If tag 1 occurs twice, the second setter call replaces the first value.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any tag other than 1 to 3 is parsed raw according to its wire type and
                        // kept with its tag for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Rejects input without a result code, so every decoded reply carries one.
            return builder.build();
        }

        @Override
        public InviteRejectRsp redact(InviteRejectRsp value) {
            // Clears only the unknown fields; resultCode, reason and uniqueId pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
