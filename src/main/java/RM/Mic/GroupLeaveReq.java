/*
 * Holds a leave request made of a required unsigned 64-bit groupMicId (tag 1) and an optional
 * uniqueId (tag 2), and converts it to and from protobuf bytes with the Wire library. Callers fill
 * the nested Builder, whose build() refuses a null groupMicId. The nested adapter, published as
 * ADAPTER, writes tag 1 every time and tag 2 only when it is non-null, then appends any unknown
 * fields kept from an earlier decode. Decoding feeds each tag into a fresh Builder and finishes
 * with build(), so input that lacks tag 1 fails to decode.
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
 * 下麦申请
 */
public final class GroupLeaveReq extends Message<GroupLeaveReq, GroupLeaveReq.Builder> {
    /**
     * The adapter instance is handed to the Message superclass in every constructor, so it must
     * exist before any GroupLeaveReq is created; static initialisation order guarantees that here.
     */
    public static final ProtoAdapter<GroupLeaveReq> ADAPTER = new ProtoAdapter_GroupLeaveReq();

    private static final long serialVersionUID = 0L;

    /**
     * Neither decode nor build applies these defaults: an absent uniqueId stays null rather than
     * becoming 0.
     */
    public static final Long DEFAULT_GROUPMICID = 0L;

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
     * 自己的唯一ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long uniqueId;

    public GroupLeaveReq(Long groupMicId, Long uniqueId) {
        // Messages built directly start with no unknown fields.
        this(groupMicId, uniqueId, ByteString.EMPTY);
    }

    public GroupLeaveReq(Long groupMicId, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupMicId = groupMicId;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.groupMicId = groupMicId;
        builder.uniqueId = uniqueId;
        // Copying the unknown fields lets a decode, edit and re-encode round trip keep tags this
        // class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupLeaveReq)) return false;
        GroupLeaveReq o = (GroupLeaveReq) other;
        // Unknown fields take part in equality, so two requests with the same IDs but different
        // unknown bytes are unequal; Internal.equals treats two null uniqueIds as equal.
        return unknownFields().equals(o.unknownFields())
                && groupMicId.equals(o.groupMicId)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really is 0 is worked out again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + groupMicId.hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part is written with a leading ", ", and the replace below swaps the first one for
        // the class name; groupMicId 5 and uniqueId 9 give "GroupLeaveReq{groupMicId=5,
        // uniqueId=9}".
        builder.append(", groupMicId=");
        builder.append(groupMicId);
        if (uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(uniqueId);
        }
        return builder.replace(0, 2, "GroupLeaveReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupLeaveReq, Builder> {
        public Long groupMicId;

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
         * 自己的唯一ID
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public GroupLeaveReq build() {
            // Only groupMicId is checked; a null uniqueId is allowed and simply leaves tag 2 out
            // of the encoding.
            if (groupMicId == null) {
                throw Internal.missingRequiredFields(groupMicId, "groupMicId");
            }
            return new GroupLeaveReq(groupMicId, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupLeaveReq extends ProtoAdapter<GroupLeaveReq> {
        ProtoAdapter_GroupLeaveReq() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupLeaveReq.class);
        }

        @Override
        public int encodedSize(GroupLeaveReq value) {
            // Must match exactly what encode writes. For example, groupMicId 5 costs one tag byte
            // plus one varint byte, and a null uniqueId adds nothing.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupLeaveReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupLeaveReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds set up by beginMessage are used up; fields may
            // arrive in any order, and a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.groupMicId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded raw and kept with their wire encoding, so
                        // that encode can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // The token from beginMessage must be passed back to close this message's scope before
            // build runs.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupLeaveReq redact(GroupLeaveReq value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; both known fields are copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
