/*
 * Holds an immutable request made of a version enum and room, user and unique ids, and converts it
 * to and from protobuf bytes with the Wire library. Builder.build is the checked way to create
 * one: it refuses to finish without roomId and userId. newBuilder copies an instance back into a
 * mutable Builder. The nested adapter, reached through ADAPTER, measures, writes and reads the
 * bytes; its decoder fills a Builder tag by tag and then builds. Tags the class does not know are
 * carried along as unknown fields, so re-encoding keeps them.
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

public final class CleanLoveValueReq extends Message<CleanLoveValueReq, CleanLoveValueReq.Builder> {
    public static final ProtoAdapter<CleanLoveValueReq> ADAPTER = new ProtoAdapter_CleanLoveValueReq();
    private static final long serialVersionUID = 0;
    /**
     * These defaults record the schema only. Neither the builder nor the decoder substitutes them,
     * so an absent optional field stays null.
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
     * Required on the wire. The uint64 value is held in a signed Long, so values above
     * Long.MAX_VALUE read back as negative numbers.
     */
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

    /**
     * Starts with no unknown fields. Neither constructor checks the required ids; only
     * Builder.build does.
     */
    public CleanLoveValueReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
        this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
    }

    public CleanLoveValueReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies every field and the unknown-field bytes, so changing one value and rebuilding keeps
     * the rest of the message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.roomId = this.roomId;
        builder.userId = this.userId;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CleanLoveValueReq)) return false;
        CleanLoveValueReq o = (CleanLoveValueReq) other;
        // Unknown fields take part in equality, so two requests with the same ids but different
        // extra tags are unequal. Optional fields go through Internal.equals, which accepts nulls;
        // the required ids are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on each call.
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
        // Each part is prefixed with ", " and the first two characters are then swapped for the
        // class name and brace. With roomId=5 and userId=7 and nothing else set, this prints
        // CleanLoveValueReq{roomId=5, userId=7}.
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "CleanLoveValueReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CleanLoveValueReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Long uniqueId;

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
        public CleanLoveValueReq build() {
            // The thrown exception names whichever id is null, so decoding bytes that lack tag 2
            // or 3 fails here.
            if (roomId == null || userId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId");
            }
            return new CleanLoveValueReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CleanLoveValueReq extends ProtoAdapter<CleanLoveValueReq> {
        ProtoAdapter_CleanLoveValueReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CleanLoveValueReq.class);
        }

        @Override
        public int encodedSize(CleanLoveValueReq value) {
            // Must match encode byte for byte, because an enclosing message uses this size as the
            // length prefix. Each field costs a one-byte key plus its varint: roomId=5 takes 1+1=2
            // bytes, and userId=300 takes 1+2=3, for 5 in total with nothing else set.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CleanLoveValueReq value) throws IOException {
            // Fields are written in tag order, the optional ones only when set. The stored unknown
            // bytes are appended unchanged at the end.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CleanLoveValueReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage after the loop. The loop ends
            // when nextTag returns -1, and a repeated tag overwrites the earlier value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored together with that type.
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
        public CleanLoveValueReq redact(CleanLoveValueReq value) {
            // No field is marked for redaction, so the copy keeps every known value and only drops
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
