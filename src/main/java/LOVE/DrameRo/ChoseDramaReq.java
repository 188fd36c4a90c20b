/*
 * Carries a request with a required dramaId and an optional uniqueId, both unsigned 64-bit, as an
 * immutable Wire protobuf message. The nested Builder collects values, and build() refuses to
 * produce an instance without dramaId. The private adapter decodes by feeding tags into a Builder
 * and ends with build(), so a decoded message lacking tag 2 fails instead of yielding a null
 * field. Unrecognized tags are kept as unknown bytes and written back on encode.
 */
package LOVE.DrameRo;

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
    public static final Long DEFAULT_DRAMAID = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Required tag 2. build() throws if it is null, so equals, hashCode, toString and the adapter
     * use it without a null check. A negative value stands for a wire value above Long.MAX_VALUE.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2,
            label = WireField.Label.REQUIRED
    )
    public final Long dramaId;
    /**
     * Optional tag 1 and null when absent; it is the only field that toString, encode and
     * encodedSize may skip.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long uniqueId;

    public ChoseDramaReq(Long uniqueId, Long dramaId) {
        this(uniqueId, dramaId, ByteString.EMPTY);
    }

    /**
     * Callers of this constructor must pass a non-null dramaId, since it is stored unchecked and
     * later dereferenced by equals and hashCode.
     */
    public ChoseDramaReq(Long uniqueId, Long dramaId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.dramaId = dramaId;
    }

    /**
     * Copies both fields and the unknown bytes, so the copy can be rebuilt with changes while this
     * instance stays as it is.
     */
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
            ChoseDramaReq o = (ChoseDramaReq) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.dramaId.equals(o.dramaId);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // A cached 0 marks a hash not yet computed. The fields are final, so the cached value
        // stays valid.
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
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }

        builder.append(", dramaId=");
        builder.append(this.dramaId);
        // Only uniqueId can be missing, and dramaId always adds ", dramaId=", so the buffer is
        // never empty when replace strips the first ", ". For example, uniqueId null and dramaId 7
        // give "ChoseDramaReq{dramaId=7}".
        return builder.replace(0, 2, "ChoseDramaReq{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChoseDramaReq, Builder> {
        public Long dramaId;
        public Long uniqueId;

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

        /**
         * Checks the one required field before constructing; missingRequiredFields builds the
         * exception that names dramaId.
         */
        public ChoseDramaReq build() {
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
            // Matches encode byte for byte: dramaId is always counted, uniqueId only when set.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.dramaId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChoseDramaReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            // Tag 1 is written before tag 2 even though dramaId is declared first, so fields go
            // out in tag order.
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.dramaId);
            writer.writeBytes(value.unknownFields());
        }

        public ChoseDramaReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // build() throws here if tag 2 never appeared, so decoding a message without
                    // dramaId fails.
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.dramaId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read by their wire type and kept, so a later encode
                        // reproduces them.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Drops the unknown bytes only; dramaId survives, so the rebuilt message still passes
         * build()'s check.
         */
        public ChoseDramaReq redact(ChoseDramaReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
