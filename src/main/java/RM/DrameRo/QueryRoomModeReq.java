/*
 * Protobuf request holding a single required room ID, carried under field tag 2 as an unsigned
 * 64-bit varint and handled through the Wire library. ProtoAdapter_QueryRoomModeReq decodes bytes
 * into a Builder, whose build() refuses a missing roomId, and encodes messages back with any
 * unrecognized fields appended unchanged.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QueryRoomModeReq extends Message<QueryRoomModeReq, QueryRoomModeReq.Builder> {
    public static final ProtoAdapter<QueryRoomModeReq> ADAPTER;
    /**
     * Declared default only; build() never substitutes it, so a missing roomId fails rather than
     * becoming 0.
     */
    public static final Long DEFAULT_ROOMID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * 房间ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    /**
     * Starts with empty unknown fields; a direct caller must pass a non-null roomId, because
     * equals, hashCode and encode use it without null checks.
     */
    public QueryRoomModeReq(Long roomId) {
        this(roomId, ByteString.EMPTY);
    }

    public QueryRoomModeReq(Long roomId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.roomId = this.roomId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof QueryRoomModeReq)) {
            return false;
        } else {
            QueryRoomModeReq o = (QueryRoomModeReq) other;
            // Equality covers roomId and the retained unknown fields.
            return this.unknownFields().equals(o.unknownFields()) && this.roomId.equals(o.roomId);
        }
    }

    public int hashCode() {
        // Cached after the first call, with 0 standing for not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.roomId.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", roomId=");
        builder.append(this.roomId);
        // For roomId 42 the result is QueryRoomModeReq{roomId=42}, the leading ", " being swapped
        // for the prefix.
        return builder.replace(0, 2, "QueryRoomModeReq{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_QueryRoomModeReq();
    }

    private static final class ProtoAdapter_QueryRoomModeReq extends ProtoAdapter<QueryRoomModeReq> {
        ProtoAdapter_QueryRoomModeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryRoomModeReq.class);
        }

        public int encodedSize(QueryRoomModeReq value) {
            // For roomId 300 this is 1 byte for the tag 2 key plus 2 bytes of varint, 3 in total,
            // plus the unknown bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryRoomModeReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            writer.writeBytes(value.unknownFields());
        }

        public QueryRoomModeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                // -1 ends the message; the token is closed and build() runs, so input without tag
                // 2 fails there.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 2:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag, including 1, is kept as an unknown field and reproduced
                        // by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Only unknown fields are removed; roomId is kept.
         */
        public QueryRoomModeReq redact(QueryRoomModeReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector whose setter only stores the value; the required check happens in build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<QueryRoomModeReq, Builder> {
        public Long roomId;

        public Builder() {
        }

        /**
         * 房间ID
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public QueryRoomModeReq build() {
            // A null roomId throws the exception from Internal.missingRequiredFields naming
            // roomId.
            if (this.roomId == null) {
                throw Internal.missingRequiredFields(this.roomId, "roomId");
            } else {
                return new QueryRoomModeReq(this.roomId, this.buildUnknownFields());
            }
        }
    }
}
