/*
 * Holds a host or admin invite reply: an optional request serial number, a required result code,
 * an optional reason text and a list of InviteUser entries. It converts to and from protobuf bytes
 * with the Wire library. Instances are immutable and are made through the Builder, either by
 * callers or by the nested adapter's decode, whose build step rejects a missing result code. The
 * shared ADAPTER writes the known fields in tag order and then re-emits any unknown fields kept
 * from decoding, so a message passed through keeps data this class does not model.
 */
package Mic;

import Mic.Model.InviteUser;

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
public final class InviteUserRsp extends Message<InviteUserRsp, InviteUserRsp.Builder> {
    /**
     * One adapter is shared by every instance and handed to the super constructor; it drives
     * encode, decode and redact for this type.
     */
    public static final ProtoAdapter<InviteUserRsp> ADAPTER = new ProtoAdapter_InviteUserRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default values; decode leaves absent optional fields null rather than filling these
     * in.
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
            adapter = "Mic.Model.InviteUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<InviteUser> inviteUsers;

    public InviteUserRsp(Long uniqueId, Integer resultCode, String reason,
                         List<InviteUser> inviteUsers) {
        // Convenience form for a message with no unknown fields.
        this(uniqueId, resultCode, reason, inviteUsers, ByteString.EMPTY);
    }

    public InviteUserRsp(Long uniqueId, Integer resultCode, String reason,
                         List<InviteUser> inviteUsers, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.reason = reason;
        // The list is kept as an unmodifiable copy, so the message cannot be changed through it
        // after construction.
        this.inviteUsers = Internal.immutableCopyOf("inviteUsers", inviteUsers);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = uniqueId;
        builder.resultCode = resultCode;
        builder.reason = reason;
        // The builder gets its own mutable copy, so adding to builder.inviteUsers never alters
        // this message.
        builder.inviteUsers = Internal.copyOf("inviteUsers", inviteUsers);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteUserRsp)) return false;
        InviteUserRsp o = (InviteUserRsp) other;
        // Unknown fields take part in equality, so two messages that differ only in unmodelled
        // tags are not equal. Optional fields go through Internal.equals, which treats two nulls
        // as equal; the required code and the list are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uniqueId, o.uniqueId)
                && resultCode.equals(o.resultCode)
                && Internal.equals(reason, o.reason)
                && inviteUsers.equals(o.inviteUsers);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really comes out as 0 is recomputed on each call. Each field folds in as
        // result * 37 + its hash, and a null counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + resultCode.hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + inviteUsers.hashCode();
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
        if (!inviteUsers.isEmpty()) builder.append(", inviteUsers=").append(inviteUsers);
        // Every part starts with a comma and space, and those first two characters are replaced by
        // the class name. For uniqueId null, resultCode 5 and reason x, the buffer ",
        // resultCode=5, reason=x" becomes InviteUserRsp{resultCode=5, reason=x}.
        return builder.replace(0, 2, "InviteUserRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteUserRsp, Builder> {
        public Long uniqueId;

        public Integer resultCode;

        public String reason;

        public List<InviteUser> inviteUsers;

        public Builder() {
            // Starts with an empty mutable list because decode appends to builder.inviteUsers
            // directly for each tag 4 entry.
            inviteUsers = Internal.newMutableList();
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
        public Builder inviteUsers(List<InviteUser> inviteUsers) {
            // A null list or null element is rejected here; the caller's list itself is stored and
            // is only copied when build runs.
            Internal.checkElementsNotNull(inviteUsers);
            this.inviteUsers = inviteUsers;
            return this;
        }

        @Override
        public InviteUserRsp build() {
            // resultCode is the only required field, so decoding bytes that lack tag 2 also fails
            // at this point.
            if (resultCode == null) {
                throw Internal.missingRequiredFields(resultCode, "resultCode");
            }
            return new InviteUserRsp(uniqueId, resultCode, reason, inviteUsers, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteUserRsp extends ProtoAdapter<InviteUserRsp> {
        ProtoAdapter_InviteUserRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteUserRsp.class);
        }

        @Override
        public int encodedSize(InviteUserRsp value) {
            // This must equal exactly what encode writes. Null optional fields and an empty list
            // add 0 bytes. For example, resultCode 0 costs one tag byte plus one varint byte,
            // which is 2, and reason ok costs a tag, a length and two bytes, which is 4.
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + InviteUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.inviteUsers)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteUserRsp value) throws IOException {
            if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            // resultCode is written even when it is 0 because it is required; a negative INT32
            // takes ten varint bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Each list element is written as its own tag 4 length-delimited record, in list
            // order.
            InviteUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.inviteUsers);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteUserRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A scalar tag seen twice overwrites the earlier value, so the last occurrence
                    // wins.
                    case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.inviteUsers.add(InviteUser.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, so re-encoding preserves them.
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
        public InviteUserRsp redact(InviteUserRsp value) {
            Builder builder = value.newBuilder();
            // Only the nested entries are redacted, through their own adapter. Unknown fields are
            // dropped because their contents cannot be inspected, and the scalar fields here stay
            // as they are.
            Internal.redactElements(builder.inviteUsers, InviteUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
