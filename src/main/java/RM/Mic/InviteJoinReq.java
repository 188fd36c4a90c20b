/*
 * Defines an immutable request message with one required target user id and two optional fields (a
 * unique id and the target's nickname), along with the Builder and Wire adapter that create,
 * encode and parse it. Builder.build() and decode both reject a missing toUserId. Absent optional
 * fields stay null, and tags outside 1 to 3 are carried as unknown bytes and written back after
 * the known fields.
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

public final class InviteJoinReq extends Message<InviteJoinReq, InviteJoinReq.Builder> {
    public static final ProtoAdapter<InviteJoinReq> ADAPTER;
    /**
     * These are the proto defaults, but decode leaves absent fields null instead of filling these
     * values in.
     */
    public static final Long DEFAULT_UNIQUEID;
    public static final Long DEFAULT_TOUSERID;
    public static final String DEFAULT_TOUSERNICKNAME = "";
    private static final long serialVersionUID = 0;
    /**
     * Optional UINT64 held in a signed Long, so values over Long.MAX_VALUE appear negative while
     * keeping their bits.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long uniqueId;
    /**
     * Required: build() throws when it is unset, and encoding, equality and hashing use it without
     * null checks.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED)
    public final Long toUserId;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String toUserNickName;

    /**
     * Does not validate toUserId; only Builder.build() and decode enforce it.
     */
    public InviteJoinReq(Long uniqueId, Long toUserId, String toUserNickName) {
        this(uniqueId, toUserId, toUserNickName, ByteString.EMPTY);
    }

    public InviteJoinReq(Long uniqueId, Long toUserId, String toUserNickName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.toUserId = toUserId;
        this.toUserNickName = toUserNickName;
    }

    public InviteJoinReq.Builder newBuilder() {
        InviteJoinReq.Builder builder = new InviteJoinReq.Builder();
        builder.uniqueId = this.uniqueId;
        builder.toUserId = this.toUserId;
        builder.toUserNickName = this.toUserNickName;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InviteJoinReq)) {
            return false;
        } else {
            InviteJoinReq o = (InviteJoinReq)other;
            // Unknown fields count toward equality; uniqueId and the nickname may both be null on
            // each side and still match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.toUserId.equals(o.toUserId) && Internal.equals(this.toUserNickName, o.toUserNickName);
        }
    }

    /**
     * Cached in the inherited slot; a result of 0 is recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + this.toUserId.hashCode();
            result = result * 37 + (this.toUserNickName != null ? this.toUserNickName.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Even when uniqueId is absent, the required toUserId entry begins with ", ", so replacing
        // the first two characters always removes a separator. For example, toUserId 5 alone
        // prints InviteJoinReq{toUserId=5}.
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        builder.append(", toUserId=").append(this.toUserId);
        if (this.toUserNickName != null) {
            builder.append(", toUserNickName=").append(this.toUserNickName);
        }

        return builder.replace(0, 2, "InviteJoinReq{").append('}').toString();
    }

    static {
        ADAPTER = new InviteJoinReq.ProtoAdapter_InviteJoinReq();
        DEFAULT_UNIQUEID = 0L;
        DEFAULT_TOUSERID = 0L;
    }

    /**
     * Setters overwrite and return this; nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<InviteJoinReq, InviteJoinReq.Builder> {
        public Long uniqueId;
        public Long toUserId;
        public String toUserNickName;

        public Builder() {
        }

        public InviteJoinReq.Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public InviteJoinReq.Builder toUserId(Long toUserId) {
            this.toUserId = toUserId;
            return this;
        }

        public InviteJoinReq.Builder toUserNickName(String toUserNickName) {
            this.toUserNickName = toUserNickName;
            return this;
        }

        /**
         * Only toUserId is checked; uniqueId and the nickname may be left null.
         */
        public InviteJoinReq build() {
            if (this.toUserId == null) {
                throw Internal.missingRequiredFields(this.toUserId, "toUserId");
            } else {
                return new InviteJoinReq(this.uniqueId, this.toUserId, this.toUserNickName, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_InviteJoinReq extends ProtoAdapter<InviteJoinReq> {
        ProtoAdapter_InviteJoinReq() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteJoinReq.class);
        }

        /**
         * Mirrors encode: toUserId 5 alone costs 1 key byte (tag 2, varint) plus 1 value byte = 2,
         * and a null uniqueId or nickname adds 0.
         */
        public int encodedSize(InviteJoinReq value) {
            return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.toUserId) + (value.toUserNickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.toUserNickName) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, InviteJoinReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            // Written unconditionally as the required field, between the optional tags 1 and 3, so
            // tags stay in ascending order.
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.toUserId);
            if (value.toUserNickName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.toUserNickName);
            }

            writer.writeBytes(value.unknownFields());
        }

        public InviteJoinReq decode(ProtoReader reader) throws IOException {
            InviteJoinReq.Builder builder = new InviteJoinReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // Loops until nextTag returns -1; repeated tags overwrite, so the last value read
                // wins.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.toUserId(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.toUserNickName(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unknown tags are decoded raw by wire type and kept, so re-encoding
                            // this message preserves them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // Throws if tag 2 was never seen in the input.
                return builder.build();
            }
        }

        /**
         * Strips the unknown fields only; the ids and the nickname are kept as they are.
         */
        public InviteJoinReq redact(InviteJoinReq value) {
            InviteJoinReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
