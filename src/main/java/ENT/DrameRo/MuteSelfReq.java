/*
 * Defines a Wire protobuf request holding one required mute flag and an optional uniqueId, with
 * its builder and adapter. The adapter decodes by filling a Builder and calling build(), which
 * fails when mute is missing. It encodes mute, then uniqueId if set, then the retained unknown
 * bytes. encodedSize sums the same three parts.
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

public final class MuteSelfReq extends Message<MuteSelfReq, MuteSelfReq.Builder> {
    /**
     * The adapter shared by all instances and passed to Message in the constructor.
     */
    public static final ProtoAdapter<MuteSelfReq> ADAPTER = new ProtoAdapter_MuteSelfReq();

    private static final long serialVersionUID = 0L;

    /**
     * Not used when building or decoding, so an unset uniqueId is null, not 0.
     */
    public static final Boolean DEFAULT_MUTE = false;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * true：禁言， false：取消禁言
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean mute;

    /**
     * Optional: stays null unless set or decoded, and is then omitted from the encoded bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MuteSelfReq(Boolean mute, Long uniqueId) {
        this(mute, uniqueId, ByteString.EMPTY);
    }

    /**
     * Skips validation, so only build() guarantees that mute is non-null, which equals and
     * hashCode rely on.
     */
    public MuteSelfReq(Boolean mute, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mute = mute;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mute = mute;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MuteSelfReq)) return false;
        MuteSelfReq o = (MuteSelfReq) other;
        // Equal only if the unknown bytes match too, and a null uniqueId equals only another null
        // uniqueId.
        return unknownFields().equals(o.unknownFields())
                && mute.equals(o.mute)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, and a stored 0 triggers recomputation.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + mute.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", mute=").append(mute);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // For example, ", mute=true, uniqueId=7" becomes "MuteSelfReq{mute=true, uniqueId=7}" once
        // the first two characters are replaced.
        return builder.replace(0, 2, "MuteSelfReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MuteSelfReq, Builder> {
        public Boolean mute;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * true：禁言， false：取消禁言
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
        public MuteSelfReq build() {
            // mute is the only required field, so a message with just mute set is valid.
            if (mute == null) {
                throw Internal.missingRequiredFields(mute, "mute");
            }
            return new MuteSelfReq(mute, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MuteSelfReq extends ProtoAdapter<MuteSelfReq> {
        ProtoAdapter_MuteSelfReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteSelfReq.class);
        }

        @Override
        public int encodedSize(MuteSelfReq value) {
            // Mirrors encode: mute always counts, uniqueId only when non-null, and the unknown
            // bytes add their length.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.mute)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteSelfReq value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.mute);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
            // Written last so that unrecognised fields pass through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteSelfReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1, and a duplicate tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unrecognised tags are read by their wire encoding and saved, which keeps the
                    // reader positioned on the next field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails with a missing-field error if the bytes held no tag 1.
            return builder.build();
        }

        @Override
        public MuteSelfReq redact(MuteSelfReq value) {
            // Clears only the unknown fields, and mute and uniqueId are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
