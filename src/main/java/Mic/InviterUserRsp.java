/*
 * Holds a host or admin invite reply: an optional request serial number, a required result code,
 * an optional reason text and a list of InviterUser entries, converted to and from protobuf bytes
 * with Wire. Messages are immutable and come from the Builder, whose build call throws when the
 * result code is absent; the nested adapter's decode fills a Builder tag by tag and then calls
 * build. Encoding writes fields in tag order, one record per list entry, and then re-emits unknown
 * fields kept from decoding.
 */
package Mic;

import Mic.Model.InviterUser;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

//
//主持人|管理员邀请用户返回
//
public final class InviterUserRsp extends Message<InviterUserRsp, InviterUserRsp.Builder> {
    /**
     * This single adapter is passed to every instance through the super constructor and performs
     * encoding, decoding and redaction.
     */
    public static final ProtoAdapter<InviterUserRsp> ADAPTER = new ProtoAdapter_InviterUserRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default values; decode leaves absent optional fields null rather than applying these.
     */
    public static final Long DEFAULT_UNIQUEID = 0L;

    public static final Integer DEFAULT_RESULTCODE = 0;

    public static final String DEFAULT_REASON = "";

    //
    //请求包序列号
    //
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;

    //
    //操作结果码 0 成功 非0失败
    //
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;

    //
    //操作结果描述
    //
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    //
    //列表实体
    //
    @WireField(
            tag = 4,
            adapter = "Mic.Model.InviterUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<InviterUser> inviterUsers;

    public InviterUserRsp(Long uniqueId, Integer resultCode, String reason,
                          List<InviterUser> inviterUsers) {
        // Convenience form for a message with no unknown fields.
        this(uniqueId, resultCode, reason, inviterUsers, ByteString.EMPTY);
    }

    public InviterUserRsp(Long uniqueId, Integer resultCode, String reason,
                          List<InviterUser> inviterUsers, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
        // The stored list is an unmodifiable copy, so changes to the caller's list after
        // construction do not reach the message.
        this.inviterUsers = Internal.immutableCopyOf("inviterUsers", inviterUsers);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        // The builder receives a separate mutable copy, so edits made through it leave this
        // message untouched.
        builder.inviterUsers = Internal.copyOf("inviterUsers", inviterUsers);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviterUserRsp)) return false;
        InviterUserRsp o = (InviterUserRsp) other;
        // Two messages differing only in unknown fields are unequal. uniqueId and reason may be
        // null and use Internal.equals, while resultCode and the list are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && inviterUsers.equals(o.inviterUsers);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a true hash of 0 is recomputed on each call. Each step is result * 37 + field hash, and
        // null counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + inviterUsers.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        builder.append(", resultCode=").append(resultCode);
        if (reason != null) builder.append(", reason=").append(reason);
        if (!inviterUsers.isEmpty()) builder.append(", inviterUsers=").append(inviterUsers);
        // The first comma and space are replaced by the class name. For example, uniqueId 9 and
        // resultCode 0 with no reason and an empty list give InviterUserRsp{uniqueId=9,
        // resultCode=0}; an empty list is left out of the text.
        return builder.replace(0, 2, "InviterUserRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviterUserRsp, Builder> {
        public Long uniqueId;

        public Integer resultCode;

        public String reason;

        public List<InviterUser> inviterUsers;

        public Builder() {
            // The empty mutable list lets decode add each tag 4 entry straight to
            // builder.inviterUsers.
            inviterUsers = Internal.newMutableList();
        }

        //
        //请求包序列号
        //
        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        //
        //操作结果码 0 成功 非0失败
        //
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        //
        //操作结果描述
        //
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        //
        //列表实体
        //
        public Builder inviterUsers(List<InviterUser> inviterUsers) {
            // A null list or null element fails here, but the caller's list is stored as is until
            // build copies it.
            Internal.checkElementsNotNull(inviterUsers);
            this.inviterUsers = inviterUsers;
            return this;
        }

        @Override
        public InviterUserRsp build() {
            // Only resultCode is required, so bytes decoded without tag 2 make decode throw at
            // this point.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviterUserRsp(uniqueId, resultCode, reason, inviterUsers, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviterUserRsp extends ProtoAdapter<InviterUserRsp> {
        ProtoAdapter_InviterUserRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, InviterUserRsp.class);
        }

        @Override
        public int encodedSize(InviterUserRsp value) {
            // This must add up to what encode writes. Null optionals and an empty list cost
            // nothing. For example, uniqueId 300 costs one tag byte plus two varint bytes, which
            // is 3, and resultCode -1 costs one tag byte plus ten varint bytes, which is 11.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + InviterUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.inviterUsers)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviterUserRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Each entry becomes a separate tag 4 length-delimited record, written in list order.
            InviterUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.inviterUsers);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviterUserRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The loop runs between beginMessage and endMessage, and nextTag gives -1 when this
            // message's bytes are exhausted.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // When a scalar tag occurs more than once, the later value replaces the
                    // earlier one.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.inviterUsers.add(InviterUser.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags not listed above are decoded raw by wire type and kept, so
                        // re-encoding writes them back unchanged.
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
        public InviterUserRsp redact(InviterUserRsp value) {
            Builder builder = value.newBuilder();
            // Nested entries are redacted by their own adapter, and unknown fields are discarded;
            // uniqueId, resultCode and reason are kept.
            Internal.redactElements(builder.inviterUsers, InviterUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
