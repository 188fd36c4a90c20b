/*
 * Defines an immutable protobuf request with an optional unsigned id at tag 1 and a required
 * unsigned drama id at tag 2. Instances come from the constructors, from the Builder, or from
 * decoding through the nested adapter. The adapter reads tags into a Builder and finishes with
 * build(), which throws when the drama id is absent. Encoding writes the present fields in
 * ascending tag order, then appends any unknown fields kept from the input.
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

public final class ChoseDramaReq extends Message<ChoseDramaReq, ChoseDramaReq.Builder> {
    public static final ProtoAdapter<ChoseDramaReq> ADAPTER = new ProtoAdapter_ChoseDramaReq();
    private static final long serialVersionUID = 0;
    /**
     * Neither decode nor build() applies these constants: a missing uniqueId stays null.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Long DEFAULT_DRAMAID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long uniqueId;
    /**
     * Required field: build() throws when it is null. equals, hashCode and the adapter use it
     * without a null check, so the public constructors need a non-null value as well.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long dramaId;

    public ChoseDramaReq(Long uniqueId, Long dramaId) {
        this(uniqueId, dramaId, ByteString.EMPTY);
    }

    public ChoseDramaReq(Long uniqueId, Long dramaId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.dramaId = dramaId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.dramaId = this.dramaId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ChoseDramaReq)) {
            return false;
        } else {
            ChoseDramaReq o = (ChoseDramaReq)other;
            // The optional uniqueId goes through Internal.equals, so two nulls match. The required
            // dramaId is compared directly, and unknown fields must also be equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.dramaId.equals(o.dramaId);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field; a null uniqueId contributes 0 before the
        // result is multiplied by 37 and the drama id's hash is added.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + this.dramaId.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        builder.append(", dramaId=").append(this.dramaId);
        // dramaId is always appended, so the buffer always holds the leading ", " that is
        // replaced. With no uniqueId and dramaId 7 the result is "ChoseDramaReq{dramaId=7}".
        return builder.replace(0, 2, "ChoseDramaReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChoseDramaReq, Builder> {
        public Long uniqueId;
        public Long dramaId;

        public Builder() {
        }

        public Builder dramaId(Long dramaId) {
            this.dramaId = dramaId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public ChoseDramaReq build() {
            // Every decoded message also passes this check, so input without tag 2 throws here.
            if (this.dramaId == null) {
                throw Internal.missingRequiredFields(this.dramaId, "dramaId");
            } else {
                return new ChoseDramaReq(this.uniqueId, this.dramaId, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_ChoseDramaReq extends ProtoAdapter<ChoseDramaReq> {
        ProtoAdapter_ChoseDramaReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ChoseDramaReq.class);
        }

        public int encodedSize(ChoseDramaReq value) {
            // Example: with no uniqueId and dramaId 7, the size is 0 + 2 (one key byte, one varint
            // byte) plus the unknown bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.dramaId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChoseDramaReq value) throws IOException {
            // uniqueId is written only when present, and before tag 2, so known fields leave in
            // ascending tag order.
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.dramaId);
            writer.writeBytes(value.unknownFields());
        }

        public ChoseDramaReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // Reads until nextTag signals the end of this message with -1. If a tag repeats,
                // the later value replaces the earlier one.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.dramaId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Tags the class does not define are read with the raw adapter for
                            // their wire type and stored, so encode writes them back later.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // The builder's required-field check runs here; the enclosing loop returns on its
                // first pass.
                return builder.build();
            }
        }

        public ChoseDramaReq redact(ChoseDramaReq value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; uniqueId and dramaId are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
