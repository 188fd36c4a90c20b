/*
 * Request message with an optional 64-bit unique id and a required float position, encoded and
 * decoded through its Wire adapter. Decode collects the fields in a Builder, and build rejects any
 * message that lacks position. As a result every built instance has a non-null position, while
 * uniqueId may be null. Unknown tags are kept on decode and written back after the known fields on
 * encode.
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

public final class ProUpdateReq extends Message<ProUpdateReq, ProUpdateReq.Builder> {
    public static final ProtoAdapter<ProUpdateReq> ADAPTER = new ProtoAdapter_ProUpdateReq();

    /**
     * Neither default is applied here: an absent uniqueId stays null, and an absent position makes
     * the build fail.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Float DEFAULT_POSITION = 0f;

    private static final long serialVersionUID = 0L;

    /**
     * Held in a signed Long, so unsigned ids of 2^63 or more come back as negative numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REQUIRED
    )
    public final Float position;

    public ProUpdateReq(Long uniqueId, Float position) {
        this(uniqueId, position, ByteString.EMPTY);
    }

    public ProUpdateReq(Long uniqueId, Float position, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.position = position;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.position = position;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProUpdateReq)) return false;
        ProUpdateReq o = (ProUpdateReq) other;
        // position is compared with Float.equals, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike ==.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && position.equals(o.position);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + position.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", position=").append(position);
        return builder.replace(0, 2, "ProUpdateReq{").append('}').toString();
    }

    private static final class ProtoAdapter_ProUpdateReq extends ProtoAdapter<ProUpdateReq> {
        ProtoAdapter_ProUpdateReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ProUpdateReq.class);
        }

        @Override
        public int encodedSize(ProUpdateReq value) {
            // position is always counted as one key byte plus four fixed bytes. With uniqueId 300
            // (one key byte plus a two-byte varint) and no unknown fields, the total is 3 + 5 = 8
            // bytes.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.position)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ProUpdateReq value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            // Written even when its value is 0, because the field is required.
            ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.position);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ProUpdateReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // A repeated tag 2 replaces the earlier value, so the last position in the
                    // input wins.
                    case 2: builder.position(ProtoAdapter.FLOAT.decode(reader)); break;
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
        public ProUpdateReq redact(ProUpdateReq value) {
            // Neither field is marked for redaction, so only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ProUpdateReq, Builder> {
        public Long uniqueId;

        public Float position;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder position(Float position) {
            this.position = position;
            return this;
        }

        @Override
        public ProUpdateReq build() {
            // This check also makes decode fail on input that has no tag 2.
            if (position == null) throw Internal.missingRequiredFields(position, "position");
            return new ProUpdateReq(uniqueId, position, super.buildUnknownFields());
        }
    }
}
