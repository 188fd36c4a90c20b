/*
 * Defines an immutable protobuf message, handled through the Wire runtime, that holds an optional
 * version value, three required unsigned 64-bit ids for room, user and target user, and an
 * optional unique id. Instances come from the Builder, whose build() rejects a missing roomId,
 * userId or toUserId. The nested adapter writes tags 1 to 5 in order, followed by any retained
 * unknown bytes. Its decode fills a Builder, so wire input passes the same required check.
 * Unrecognised tags and version numbers VersionInfo cannot map are kept as unknown fields and
 * written back out on re-encode, and equals and the cached hash cover every field plus those
 * bytes.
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

public final class ConnectReq extends Message<ConnectReq, ConnectReq.Builder> {
    /**
     * Single shared codec instance, handed to the superclass in each constructor so the message
     * encodes through it.
     */
    public static final ProtoAdapter<ConnectReq> ADAPTER = new ProtoAdapter_ConnectReq();

    /**
     * The DEFAULT_ constants are not read by the constructors, build() or decode in this class, so
     * an absent optional field stays null rather than taking one of these values.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

    public static final Long DEFAULT_ROOMID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Long DEFAULT_TOUSERID = 0L;

    public static final Long DEFAULT_UNIQUEID = 0L;

    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "LOVE.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;
    /**
     * Decoded with the UINT64 adapter into a signed Long, so wire values above Long.MAX_VALUE
     * appear as negative numbers; the same holds for userId, toUserId and uniqueId.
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
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long toUserId;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Neither constructor checks the required ids. Callers must pass non-null roomId, userId and
     * toUserId because equals and hashCode call methods on them directly.
     */
    public ConnectReq(VersionInfo versionInfo, Long roomId, Long userId, Long toUserId, Long uniqueId) {
        this(versionInfo, roomId, userId, toUserId, uniqueId, ByteString.EMPTY);
    }

    public ConnectReq(VersionInfo versionInfo, Long roomId, Long userId, Long toUserId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.roomId = roomId;
        this.userId = userId;
        this.toUserId = toUserId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies every field and the retained unknown bytes into a fresh Builder, so editing a copy
     * and calling build() keeps unrecognised data intact.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.roomId = roomId;
        builder.userId = userId;
        builder.toUserId = toUserId;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConnectReq)) return false;
        ConnectReq o = (ConnectReq) other;
        // Unknown bytes are compared first. The three required ids use equals directly, relying on
        // them being non-null, while the optional fields go through Internal.equals, which treats
        // two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && roomId.equals(o.roomId)
                && userId.equals(o.userId)
                && toUserId.equals(o.toUserId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message; 0 means not yet computed, so the
        // value is worked out once per instance and reused. A genuine result of 0 is simply
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with a
            // null optional adding 0. For example, with U as the unknown-bytes hash and no
            // versionInfo, the value is U*37 before roomId is folded in.
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + roomId.hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the
        // class name. For example, ", roomId=7, userId=1, toUserId=2" becomes
        // "ConnectReq{roomId=7, userId=1, toUserId=2}". roomId is always appended, so there are at
        // least two characters to replace.
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        builder.append(", toUserId=").append(toUserId);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        return builder.replace(0, 2, "ConnectReq{").append('}').toString();
    }

    /**
     * Mutable holder with public fields and chained setters that accept anything, null included;
     * all validation waits until build().
     */
    public static final class Builder extends Message.Builder<ConnectReq, Builder> {
        public VersionInfo versionInfo;

        public Long roomId;

        public Long userId;

        public Long toUserId;

        public Long uniqueId;

        /**
         * Required.
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * Required.
         */
        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Required.
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        @Override
        public ConnectReq build() {
            // missingRequiredFields takes value/name pairs and builds an exception naming
            // whichever of them are null. It is thrown here, so build() never returns an instance
            // lacking a required id.
            if (roomId == null
                    || userId == null
                    || toUserId == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userId, "userId",
                        toUserId, "toUserId");
            }
            // buildUnknownFields gathers the bytes added through addUnknownField and
            // addUnknownFields, including those copied in by newBuilder.
            return new ConnectReq(versionInfo, roomId, userId, toUserId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConnectReq extends ProtoAdapter<ConnectReq> {
        ProtoAdapter_ConnectReq() {
            // LENGTH_DELIMITED tells Wire that this message, when nested inside another, is
            // written as a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ConnectReq.class);
        }

        @Override
        public int encodedSize(ConnectReq value) {
            // Must add up exactly what encode writes, tag for tag. encodedSizeWithTag returns 0
            // for a null value, so unset optional fields cost nothing.
            return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUserId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConnectReq value) throws IOException {
            // encodeWithTag writes nothing for a null value, so unset optional fields are left
            // out. Retained unknown bytes go last, written raw because they already carry their
            // own tags.
            VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUserId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConnectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after nextTag returns -1,
            // which marks the end of this message's bytes; the pair limits reading to this
            // message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that appears twice simply overwrites the earlier value in the builder,
                    // so the last occurrence wins.
                    case 1:
                        try {
                            builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, so fields this class does not declare survive a decode
                        // and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // build() throws if roomId, userId or toUserId never appeared in the input, so
            // decoding an incomplete message fails here.
            return builder.build();
        }

        @Override
        public ConnectReq redact(ConnectReq value) {
            // Only unknown fields are removed; no declared field is treated as sensitive, so all
            // of them are kept. build() re-runs the required check, which passes for any value
            // that came from build() or decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
