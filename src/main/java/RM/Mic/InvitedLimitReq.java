/*
 * Immutable protobuf message with an optional unsigned 64-bit number (tag 1) and a required
 * boolean (tag 2), with unrecognised fields kept as raw bytes. The required field here is the
 * second tag, so an instance may lack tag 1 but must always carry tag 2. The Builder's build()
 * enforces that for both hand-built and decoded instances, since the adapter's decode fills a
 * Builder and calls build(). encodedSize and encode mirror each other: tag 1 if set, then tag 2,
 * then the unknown bytes.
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

public final class InvitedLimitReq extends Message<InvitedLimitReq, InvitedLimitReq.Builder> {
    /**
     * Codec shared by every instance, passed to the superclass so the message can encode itself.
     */
    public static final ProtoAdapter<InvitedLimitReq> ADAPTER = new ProtoAdapter_InvitedLimitReq();

    /**
     * Schema defaults. Absent tags decode as null and are not replaced by these values.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Boolean DEFAULT_ISLIMIT = false;

    private static final long serialVersionUID = 0L;

    /**
     * Optional: encode omits it when null, and equals and hashCode treat null as a valid value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Required: a null value makes build() throw, and the adapter always writes it.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean isLimit;

    public InvitedLimitReq(Long uniqueId, Boolean isLimit) {
        // No unknown fields are attached, and this path does not verify that isLimit is non-null.
        this(uniqueId, isLimit, ByteString.EMPTY);
    }

    public InvitedLimitReq(Long uniqueId, Boolean isLimit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.isLimit = isLimit;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.isLimit = isLimit;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InvitedLimitReq)) return false;
        InvitedLimitReq o = (InvitedLimitReq) other;
        // Unknown bytes take part in equality, so messages differing only in unrecognised tags
        // compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && isLimit.equals(o.isLimit);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not computed yet.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + isLimit.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", isLimit=").append(isLimit);
        // isLimit is always appended, so the builder never starts empty and the first ", " is
        // always replaced. With only isLimit=true set, ", isLimit=true" becomes
        // "InvitedLimitReq{isLimit=true}".
        return builder.replace(0, 2, "InvitedLimitReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InvitedLimitReq, Builder> {
        public Long uniqueId;

        public Boolean isLimit;

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder isLimit(Boolean isLimit) {
            this.isLimit = isLimit;
            return this;
        }

        @Override
        public InvitedLimitReq build() {
            // Checked here rather than in decode, so any input missing tag 2 fails when decode
            // calls build().
            if (isLimit == null) {
                throw Internal.missingRequiredFields(isLimit, "isLimit");
            }
            return new InvitedLimitReq(uniqueId, isLimit, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InvitedLimitReq extends ProtoAdapter<InvitedLimitReq> {
        ProtoAdapter_InvitedLimitReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InvitedLimitReq.class);
        }

        @Override
        public int encodedSize(InvitedLimitReq value) {
            // Must agree byte for byte with encode: tag 1 only when set, tag 2 always, then the
            // raw unknown fields.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isLimit)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InvitedLimitReq value) throws IOException {
            // Tags are written in ascending order, matching the schema numbering.
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isLimit);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InvitedLimitReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader stays within this
            // message's length.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // uniqueId is read as an unsigned varint into a signed Long, so very large
                    // values appear negative.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.isLimit(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // An unknown tag is kept with its wire encoding so encode can reproduce it
                        // later.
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
        public InvitedLimitReq redact(InvitedLimitReq value) {
            Builder builder = value.newBuilder();
            // Only unrecognised fields are removed; build() then re-checks that isLimit is
            // present.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
