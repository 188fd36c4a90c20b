/*
 * Defines an immutable protobuf message carrying a required int32 result code, an optional reason
 * string and an optional uint64 id, with a Builder and a Wire ProtoAdapter. Decoding reads tagged
 * fields from a ProtoReader into a Builder, whose build() rejects a message lacking resultCode.
 * Encoding writes the present fields in tag order, followed by any unknown fields kept from
 * decoding. Instances are compared and hashed by value, and the hash is cached after first use.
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

public final class InviteAcceptRsp extends Message<InviteAcceptRsp, InviteAcceptRsp.Builder> {
    /**
     * Every constructed message passes this one adapter to super(ADAPTER, ...), so encoding any
     * InviteAcceptRsp goes through ProtoAdapter_InviteAcceptRsp below.
     */
    public static final ProtoAdapter<InviteAcceptRsp> ADAPTER = new ProtoAdapter_InviteAcceptRsp();

    private static final long serialVersionUID = 0L;

    /**
     * The shown code does not substitute these defaults: an absent optional field decodes as null,
     * not as 0 or the empty string.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Marked REQUIRED, so Builder.build() throws when it is null, and equals and hashCode call
     * methods on it without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer resultCode;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reason;

    /**
     * UINT64 is read into a signed Long, so wire values above Long.MAX_VALUE show up as negative
     * numbers in Java.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    public InviteAcceptRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public InviteAcceptRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown-field bytes must match too, so a decoded message with extra tags is not equal to
        // one built with the same three values.
        if (other == this) return true;
        if (!(other instanceof InviteAcceptRsp)) return false;
        InviteAcceptRsp o = (InviteAcceptRsp) other;
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached 0 means not yet computed. Example: with unknown-field hash h, resultCode 1,
        // reason null and uniqueId 7, the result is ((h*37+1)*37+0)*37+7.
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
        // Each part starts with ", ", and the first two characters are later replaced by the class
        // name and brace. For example, resultCode 0 and uniqueId 9 give
        // InviteAcceptRsp{resultCode=0, uniqueId=9}.
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "InviteAcceptRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteAcceptRsp, Builder> {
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
        public InviteAcceptRsp build() {
            // Only resultCode is checked; reason and uniqueId may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviteAcceptRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteAcceptRsp extends ProtoAdapter<InviteAcceptRsp> {
        ProtoAdapter_InviteAcceptRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteAcceptRsp.class);
        }

        @Override
        public int encodedSize(InviteAcceptRsp value) {
            // Absent optional fields add nothing. Example: resultCode 0 costs 2 bytes (a tag byte
            // and a one-byte varint) and uniqueId 300 costs 3. A negative resultCode is
            // sign-extended to a 10-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteAcceptRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Unknown fields are appended after the known ones, so their original position among
            // the known fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteAcceptRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the later
            // value overwrites the earlier one, because the Builder setters simply assign.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and kept as an
                    // unknown field rather than dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 1 never appeared in the input.
            return builder.build();
        }

        @Override
        public InviteAcceptRsp redact(InviteAcceptRsp value) {
            Builder builder = value.newBuilder();
            // Redaction removes only unknown fields; all three known fields are kept, and build()
            // still requires resultCode.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
