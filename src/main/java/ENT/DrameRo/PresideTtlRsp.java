/*
 * Holds a response with a required int result code, an optional reason text and an optional
 * unsigned 64-bit id, and converts it to and from protobuf wire bytes. Instances are immutable and
 * are made through Builder, whose build rejects a missing result code. The nested adapter decodes
 * by filling a Builder tag by tag, keeping any tag it does not know. It encodes the known fields
 * in tag order, followed by those kept bytes. newBuilder copies an instance back into a Builder,
 * and redact uses it to drop the unknown bytes.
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

public final class PresideTtlRsp extends Message<PresideTtlRsp, PresideTtlRsp.Builder> {
    /**
     * Handed to the Message base in the constructor, so serialising any instance goes through the
     * nested adapter below.
     */
    public static final ProtoAdapter<PresideTtlRsp> ADAPTER = new ProtoAdapter_PresideTtlRsp();
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_REASON = "";

    /**
     * Neither decode nor build applies this value, so a message read without tag 3 keeps uniqueId
     * null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * The tag numbers on these fields must match the cases in decode and the encodeWithTag calls,
     * or values land in the wrong field or end up among the unknown bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    final public Integer  resultCode;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    final public String     reason;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    final public Long     uniqueId;

    public PresideTtlRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes of tags this class does not recognise, so re-encoding
     * reproduces them; the three-argument constructor passes an empty ByteString.
     */
    public PresideTtlRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PresideTtlRsp)) return false;
        PresideTtlRsp o = (PresideTtlRsp)other;
        // Unknown bytes count toward equality, so two messages with equal fields but different
        // unrecognised tags differ. resultCode is compared with equals directly, relying on build
        // never leaving it null, while the optional fields use a null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a hash that really is 0 is recomputed on each call.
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
        // Every part starts with a comma and a space, and resultCode is always written, so
        // replacing the first two characters turns ", resultCode=0, reason=ok" into
        // "PresideTtlRsp{resultCode=0, reason=ok}".
        return builder.replace(0, 2, "PresideTtlRsp{").append('}').toString();
    }

    @Override public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PresideTtlRsp, Builder> {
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
        public PresideTtlRsp build() {
            // Decode finishes through here as well, so bytes without tag 1 raise the missing-field
            // exception instead of producing a message.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new PresideTtlRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PresideTtlRsp extends ProtoAdapter<PresideTtlRsp> {
        ProtoAdapter_PresideTtlRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PresideTtlRsp.class);
        }

        @Override
        public PresideTtlRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a tag seen twice overwrites the
            // earlier value through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
	            default: {
	                // Any other tag is read raw in its own wire encoding and stored on the
	                // builder, so it survives into unknownFields.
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
        public void encode(ProtoWriter writer, PresideTtlRsp value) throws IOException {
            INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null)  STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null)  UINT64.encodeWithTag(writer, 3, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PresideTtlRsp value) {
            // This must count exactly the bytes that encode writes, since a length prefix is taken
            // from it. For example, resultCode 0, reason "ok" and no id give 2 bytes for tag 1
            // (key plus a one-byte varint) and 4 for tag 2 (key, length and two bytes), so 6.
            return INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? STRING.encodedSizeWithTag(2, value.reason):0) 
                    + (value.uniqueId != null ? UINT64.encodedSizeWithTag(3, value.uniqueId):0) + value.unknownFields().size();
        }

        @Override
        public PresideTtlRsp redact(PresideTtlRsp value) {
            // Only the unknown bytes are dropped; every declared field is copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
