/*
 * Immutable protobuf message for one chat message, encoded and decoded through the Wire library.
 * It carries the same five fields as ChatMsgReq, but under tags 11 to 15. It adds four required
 * fields under tags 2, 3, 6 and 7: a nested UserInfo, a message ID, a timestamp and a client type.
 * Instances come from the Builder, whose build() rejects any missing required field. The nested
 * adapter decodes bytes into that Builder tag by tag and writes fields back in ascending tag
 * order, keeping unrecognized tags as unknown fields so a decode-then-encode round trip does not
 * drop them.
 */
package RM.DrameRo;

import RM.Base.UserInfo;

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
 * {@link ChatMsgReq} 聊天信息体
 */
public final class ChatMsg extends Message<ChatMsg, ChatMsg.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Shared codec for this type, used by callers to encode and decode and handed to the
     * superclass by every constructor; static initialization guarantees it exists before any
     * instance is made.
     */
    public static final ProtoAdapter<ChatMsg> ADAPTER = new ProtoAdapter_ChatMsg();

    /**
     * Schema defaults for the scalar fields; neither decode nor build substitutes them, so an
     * absent optional field stays null in the built message.
     */
    public static final Long DEFAULT_MSGID     = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final String DEFAULT_EXTEND = "";
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_GROUPTYPE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 用户唯一信息
     */
    @WireField(
            tag = 2,
            adapter = "RM.Base.UserInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final UserInfo userInfo;

    /**
     * 聊天消息ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long msgId;

    /**
     * 聊天消息的时间戳
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long timeStamp;

    /**
     * 消息来源设备
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer clientType;

    /**
     * 消息扩展字段
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    /**
     * 聊天消息内容
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    /**
     * 请求指令
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    /**
     * 群组类别
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer groupType;

    /**
     * 发送方唯一的消息 ID
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    /**
     * Convenience constructor for messages with no unknown fields. It does not run the Builder's
     * required-field check, so callers must pass non-null userInfo, msgId, timeStamp and
     * clientType themselves, because equals and hashCode dereference them.
     */
    public ChatMsg(UserInfo userInfo, Long msgId, Long timeStamp, Integer clientType, String extend, String content, Integer type, Integer groupType, Long uniqueId) {
        this(userInfo, msgId, timeStamp, clientType, extend, content, type, groupType, uniqueId, ByteString.EMPTY);
    }

    public ChatMsg(UserInfo userInfo, Long msgId, Long timeStamp, Integer clientType, String extend, String content, Integer type, Integer groupType, Long uniqueId, ByteString unknownFields) {
        // The superclass stores the unknownFields bytes, and encode writes them back verbatim
        // after all known fields.
        super(ADAPTER, unknownFields);
        this.userInfo = userInfo;
        this.msgId = msgId;
        this.timeStamp = timeStamp;
        this.clientType = clientType;
        this.extend = extend;
        this.content = content;
        this.type = type;
        this.groupType = groupType;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown fields, so a message changed through the returned
        // builder and rebuilt still carries tags this class does not recognize.
        Builder builder = new Builder();
        builder.userInfo = userInfo;
        builder.msgId = msgId;
        builder.timeStamp = timeStamp;
        builder.clientType = clientType;
        builder.extend = extend;
        builder.content = content;
        builder.type = type;
        builder.groupType = groupType;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChatMsg)) {
            return false;
        }
        ChatMsg o = (ChatMsg) other;
        // The four required fields are compared with plain equals and so must be non-null; the
        // five optional ones go through Internal.equals, which tolerates nulls on either side.
        return unknownFields().equals(o.unknownFields())
                && userInfo.equals(o.userInfo)
                && msgId.equals(o.msgId)
                && timeStamp.equals(o.timeStamp)
                && clientType.equals(o.clientType)
                && Internal.equals(extend, o.extend)
                && Internal.equals(content, o.content)
                && Internal.equals(type, o.type)
                && Internal.equals(groupType, o.groupType)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited cache field in which 0 means not yet computed. A message whose
        // hash really works out to 0 is recomputed on each call, which yields the same value
        // because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null optionals
            // counting as 0. For example, a running result of 1 and a userInfo hash of 2 give
            // 1*37+2 = 39; int overflow simply wraps.
            result = result * 37 + userInfo.hashCode();
            result = result * 37 + msgId.hashCode();
            result = result * 37 + timeStamp.hashCode();
            result = result * 37 + clientType.hashCode();
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (groupType != null ? groupType.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part is appended with a leading comma-space, and the final replace swaps the first
        // two characters for the class name, so ", userInfo=U, msgId=5" becomes
        // "ChatMsg{userInfo=U, msgId=5}". This works because userInfo is always appended first.
        StringBuilder builder = new StringBuilder();
        builder.append(", userInfo=");
        builder.append(userInfo);
        builder.append(", msgId=");
        builder.append(msgId);
        builder.append(", timeStamp=");
        builder.append(timeStamp);
        builder.append(", clientType=");
        builder.append(clientType);
        // Optional fields are printed only when set, so null ones leave no trace in the text.
        if (extend != null) {
            builder.append(", extend=");
            builder.append(extend);
        }
        if (content != null) {
            builder.append(", content=");
            builder.append(content);
        }
        if (type != null) {
            builder.append(", type=");
            builder.append(type);
        }
        if (groupType != null) {
            builder.append(", groupType=");
            builder.append(groupType);
        }
        if (uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(uniqueId);
        }
        return builder.replace(0, 2, "ChatMsg{").append('}').toString();
    }

    /**
     * Mutable holder of field values with chaining setters; nothing is validated until build().
     * Its public fields may also be assigned directly, as newBuilder and redact do.
     */
    public static final class Builder extends Message.Builder<ChatMsg, Builder> {
        public UserInfo userInfo;

        public Long msgId;

        public Long timeStamp;

        public Integer clientType;

        public String extend;

        public String content;

        public Integer type;

        public Integer groupType;

        public Long uniqueId;

        public Builder() {
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder msgId(Long msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder clientType(Integer clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder groupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public ChatMsg build() {
            // All four required fields are checked together so the thrown exception can name every
            // missing one at once; the optional fields may remain null.
            if (userInfo == null || msgId == null || timeStamp == null || clientType == null) {
                throw Internal.missingRequiredFields(userInfo, "userInfo",
                        msgId, "msgId",
                        timeStamp, "timeStamp",
                        clientType, "clientType");
            }
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected,
            // so unknown tags read during decode end up in the message.
            return new ChatMsg(userInfo, msgId, timeStamp, clientType, extend, content, type, groupType, uniqueId, super.buildUnknownFields());
        }
    }

    /**
     * Codec between ChatMsg and protobuf bytes. LENGTH_DELIMITED is the wire type used when a
     * ChatMsg is nested in another message, where encodedSize supplies the length prefix, so
     * encode and encodedSize must make identical null choices.
     */
    private static final class ProtoAdapter_ChatMsg extends ProtoAdapter<ChatMsg> {
        ProtoAdapter_ChatMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, ChatMsg.class);
        }

        @Override
        public ChatMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be handed to endMessage after the loop;
            // nextTag yields -1 once this message's bytes are exhausted.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice overwrites the earlier value through the setter, so the
                    // last occurrence wins, including for the nested UserInfo.
                    case 2: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.clientType(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 14: builder.groupType(ProtoAdapter.INT32.decode(reader)); break;
                    case 15: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept rather than skipped, so encoding the result reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() throws if tag 2, 3, 6 or 7 never appeared, so input lacking any required
            // field fails to decode.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, ChatMsg value) throws IOException {
            // Required fields are written unconditionally and in ascending tag order. Optional
            // ones are written only when non-null, so after a round trip a null optional and an
            // absent tag look the same.
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timeStamp);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.clientType);
            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.extend);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.content);
            }
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.type);
            }
            if (value.groupType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.groupType);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 15, value.uniqueId);
            }
            // Unknown fields go last as raw bytes that already contain their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ChatMsg value) {
            // Must add up to exactly what encode writes, using the same null checks on optionals;
            // the unknown fields contribute their raw byte length.
            return UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgId)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timeStamp)
                    + ProtoAdapter.INT32.encodedSizeWithTag(7, value.clientType)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.extend) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.content) : 0)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.type) : 0)
                    + (value.groupType != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.groupType) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(15, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ChatMsg redact(ChatMsg value) {
            // Only the nested UserInfo is passed through its adapter's redact, and unknown fields
            // are dropped. The other eight fields are copied unchanged, since none of their
            // annotations marks them as redacted.
            Builder builder = value.newBuilder();
            builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
