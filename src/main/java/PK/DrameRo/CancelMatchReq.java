/*
 * Defines an immutable protobuf message holding a VersionInfo enum, a room id, a user id, a mode
 * and an optional unique id, and a Wire ProtoAdapter that turns it into wire bytes and back.
 * Instances come from the constructors or from Builder, whose build() refuses a message missing
 * roomId, userId or mode. Decoding reads each tag into a Builder and ends with that same check.
 * Tags the decoder does not recognise are kept as unknownFields bytes and written again after the
 * known fields, so a decode followed by an encode keeps them. hashCode stores its result in the
 * inherited hashCode field.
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

public final class CancelMatchReq extends Message<CancelMatchReq, CancelMatchReq.Builder> {
    /**
     * The message, its Builder and Wire's reflection all share this one adapter; the adapter
     * strings in the field annotations name it and the other adapters used.
     */
    public static final ProtoAdapter<CancelMatchReq> ADAPTER = new ProtoAdapter_CancelMatchReq();

    private static final long serialVersionUID = 0L;

    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    /**
     * These defaults are exposed for callers only; nothing in this class applies them, so a field
     * missing from the wire stays null after decoding.
     */
    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Integer DEFAULT_MODE = 0;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Optional: when null it is skipped by encode, encodedSize and toString, and compared
     * null-safely.
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;

    /**
     * Tags 2 to 4 are always written, even when zero, and must be non-null for equals, hashCode,
     * encodedSize and encode to work.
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
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer mode;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public CancelMatchReq(VersionInfo versionInfo, Long roomId, Long userId, Integer mode,
            Long uniqueId) {
        // Starts with no unknown fields; neither constructor checks for null, so the required
        // fields are only enforced by Builder.build().
        this(versionInfo, roomId, userId, mode, uniqueId, ByteString.EMPTY);
    }

    public CancelMatchReq(VersionInfo versionInfo, Long roomId, Long userId, Integer mode,
            Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.mode = mode;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so newBuilder().build() gives a message equal
        // to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.mode = mode;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CancelMatchReq)) return false;
        CancelMatchReq o = (CancelMatchReq) other;
        // The required fields are compared with equals directly, which relies on their being
        // non-null; the optional ones go through Internal.equals, which accepts null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && mode.equals(o.mode)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed", so a message whose hash really comes out as zero is
        // recomputed on every call; each field is folded in declaration order with a multiplier of
        // 37.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + mode.hashCode();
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
        builder.append(", mode=").append(mode);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Every part starts with ", ", so replacing the first two characters with the class name
        // turns roomId 5, userId 7, mode 1 into "CancelMatchReq{roomId=5, userId=7, mode=1}".
        return builder.replace(0, 2, "CancelMatchReq{").append('}').toString();
    }

    /**
     * Mutable holder filled by the chained setters or directly through its public fields, then
     * turned into a message by build().
     */
    public static final class Builder extends Message.Builder<CancelMatchReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Integer mode;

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

        public Builder mode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public CancelMatchReq build() {
            // All three values go to Internal.missingRequiredFields together with their names, so
            // the exception can name whichever of them are null.
            if (roomId == null
                    || userId == null
                    || mode == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId",
                        mode, "mode");
            }
            return new CancelMatchReq(versionInfo, roomId, userId, mode, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CancelMatchReq extends ProtoAdapter<CancelMatchReq> {
        ProtoAdapter_CancelMatchReq() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CancelMatchReq.class);
        }

        @Override
        public int encodedSize(CancelMatchReq value) {
            // Must equal exactly what encode writes, since it supplies the length prefix when this
            // message is nested. Example: roomId 300 costs one tag byte plus two varint bytes, 3
            // in all; a negative mode as INT32 takes ten value bytes plus its tag byte.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.mode)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CancelMatchReq value) throws IOException {
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mode);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            }
            // Unknown fields come last, after tag 5, in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CancelMatchReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage goes back to endMessage so the reader can check that
            // this message's bytes were used up exactly.
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of this message; a tag that repeats calls its setter
            // again, so the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no VersionInfo constant leaves versionInfo null
                            // but is kept as a raw varint under tag 1, so encoding the message
                            // writes it again.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire type and stored, so fields this
                        // class does not declare survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 2, 3 or 4 never appeared in the input.
            return builder.build();
        }

        @Override
        public CancelMatchReq redact(CancelMatchReq value) {
            // No field is marked redacted, so redaction drops only the unknown fields and keeps
            // every declared value; build() checks the required fields again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
