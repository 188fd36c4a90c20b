/*
 * Holds an update request with an optional unsigned 64-bit id and a required float position, and
 * converts it to and from protobuf wire bytes. Builder collects the fields, and its build rejects
 * a missing position. The nested adapter decodes tag by tag into a Builder, keeping unknown tags.
 * It encodes the known fields in ascending tag order, followed by those unknown bytes.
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

public final class ProUpdateReq extends Message<ProUpdateReq, ProUpdateReq.Builder> {
    public static final ProtoAdapter<ProUpdateReq> ADAPTER = new ProtoAdapter_ProUpdateReq();

    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Float DEFAULT_POSITION = 0F;

    private static final long serialVersionUID = 0L;

    /**
     * Here tag 1 is the optional id and tag 2 the required float; decode's switch and encode use
     * the same numbers.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    final public Long  uniqueId;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", label = WireField.Label.REQUIRED, tag = 2)
    final public Float     position;

    public ProUpdateReq(Long uniqueId, Float position) {
        this(uniqueId, position, ByteString.EMPTY);
    }

    /**
     * unknownFields carries unrecognised tags read by decode, so they are written back out
     * unchanged by encode.
     */
    public ProUpdateReq(Long uniqueId, Float position, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProUpdateReq)) return false;
        ProUpdateReq o = (ProUpdateReq)other;
        // Unknown bytes count toward equality. position is compared directly because build never
        // leaves it null, and Float.equals treats two NaN positions as equal but 0.0 and -0.0 as
        // different.
        return unknownFields().equals(o.unknownFields())
        		&& Internal.equals(uniqueId, o.uniqueId)
                && position.equals(o.position);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not computed yet; a null uniqueId
        // folds in as 0.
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
        // position is always written with a leading comma and space, so the replace always has a
        // prefix to remove, giving for example "ProUpdateReq{uniqueId=7, position=1.5}".
        return builder.replace(0, 2, "ProUpdateReq{").append('}').toString();
    }

    @Override public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.position = position;
        builder.addUnknownFields(unknownFields());
        return builder;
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
            // Decoding ends in this call, so bytes lacking tag 2 fail here rather than producing a
            // message.
            if (position == null) {
                throw Internal.missingRequiredFields(position, "position");
            }
            return new ProUpdateReq(uniqueId, position, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ProUpdateReq extends ProtoAdapter<ProUpdateReq> {
        ProtoAdapter_ProUpdateReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ProUpdateReq.class);
        }

        @Override
        public ProUpdateReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1; a repeated tag keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                case 2: builder.position(ProtoAdapter.FLOAT.decode(reader)); break;
	            default: {
	                // Unrecognised tags are read in their own wire encoding and kept on the
	                // builder instead of being discarded.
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
        public void encode(ProtoWriter writer, ProUpdateReq value) throws IOException {
        	// A null uniqueId writes nothing, while FLOAT always writes a key byte plus four fixed
        	// bytes, whatever the value.
        	if (value.uniqueId != null) UINT64.encodeWithTag(writer, 1, value.uniqueId);
            FLOAT.encodeWithTag(writer, 2, value.position);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ProUpdateReq value) {
            // Example: uniqueId 300 and position 1.5 give 3 bytes for tag 1 (key plus a two-byte
            // varint) and 5 for tag 2, so 8 plus any unknown bytes; this must agree with encode.
            return  (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + FLOAT.encodedSizeWithTag(2, value.position) 
                    + value.unknownFields().size();
        }

        @Override
        public ProUpdateReq redact(ProUpdateReq value) {
            // Clears only the unknown bytes and keeps both declared fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
