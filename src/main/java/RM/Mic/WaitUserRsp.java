/*
 * Carries a required int32 resultCode, a repeated list of WaitUser entries and optional unsigned
 * 64-bit uniqueId and timestamp, and converts them to and from protobuf bytes with Wire. The
 * nested ADAPTER encodes fields in tag order 1, 3, 4, 5 followed by unknown fields. It decodes by
 * feeding each tag into a Builder, whose build enforces resultCode. Builder and newBuilder convert
 * between the immutable message and a mutable form, and the list is copied at each crossing so
 * neither side sees the other's later edits.
 */
package RM.Mic;

import RM.Mic.Model.WaitUser;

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

public final class WaitUserRsp extends Message<WaitUserRsp, WaitUserRsp.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<WaitUserRsp> ADAPTER = new ProtoAdapter_WaitUserRsp();
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    /**
     * This shares the boxed 0L of DEFAULT_UNIQUEID, so both defaults are zero.
     */
    public static final Long DEFAULT_TIMESTAMP = DEFAULT_UNIQUEID;
    /**
     * resultCode is required, but only Builder.build checks it. equals, hashCode, toString and
     * encode read it with no null check, so the public constructors expect a non-null value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    /**
     * Each tag-3 record on the wire becomes one list element, in arrival order; a tag 2 is not
     * mapped here and lands in unknown fields.
     */
    @WireField(
            tag = 3,
            adapter = "RM.Mic.Model.WaitUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<WaitUser> waitUsers;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uniqueId;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    public WaitUserRsp(Integer resultCode, List<WaitUser> waitUsers, Long uniqueId, Long timestamp) {
        this(resultCode, waitUsers, uniqueId, timestamp, ByteString.EMPTY);
    }

    public WaitUserRsp(Integer resultCode, List<WaitUser> waitUsers, Long uniqueId, Long timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        // The message stores an immutable copy, so later changes to the list passed in, or to a
        // builder's list, do not alter it.
        this.waitUsers = Internal.immutableCopyOf("waitUsers", waitUsers);
        this.uniqueId = uniqueId;
        this.timestamp = timestamp;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof WaitUserRsp)) {
            return false;
        } else {
            WaitUserRsp o = (WaitUserRsp)other;
            // Lists compare element by element in order, so the same users in a different order
            // are unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && this.waitUsers.equals(o.waitUsers) && Internal.equals(this.uniqueId, o.uniqueId) && Internal.equals(this.timestamp, o.timestamp);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash; an
            // empty list adds the empty-list hash of 1.
            result = result * 37 + this.resultCode.hashCode();
            result = result * 37 + this.waitUsers.hashCode();
            int base = result * 37;
            Long value = this.uniqueId;
            result = base + (value != null ? value.hashCode() : 0);
            base = result * 37;
            value = this.timestamp;
            result = base + (value != null ? value.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // resultCode is always printed first, so the leading ", " removed below always comes from
        // it. For example, resultCode 0 with uniqueId 7 prints WaitUserRsp{resultCode=0,
        // uniqueId=7}.
        builder.append(", resultCode=").append(this.resultCode);
        if (!this.waitUsers.isEmpty()) {
            builder.append(", waitUsers=").append(this.waitUsers);
        }

        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        if (this.timestamp != null) {
            builder.append(", timestamp=").append(this.timestamp);
        }

        return builder.replace(0, 2, "WaitUserRsp{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        // The builder gets its own mutable copy, so adding to it does not touch this message's
        // immutable list.
        builder.waitUsers = Internal.copyOf("waitUsers", this.waitUsers);
        builder.uniqueId = this.uniqueId;
        builder.timestamp = this.timestamp;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitUserRsp, Builder> {
        public Integer resultCode;
        public List<WaitUser> waitUsers;
        public Long uniqueId;
        public Long timestamp;

        public Builder() {
            // The builder starts with an empty mutable list so that decode can append to waitUsers
            // directly.
            this.waitUsers = Internal.newMutableList();
        }

        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder waitUsers(List<WaitUser> waitUsers) {
            // Null elements are rejected up front; the list reference itself is kept until build
            // copies it.
            Internal.checkElementsNotNull(waitUsers);
            this.waitUsers = waitUsers;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public WaitUserRsp build() {
            // This fails with Wire's missing-required-fields error when resultCode was never set,
            // including when a decoded message had no tag 1.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new WaitUserRsp(this.resultCode, this.waitUsers, this.uniqueId, this.timestamp, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_WaitUserRsp extends ProtoAdapter<WaitUserRsp> {
        ProtoAdapter_WaitUserRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, WaitUserRsp.class);
        }

        public int encodedSize(WaitUserRsp value) {
            // This must equal the byte count encode produces. resultCode is always counted. The
            // repeated adapter adds a tag and a length-prefixed body for each user, and 0 for an
            // empty list. Null optional fields add nothing.
            return INT32.encodedSizeWithTag(1, value.resultCode) + WaitUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.waitUsers) + (value.uniqueId != null ? UINT64.encodedSizeWithTag(4, value.uniqueId) : 0) + (value.timestamp != null ? UINT64.encodedSizeWithTag(5, value.timestamp) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, WaitUserRsp value) throws IOException {
            INT32.encodeWithTag(writer, 1, value.resultCode);
            // One tag-3 record is written per user in list order; an empty list writes nothing.
            WaitUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.waitUsers);
            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 4, value.uniqueId);
            }

            if (value.timestamp != null) {
                UINT64.encodeWithTag(writer, 5, value.timestamp);
            }

            writer.writeBytes(value.unknownFields());
        }

        public WaitUserRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag;
                    // This is the only exit: when nextTag returns -1 the message is closed and
                    // build runs, throwing if tag 1 never appeared.
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            builder.resultCode(INT32.decode(reader));
                            break;
                        case 3:
                            // Each record is appended rather than replacing the list, so repeated
                            // tag-3 records accumulate in arrival order.
                            builder.waitUsers.add(WaitUser.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.uniqueId(UINT64.decode(reader));
                            break;
                        case 5:
                            builder.timestamp(UINT64.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public WaitUserRsp redact(WaitUserRsp value) {
            Builder builder = value.newBuilder();
            // Each user in the builder's list is replaced with WaitUser.ADAPTER's redacted form
            // before unknown fields are dropped; resultCode, uniqueId and timestamp are kept.
            Internal.redactElements(builder.waitUsers, WaitUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
