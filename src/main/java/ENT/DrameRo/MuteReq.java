/*
 * Defines a protobuf message, built on the Wire library, that carries a target user ID, a mute
 * flag and an optional uniqueId, together with its builder and the adapter that reads and writes
 * it. Instances come from Builder.build(), which rejects a missing toUserId or mute, or from
 * ADAPTER.decode, which fills a Builder tag by tag and then calls build(). ADAPTER.encode writes
 * tags 1 to 3 in order, then any unknown fields kept from decoding, and encodedSize must total
 * exactly those same parts. Messages are immutable, and newBuilder copies the values back out so
 * they can be changed.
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

public final class MuteReq extends Message<MuteReq, MuteReq.Builder> {
    /**
     * One adapter is shared by every instance, and the constructor hands it to Message so the base
     * class can serialize the message.
     */
    public static final ProtoAdapter<MuteReq> ADAPTER = new ProtoAdapter_MuteReq();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by build() or decode, so a field that is never set stays
     * null.
     */
    public static final Long DEFAULT_TOUSERID = 0L;

    public static final Boolean DEFAULT_MUTE = false;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 目标用户ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUserId;

    /**
     * 禁言状态 true:禁言, false:解禁
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean mute;

    /**
     * Optional field: it is null when absent, and is then left out of encoding and toString and
     * adds 0 to the hash.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MuteReq(Long toUserId, Boolean mute, Long uniqueId) {
        this(toUserId, mute, uniqueId, ByteString.EMPTY);
    }

    /**
     * Required fields are not checked here, only in Builder.build(). equals and hashCode call
     * toUserId and mute directly and rely on them being set.
     */
    public MuteReq(Long toUserId, Boolean mute, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.toUserId = toUserId;
        this.mute = mute;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies the values and the unknown fields, so newBuilder().build() gives a message equal to
     * this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.toUserId = toUserId;
        builder.mute = mute;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MuteReq)) return false;
        MuteReq o = (MuteReq) other;
        // Unknown fields count toward equality, so two messages with the same known values but
        // different leftover decoded bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && toUserId.equals(o.toUserId)
                && mute.equals(o.mute)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and zero means "not yet computed". A
        // message whose real hash is zero is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + mute.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", toUserId=").append(toUserId);
        builder.append(", mute=").append(mute);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Each part starts with ", ", so the first two characters are replaced by the prefix. For
        // example, ", toUserId=5, mute=true" becomes "MuteReq{toUserId=5, mute=true}".
        return builder.replace(0, 2, "MuteReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MuteReq, Builder> {
        public Long toUserId;

        public Boolean mute;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 目标用户ID
         */
        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        /**
         * 禁言状态 true:禁言, false:解禁
         */
        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MuteReq build() {
            // Both required fields are checked together, so the error names every missing one at
            // once, such as both when neither setter was called.
            if (toUserId == null
                    || mute == null) {
                throw Internal.missingRequiredFields(toUserId, "toUserId",
                        mute, "mute");
            }
            return new MuteReq(toUserId, mute, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MuteReq extends ProtoAdapter<MuteReq> {
        ProtoAdapter_MuteReq() {
            // LENGTH_DELIMITED is used because an embedded message is written as a length-prefixed
            // block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, MuteReq.class);
        }

        /**
         * Must match encode byte for byte. The two required fields always count, uniqueId counts
         * only when non-null, and the unknown fields add their raw length.
         */
        @Override
        public int encodedSize(MuteReq value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.toUserId)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mute)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.toUserId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mute);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Unknown fields go last as raw bytes, so fields this class does not know survive a
            // decode followed by a re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A tag that appears twice
            // overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // For an unrecognised tag, the wire type is peeked and its raw value is read
                    // and stored. This keeps the reader aligned and preserves the field for
                    // re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() runs the required-field check, so input that lacks tag 1 or tag 2 throws
            // here instead of producing a partial message.
            return builder.build();
        }

        /**
         * Keeps every known field and drops only the unknown fields.
         */
        @Override
        public MuteReq redact(MuteReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
