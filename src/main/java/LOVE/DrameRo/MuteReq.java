/*
 * Defines an immutable protobuf message built on the Wire runtime. It carries a room id, an acting
 * user id, a target user id and a mute flag, plus an optional version and unique id. Callers fill
 * a Builder and call build(), which rejects the message unless all four required fields are set,
 * and newBuilder() copies an instance back into a Builder for edits. The nested adapter converts
 * instances to and from protobuf bytes by tag numbers 1 to 6. It keeps any other tags as unknown
 * bytes, so they survive a decode and re-encode, and equals and hashCode take those bytes into
 * account.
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

public final class MuteReq extends Message<MuteReq, MuteReq.Builder> {
    /**
     * One shared adapter does encoding, decoding and redaction; it is handed to the superclass so
     * the base Message serialises through it.
     */
    public static final ProtoAdapter<MuteReq> ADAPTER = new ProtoAdapter_MuteReq();

    /**
     * Default values declared per field; decode never applies them, so an absent optional field
     * stays null rather than taking these values.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_TOUSERID = 0L;

    public static final Boolean DEFAULT_MUTE = false;

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Optional enum field; when null it adds nothing to the encoding and is left out of toString.
     */
    @WireField(
            adapter = "LOVE.Base.VersionInfo#ADAPTER",
            tag = 1
    )
    public final VersionInfo versionInfo;

    /**
     * Required fields are checked non-null only in Builder.build(), and the constructors accept
     * whatever they are given. Declared uint64 but held in a signed Long, so a wire value above
     * Long.MAX_VALUE reads as negative; for example 2^64-1 becomes -1.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long roomId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Long userId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final Long toUserId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 5
    )
    public final Boolean mute;

    /**
     * Optional, unlike tags 2 to 5, so it may be null after build() or decode.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 6
    )
    public final Long uniqueId;

    public MuteReq(VersionInfo versionInfo, Long roomId, Long userId, Long toUserId, Boolean mute, Long uniqueId) {
        this(versionInfo, roomId, userId, toUserId, mute, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not know; the six-argument
     * constructor passes ByteString.EMPTY.
     */
    public MuteReq(VersionInfo versionInfo, Long roomId, Long userId, Long toUserId, Boolean mute, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.toUserId = toUserId;
        this.mute = mute;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on the result yields a
        // message equal to this one.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.toUserId = toUserId;
        builder.mute = mute;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Required fields are compared with a direct equals call, and optional ones through
        // Internal.equals, which tolerates null. This depends on the required fields being
        // non-null, which build() ensures.
        if (other == this) return true;
        if (!(other instanceof MuteReq)) return false;
        MuteReq o = (MuteReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && toUserId.equals(o.toUserId)
                && mute.equals(o.mute)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value kept in the base Message, and 0 means not yet computed, so
        // a message whose hash truly comes out as 0 is recomputed on every call. The unknown
        // bytes' hash seeds the value, then each field is folded in with multiplier 37 in
        // declaration order, with null optionals adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + mute.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part is prefixed with ", ", and the final replace swaps the first two characters
        // for the class name and brace, giving for example MuteReq{roomId=5, userId=7, toUserId=9,
        // mute=true}. roomId is always appended, so there are always two characters to replace.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        builder.append(", toUserId=").append(toUserId);
        builder.append(", mute=").append(mute);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "MuteReq{").append('}').toString();
    }

    /**
     * Mutable holder for field values with no checks until build(); each setter returns this so
     * calls can be chained.
     */
    public static final class Builder extends Message.Builder<MuteReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Long toUserId;

        public Boolean mute;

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

        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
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
        public MuteReq build() {
            // All four required fields must be set, or the thrown exception names each missing
            // one; leaving mute unset, for example, reports mute. versionInfo and uniqueId may
            // stay null.
            if (roomId == null || userId == null || toUserId == null || mute == null) {
            	throw Internal.missingRequiredFields(roomId, "roomId", userId, "userId", toUserId, "toUserId", mute, "mute");
            }
            return new MuteReq(versionInfo, roomId, userId, toUserId, mute, uniqueId, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED is the field encoding used when this message is nested inside another
     * message.
     */
    private static final class ProtoAdapter_MuteReq extends ProtoAdapter<MuteReq> {
        ProtoAdapter_MuteReq() {
            super(FieldEncoding.LENGTH_DELIMITED, MuteReq.class);
        }

        @Override
        public int encodedSize(MuteReq value) {
            // Must agree byte for byte with encode(): a null field adds 0 and a set field adds its
            // tag plus its value. For example roomId=5, userId=7, toUserId=9 and mute=true with
            // nothing else gives four fields of 2 bytes each, 8 bytes in all.
            return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUserId)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.mute)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MuteReq value) throws IOException {
            // Fields are written in tag order with null ones skipped, and the preserved unknown
            // bytes are appended last, unchanged.
            VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUserId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.mute);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MuteReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this message's bounds,
            // so a nested or length-prefixed message stops reading at the right byte.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, only its last
            // value is kept, because each setter just overwrites.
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
                        builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }

                    case 5: {
                        builder.mute(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }

                    case 6: {
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }

                    default: {
                        // Any tag outside 1 to 6 is read with the raw adapter for its wire type
                        // and kept, with that encoding, among the builder's unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                    }
                }
            }
            reader.endMessage(token);
            // build() applies the same required-field check, so bytes that lack tag 2, 3, 4 or 5
            // fail to decode.
            return builder.build();
        }

        @Override
        public MuteReq redact(MuteReq value) {
            // Only unknown fields are removed, since no field here is marked redacted. All known
            // values, including the ids, are kept, and build() checks the required ones again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
