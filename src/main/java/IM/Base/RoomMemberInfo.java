/*
 * Holds one room-membership record (a 32-bit room number, a 64-bit user number, a status code and
 * an update time) as an immutable Wire protobuf message whose four fields are all required. A
 * message is made either through a constructor or by filling a Builder, whose build refuses to
 * finish while any field is null; newBuilder copies a message back into a Builder for edits. The
 * nested adapter turns a message into protobuf bytes and back. Its decode feeds each tag into a
 * fresh Builder and ends with build, so bytes that lack a required tag fail to decode. Tags it
 * does not know are kept as unknown fields and written back out on encode.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RoomMemberInfo extends Message<RoomMemberInfo, RoomMemberInfo.Builder> {
    /**
     * Single codec for this type; each constructor hands it to the superclass, which serializes
     * the instance through it.
     */
    public static final ProtoAdapter<RoomMemberInfo> ADAPTER = new ProtoAdapter_RoomMemberInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Zero defaults for the four fields; build never falls back to them, so a field left null
     * makes build throw rather than become 0.
     */
    public static final Integer DEFAULT_ROOMID = 0;

    public static final Long DEFAULT_USERID = 0L;

    public static final Integer DEFAULT_STATUS = 0;

    public static final Integer DEFAULT_UPDATETIME = 0;

    /**
     * A protobuf uint32 held in a signed Integer, so wire values above 2147483647 read back as
     * negative numbers; the same holds for status and updateTime.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;

    /**
     * A uint64 held in a signed Long, so wire values of 2^63 or more read back as negative
     * numbers.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer status;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer updateTime;

    public RoomMemberInfo(Integer roomId, Long userId, Integer status, Integer updateTime) {
        this(roomId, userId, status, updateTime, ByteString.EMPTY);
    }

    /**
     * The constructors never check for null; only Builder.build enforces the required fields. The
     * four-field constructor passes ByteString.EMPTY, meaning no unknown fields.
     */
    public RoomMemberInfo(Integer roomId, Long userId, Integer status, Integer updateTime,
                          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
        this.userId = userId;
        this.status = status;
        this.updateTime = updateTime;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build on an untouched result gives
        // a message equal to this one.
        Builder builder = new Builder();
        builder.roomId = roomId;
        builder.userId = userId;
        builder.status = status;
        builder.updateTime = updateTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RoomMemberInfo)) return false;
        RoomMemberInfo o = (RoomMemberInfo) other;
        // Unknown-field bytes count toward equality: two messages with the same four values but
        // different unknown tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && status.equals(o.status)
                && updateTime.equals(o.updateTime);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed;
        // caching holds because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + status.hashCode();
            result = result * 37 + updateTime.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " so that replace(0, 2, ...) can swap the first separator for
        // the class name. For example, 5, 7, 1 and 100 give RoomMemberInfo{roomId=5, userId=7,
        // status=1, updateTime=100}.
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        builder.append(", status=").append(status);
        builder.append(", updateTime=").append(updateTime);
        return builder.replace(0, 2, "RoomMemberInfo{").append('}').toString();
    }

    /**
     * Mutable and unchecked until build; each setter only assigns and returns this for chaining.
     */
    public static final class Builder extends Message.Builder<RoomMemberInfo, Builder> {
        public Integer roomId;

        public Long userId;

        public Integer status;

        public Integer updateTime;

        public Builder() {
        }

        public Builder roomId(Integer roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder updateTime(Integer updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public RoomMemberInfo build() {
            // Any one null field is enough; missingRequiredFields builds an exception naming each
            // null field, so a builder with only status unset names status alone.
            if (roomId == null
                    || userId == null
                    || status == null
                    || updateTime == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId",
                        status, "status",
                        updateTime, "updateTime");
            }
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields put in,
            // including tags kept by decode.
            return new RoomMemberInfo(roomId, userId, status, updateTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RoomMemberInfo extends ProtoAdapter<RoomMemberInfo> {
        ProtoAdapter_RoomMemberInfo() {
            // LENGTH_DELIMITED means that, when this message sits inside another, it is written as
            // a byte-length prefix followed by its own bytes.
            super(FieldEncoding.LENGTH_DELIMITED, RoomMemberInfo.class);
        }

        @Override
        public int encodedSize(RoomMemberInfo value) {
            // Must match, byte for byte, what encode writes, because the size is used for length
            // prefixes; a field added to encode must be added here too. Example: roomId 5 costs
            // one tag byte plus one varint byte, 2 in all.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.status)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.updateTime)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomMemberInfo value) throws IOException {
            // Fields are written in tag order 1 to 4, then the unknown bytes exactly as they were
            // read.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.status);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.updateTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoomMemberInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage pairs with endMessage; nextTag returns -1 once this
            // message's bytes are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that appears twice overwrites the earlier value, because the setters
                    // only assign, so the last occurrence wins.
                    case 1: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.status(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.updateTime(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and stored, so it survives a decode and encode round trip.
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
        public RoomMemberInfo redact(RoomMemberInfo value) {
            // Only the unknown fields are dropped; none of the four fields is marked for
            // redaction, so all of them are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
