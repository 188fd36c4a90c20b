/*
 * Defines a Wire protobuf message that names a target by two required uint64 values, groupMicId
 * and userId, plus an optional uint64 uniqueId. Builder.build() refuses to create an instance
 * unless both required values are set. The nested adapter's decode goes through build(), so bytes
 * missing tag 1 or tag 2 fail to decode. encode and encodedSize handle the required tags
 * unconditionally and tag 3 only when present. Unrecognized tags read during decode are kept and
 * written back after the known fields, and newBuilder and redact both copy an instance through the
 * Builder.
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

public final class GroupInviteCancelReq extends Message<GroupInviteCancelReq, GroupInviteCancelReq.Builder> {
    public static final ProtoAdapter<GroupInviteCancelReq> ADAPTER = new ProtoAdapter_GroupInviteCancelReq();
    /**
     * Nothing in this class reads these defaults, since an unset uniqueId is omitted from the
     * encoding rather than replaced by zero.
     */
    public static final Long DEFAULT_GROUPMICID = 0L;
    public static final Long DEFAULT_UNIQUEID;
    public static final Long DEFAULT_USERID;
    private static final long serialVersionUID = 0;
    /**
     * Tags 1 and 2 are required and tag 3 is optional, and encode, encodedSize and decode repeat
     * these numbers. Fields are declared in a different order from their tags, but only the tag
     * decides where a value sits on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long groupMicId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long uniqueId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long userId;

    static {
        // DEFAULT_GROUPMICID is initialized in its declaration, which runs before this block
        // because static initializers run in textual order. The other two defaults then share that
        // same boxed zero.
        Long zero = DEFAULT_GROUPMICID;
        DEFAULT_USERID = zero;
        DEFAULT_UNIQUEID = zero;
    }

    /**
     * Arguments follow tag order (groupMicId, userId, uniqueId), not field declaration order, and
     * this form records no unknown fields.
     */
    public GroupInviteCancelReq(Long groupMicId2, Long userId2, Long uniqueId2) {
        this(groupMicId2, userId2, uniqueId2, ByteString.EMPTY);
    }

    public GroupInviteCancelReq(Long groupMicId2, Long userId2, Long uniqueId2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupMicId = groupMicId2;
        this.userId = userId2;
        this.uniqueId = uniqueId2;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies all three fields and the unknown fields, so build() on an untouched copy yields
        // an equal message.
        Builder builder = new Builder();
        builder.groupMicId = this.groupMicId;
        builder.userId = this.userId;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<GroupInviteCancelReq, Builder> {
        public Long groupMicId;
        public Long uniqueId;
        public Long userId;

        public Builder groupMicId(Long groupMicId2) {
            this.groupMicId = groupMicId2;
            return this;
        }

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        public Builder userId(Long userId2) {
            this.userId = userId2;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GroupInviteCancelReq build() {
            Long groupMicId = this.groupMicId;
            // Both required fields are checked together, and missingRequiredFields gets each value
            // paired with its name so the error can list whichever of them is null.
            if (groupMicId == null || this.userId == null) {
                throw Internal.missingRequiredFields(groupMicId, "groupMicId", this.userId, "userId");
            }
            return new GroupInviteCancelReq(this.groupMicId, this.userId, this.uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupInviteCancelReq extends ProtoAdapter<GroupInviteCancelReq> {
        ProtoAdapter_GroupInviteCancelReq() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupInviteCancelReq.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GroupInviteCancelReq value) {
            // Tags 1 and 2 always count, while uniqueId adds size only when non-null. uint64
            // values use varints, so groupMicId 0 costs one tag byte plus one value byte.
            int size = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId);
            if (value.uniqueId != null) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId);
            }
            return size + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, GroupInviteCancelReq value) throws IOException {
            // Written in tag order and with the same conditions as encodedSize, so the declared
            // size matches the bytes produced.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GroupInviteCancelReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A -1 tag ends this message, and build() then enforces both required tags.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.groupMicId(ProtoAdapter.UINT64.decode(reader));
                } else if (nextTag == 2) {
                    builder.userId(ProtoAdapter.UINT64.decode(reader));
                } else if (nextTag != 3) {
                    // Tags other than 1, 2 and 3 keep their peeked wire encoding and raw value as
                    // unknown fields, so they are re-emitted by encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GroupInviteCancelReq redact(GroupInviteCancelReq value) {
            // No field is marked redacted, so only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupInviteCancelReq)) {
            return false;
        }
        GroupInviteCancelReq o = (GroupInviteCancelReq) other;
        // Unknown fields take part in equality, and uniqueId is compared through Internal.equals,
        // which treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.groupMicId.equals(o.groupMicId) || !this.userId.equals(o.userId) || !Internal.equals(this.uniqueId, o.uniqueId)) {
            return false;
        }
        return true;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not computed yet, so a
        // genuinely zero hash is recomputed each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // For example, unknown-fields hash h, groupMicId 5, userId 7 and uniqueId null give
        // ((h*37+5)*37+7)*37, wrapping on int overflow.
        int result2 = (((((unknownFields().hashCode() * 37) + this.groupMicId.hashCode()) * 37) + this.userId.hashCode()) * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", groupMicId=");
        builder.append(this.groupMicId);
        builder.append(", userId=");
        builder.append(this.userId);
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // The leading ", " is replaced, so groupMicId 5, userId 7 and no uniqueId print as
        // GroupInviteCancelReq{groupMicId=5, userId=7}.
        StringBuilder replace = builder.replace(0, 2, "GroupInviteCancelReq{");
        replace.append('}');
        return replace.toString();
    }
}
