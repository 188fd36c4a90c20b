/*
 * Holds one user's entry as an immutable protobuf message with nine optional scalar fields and one
 * repeated integer list, keeping any unrecognised wire fields as raw bytes. Instances come from
 * the Builder, from the constructors, or from ADAPTER.decode, which reads tags from a ProtoReader
 * into a fresh Builder and then calls build. ADAPTER.encode and encodedSize walk the same fields
 * in the same tag order and skip null ones, so the two must be changed together when a field is
 * added. newBuilder copies a message back into a Builder for editing, and equals and hashCode both
 * include the unknown bytes.
 */
package RM.Mic.Model;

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

public final class GroupOnlineUser extends Message<GroupOnlineUser, GroupOnlineUser.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * One shared adapter handles encoding and decoding for this type, and every instance registers
     * it with the base message through the constructor's super call.
     */
    public static final ProtoAdapter<GroupOnlineUser> ADAPTER = new ProtoAdapter_GroupOnlineUser();

    /**
     * The constructors and the decoder never substitute these zero values, so a field missing from
     * the wire reads back as null rather than as its default.
     */
    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_USERMICTYPE = 0;

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_GROUPMICSTATUS = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_STREAMID = "";

    public static final Boolean DEFAULT_MUTE = false;

    public static final Long DEFAULT_ROOMID = 0L;

    /**
     * 用户Id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long userId;

    /**
     * 用户昵称
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String nickname;

    /**
     * 用户类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer userMicType;

    /**
     * 标签
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<Integer> tags;

    /**
     * 等级
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer level;

    /**
     * 上麦状态
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer groupMicStatus;

    /**
     * 时间戳
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 7
    )
    public final Long timestamp;

    /**
     * 直播流标识
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String streamId;

    /**
     * 是否静音
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 9
    )
    public final Boolean mute;

    /**
     * 房间id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 10
    )
    public final Long roomId;

    /**
     * Used for messages built in code: there are no unknown fields, so encoding writes only the
     * declared fields.
     */
    public GroupOnlineUser(Long userId, String nickname, Integer userMicType, List<Integer> tags, Integer level, Integer groupMicStatus, Long timestamp, String streamId, Boolean mute, Long roomId) {
        this(userId, nickname, userMicType, tags, level, groupMicStatus, timestamp, streamId, mute, roomId, ByteString.EMPTY);
    }

    /**
     * Each scalar is stored exactly as given, including null, and null means the field is absent
     * and is skipped on encode.
     */
    public GroupOnlineUser(Long userId, String nickname, Integer userMicType, List<Integer> tags, Integer level, Integer groupMicStatus, Long timestamp, String streamId, Boolean mute, Long roomId, ByteString unknownFields) {
        // Hands ADAPTER and the raw unknown bytes to the base message, which exposes them through
        // unknownFields().
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.nickname = nickname;
        this.userMicType = userMicType;
        // Takes an immutable copy, so later edits to the caller's list or a builder's list cannot
        // change this message; equals, hashCode, toString and the adapter all use tags without a
        // null check.
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.level = level;
        this.groupMicStatus = groupMicStatus;
        this.timestamp = timestamp;
        this.streamId = streamId;
        this.mute = mute;
        this.roomId = roomId;
    }

    /**
     * Builds an editable copy of this message. Scalars are shared as immutable boxed values, tags
     * is copied into a mutable list so builder edits leave this message untouched, and unknown
     * bytes are carried over so a rebuilt message re-encodes them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.nickname = nickname;
        builder.userMicType = userMicType;
        builder.tags = Internal.copyOf("tags", tags);
        builder.level = level;
        builder.groupMicStatus = groupMicStatus;
        builder.timestamp = timestamp;
        builder.streamId = streamId;
        builder.mute = mute;
        builder.roomId = roomId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupOnlineUser)) return false;
        GroupOnlineUser o = (GroupOnlineUser) other;
        // Unknown bytes take part in equality, so two messages with identical declared fields but
        // different unrecognised wire data are unequal. Optional fields use the null-safe
        // Internal.equals, while tags is compared directly because the constructor has already
        // replaced it with a copy.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(userId, o.userId)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(userMicType, o.userMicType)
                && tags.equals(o.tags)
                && Internal.equals(level, o.level)
                && Internal.equals(groupMicStatus, o.groupMicStatus)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(streamId, o.streamId)
                && Internal.equals(mute, o.mute)
                && Internal.equals(roomId, o.roomId);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 recomputes it on every call. The cache stays valid
        // because every field is final and tags is immutable.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, with unknown-field hash u and only userId = 5 set, the value after this
            // line is u*37 + 5, and each later null field only multiplies it by 37.
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (userMicType != null ? userMicType.hashCode() : 0);
            result = result * 37 + tags.hashCode();
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (groupMicStatus != null ? groupMicStatus.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
            result = result * 37 + (mute != null ? mute.hashCode() : 0);
            result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends a piece that starts with ", ", and the replace below swaps
        // the first two characters for the opening text.
        StringBuilder builder = new StringBuilder();
        if (userId != null) builder.append(", userId=").append(userId);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (userMicType != null) builder.append(", userMicType=").append(userMicType);
        if (!tags.isEmpty()) builder.append(", tags=").append(tags);
        if (level != null) builder.append(", level=").append(level);
        if (groupMicStatus != null) builder.append(", groupMicStatus=").append(groupMicStatus);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (streamId != null) builder.append(", streamId=").append(streamId);
        if (mute != null) builder.append(", mute=").append(mute);
        if (roomId != null) builder.append(", roomId=").append(roomId);
        // For example, userId 7 and mute true give "GroupOnlineUser{userId=7, mute=true}". With
        // nothing set the buffer is empty, StringBuilder.replace clamps its end to length 0, and
        // the result is "GroupOnlineUser{}".
        return builder.replace(0, 2, "GroupOnlineUser{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED means that when this message is nested inside another, it is written as a
     * length prefix followed by the bytes produced here.
     */
    private static final class ProtoAdapter_GroupOnlineUser extends ProtoAdapter<GroupOnlineUser> {
        ProtoAdapter_GroupOnlineUser() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupOnlineUser.class);
        }

        @Override
        public int encodedSize(GroupOnlineUser value) {
            // Must add up to exactly what encode writes: the same null checks, the same tags and
            // adapters, and the raw unknown bytes. A mismatch would give a wrong length prefix
            // when this message is nested.
            return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.userMicType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.userMicType) : 0)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4, value.tags)
                    + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.level) : 0)
                    + (value.groupMicStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.groupMicStatus) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
                    + (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.streamId) : 0)
                    + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.mute) : 0)
                    + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.roomId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupOnlineUser value) throws IOException {
            // Fields are written in ascending tag order and null ones are omitted, so a decoded
            // copy has null wherever the sender left a field unset.
            if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.userMicType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.userMicType);
            // asRepeated writes each element as its own tag-4 field, and an empty list writes
            // nothing.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.tags);
            if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.level);
            if (value.groupMicStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.groupMicStatus);
            if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
            if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.streamId);
            if (value.mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.mute);
            if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.roomId);
            // Unknown fields are written last, after every declared field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupOnlineUser decode(ProtoReader reader) throws IOException {
            // Fields are gathered in a fresh Builder, so the message is constructed only once the
            // whole input has been read.
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive after nextTag returns -1
            // at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A scalar tag seen more than once overwrites the earlier value through
                        // the setter, so the last occurrence wins.
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.userMicType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        // Appends straight to the builder's list, so each tag-4 occurrence adds
                        // one element in wire order.
                        builder.tags.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.level(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.groupMicStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8:
                        builder.streamId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.mute(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 10:
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with their raw encoding and kept, so encode
                        // writes them back out instead of dropping them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupOnlineUser redact(GroupOnlineUser value) {
            // Only the unknown bytes are removed; every declared field is copied through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector for one message. Setters return the same builder for chaining, and each
     * build call creates a new message.
     */
    public static final class Builder extends Message.Builder<GroupOnlineUser, Builder> {
        /**
         * Fields are public and can be assigned directly as well as through the setters; leaving
         * one null keeps that field absent.
         */
        public Long userId;

        public Integer groupMicStatus;

        public Integer level;

        public Boolean mute;

        public String nickname;

        public Long roomId;

        public String streamId;

        public Long timestamp;

        public List<Integer> tags;

        public Integer userMicType;

        /**
         * tags starts as an empty mutable list so that decode can add elements without calling a
         * setter.
         */
        public Builder() {
            tags = Internal.newMutableList();
        }

        /**
         * 上麦状态
         */
        public Builder groupMicStatus(Integer groupMicStatus) {
            this.groupMicStatus = groupMicStatus;
            return this;
        }

        /**
         * 等级
         */
        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        /**
         * 是否静音
         */
        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        /**
         * 用户昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 房间id
         */
        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 直播流标识
         */
        public Builder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        /**
         * 标签
         */
        public Builder tags(List<Integer> tags) {
            // Throws if any element is null. The list itself is stored, not copied, so edits made
            // to it before build still take effect; build then makes its own copy.
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        /**
         * 时间戳
         */
        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * 用户Id
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 用户类型
         */
        public Builder userMicType(Integer userMicType) {
            this.userMicType = userMicType;
            return this;
        }

        @Override
        public GroupOnlineUser build() {
            // No field is required, so any mix of null values builds. Because the constructor
            // copies tags, this builder can go on being changed after build.
            return new GroupOnlineUser(userId,
                    nickname,
                    userMicType,
                    tags,
                    level,
                    groupMicStatus,
                    timestamp,
                    streamId,
                    mute,
                    roomId,
                    super.buildUnknownFields());
        }
    }
}
