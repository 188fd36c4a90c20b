/*
 * Defines an immutable protobuf request with an optional VersionInfo (tag 1), a required unsigned
 * 64-bit roomId and userId (tags 2 and 3) and an optional uniqueId (tag 4), serialized through the
 * Wire runtime. Builder gathers the values, and build() throws unless both roomId and userId are
 * set. ADAPTER.decode fills a Builder tag by tag and ends with that build(), so decoding enforces
 * the same rule. Encoding writes present fields in tag order followed by retained unknown bytes.
 * equals and hashCode combine all four fields with those bytes.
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

public final class StartPkReq extends Message<StartPkReq, StartPkReq.Builder> {
    public static final ProtoAdapter<StartPkReq> ADAPTER = new ProtoAdapter_StartPkReq();

    private static final long serialVersionUID = 0L;

    /**
     * This is the schema default for versionInfo. Like the numeric defaults below, it is not
     * applied when the field is absent, so versionInfo stays null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * build() refuses a null roomId, and equals, hashCode, toString and encode read it without a
     * null check.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;

    /**
     * userId follows the same required rule as roomId.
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

    public StartPkReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    public StartPkReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
                      ByteString unknownFields) {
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
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartPkReq)) return false;
        StartPkReq o = (StartPkReq) other;
        // The optional versionInfo and uniqueId may be null, so they go through Internal.equals.
        // The required ids are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 plus its hash, and a null optional field
            // contributes 0 at its position.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            super.hashCode = result;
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
        return builder.replace(0, 2, "StartPkReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartPkReq, Builder> {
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
        public StartPkReq build() {
            // Both required ids are checked together so the exception names every missing one, for
            // example both roomId and userId when neither was set.
            if (roomId == null || userId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId");
            }
            return new StartPkReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StartPkReq extends ProtoAdapter<StartPkReq> {
        ProtoAdapter_StartPkReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StartPkReq.class);
        }

        @Override
        public int encodedSize(StartPkReq value) {
            // roomId and userId are always counted. UINT64 treats a Long as unsigned, so roomId 1
            // costs 2 bytes with its key, while a negative Long such as -1 takes a 10-byte varint
            // plus the key, 11 bytes.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartPkReq value) throws IOException {
            // versionInfo is written only when present, so an absent value is not replaced by
            // VERSION_01 on the wire.
            if (value.versionInfo != null)
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartPkReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                // An unrecognized numeric value for tag 1 surfaces from VersionInfo.ADAPTER as
                // EnumConstantNotFoundException. Catching it inside the loop lets decoding
                // continue with the next tag instead of failing the whole message.
                try {
                    switch (tag) {
                        case 1: builder.versionInfo(VersionInfo.ADAPTER.decode(reader)); break;
                        case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                        case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                        case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // The raw number is kept as a varint unknown field under the same tag, and
                    // versionInfo is not set from it, so re-encoding still emits the number the
                    // sender used.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            // This throws when tag 2 or tag 3 was absent from the input.
            return builder.build();
        }

        @Override
        public StartPkReq redact(StartPkReq value) {
            // Redaction keeps all four known fields and clears the unknown fields, including any
            // unrecognized VersionInfo number that decode stored there.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
