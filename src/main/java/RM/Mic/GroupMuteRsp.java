/*
 * Holds the reply to a request that mutes a group member: a required integer result code, an
 * optional text reason and an optional unsigned 64-bit identifier, plus any unrecognised protobuf
 * fields. The nested adapter decodes bytes into a Builder and calls build, which rejects a reply
 * without a result code. Encoding writes the known fields and then the preserved unknown bytes, so
 * unrecognised data survives a round trip.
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
 * 设置用户禁言的返回消息
 */
public final class GroupMuteRsp extends Message<GroupMuteRsp, GroupMuteRsp.Builder> {
    public static final ProtoAdapter<GroupMuteRsp> ADAPTER = new ProtoAdapter_GroupMuteRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never read by the constructors, builder or decoder, so a field absent
     * from the wire stays null.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 请求结果码
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    /**
     * 错误信息
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    /**
     * 唯一标识
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    public GroupMuteRsp(Integer resultCode, String reason, Long uniqueId) {
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    /**
     * Stores values as given; only the Builder checks that resultCode is present.
     */
    public GroupMuteRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = resultCode;
        builder.reason = reason;
        builder.uniqueId = uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupMuteRsp)) return false;
        GroupMuteRsp o = (GroupMuteRsp) other;
        // resultCode is compared directly, while the optional fields use a null-tolerant check;
        // unknown bytes count too, so replies differing only in unrecognised fields are unequal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed;
        // fields are folded with multiplier 37, and absent optionals add 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        // Every appended field starts with ", ", and the first two characters are then swapped for
        // the prefix, so ", resultCode=0, reason=x" becomes GroupMuteRsp{resultCode=0, reason=x}.
        return builder.replace(0, 2, "GroupMuteRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupMuteRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 错误信息
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * 请求结果码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 唯一标识
         */
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public GroupMuteRsp build() {
            // resultCode is the only required field, so decoding bytes that lack tag 1 ends here
            // with an exception rather than a message.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new GroupMuteRsp(resultCode, reason, uniqueId, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupMuteRsp extends ProtoAdapter<GroupMuteRsp> {
        ProtoAdapter_GroupMuteRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupMuteRsp.class);
        }

        @Override
        public int encodedSize(GroupMuteRsp value) {
            // Must match encode byte for byte; resultCode 0 alone costs one tag byte plus one
            // varint byte, 2 in total, while a negative int32 takes a ten-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupMuteRsp value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            // Unknown fields go last, in the raw tag-value form captured at decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupMuteRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage; a repeated tag
            // overwrites the earlier value because each setter simply assigns.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read using their wire encoding and kept rather
                        // than skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupMuteRsp redact(GroupMuteRsp value) {
            // Redaction only drops unknown fields; it still goes through build, so resultCode must
            // be set.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
