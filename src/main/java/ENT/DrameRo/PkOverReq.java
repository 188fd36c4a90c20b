/*
 * Defines a protobuf message that carries one optional unsigned 64-bit uniqueId under tag 1 and is
 * encoded with the Wire runtime. Instances are immutable: the nested Builder collects the field
 * value and any unknown fields, and build() creates the message. The nested adapter is exposed as
 * ADAPTER and passed to the superclass constructor. It encodes the field and then any preserved
 * unknown fields, and it decodes by reading tags into a Builder until the message ends, so fields
 * this class does not declare still round-trip.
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

public final class PkOverReq extends Message<PkOverReq, PkOverReq.Builder> {

    public static final ProtoAdapter<PkOverReq> ADAPTER = new ProtoAdapter_PkOverReq();

    /**
     * This default is never applied by the code shown: a decoded message without tag 1 leaves
     * uniqueId null, not 0.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long uniqueId;


    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkOverReq)) return false;
        PkOverReq o = (PkOverReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed, so a hash that
        // really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Each present field is appended with a leading ", " and the first two characters are then
        // replaced by the class prefix. With uniqueId 5 this gives "PkOverReq{uniqueId=5}", and
        // with no fields the empty buffer becomes "PkOverReq{}".
        return builder.replace(0, 2, "PkOverReq{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;

    public PkOverReq(Long uniqueId) {
        this(uniqueId, ByteString.EMPTY);
    }

    public PkOverReq(Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
 
    public static final class Builder extends Message.Builder<PkOverReq, Builder> {


        public Long uniqueId;

        public Builder() {
        }


        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public PkOverReq build() {
            return new PkOverReq(uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkOverReq extends ProtoAdapter<PkOverReq> {
        ProtoAdapter_PkOverReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PkOverReq.class);
        }

        @Override
        public int encodedSize(PkOverReq value) {
            // The result must agree with what encode writes, because it is used as the length
            // prefix when this message is nested.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkOverReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkOverReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage, and the same
            // token must then be handed to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default: {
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
        public PkOverReq redact(PkOverReq value) {
            // No field is marked redacted, so redaction keeps uniqueId and only drops unknown
            // fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
