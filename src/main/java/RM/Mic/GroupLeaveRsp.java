/*
 * Holds the reply to a leave request: a required signed 32-bit resultCode (tag 1), an optional
 * reason string (tag 2) and an optional unsigned 64-bit uniqueId (tag 3), converted to and from
 * protobuf bytes with the Wire library. Values go in through the nested Builder, whose build()
 * rejects a null resultCode. The nested adapter, ADAPTER, writes resultCode every time and each
 * optional field only when it is non-null, followed by any unknown fields kept from decoding.
 * Decoding collects tags into a Builder and calls build(), so a reply without tag 1 cannot be
 * decoded.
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
 * 下麦回应
 */
public final class GroupLeaveRsp extends Message<GroupLeaveRsp, GroupLeaveRsp.Builder> {
    /**
     * Every constructor passes this adapter to the Message superclass, which ties the instance to
     * this encoding.
     */
    public static final ProtoAdapter<GroupLeaveRsp> ADAPTER = new ProtoAdapter_GroupLeaveRsp();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not used by build or decode: a missing reason or uniqueId remains null,
     * not "" or 0.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    public static final Long DEFAULT_UNIQUEID = 0L;

    /**
     * 结果码
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer resultCode;

    /**
     * 失败原因
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reason;

    /**
     * 自己的唯一ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long uniqueId;

    public GroupLeaveRsp(Integer resultCode, String reason, Long uniqueId) {
        // This overload gives the message an empty set of unknown fields.
        this(resultCode, reason, uniqueId, ByteString.EMPTY);
    }

    public GroupLeaveRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
        // Keeping unknown fields in the builder preserves tags from a newer sender across a decode
        // and re-encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupLeaveRsp)) return false;
        GroupLeaveRsp o = (GroupLeaveRsp) other;
        // resultCode is compared directly because build guarantees it is non-null, while reason
        // and uniqueId may be null and go through Internal.equals; differing unknown bytes also
        // make two replies unequal.
        return unknownFields().equals(o.unknownFields())
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && Internal.equals(uniqueId, o.uniqueId);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as "not computed", so each field is hashed into the result
        // only on the first call that finds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultCode.hashCode();
            // Null optional fields add 0, so a reply with reason null hashes the same as one whose
            // reason string hashes to 0.
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " of the first part is replaced by the class name at the end; resultCode
        // 0 with no other fields prints "GroupLeaveRsp{resultCode=0}".
        builder.append(", resultCode=");
        builder.append(resultCode);
        if (reason != null) {
            builder.append(", reason=");
            builder.append(reason);
        }
        if (uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(uniqueId);
        }
        return builder.replace(0, 2, "GroupLeaveRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GroupLeaveRsp, Builder> {
        public Integer resultCode;

        public String reason;

        public Long uniqueId;

        public Builder() {
        }

        /**
         * 结果码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 失败原因
         */
        public Builder reason(String reason) {
            this.reason = reason;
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
        public GroupLeaveRsp build() {
            // resultCode is the only required field; reason and uniqueId may stay null.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new GroupLeaveRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GroupLeaveRsp extends ProtoAdapter<GroupLeaveRsp> {
        ProtoAdapter_GroupLeaveRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, GroupLeaveRsp.class);
        }

        @Override
        public int encodedSize(GroupLeaveRsp value) {
            // A negative resultCode takes 10 varint bytes under INT32 encoding, so -1 costs 11
            // bytes with its tag, while 0 costs 2; a reason of "ok" costs 1 tag byte, 1 length
            // byte and 2 UTF-8 bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupLeaveRsp value) throws IOException {
            // The order of the write calls follows the tag numbers; encodedSize must count exactly
            // the same fields so that the length prefix is correct.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupLeaveRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order; if a tag appears twice, the later value replaces the
            // earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Tags this class does not know are decoded by their wire type and kept,
                        // so that re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Closing the scope opened by beginMessage is needed before build, which may throw if
            // tag 1 was never seen.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GroupLeaveRsp redact(GroupLeaveRsp value) {
            // Starting from newBuilder copies all three known fields; only the unknown fields are
            // then cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
