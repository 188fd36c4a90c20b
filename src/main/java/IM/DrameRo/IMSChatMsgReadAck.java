/*
 * Holds a read acknowledgement for a chat message: message id, sender and recipient user ids, a
 * unique id, an optional protocol version and an optional nested ArchInfo. Callers fill the nested
 * Builder, and build() requires the four ids while versionInfo and archInfo may be null. The
 * shared ADAPTER encodes tags 1 through 6 and then the unknown fields, and decodes by filling a
 * Builder tag by tag. newBuilder() turns an instance back into a Builder for changes, and redact()
 * uses it to redact archInfo through its own adapter and to strip unknown fields.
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

import okio.ByteString;

public final class IMSChatMsgReadAck extends Message<IMSChatMsgReadAck, IMSChatMsgReadAck.Builder> {
    public static final ProtoAdapter<IMSChatMsgReadAck> ADAPTER = new ProtoAdapter_IMSChatMsgReadAck();
    /**
     * Unlike the delete reply, the default version here is VERSION_02. The Builder never applies
     * it, so a missing tag 1 leaves versionInfo null.
     */
    public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;
    public static final Long DEFAULT_MSGID = 0L;
    /**
     * The chain makes all four Long defaults 0.
     */
    public static final Long DEFAULT_USERID = IMSChatMsgReadAck.DEFAULT_MSGID;
    public static final Long DEFAULT_TOUSERID = IMSChatMsgReadAck.DEFAULT_USERID;
    public static final Long DEFAULT_UNIQUEID = IMSChatMsgReadAck.DEFAULT_TOUSERID;
    private static final long serialVersionUID = 0L;
    @WireField(label = WireField.Label.REQUIRED, tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long msgId;
    @WireField(label = WireField.Label.REQUIRED, tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long toUserId;
    @WireField(label = WireField.Label.REQUIRED, tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uniqueId;
    @WireField(label = WireField.Label.REQUIRED, tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long userId;
    /**
     * versionInfo is optional here, even though it sits on tag 1. That is why encode, equals,
     * hashCode and toString all check it for null.
     */
    @WireField(tag = 1, adapter = "IM.Base.VersionInfo#ADAPTER")
    public final VersionInfo versionInfo;

    /**
     * A nested message on tag 6. It goes through ArchInfo.ADAPTER, so its size and bytes are
     * length-prefixed inside this message.
     */
    @WireField(adapter = "IM.Base.ArchInfo#ADAPTER", tag = 6)
    public final ArchInfo archInfo;

    /**
     * Convenience form with no unknown fields. It forwards to the full constructor with an empty
     * byte string.
     */
    public IMSChatMsgReadAck(VersionInfo versionInfo2, Long msgId2, Long userId2, Long toUserId2, Long uniqueId2, ArchInfo archInfo) {
        this(versionInfo2, msgId2, userId2, toUserId2, uniqueId2, archInfo, ByteString.EMPTY);
    }

    /**
     * No field is checked here, and only Builder.build() enforces the four required ids. equals
     * and hashCode call methods on those ids and expect them to be non-null.
     */
    public IMSChatMsgReadAck(VersionInfo versionInfo2, Long msgId2, Long userId2, Long toUserId2, Long uniqueId2, ArchInfo archInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.versionInfo = versionInfo2;
        this.msgId = msgId2;
        this.userId = userId2;
        this.toUserId = toUserId2;
        this.uniqueId = uniqueId2;
        this.archInfo = archInfo;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.versionInfo = this.versionInfo;
        builder.msgId = this.msgId;
        builder.userId = this.userId;
        builder.toUserId = this.toUserId;
        builder.uniqueId = this.uniqueId;
        builder.archInfo = this.archInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IMSChatMsgReadAck)) {
            return false;
        }
        IMSChatMsgReadAck o = (IMSChatMsgReadAck) other;
        // The four required ids are compared with plain equals. The two optionals use
        // Internal.equals, which treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.versionInfo, o.versionInfo) || !this.msgId.equals(o.msgId) || !this.userId.equals(o.userId) || !this.toUserId.equals(o.toUserId) || !this.uniqueId.equals(o.uniqueId) || !Internal.equals(this.archInfo, o.archInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Base-37 polynomial over unknownFields, versionInfo, msgId, userId, toUserId and
        // uniqueId, then archInfo added on the next line, with null counted as 0. The result is
        // cached in the inherited hashCode field, where 0 means not yet computed.
        int hashCode = ((((((((((unknownFields().hashCode() * 37) + (this.versionInfo != null ? this.versionInfo.hashCode() : 0)) * 37) + this.msgId.hashCode()) * 37) + this.userId.hashCode()) * 37) + this.toUserId.hashCode()) * 37) + this.uniqueId.hashCode()) * 37;
        int i = 0;
        if (this.archInfo != null) {
            i = this.archInfo.hashCode();
        }
        int result2 = hashCode + i;
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // When versionInfo is null, msgId becomes the first entry. The buffer still starts with ",
        // ", so the replace below always has two characters to swap.
        if (this.versionInfo != null) {
            builder.append(", versionInfo=");
            builder.append(this.versionInfo);
        }
        builder.append(", msgId=");
        builder.append(this.msgId);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", toUserId=");
        builder.append(this.toUserId);
        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        if (this.archInfo != null) {
            builder.append(", archInfo=");
            builder.append(this.archInfo);
        }
        // Turns the leading ", " into the class prefix. For example, ", msgId=5, …" becomes
        // "IMSChatMsgReadAck{msgId=5, …".
        StringBuilder replace = builder.replace(0, 2, "IMSChatMsgReadAck{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Setters return the Builder for chaining. During decode, a tag that appears twice keeps only
     * its last value.
     */
    public static final class Builder extends Message.Builder<IMSChatMsgReadAck, Builder> {
        public Long msgId;
        public Long toUserId;
        public Long uniqueId;
        public Long userId;
        public VersionInfo versionInfo;

        public ArchInfo archInfo;

        /**
         * Stores the reference it is given. redact() later replaces it with a redacted copy rather
         * than changing it in place.
         */
        public IMSChatMsgReadAck.Builder archInfo(ArchInfo archInfo) {
            this.archInfo = archInfo;
            return this;
        }

        public Builder versionInfo(VersionInfo versionInfo2) {
            this.versionInfo = versionInfo2;
            return this;
        }

        public Builder msgId(Long msgId2) {
            this.msgId = msgId2;
            return this;
        }

        public Builder userId(Long userId2) {
            this.userId = userId2;
            return this;
        }

        public Builder toUserId(Long toUserId2) {
            this.toUserId = toUserId2;
            return this;
        }

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        public IMSChatMsgReadAck build() {
            // Only the four ids are required. A Builder with just those set builds successfully,
            // and the result has null versionInfo and archInfo.
            if (this.msgId == null || this.userId == null || this.toUserId == null || this.uniqueId == null) {
                throw Internal.missingRequiredFields(this.msgId, "msgId", this.userId, "userId", this.toUserId, "toUserId", this.uniqueId, "uniqueId");
            }
            // Unknown fields collected by addUnknownField during decode are carried into the new
            // instance.
            return new IMSChatMsgReadAck(this.versionInfo, this.msgId, this.userId, this.toUserId, this.uniqueId, this.archInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IMSChatMsgReadAck extends ProtoAdapter<IMSChatMsgReadAck> {
        ProtoAdapter_IMSChatMsgReadAck() {
            super(FieldEncoding.LENGTH_DELIMITED, IMSChatMsgReadAck.class);
        }

        public int encodedSize(IMSChatMsgReadAck value) {
            // Must add up to the same bytes encode writes: optionals count only when non-null, and
            // archInfo's size comes from its own adapter, including its length prefix.
            return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgId) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUserId) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, IMSChatMsgReadAck value) throws IOException {
            // A null versionInfo is left off the wire entirely, so a decoder sees no tag 1.
            if (value.versionInfo != null) {
                VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
            }
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUserId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            if (value.archInfo != null) {
                ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
            }
            // Raw unknown bytes follow the known tags, so fields this class does not model survive
            // a decode-encode cycle.
            writer.writeBytes(value.unknownFields());
        }

        public IMSChatMsgReadAck decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // An unrecognised version number is kept as a raw varint in the
                                // unknown fields. Because versionInfo is optional, the message
                                // still builds with versionInfo null and writes the original
                                // number back out on encode.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            builder.msgId(ProtoAdapter.UINT64.decode(reader));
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

                        case 6:
                            // A length-delimited nested message. If tag 6 appears more than once,
                            // this replaces the earlier ArchInfo instead of merging with it.
                            builder.archInfo(ArchInfo.ADAPTER.decode(reader));
                            break;

                        default:
                            // Unmodeled tags are read according to their own wire encoding and
                            // kept as unknown fields, not dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // Throws if tag 2, 3, 4 or 5 never appeared in the payload.
                    return builder.build();
                }
            }
        }

        public IMSChatMsgReadAck redact(IMSChatMsgReadAck value) {
            Builder builder = value.newBuilder();
            // Delegates to ArchInfo's adapter so that whatever that type redacts is removed from
            // the nested copy as well.
            if (builder.archInfo != null) {
                builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
            }
            // Unknown fields are dropped because their contents cannot be checked for values that
            // need redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
