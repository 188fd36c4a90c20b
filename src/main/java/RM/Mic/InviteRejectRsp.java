/*
 * Immutable protobuf message with a required 32-bit integer (tag 1), an optional string (tag 2)
 * and an optional unsigned 64-bit number (tag 3), plus any unrecognised fields kept as raw bytes.
 * Instances come from the nested Builder or from the ADAPTER's decode. Decode feeds each parsed
 * tag into a Builder and ends with build(), so both paths share the required-field check.
 * Serialisation runs through the same adapter: encodedSize and encode handle tags 1, 2 and 3 in
 * order, then append the preserved unknown bytes.
 */
package RM.Mic;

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
     * The single shared codec, handed to the superclass constructor so an instance can serialise
     * itself.
     */
    public static final ProtoAdapter<InviteRejectRsp> ADAPTER = new ProtoAdapter_InviteRejectRsp();

    /**
     * These are schema defaults. Decode leaves a field null when its tag is absent and does not
     * substitute these values.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is required: build() rejects a null value, and the adapter writes it unconditionally
     * while skipping the absent optional tags.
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
     * The value is read from an unsigned varint into a signed Long, so values above Long.MAX_VALUE
     * come back negative; for example, 2^64-1 reads as -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public InviteRejectRsp(Integer resultCode, String reason, Long uniqueId) {
        // Convenience form with no unknown fields. Unlike Builder.build(), it does not check that
        // resultCode is set.
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public InviteRejectRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies the values and unknown bytes into a fresh builder, so a modified copy can be
        // built while this instance stays unchanged.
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
        if (!(other instanceof InviteRejectRsp)) return false;
        InviteRejectRsp o = (InviteRejectRsp) other;
        // Unknown fields count toward equality, so two messages with the same known values but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed.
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
        // Each append starts with ", " and resultCode is always appended first. Replacing the
        // first two characters therefore turns ", resultCode=5, reason=x" into
        // "InviteRejectRsp{resultCode=5, reason=x}".
        return builder.replace(0, 2, "InviteRejectRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteRejectRsp, Builder> {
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
        public InviteRejectRsp build() {
            // Enforces the required tag. Decode also finishes here, so input without tag 1 fails
            // with the exception built by Internal.missingRequiredFields.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviteRejectRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteRejectRsp extends ProtoAdapter<InviteRejectRsp> {
        ProtoAdapter_InviteRejectRsp() {
            // Length-delimited is the wire type this message uses when nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, InviteRejectRsp.class);
        }

        @Override
        public int encodedSize(InviteRejectRsp value) {
            // Must count exactly the bytes encode writes: the required field always, each optional
            // field only when non-null, and the raw unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteRejectRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteRejectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage so the reader restores the
            // enclosing message's limits.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the setter replaces the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire encoding and stored on the
                        // builder, so re-encoding writes them back.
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
        public InviteRejectRsp redact(InviteRejectRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; known values pass through unchanged, and build()
            // checks resultCode again.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
