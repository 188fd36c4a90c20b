/*
 * Defines an immutable protobuf request message holding a version, a room id, a user id and an
 * optional unique id, with a nested Builder and a private ProtoAdapter exposed as ADAPTER. roomId
 * and userId are required. Builder.build refuses to produce a message without both, and decode
 * finishes through build, so input lacking tag 2 or tag 3 fails to decode. Encoding writes the set
 * fields in tag order and then any unknown-field bytes kept from decoding, so unrecognized tags
 * survive a round trip.
 */
package PK.DrameRo;

import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RecoverPublishReq extends Message<RecoverPublishReq, RecoverPublishReq.Builder> {
    public static final ProtoAdapter<RecoverPublishReq> ADAPTER = new ProtoAdapter_RecoverPublishReq();
    private static final long serialVersionUID = 0;
    /**
     * These defaults are never applied by the builder or decoder; an unset versionInfo or uniqueId
     * stays null after building or decoding.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
    public static final Long DEFAULT_ROOMID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_UNIQUEID = 0L;
    /**
     * 版本信息
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;
    /**
     * 房间id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;
    /**
     * Required alongside roomId. The encoder writes it unconditionally, and equals and hashCode
     * call methods on it directly, so it must not be null.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public RecoverPublishReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    /**
     * No required-field check happens here, only in Builder.build, so callers of this constructor
     * must supply non-null roomId and userId.
     */
    public RecoverPublishReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies all fields and the unknown-field bytes, so a caller can change one field and rebuild
     * while keeping the rest.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecoverPublishReq)) return false;
        RecoverPublishReq o = (RecoverPublishReq) other;
        // The required ids are compared with equals directly, while the nullable fields go through
        // Internal.equals. Unknown fields also count toward equality.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, with 0 meaning not yet computed. A true hash of
        // 0 is simply recomputed each time.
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
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Every part starts with ", ", and roomId is always appended first, so trimming two
        // characters always works. For example, roomId 7 and userId 9 alone give
        // RecoverPublishReq{roomId=7, userId=9}.
        return builder.replace(0, 2, "RecoverPublishReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecoverPublishReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Long uniqueId;

        /**
         * 版本信息
         */
        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        /**
         * 房间id
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public RecoverPublishReq build() {
            // Both ids are checked in one step so the exception can name every missing required
            // field, for example both roomId and userId when neither was set.
            if (roomId == null
                    || userId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId");
            }
            return new RecoverPublishReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecoverPublishReq extends ProtoAdapter<RecoverPublishReq> {
        ProtoAdapter_RecoverPublishReq() {
            super(FieldEncoding.LENGTH_DELIMITED, RecoverPublishReq.class);
        }

        @Override
        public int encodedSize(RecoverPublishReq value) {
            // Has to add up exactly what encode writes, because a nested message's length prefix
            // comes from this value. The two required ids are always counted.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecoverPublishReq value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // Both required ids are emitted even when 0, since they have no null guard.
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecoverPublishReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties endMessage back to this message's bounds inside the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An unrecognized VersionInfo number is kept as a varint unknown field
                            // under tag 1, and versionInfo stays null.
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // For a tag that appears twice, the later value replaces the earlier one.
                    // UINT64 values above Long.MAX_VALUE arrive as negative Longs.
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded with the raw adapter for their wire type
                        // and stored, so encode can write them back out.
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
        public RecoverPublishReq redact(RecoverPublishReq value) {
            // Only the unknown fields are removed. The ids and version are kept, and build
            // re-checks roomId and userId.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
