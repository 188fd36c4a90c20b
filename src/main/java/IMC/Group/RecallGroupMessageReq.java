/*
 * Models a group message recall request as an immutable Wire protocol-buffer message with five
 * required fields (group id, group type, message id, nickname and unique id). Callers fill a
 * Builder, whose build() refuses to produce an instance while any of those fields is null. ADAPTER
 * writes the fields in tag order and reads them back through a fresh Builder, so decoding enforces
 * the same check. Unrecognised tags survive a decode–encode round trip as unknown fields, and
 * newBuilder() copies an instance back into a Builder for edits.
 */
package IMC.Group;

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
 * 撤回群组消息请求
 */
public final class RecallGroupMessageReq extends Message<RecallGroupMessageReq, RecallGroupMessageReq.Builder> {
    /**
     * Shared codec handed to the Message base class by every constructor; it is what serialises,
     * sizes, decodes and redacts instances of this type.
     */
    public static final ProtoAdapter<RecallGroupMessageReq> ADAPTER = new ProtoAdapter_RecallGroupMessageReq();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are exposed for callers only: build() throws on a missing field instead of
     * falling back to them.
     */
    public static final Long DEFAULT_GROUPID = 0L;

    public static final Integer DEFAULT_GROUPTYPE = 0;

    public static final Long DEFAULT_MSGID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 群组ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long groupId;

    /**
     * 群组类型
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer groupType;

    /**
     * 撤回消息ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long msgId;

    /**
     * 昵称
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String nickName;

    /**
     * 消息唯一Id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uniqueId;

    /**
     * Convenience form with no unknown fields; it does not check for null, unlike Builder.build().
     */
    public RecallGroupMessageReq(Long groupId, Integer groupType, Long msgId, String nickName, Long uniqueId) {
        this(groupId, groupType, msgId, nickName, uniqueId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries bytes for tags this class does not know, so they are written back out
     * unchanged on encode.
     */
    public RecallGroupMessageReq(Long groupId, Integer groupType, Long msgId, String nickName, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupId = groupId;
        this.groupType = groupType;
        this.msgId = msgId;
        this.nickName = nickName;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown fields, so building the result unchanged yields an
        // instance equal to this one.
        Builder builder = new Builder();
        builder.groupId = groupId;
        builder.groupType = groupType;
        builder.msgId = msgId;
        builder.nickName = nickName;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecallGroupMessageReq)) return false;
        RecallGroupMessageReq o = (RecallGroupMessageReq) other;
        // Unknown fields take part in equality, so two requests with the same five values but
        // different extra tags are not equal; the plain equals calls rely on the fields being
        // non-null, as build() guarantees.
        return unknownFields().equals(o.unknownFields())
                && groupId.equals(o.groupId)
                && groupType.equals(o.groupType)
                && msgId.equals(o.msgId)
                && nickName.equals(o.nickName)
                && uniqueId.equals(o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // each step multiplies by 37 and adds the next field's hash, so a result that is truly 0
        // is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + groupId.hashCode();
            result = result * 37 + groupType.hashCode();
            result = result * 37 + msgId.hashCode();
            result = result * 37 + nickName.hashCode();
            result = result * 37 + uniqueId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each field is appended with a leading ", " so none needs special-casing as the first
        // entry.
        StringBuilder builder = new StringBuilder();
        builder.append(", groupId=").append(groupId);
        builder.append(", groupType=").append(groupType);
        builder.append(", msgId=").append(msgId);
        builder.append(", nickName=").append(nickName);
        builder.append(", uniqueId=").append(uniqueId);
        // Swaps the first two characters (the leading ", ") for the class name, e.g. ", groupId=7,
        // ..." becomes "RecallGroupMessageReq{groupId=7, ...}".
        return builder.replace(0, 2, "RecallGroupMessageReq{").append('}').toString();
    }

    /**
     * Mutable holder used both by callers and by the decoder; setters return this for chaining and
     * overwrite any earlier value.
     */
    public static final class Builder extends Message.Builder<RecallGroupMessageReq, Builder> {
        public Long groupId;

        public Integer groupType;

        public Long msgId;

        public String nickName;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 群组ID
         */
        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        /**
         * 群组类型
         */
        public Builder groupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        /**
         * 撤回消息ID
         */
        public Builder msgId(Long msgId) {
            this.msgId = msgId;
            return this;
        }

        /**
         * 昵称
         */
        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        /**
         * 消息唯一Id
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public RecallGroupMessageReq build() {
            // All five fields are required, so one null is enough to throw; the exception lists
            // the names of the missing fields.
            if (groupId == null
                    || groupType == null
                    || msgId == null
                    || nickName == null
                    || uniqueId == null) {
                throw Internal.missingRequiredFields(groupId, "groupId",
                        groupType, "groupType",
                        msgId, "msgId",
                        nickName, "nickName",
                        uniqueId, "uniqueId");
            }
            return new RecallGroupMessageReq(groupId, groupType, msgId, nickName, uniqueId, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED means an instance nested inside another message is written as a length
     * prefix followed by these bytes.
     */
    private static final class ProtoAdapter_RecallGroupMessageReq extends ProtoAdapter<RecallGroupMessageReq> {
        ProtoAdapter_RecallGroupMessageReq() {
            super(FieldEncoding.LENGTH_DELIMITED, RecallGroupMessageReq.class);
        }

        @Override
        public int encodedSize(RecallGroupMessageReq value) {
            // Must add up to exactly what encode writes; as usual in protobuf, a negative INT32
            // groupType costs a ten-byte varint.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.groupType)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickName)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecallGroupMessageReq value) throws IOException {
            // Fields go out in ascending tag order, followed by the preserved unknown bytes.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.groupType);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickName);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecallGroupMessageReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage so the reader can return to
            // the enclosing message's limits.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag appears twice, the later
            // value replaces the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.groupType(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    // Unknown tags are read with the raw adapter for their wire type and stored,
                    // not skipped, so re-encoding keeps them.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // build() runs after the whole message is read, so input lacking any required tag,
            // e.g. no tag 5, fails here with the missing-fields exception.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecallGroupMessageReq redact(RecallGroupMessageReq value) {
            // No field is marked for redaction, so redacting only drops the unknown fields and
            // keeps all five values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
