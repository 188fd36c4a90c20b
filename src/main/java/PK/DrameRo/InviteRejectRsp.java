/*
 * Defines the protobuf message for an invite-rejection notice. It holds a required int32 result
 * code, an optional reason string and an optional unsigned 64-bit id, and it carries along any
 * unknown fields. Instances are immutable: the nested Builder collects values, and build()
 * enforces the required code. The nested adapter writes fields in tag order and reads tags back
 * into a Builder. It is shared through the static ADAPTER, which each constructor hands to the
 * Message base class so that every instance is serialized through it.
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

//邀请被拒通知字段
public final class InviteRejectRsp extends Message<InviteRejectRsp, InviteRejectRsp.Builder> {
    /**
     * A single adapter instance handles encoding, decoding and sizing; it is created during class
     * initialization, before any constructor can pass it to the superclass.
     */
    public static final ProtoAdapter<InviteRejectRsp> ADAPTER = new ProtoAdapter_InviteRejectRsp();

    private static final long serialVersionUID = 0L;

    /**
     * This is the proto default for tag 1, but the decoder never applies it: a message without tag
     * 1 fails in build() instead of getting 0.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    /**
     * When tag 2 is absent, decoding leaves reason null rather than setting it to this empty
     * string.
     */
    public static final String DEFAULT_REASON = "";

    /**
     * When tag 3 is absent, decoding leaves uniqueId null rather than setting it to 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Tag 1 is required, and build() rejects null; equals, hashCode, toString and the adapter all
     * treat it as non-null.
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
     * Tag 3 is unsigned on the wire but held in a signed Long, so wire values above Long.MAX_VALUE
     * read back as negative numbers here.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Convenience constructor for a message with no unknown fields; unlike Builder.build(), it
     * does not check that resultCode is present.
     */
    public InviteRejectRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * build() and the decoder reach this constructor, passing the bytes of tags this class does
     * not know so that they survive re-encoding.
     */
    public InviteRejectRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown-field bytes, so calling build() on an unchanged
        // builder gives an equal message.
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
        // Unknown fields take part in equality, so two messages with the same declared fields but
        // different unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
        // that truly works out to 0 is therefore recomputed on each call.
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
        builder.append(", resultCode=");
        builder.append(resultCode);
        if (reason != null) {
            builder.append(", reason=");
            builder.append(reason);
        }
        if (uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(uniqueId);
        }
        // Each part starts with ", ", and the first two characters are then replaced by the class
        // prefix: resultCode 3, no reason and uniqueId 7 gives InviteRejectRsp{resultCode=3,
        // uniqueId=7}.
        return builder.replace(0, 2, "InviteRejectRsp{").append('}').toString();
    }

    /**
     * A mutable holder with public fields; setters accept null and return this so calls can be
     * chained.
     */
    public static final class Builder extends Message.Builder<InviteRejectRsp, Builder> {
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
        public InviteRejectRsp build() {
            // resultCode is the only required field; the exception thrown names the missing field.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviteRejectRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteRejectRsp extends ProtoAdapter<InviteRejectRsp> {
        ProtoAdapter_InviteRejectRsp() {
            // Uses length-delimited encoding because a message nested inside another is written as
            // a prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, InviteRejectRsp.class);
        }

        @Override
        public int encodedSize(InviteRejectRsp value) {
            // Must match encode exactly: it counts tag 1, each optional field only when it is
            // non-null, and the raw unknown-field bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteRejectRsp value) throws IOException {
            // Fields are written in tag order, then the preserved unknown bytes are appended
            // unchanged.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteRejectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage mark off this message's bytes, and nextTag returns -1
            // once they are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, each setter call overwrites the last,
                        // so the final occurrence wins.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // A tag this class does not know is read with the raw adapter for its wire
                        // type and stored, so fields from a newer sender make a round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Throws if tag 1 never appeared in the input.
            return builder.build();
        }

        @Override
        public InviteRejectRsp redact(InviteRejectRsp value) {
            // No field is marked for redaction, so this drops only the unknown fields and keeps
            // every declared value.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
