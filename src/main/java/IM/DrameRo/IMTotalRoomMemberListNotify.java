/*
 * Models a notification carrying one user id, one room id and a list of room member ids, plus an
 * optional versionInfo and archInfo, and converts it to and from protobuf wire format with the
 * Wire library. Instances are immutable: the Builder collects values, build() rejects a missing
 * userId or roomId, and the constructor freezes the member list. The nested adapter's decode()
 * feeds each tag it reads into a Builder and finishes with build(). encode() and encodedSize()
 * walk the same five tags in the same order and must stay in step. Fields with unrecognized tags
 * are kept as unknown fields and written back after the known ones.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class IMTotalRoomMemberListNotify extends
        Message<IMTotalRoomMemberListNotify, IMTotalRoomMemberListNotify.Builder> {
    /**
     * Shared codec for this message type; the constructor hands it to the superclass so every
     * instance can encode itself through it.
     */
    public static final ProtoAdapter<IMTotalRoomMemberListNotify> ADAPTER =
            new ProtoAdapter_IMTotalRoomMemberListNotify();
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;
    public static final Integer DEFAULT_USERID = 0;
    /**
     * Takes its value from DEFAULT_USERID, so both defaults are 0.
     */
    public static final Integer DEFAULT_ROOMID = DEFAULT_USERID;
    private static final long serialVersionUID = 0L;
    /**
     * Optional, so it may be null: toString, encode and encodedSize skip it when null, and equals
     * and hashCode handle null explicitly.
     */
    @WireField(
            tag = 1,
            adapter = "IM.Base.VersionInfo#ADAPTER"
    )
    public final VersionInfo versionInfo;
    /**
     * Required: build() refuses a null here, and equals, hashCode and encode all use it without a
     * null check. It travels as an unsigned 32-bit varint.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer userId;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer roomId;
    /**
     * Repeated: each element goes out as its own tag-4 entry, and decode appends one element per
     * entry it reads, so order is kept. An empty list means no members and is left out of
     * toString.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> roomMemberList;
    @WireField(
            tag = 5,
            adapter = "IM.Base.ArchInfo#ADAPTER"
    )
    public final ArchInfo archInfo;

    /**
     * Convenience constructor for a message with no unknown fields; it delegates with an empty
     * byte string.
     */
    public IMTotalRoomMemberListNotify(VersionInfo versionInfo, Integer userId, Integer roomId,
            List<Integer> roomMemberList, ArchInfo archInfo) {
        this(versionInfo, userId, roomId, roomMemberList, archInfo, ByteString.EMPTY);
    }

    public IMTotalRoomMemberListNotify(VersionInfo versionInfo, Integer userId, Integer roomId,
            List<Integer> roomMemberList, ArchInfo archInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo;
        this.userId = userId;
        this.roomId = roomId;
        // Stores an immutable copy, so later edits to the builder's or caller's list cannot change
        // this message.
        this.roomMemberList = Internal.immutableCopyOf("roomMemberList", roomMemberList);
        this.archInfo = archInfo;
    }

    @Override
    public Builder newBuilder() {
        // Preloads a Builder with every field so a caller can change one value and rebuild. The
        // member list is copied into a mutable list, so edits made through the builder leave this
        // instance untouched.
        Builder builder = new Builder();
        builder.versionInfo = versionInfo;
        builder.userId = userId;
        builder.roomId = roomId;
        builder.roomMemberList = Internal.copyOf("roomMemberList", roomMemberList);
        builder.archInfo = archInfo;
        // Carries the unknown fields across so they survive a rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IMTotalRoomMemberListNotify)) {
            return false;
        }
        IMTotalRoomMemberListNotify o = (IMTotalRoomMemberListNotify) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different leftover bytes are not equal. The optional fields go through Internal.equals
        // because they may be null. userId and roomId are compared directly because build()
        // guarantees them.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(versionInfo, o.versionInfo)
                && userId.equals(o.userId)
                && roomId.equals(o.roomId)
                && roomMemberList.equals(o.roomMemberList)
                && Internal.equals(archInfo, o.archInfo);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really comes out as 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
            result = result * 37 + userId.hashCode();
            result = result * 37 + roomId.hashCode();
            result = result * 37 + roomMemberList.hashCode();
            result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each part is appended with a leading ", ", and the first two characters are then
        // replaced by the class name and brace. For userId 5, roomId 7, an empty list and no
        // optional fields the result is IMTotalRoomMemberListNotify{userId=5, roomId=7}. userId is
        // appended unconditionally, so the replace always has text to work on.
        StringBuilder builder = new StringBuilder();
        if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
        builder.append(", userId=").append(userId);
        builder.append(", roomId=").append(roomId);
        if (!roomMemberList.isEmpty()) builder.append(", roomMemberList=").append(roomMemberList);
        if (archInfo != null) builder.append(", archInfo=").append(archInfo);
        return builder.replace(0, 2, "IMTotalRoomMemberListNotify{").append('}').toString();
    }

    public static final class Builder extends
            Message.Builder<IMTotalRoomMemberListNotify, Builder> {
        public VersionInfo versionInfo;

        public Integer userId;

        public Integer roomId;

        /**
         * Starts as an empty mutable list so decode can append to it directly without a setter
         * call.
         */
        public List<Integer> roomMemberList = Internal.newMutableList();

        public ArchInfo archInfo;

        public Builder versionInfo(VersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder roomId(Integer roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * Rejects null elements up front, then keeps the caller's list itself rather than a copy.
         * Edits the caller makes before build() therefore show up in the built message, which
         * freezes its own copy.
         */
        public Builder roomMemberList(List<Integer> roomMemberList) {
            Internal.checkElementsNotNull(roomMemberList);
            this.roomMemberList = roomMemberList;
            return this;
        }

        public Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        @Override
        public IMTotalRoomMemberListNotify build() {
            // Both ids must be set, and the thrown exception names whichever ones are missing. A
            // null versionInfo, a null archInfo and an empty member list are all accepted.
            if (userId == null
                    || roomId == null) {
                throw Internal.missingRequiredFields(userId, "userId",
                        roomId, "roomId");
            }
            return new IMTotalRoomMemberListNotify(versionInfo, userId, roomId, roomMemberList, archInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMTotalRoomMemberListNotify extends ProtoAdapter<IMTotalRoomMemberListNotify> {
        ProtoAdapter_IMTotalRoomMemberListNotify() {
            // Declares the whole message as length-delimited, which is how it is framed when
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, IMTotalRoomMemberListNotify.class);
        }

        @Override
        public IMTotalRoomMemberListNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks where this message starts. nextTag returns -1 at its end, and
            // endMessage must receive the same token to close it.
            long token = reader.beginMessage();
            // When a tag appears twice, the later value overwrites the earlier one for the
            // single-valued fields, while tag 4 keeps accumulating.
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
                    case 2: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.roomMemberList.add(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read raw according to their wire type and kept, so
                        // fields added by a newer sender pass through intact.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 2 or tag 3 never arrived in the input.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, IMTotalRoomMemberListNotify value) throws IOException {
            // Known fields go out in ascending tag order, followed by the unknown fields as raw
            // bytes. Retained fields therefore always end up after the known ones, wherever they
            // first appeared.
            if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
            // asRepeated writes each member id as a separate tag-4 key plus varint, not as one
            // packed block.
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.roomMemberList);
            if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(IMTotalRoomMemberListNotify value) {
            // Must match encode byte for byte. For userId 5, the tag-2 key byte plus one varint
            // byte gives 2 bytes; a value of 300 needs two varint bytes, giving 3.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
                    + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(4, value.roomMemberList)
                    + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public IMTotalRoomMemberListNotify redact(IMTotalRoomMemberListNotify value) {
            // Copies the message, redacts the nested archInfo through its own adapter and drops
            // the unknown fields. The ids, the member list and versionInfo are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            builder.clearUnknownFields();
            // Rebuilding re-runs the required-field check, which passes when the source message
            // had both ids.
            return builder.build();
        }
    }
}
