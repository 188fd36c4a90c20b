/*
 * Defines an immutable Wire protobuf message with three required fields: an int32 group type, a
 * uint64 group id and a uint64 maximum message id, plus unrecognised wire fields held as raw
 * bytes. Construction goes through the nested Builder, which refuses to build while any of the
 * three fields is null. The private adapter encodes the fields in tag order and then the unknown
 * bytes, and decodes by filling a Builder tag by tag. newBuilder and redact both start from a copy
 * of an existing message.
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

public final class GroupMessageData extends Message<GroupMessageData, GroupMessageData.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<GroupMessageData> ADAPTER = new ProtoAdapter_GroupMessageData();
    public static final Integer DEFAULT_GROUPTYPE = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer groupType;


    public static final Long DEFAULT_GROUPID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long groupId;


    /**
     * Initialised from DEFAULT_GROUPID, which is declared earlier and so already holds 0L when
     * this runs. Both defaults are therefore zero.
     */
    public static final Long DEFAULT_MAXMSGID = GroupMessageData.DEFAULT_GROUPID;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Long maxMsgId;

    /**
     * Messages created in code carry no unknown wire data, so this overload passes the empty
     * ByteString.
     */
    public GroupMessageData(Integer groupType, Long groupId, Long maxMsgId) {
        this(groupType, groupId, maxMsgId, ByteString.EMPTY);
    }

    public GroupMessageData(Integer groupType, Long groupId, Long maxMsgId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupType = groupType;
        this.groupId = groupId;
        this.maxMsgId = maxMsgId;
    }

    /**
     * The copy includes unknown fields, so changing maxMsgId on the returned Builder and
     * rebuilding keeps any extra wire data.
     */
    public GroupMessageData.Builder newBuilder() {
        GroupMessageData.Builder builder = new GroupMessageData.Builder();
        builder.groupType = this.groupType;
        builder.groupId = this.groupId;
        builder.maxMsgId = this.maxMsgId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GroupMessageData)) {
            return false;
        } else {
            GroupMessageData o = (GroupMessageData) other;
            // Unknown fields are compared first, then the three known fields. Messages that differ
            // only in extra wire data are not equal.
            return unknownFields().equals(o.unknownFields()) && groupType.equals(o.groupType) && groupId.equals(o.groupId) && maxMsgId.equals(o.maxMsgId);
        }
    }

    public int hashCode() {
        // The inherited hashCode field is a lazy cache in which zero means not computed, so a hash
        // that works out to zero is recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = ((unknownFields().hashCode() * 37 + groupType.hashCode()) * 37 + groupId.hashCode()) * 37 + maxMsgId.hashCode();

            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", groupType=").append(groupType);
        builder.append(", groupId=").append(groupId);
        builder.append(", maxMsgId=").append(maxMsgId);

        // The leading ", " of the first field is swapped for the class name. For example, values
        // 1, 9 and 40 give GroupMessageData{groupType=1, groupId=9, maxMsgId=40}.
        return builder.replace(0, 2, "GroupMessageData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupMessageData, GroupMessageData.Builder> {

        public Integer groupType;
        public Long groupId;
        public Long maxMsgId;

        public Builder() {
        }

        public GroupMessageData.Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public GroupMessageData.Builder groupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public GroupMessageData.Builder maxMsgId(Long maxMsgId) {
            this.maxMsgId = maxMsgId;
            return this;
        }


        public GroupMessageData build() {
            // All three fields are required. A null in any of them makes missingRequiredFields
            // throw and name each one missing, and the DEFAULT_ constants are not substituted.
            if (this.groupType == null || this.groupId == null || this.maxMsgId == null) {
                throw Internal.missingRequiredFields(this.groupType, "groupType", this.groupId, "groupId", this.maxMsgId, "maxMsgId");
            }

            return new GroupMessageData(this.groupType, this.groupId, this.maxMsgId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupMessageData extends ProtoAdapter<GroupMessageData> {
        ProtoAdapter_GroupMessageData() {
            // Length-delimited, so when nested inside another message this one is written as a
            // byte-length prefix followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, GroupMessageData.class);
        }

        public int encodedSize(GroupMessageData value) {
            // Each term counts a one-byte key plus the varint value. For example, groupType 2,
            // groupId 5 and maxMsgId 200 give 2, 2 and 3 bytes, so 7 in total with no unknown
            // fields.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.groupType) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.groupId) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.maxMsgId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GroupMessageData value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.groupType);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.groupId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.maxMsgId);

            // Unknown fields are already in wire form, so they are written verbatim after the
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        public GroupMessageData decode(ProtoReader reader) throws IOException {
            GroupMessageData.Builder builder = new GroupMessageData.Builder();
            // The token must be passed to endMessage after nextTag returns -1, so the reader knows
            // this message's bounds have been consumed.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                // A tag seen more than once keeps its last value, because each setter overwrites
                // the earlier one.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.groupType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.groupId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.maxMsgId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read with the raw adapter for their encoding
                            // and kept on the Builder, so they are written back out by encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // Input missing any of tags 1 to 3 throws here. The outer loop never repeats,
                // because this line returns.
                return builder.build();
            }
        }

        public GroupMessageData redact(GroupMessageData value) {
            GroupMessageData.Builder builder = value.newBuilder();
            // Only the unknown fields are removed, and all three known fields stay as they were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
