/*
 * Defines a Protocol Buffers request message on the Wire runtime, holding an optional VersionInfo
 * enum at tag 1, required unsigned 64-bit roomId and userId at tags 2 and 3, and an optional
 * unsigned 64-bit uniqueId at tag 4. Builder.build enforces the two required fields, and decode
 * runs through a Builder and finishes with build, so input that lacks either tag fails. Enum
 * numbers that the VersionInfo adapter does not recognise are not lost: decode keeps them as
 * unknown varint fields under tag 1, and encode writes those back after the known fields.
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

public final class StopPkReq extends Message<StopPkReq, StopPkReq.Builder> {
    public static final ProtoAdapter<StopPkReq> ADAPTER = new ProtoAdapter_StopPkReq();

    private static final long serialVersionUID = 0L;

    /**
     * Declared proto default for versionInfo; the builder never fills it in, so an absent tag 1
     * leaves versionInfo null.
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

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long roomId;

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

    public StopPkReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    public StopPkReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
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
        if (!(other instanceof StopPkReq)) return false;
        StopPkReq o = (StopPkReq) other;
        // roomId and userId use plain equals because they are required, while the optional
        // versionInfo and uniqueId go through the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Uses the inherited cache, in which 0 means not computed; fields are mixed in declaration
        // order with a factor of 37, and null optionals contribute 0.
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
        // roomId is always present, so when versionInfo is null it supplies the leading ", " that
        // the final replace swaps for the class prefix.
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "StopPkReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopPkReq, Builder> {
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
        public StopPkReq build() {
            // Both required fields are checked together so that a single exception can name
            // whichever of the two is missing.
            if (roomId == null
                    || userId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId");
            }
            return new StopPkReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StopPkReq extends ProtoAdapter<StopPkReq> {
        ProtoAdapter_StopPkReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StopPkReq.class);
        }

        @Override
        public int encodedSize(StopPkReq value) {
            // With versionInfo and uniqueId null and no unknown fields, a roomId of 1 and a userId
            // of 2 each take one key byte and one value byte, so the size is 4.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopPkReq value) throws IOException {
            // Fields are written in tag order: null optionals are skipped, and the required ones
            // are written unconditionally.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopPkReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // An enum number not defined in VersionInfo throws rather than returning a
                    // value; catching it and storing the raw number as a VARINT unknown field
                    // under the same tag keeps it for re-encoding, while versionInfo keeps
                    // whatever it held before, or null if nothing.
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Tags outside 1 to 4 are read raw according to their wire type and retained,
                    // so fields this class does not know survive a decode-encode round trip.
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
        public StopPkReq redact(StopPkReq value) {
            // Redaction copies every field through newBuilder and drops only the unknown fields,
            // including any unrecognised VersionInfo numbers saved during decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
