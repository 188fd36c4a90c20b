/*
 * Models a request with required room and user ids plus an optional version and unique id, and
 * converts it to and from protobuf bytes with Wire. The message is immutable. Its Builder gathers
 * the values, and build() refuses unless both roomId and userId are set. Because the adapter
 * decodes into a Builder, incoming bytes face the same check. Unknown tags and unmatched version
 * numbers are held as unknown fields and written back on encode.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StopLoveTimeReq extends Message<StopLoveTimeReq, StopLoveTimeReq.Builder> {
    public static final ProtoAdapter<StopLoveTimeReq> ADAPTER = new ProtoAdapter_StopLoveTimeReq();

    private static final long serialVersionUID = 0L;

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 版本信息
     */
    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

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
     * 用户ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;

    /**
     * 唯一标识
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public StopLoveTimeReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        // A convenience form that carries no unknown fields.
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    public StopLoveTimeReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
            ByteString unknownFields) {
        // The required ids are not checked here, only in Builder.build().
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.uniqueId = uniqueId;
        // Carries over the unknown bytes, so converting a message to a builder and back loses
        // nothing.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StopLoveTimeReq)) return false;
        StopLoveTimeReq o = (StopLoveTimeReq) other;
        // Unknown bytes count toward equality. roomId and userId are called directly as the
        // required fields, while the optional ones go through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; 0 means not computed, so the fields are hashed
        // with factor 37 in equals order on the first call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        // roomId is always appended, so the leading ", " that replace() swaps for the class name
        // always exists; roomId 5 and userId 7 with nothing else give StopLoveTimeReq{roomId=5,
        // userId=7}.
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "StopLoveTimeReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopLoveTimeReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 版本信息
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        /**
         * 房间ID
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 用户ID
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public StopLoveTimeReq build() {
            if (roomId == null
                    || userId == null) {
                // Both value-name pairs are passed so each id that is null can be reported in one
                // exception.
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId");
            }
            return new StopLoveTimeReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopLoveTimeReq extends ProtoAdapter<StopLoveTimeReq> {
        ProtoAdapter_StopLoveTimeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StopLoveTimeReq.class);
        }

        @Override
        public int encodedSize(StopLoveTimeReq value) {
            // Must match encode byte for byte: the two ids always count, and the optional fields
            // count only when non-null. roomId 5 under tag 2 takes one key byte plus one value
            // byte.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopLoveTimeReq value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // Both ids are written unconditionally because build() already ensured they are
            // non-null.
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            // Preserved unknown bytes are appended after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopLoveTimeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs this beginMessage with the endMessage call after the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unmatched version number becomes a varint unknown field on tag 1
                            // instead of failing the whole decode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Ids above Long.MAX_VALUE appear negative in the signed Long.
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 4 are kept with their wire encoding, so forwarding the
                        // request keeps data from newer senders.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws when tag 2 or tag 3 never appeared in the input.
            return builder.build();
        }

        @Override
        public StopLoveTimeReq redact(StopLoveTimeReq value) {
            // Strips only the unknown fields, because no known field is marked redacted; both ids
            // must still be present for build().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
