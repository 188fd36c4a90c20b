/*
 * Holds an immutable mute request with a room id, a user id and a mute flag, plus optional version
 * and unique id fields, and converts it to and from protobuf bytes through the Wire library.
 * Values are gathered in the nested Builder, whose build() rejects a missing room id, user id or
 * mute flag. The adapter's decode fills a Builder tag by tag and ends with that same build(), so
 * decoded input faces the same check. Fields with unrecognised tags are kept as raw bytes, written
 * again on encode and counted in equals and hashCode; only redact drops them.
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

public final class MuteSelfReq extends Message<MuteSelfReq, MuteSelfReq.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Codec shared by all instances; LENGTH_DELIMITED is the wire type used when this message is
     * nested inside another one as a field.
     */
    public static final ProtoAdapter<MuteSelfReq> ADAPTER = new ProtoAdapter_MuteSelfReq();

    /**
     * The builder and adapter below never substitute these defaults: a field that is unset on the
     * builder or absent from the input stays null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Boolean DEFAULT_MUTE = false;

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * Tags 1 to 5 are the field numbers on the wire and must not change for peers to keep reading
     * the message; uint64 values of 2^63 or more come back as negative Long numbers.
     */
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
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean mute;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public MuteSelfReq(VersionInfo versionInfo, Long roomId, Long userId, Boolean mute, Long uniqueId) {
        this(versionInfo, roomId, userId, mute, uniqueId, ByteString.EMPTY);
    }

    /**
     * Takes unknownFields as the raw bytes of fields not listed here; no required field is checked
     * for null here, only in Builder.build().
     */
    public MuteSelfReq(VersionInfo versionInfo, Long roomId, Long userId, Boolean mute, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.mute = mute;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.mute = mute;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MuteSelfReq)) return false;
        MuteSelfReq o = (MuteSelfReq) other;
        // Required fields are compared with equals directly, so they must be non-null, as build()
        // ensures; optional ones go through Internal.equals, which accepts null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && mute.equals(o.mute)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the hashCode field inherited from Message, with 0 meaning not yet
        // computed; a message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + mute.hashCode();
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
        builder.append(", mute=").append(mute);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Every part starts with ", " and roomId is always written, so replacing the first two
        // characters gives, for example, MuteSelfReq{roomId=7, userId=9, mute=true} when both
        // optional fields are null.
        return builder.replace(0, 2, "MuteSelfReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MuteSelfReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Boolean mute;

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

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public MuteSelfReq build() {
            // Rejects a builder lacking any of the three required fields; decode ends here too, so
            // bytes without tag 2, 3 or 4 fail to parse.
            if (roomId == null
                    || userId == null
                    || mute == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId",
                        mute, "mute");
            }
            return new MuteSelfReq(versionInfo, roomId, userId, mute, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MuteSelfReq extends ProtoAdapter<MuteSelfReq> {
        ProtoAdapter_MuteSelfReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteSelfReq.class);
        }

        @Override
        public int encodedSize(MuteSelfReq value) {
            // Must add up the same fields under the same null checks as encode, because this size
            // becomes the length prefix when the message is nested.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.mute)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteSelfReq value) throws IOException {
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.mute);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteSelfReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; fields may arrive in any
            // order, and a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A version number with no matching VersionInfo constant is kept as a
                            // varint unknown field instead of failing, so it survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Any other tag is read with the wire encoding peeked from it and stored
                        // raw, so fields this class does not define pass through untouched.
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
        public MuteSelfReq redact(MuteSelfReq value) {
            // Only the unknown fields are removed; no field here is marked for redaction, so all
            // known values are kept, and build() checks the required ones again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
