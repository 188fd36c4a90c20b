/*
 * Immutable Wire protobuf message carrying two optional unsigned 64-bit values, uniqueId under tag
 * 1 and inviterRoomId under tag 2. Since neither field is required, Builder.build() never throws,
 * and a message with both null encodes to nothing but its unknown-field bytes. The nested adapter
 * encodes, sizes and decodes instances, with decoding going through Builder; unrecognised tags are
 * kept in unknownFields and take part in equality and hashing.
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

public final class PkInviteRejectReq extends Message<PkInviteRejectReq, PkInviteRejectReq.Builder> {
    public static final ProtoAdapter<PkInviteRejectReq> ADAPTER = new ProtoAdapter_PkInviteRejectReq();
    public static final Long DEFAULT_UNIQUEID = 0L;
    /**
     * Both defaults are the same boxed 0L; decoding never applies them, so absent fields remain
     * null.
     */
    public static final Long DEFAULT_INVITERROOMID = DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )

    public final Long uniqueId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )

    public final Long inviterRoomId;

    public PkInviteRejectReq(Long uniqueId, Long inviterRoomId) {
        this(uniqueId, inviterRoomId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries raw bytes of tags this class does not declare; the shorter constructor
     * passes ByteString.EMPTY.
     */
    public PkInviteRejectReq(Long uniqueId, Long inviterRoomId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.inviterRoomId = inviterRoomId;
    }

    /**
     * Copies both fields and the unknown fields into a fresh Builder for building a modified
     * message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.inviterRoomId = this.inviterRoomId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PkInviteRejectReq)) {
            return false;
        }
        PkInviteRejectReq o = (PkInviteRejectReq) other;
        // Internal.equals lets two null values match, so two messages with both fields absent and
        // equal unknown bytes are equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && Internal.equals(this.inviterRoomId, o.inviterRoomId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed; a hash that
        // happens to be 0 is simply recomputed each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int baseHash = unknownFields().hashCode() * 37;
        Long uniqueIdValue = this.uniqueId;
        int inviterRoomIdHash = 0;
        // Combines as (unknownHash*37 + uniqueIdHash)*37 + inviterRoomIdHash, using 0 for a null
        // field.
        int uniqueIdHash = (baseHash + (uniqueIdValue != null ? uniqueIdValue.hashCode() : 0)) * 37;
        Long inviterRoomIdValue = this.inviterRoomId;
        if (inviterRoomIdValue != null) {
            inviterRoomIdHash = inviterRoomIdValue.hashCode();
        }
        int result = uniqueIdHash + inviterRoomIdHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        if (this.inviterRoomId != null) {
            builder.append(", inviterRoomId=");
            builder.append(this.inviterRoomId);
        }
        // The leading ", " of the first present field becomes the header; with both fields null
        // the buffer is empty, replace clamps the end index, and the output is
        // "PkInviteRejectReq{}".
        StringBuilder replace = builder.replace(0, 2, "PkInviteRejectReq{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<PkInviteRejectReq, Builder> {
        public Long inviterRoomId;
        public Long uniqueId;

        public Builder inviterRoomId(Long inviterRoomId) {
            this.inviterRoomId = inviterRoomId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * No field is checked, so any combination of nulls builds.
         */
        public PkInviteRejectReq build() {
            return new PkInviteRejectReq(this.uniqueId, this.inviterRoomId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkInviteRejectReq extends ProtoAdapter<PkInviteRejectReq> {
        ProtoAdapter_PkInviteRejectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PkInviteRejectReq.class);
        }

        /**
         * Only present fields are counted; uniqueId 1 and inviterRoomId 300 give 2 + 3 = 5 bytes
         * plus unknown-field bytes.
         */
        public int encodedSize(PkInviteRejectReq value) {
            int uniqueIdSize;
            int inviterRoomIdSize = 0;
            if (value.uniqueId != null) {
                uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
            } else {
                uniqueIdSize = 0;
            }
            int encodedSize = uniqueIdSize + 0;
            if (value.inviterRoomId != null) {
                inviterRoomIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(2, value.inviterRoomId);
            }
            return encodedSize + inviterRoomIdSize + value.unknownFields().size();
        }

        /**
         * Null fields are skipped entirely, and unknown fields are appended after the known tags.
         */
        public void encode(ProtoWriter writer, PkInviteRejectReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            if (value.inviterRoomId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.inviterRoomId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public PkInviteRejectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 signals the end of this message; otherwise each known tag sets its builder
                // field, overwriting any earlier value with the same tag.
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.inviterRoomId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Other tags are read with the raw adapter for their wire type and
                            // preserved as unknown fields.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Drops unknown fields only; uniqueId and inviterRoomId are kept as they are.
         */
        public PkInviteRejectReq redact(PkInviteRejectReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
