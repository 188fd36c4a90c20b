/*
 * Immutable protobuf message pairing an optional nested NamingUser (tag 1) with an optional
 * unsigned 64-bit timestamp (tag 2) and an optional reason string (tag 3). Every field is
 * optional, so build() never fails, and a message with no fields set is valid and encodes to just
 * its unknown-field bytes. The nested adapter decodes tags into a Builder, delegating tag 1 to
 * NamingUser.ADAPTER, and encodes in tag order followed by retained unknown fields. Redaction
 * passes the nested NamingUser through its own adapter's redact before dropping unknown fields.
 */
package ENT.DrameRo;

import ENT.Base.NamingUser;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NamingUserMsg extends Message<NamingUserMsg, NamingUserMsg.Builder> {
    public static final ProtoAdapter<NamingUserMsg> ADAPTER;
    public static final String DEFAULT_REASON = "";
    /**
     * DEFAULT_TIMESTAMP is not applied on decode; a missing tag 2 leaves timestamp null.
     */
    public static final Long DEFAULT_TIMESTAMP;
    private static final long serialVersionUID = 0;
    /**
     * Declared before reason and timestamp, but the wire order follows the tags (namingUsers,
     * timestamp, reason), which is also the constructor's argument order.
     */
    @WireField(
            adapter = "ENT.Base.NamingUser#ADAPTER",
            tag = 1
    )
    public final NamingUser namingUsers;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String reason;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long timestamp;

    public NamingUserMsg(NamingUser namingUsers, Long timestamp, String reason) {
        this(namingUsers, timestamp, reason, ByteString.EMPTY);
    }

    public NamingUserMsg(NamingUser namingUsers, Long timestamp, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.namingUsers = namingUsers;
        this.timestamp = timestamp;
        this.reason = reason;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.namingUsers = this.namingUsers;
        builder.timestamp = this.timestamp;
        builder.reason = this.reason;
        // Unknown fields are carried into the builder so a modify-and-rebuild keeps them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof NamingUserMsg)) {
            return false;
        } else {
            NamingUserMsg o = (NamingUserMsg)other;
            // All three fields may be null, so each goes through Internal.equals; the nested
            // message is compared by its own equals.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.namingUsers, o.namingUsers) && Internal.equals(this.timestamp, o.timestamp) && Internal.equals(this.reason, o.reason);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field; 0 means not computed, so each non-null field is
        // folded in with a factor of 37 only when no cached value exists.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.namingUsers != null ? this.namingUsers.hashCode() : 0);
            result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.namingUsers != null) {
            builder.append(", namingUsers=").append(this.namingUsers);
        }

        if (this.timestamp != null) {
            builder.append(", timestamp=").append(this.timestamp);
        }

        if (this.reason != null) {
            builder.append(", reason=").append(this.reason);
        }

        // Each part begins with ", " which the replace overwrites with the class prefix; with
        // every field null the buffer is empty, replace just inserts the prefix, and the result is
        // NamingUserMsg{}.
        return builder.replace(0, 2, "NamingUserMsg{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_NamingUserMsg();
        DEFAULT_TIMESTAMP = 0L;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NamingUserMsg, Builder> {
        public NamingUser namingUsers;
        public String reason;
        public Long timestamp;

        public Builder() {
        }

        public Builder namingUsers(NamingUser namingUsers) {
            this.namingUsers = namingUsers;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public NamingUserMsg build() {
            // No required fields, so this never throws; unset fields stay null.
            return new NamingUserMsg(this.namingUsers, this.timestamp, this.reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NamingUserMsg extends ProtoAdapter<NamingUserMsg> {
        ProtoAdapter_NamingUserMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, NamingUserMsg.class);
        }

        public NamingUserMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // Returns on -1, the reader's end-of-message marker, after closing the scope from
                // beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Reads the nested message as a length-delimited block; a second tag 1
                        // replaces the first through the setter rather than merging.
                        builder.namingUsers(NamingUser.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.timestamp(UINT64.decode(reader));
                        break;
                    case 3:
                        builder.reason(STRING.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 3 are decoded by the raw adapter for their wire type
                        // and stored as unknown fields, which encode appends at the end.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, NamingUserMsg value) throws IOException {
            // Null fields are left out entirely, so decoding the output yields null for them
            // again.
            if (value.namingUsers != null) {
                NamingUser.ADAPTER.encodeWithTag(writer, 1, value.namingUsers);
            }

            if (value.timestamp != null) {
                UINT64.encodeWithTag(writer, 2, value.timestamp);
            }

            if (value.reason != null) {
                STRING.encodeWithTag(writer, 3, value.reason);
            }

            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(NamingUserMsg value) {
            // Mirrors encode, so the sum must equal the bytes written; e.g. timestamp 1 alone is
            // one key byte plus one varint byte, 2 bytes.
            return (value.namingUsers != null ? NamingUser.ADAPTER.encodedSizeWithTag(1, value.namingUsers) : 0) + (value.timestamp != null ? UINT64.encodedSizeWithTag(2, value.timestamp) : 0) + (value.reason != null ? STRING.encodedSizeWithTag(3, value.reason) : 0) + value.unknownFields().size();
        }

        public NamingUserMsg redact(NamingUserMsg value) {
            Builder builder = value.newBuilder();
            // Redacts the nested message through its adapter so any redaction it defines applies;
            // timestamp and reason are kept as they are.
            if (builder.namingUsers != null) {
                builder.namingUsers = NamingUser.ADAPTER.redact(builder.namingUsers);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
