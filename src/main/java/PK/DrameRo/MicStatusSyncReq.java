/*
 * Defines an immutable Wire protobuf message for a sync request that carries an optional
 * VersionInfo enum, required uint64 room and user ids, and an optional uint64 unique id. The
 * nested Builder gathers the values, and its build() refuses to proceed unless both roomId and
 * userId are set. The adapter writes the fields under tags 1 to 4, skipping null optional fields,
 * and appends preserved unknown bytes after them. Decoding routes each tag into the Builder. An
 * enum number this code does not know is kept as an unknown field instead of failing, so it can be
 * written back unchanged.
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

public final class MicStatusSyncReq extends Message<MicStatusSyncReq, MicStatusSyncReq.Builder> {
    public static final ProtoAdapter<MicStatusSyncReq> ADAPTER = new ProtoAdapter_MicStatusSyncReq();

    /**
     * Default constants are exposed for callers; nothing in this class substitutes them for null
     * fields during build or encode.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
        adapter = "PK.Draberex.VersionInfo#ADAPTER",
        tag = 1
    )
    public final VersionInfo versionInfo;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 2,
        label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 3,
        label = WireField.Label.REQUIRED
    )
    public final Long userId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 4
    )
    public final Long uniqueId;

    public MicStatusSyncReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes that decode collects, so fields from a newer schema stay
     * attached to the message.
     */
    public MicStatusSyncReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
                            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies all four fields and the unknown bytes, so a modified copy still re-encodes data this
     * class does not model.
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
        if (!(other instanceof MicStatusSyncReq)) return false;
        MicStatusSyncReq o = (MicStatusSyncReq) other;
        // roomId and userId are compared with plain equals because build() guarantees they are
        // non-null for builder-made instances; the optional fields use null-safe Internal.equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(versionInfo, o.versionInfo)
            && roomId.equals(o.roomId)
            && userId.equals(o.userId)
            && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Lazily caches the hash in the inherited hashCode field, treating 0 as not yet computed;
        // the multiplier 37 mixes each field in turn, with null optional fields contributing 0.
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
        // Every segment begins with ", ", and roomId is always present, so the buffer is never
        // empty when its first two characters are replaced; with versionInfo null the result
        // starts MicStatusSyncReq{roomId=.
        return builder.replace(0, 2, "MicStatusSyncReq{").append('}').toString();
    }

    private static final class ProtoAdapter_MicStatusSyncReq extends ProtoAdapter<MicStatusSyncReq> {
        ProtoAdapter_MicStatusSyncReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MicStatusSyncReq.class);
        }

        @Override
        public int encodedSize(MicStatusSyncReq value) {
            // Must agree with encode on which fields are written, since this size sets the length
            // prefix when the message is nested or framed.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicStatusSyncReq value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            // The required ids are always written, even when they are 0; uniqueId and versionInfo
            // are omitted entirely when null.
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicStatusSyncReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1, which marks the end of this message; a tag seen
            // twice keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        // If the varint on tag 1 is not a known VersionInfo number, the exception
                        // carries the raw number. It is stored as an unknown VARINT field on tag
                        // 1, so versionInfo stays null but the number is written back out on
                        // re-encode.
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Any tag beyond 4 is decoded with the raw adapter for its wire encoding and
                    // kept, not discarded.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the nested read; build() then throws if either required id was absent from the
            // input bytes.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicStatusSyncReq redact(MicStatusSyncReq value) {
            // No field here is marked redacted, so the copy keeps every known value and loses only
            // the unknown-field bytes, including any unrecognised VersionInfo number stored there.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MicStatusSyncReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Long uniqueId;

        public Builder() {
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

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
        public MicStatusSyncReq build() {
            // Both required ids are checked together, so the exception lists each one that is null
            // rather than only the first.
            if (roomId == null || userId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId", userId, "userId");
            }
            return new MicStatusSyncReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }
}
