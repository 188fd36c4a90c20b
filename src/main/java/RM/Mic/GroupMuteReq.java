/*
 * Holds a request to mute or unmute another user in a mic queue, converted to and from protobuf
 * bytes with the Wire library. groupMicId (tag 1, unsigned 64-bit), toUserId (tag 2, unsigned
 * 64-bit) and mute (tag 3, boolean) are required, while toUserNickName (tag 4) and uniqueId (tag
 * 5) are optional. The nested Builder gathers the values and refuses to build while any required
 * field is null. The nested adapter, ADAPTER, writes the three required tags every time and the
 * optional ones only when they are non-null, then writes the kept unknown fields. Decoding fills a
 * Builder tag by tag and ends with build(), so bytes missing any of tags 1 to 3 fail.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 禁言/解禁语音请求
 */
public final class GroupMuteReq extends Message<GroupMuteReq, GroupMuteReq.Builder> {
    /**
     * The Message superclass receives this adapter in every constructor below.
     */
    public static final ProtoAdapter<GroupMuteReq> ADAPTER = new ProtoAdapter_GroupMuteReq();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by build or decode: absent optional fields stay null.
     */
    public static final Long DEFAULT_GROUPMICID = 0L;

    public static final Long DEFAULT_TOUSERID = 0L;

    /**
     * mute has no default in practice because it is required; build fails if it is null rather
     * than treating it as false.
     */
    public static final Boolean DEFAULT_MUTE = false;

    public static final String DEFAULT_TOUSERNICKNAME = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 队列ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long groupMicId;

    /**
     * 对方的唯一ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long toUserId;

    /**
     * true:禁言,false:解禁
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Boolean mute;

    /**
     * 对方的昵称
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String toUserNickName;

    /**
     * 自己的唯一ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 5
    )
    public final Long uniqueId;

    public GroupMuteReq(Long groupMicId, Long toUserId, Boolean mute, String toUserNickName, Long uniqueId) {
        // Instances built this way carry no unknown fields.
        this(groupMicId, toUserId, mute, toUserNickName, uniqueId, ByteString.EMPTY);
    }

    public GroupMuteReq(Long groupMicId, Long toUserId, Boolean mute, String toUserNickName, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupMicId = groupMicId;
        this.toUserId = toUserId;
        this.mute = mute;
        this.toUserNickName = toUserNickName;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.groupMicId = groupMicId;
        builder.toUserId = toUserId;
        builder.mute = mute;
        builder.toUserNickName = toUserNickName;
        builder.uniqueId = uniqueId;
        // Carrying the unknown fields over lets an edited copy still re-encode tags this class
        // does not define.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupMuteReq)) return false;
        GroupMuteReq o = (GroupMuteReq) other;
        // The three required fields are compared with equals directly, which relies on build
        // having rejected nulls; the optional ones go through Internal.equals, where null equals
        // null. Unknown bytes also count, so otherwise identical requests can be unequal.
        return unknownFields().equals(o.unknownFields())
                && groupMicId.equals(o.groupMicId)
                && toUserId.equals(o.toUserId)
                && mute.equals(o.mute)
                && Internal.equals(toUserNickName, o.toUserNickName)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // each field adds to result * 37, and null optional fields add 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + groupMicId.hashCode();
            result = result * 37 + toUserId.hashCode();
            result = result * 37 + mute.hashCode();
            result = result * 37 + (toUserNickName != null ? toUserNickName.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Required fields always print, even if null when the public constructor was used;
        // optional fields print only when set. The first ", " is replaced at the end, e.g.
        // "GroupMuteReq{groupMicId=1, toUserId=2, mute=true}".
        builder.append(", groupMicId=");
        builder.append(groupMicId);
        builder.append(", toUserId=");
        builder.append(toUserId);
        builder.append(", mute=");
        builder.append(mute);
        if (toUserNickName != null) {
            builder.append(", toUserNickName=");
            builder.append(toUserNickName);
        }
        if (uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(uniqueId);
        }
        return builder.replace(0, 2, "GroupMuteReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupMuteReq, Builder> {
        public Long groupMicId;

        public Long toUserId;

        public Boolean mute;

        public String toUserNickName;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 队列ID
         */
        public Builder groupMicId(Long groupMicId) {
            this.groupMicId = groupMicId;
            return this;
        }

        /**
         * true:禁言,false:解禁
         */
        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        /**
         * 对方的唯一ID
         */
        public Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        /**
         * 对方的昵称
         */
        public Builder toUserNickName(String toUserNickName) {
            this.toUserNickName = toUserNickName;
            return this;
        }

        /**
         * 自己的唯一ID
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public GroupMuteReq build() {
            // All three required fields are checked together, so one exception names every one
            // that is null instead of stopping at the first.
            if (groupMicId == null
                    || toUserId == null
                    || mute == null) {
                throw Internal.missingRequiredFields(groupMicId, "groupMicId",
                        toUserId, "toUserId",
                        mute, "mute");
            }
            return new GroupMuteReq(groupMicId, toUserId, mute, toUserNickName, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupMuteReq extends ProtoAdapter<GroupMuteReq> {
        ProtoAdapter_GroupMuteReq() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupMuteReq.class);
        }

        @Override
        public int encodedSize(GroupMuteReq value) {
            // Must match what encode writes. For example, groupMicId 1 (tag plus 1 byte = 2),
            // toUserId 300 (tag plus 2-byte varint = 3) and mute true (tag plus 1 byte = 2) add up
            // to 7 bytes before any optional or unknown fields.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.toUserId)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.mute)
                    + (value.toUserNickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.toUserNickName) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupMuteReq value) throws IOException {
            // Required values are written without null checks because build guarantees them; a
            // null here would only come from the public constructor.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.toUserId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.mute);
            // Optional fields are left out entirely when null rather than written as empty or zero
            // values.
            if (value.toUserNickName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.toUserNickName);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            }
            // Unknown fields are written last as raw bytes, so they follow the known tags in the
            // output.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupMuteReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message's bounds; a tag repeated in the input
            // leaves only its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.groupMicId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.mute(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.toUserNickName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Any other tag is read by its wire type and kept as an unknown field, so
                    // newer senders' fields survive a round trip.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // endMessage must receive the token from beginMessage before build, which throws if
            // tag 1, 2 or 3 never arrived.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupMuteReq redact(GroupMuteReq value) {
            // All five known fields, including the nickname, are kept; redaction here only removes
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
