/*
 * Defines an immutable Wire protobuf message carrying a required int32 group type and a required
 * uint64 group id, and keeps any unrecognised wire fields as raw bytes. Instances come from the
 * nested Builder, whose build rejects a missing field. The private adapter reads and writes the
 * wire format, and its decoding goes through that same Builder, so decoded messages get the same
 * checks. newBuilder turns a message back into a Builder, so a changed copy can be made without
 * losing the unknown fields.
 */
package IMC.Group.Model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupInfo extends Message<GroupInfo, GroupInfo.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<GroupInfo> ADAPTER = new ProtoAdapter_GroupInfo();
    public static final Integer DEFAULT_GROUPTYPE = 0;
    /**
     * 群组类型:2 - 群组 1 - 短讨论（讨论组）
     **/
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer groupType;


    public static final Long DEFAULT_GROUPID = 0L;
    /**
     * 群组/讨论组id
     **/
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long groupId;

    public GroupInfo(Integer groupType, Long groupId) {
        this(groupType, groupId, ByteString.EMPTY);
    }

    public GroupInfo(Integer groupType, Long groupId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupType = groupType;
        this.groupId = groupId;
    }

    /**
     * Copies the unknown fields as well as both known fields, so a copy built from the returned
     * Builder still re-encodes data this class does not recognise.
     */
    public GroupInfo.Builder newBuilder() {
        GroupInfo.Builder builder = new GroupInfo.Builder();
        builder.groupType = this.groupType;
        builder.groupId = this.groupId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GroupInfo)) {
            return false;
        } else {
            GroupInfo o = (GroupInfo) other;
            // Unknown fields count toward equality, so two messages with the same type and id but
            // different extra wire data are not equal.
            return unknownFields().equals(o.unknownFields()) && groupType.equals(o.groupType) && groupId.equals(o.groupId);

        }
    }

    public int hashCode() {
        // The hashCode field inherited from Message serves as a cache in which zero means not yet
        // computed, so a hash that is truly zero is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = (unknownFields().hashCode() * 37 + groupType.hashCode()) * 37 + groupId.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", groupType=").append(groupType);
        builder.append(", groupId=").append(groupId);

        // Each field is appended with a leading ", ", and then the first two characters are
        // replaced by the class name. For example, groupType 2 and groupId 7 give
        // GroupInfo{groupType=2, groupId=7}.
        return builder.replace(0, 2, "GroupInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupInfo, GroupInfo.Builder> {

        public Integer groupType;
        public Long groupId;

        public Builder() {
        }

        public GroupInfo.Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public GroupInfo.Builder groupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public GroupInfo build() {
            // Both fields are required, and build does not fall back to the DEFAULT_ constants. If
            // either field is null, missingRequiredFields throws and names the missing ones.
            if (groupType == null || groupId == null) {
                throw Internal.missingRequiredFields(groupType, "groupType", groupId, "groupId");
            }

            return new GroupInfo(this.groupType, this.groupId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupInfo extends ProtoAdapter<GroupInfo> {
        ProtoAdapter_GroupInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupInfo.class);
        }

        public int encodedSize(GroupInfo value) {
            // For example, groupType 2 takes one key byte and one varint byte, and groupId 300
            // takes one key byte and two varint bytes. With no unknown fields the total is 5.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.groupType) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.groupId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GroupInfo value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.groupType);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.groupId);

            writer.writeBytes(value.unknownFields());
        }

        public GroupInfo decode(ProtoReader reader) throws IOException {
            GroupInfo.Builder builder = new GroupInfo.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.groupType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.groupId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Any other tag is decoded with the raw adapter for its wire encoding
                            // and stored on the Builder, so fields unknown here survive a decode
                            // and re-encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // build runs only once the whole message has been read, so input lacking tag 1 or
                // tag 2 throws here instead of yielding a partial message.
                return builder.build();
            }
        }

        public GroupInfo redact(GroupInfo value) {
            GroupInfo.Builder builder = value.newBuilder();
            // Only the unknown fields are dropped, and type and id are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
