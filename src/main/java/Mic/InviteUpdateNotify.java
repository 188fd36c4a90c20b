/*
 * Defines the protobuf message announcing whether an invited user joined, with two required
 * fields: a nested InviteUser message and a join flag. Builder.build() refuses to create an
 * instance unless both are set, so decode fails on input lacking either tag. encode, encodedSize,
 * equals, hashCode and toString all rely on both fields being non-null. Unknown tags are kept as
 * raw bytes and written back after the known fields.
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

import okio.ByteString;

public final class InviteUpdateNotify extends Message<InviteUpdateNotify, InviteUpdateNotify.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<InviteUpdateNotify> ADAPTER;
    /**
     * Proto default for isJoin. decode never substitutes it, so a missing tag 2 makes build()
     * throw instead.
     */
    public static final Boolean DEFAULT_ISJOIN;

    static {
        ADAPTER = new ProtoAdapter_InviteUpdateNotify();
        DEFAULT_ISJOIN = false;
    }

    public InviteUpdateNotify(InviteUser inviteUser, Boolean isJoin) {
        this(inviteUser, isJoin, ByteString.EMPTY);
    }

    /**
     * No null check here; only Builder.build() enforces the two required fields.
     */
    public InviteUpdateNotify(InviteUser inviteUser, Boolean isJoin, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.inviteUser = inviteUser;
        this.isJoin = isJoin;
    }

    @WireField(
            tag = 1,
            adapter = "Mic.Model.InviteUser#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final InviteUser inviteUser;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean isJoin;

    public InviteUpdateNotify.Builder newBuilder() {
        InviteUpdateNotify.Builder builder = new InviteUpdateNotify.Builder();
        builder.inviteUser = this.inviteUser;
        builder.isJoin = this.isJoin;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InviteUpdateNotify)) {
            return false;
        } else {
            InviteUpdateNotify o = (InviteUpdateNotify) other;
            // Equality includes the preserved unknown bytes and delegates to InviteUser's own
            // equals for the nested message.
            return this.unknownFields().equals(o.unknownFields()) && this.inviteUser.equals(o.inviteUser) && this.isJoin.equals(o.isJoin);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning "not yet computed", so a true
        // hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.inviteUser.hashCode();
            result = result * 37 + this.isJoin.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Both fields are always appended, so the leading ", " always exists for replace(0, 2,
        // ...) to overwrite with "InviteUpdateNotify{".
        StringBuilder builder = new StringBuilder();
        builder.append(", inviteUser=").append(this.inviteUser);
        builder.append(", isJoin=").append(this.isJoin);
        return builder.replace(0, 2, "InviteUpdateNotify{").append('}').toString();
    }

    private static final class ProtoAdapter_InviteUpdateNotify extends ProtoAdapter<InviteUpdateNotify> {
        ProtoAdapter_InviteUpdateNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteUpdateNotify.class);
        }

        /**
         * Sum of each field's key plus payload, plus the raw unknown bytes. The bool field always
         * costs 2 bytes, 1 key byte and 1 value byte; the nested message size comes from
         * InviteUser's adapter.
         */
        public int encodedSize(InviteUpdateNotify value) {
            return InviteUser.ADAPTER.encodedSizeWithTag(1, value.inviteUser) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isJoin) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, InviteUpdateNotify value) throws IOException {
            InviteUser.ADAPTER.encodeWithTag(writer, 1, value.inviteUser);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isJoin);
            writer.writeBytes(value.unknownFields());
        }

        public InviteUpdateNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    // A -1 from nextTag ends the message. endMessage must receive the token from
                    // beginMessage before build() checks the required fields.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // The nested message is decoded by InviteUser.ADAPTER from the same
                            // reader. A repeated tag 1 replaces the earlier value rather than
                            // merging with it.
                            builder.inviteUser(InviteUser.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.isJoin(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public InviteUpdateNotify redact(InviteUpdateNotify value) {
            Builder builder = value.newBuilder();
            // The nested InviteUser is passed through its own adapter's redact, so whatever that
            // adapter strips is stripped here too. This message's own unknown fields are then
            // cleared.
            builder.inviteUser = InviteUser.ADAPTER.redact(builder.inviteUser);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<InviteUpdateNotify, InviteUpdateNotify.Builder> {
        public InviteUser inviteUser;
        public Boolean isJoin;

        public Builder() {
        }

        public InviteUpdateNotify.Builder inviteUser(InviteUser inviteUser) {
            this.inviteUser = inviteUser;
            return this;
        }

        public InviteUpdateNotify.Builder isJoin(Boolean isJoin) {
            this.isJoin = isJoin;
            return this;
        }

        /**
         * Both required fields must be set; otherwise missingRequiredFields reports, in its
         * exception, whichever of the two are null.
         */
        public InviteUpdateNotify build() {
            if (this.inviteUser != null && this.isJoin != null) {
                return new InviteUpdateNotify(this.inviteUser, this.isJoin, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.inviteUser, "inviteUser", this.isJoin, "isJoin");
            }
        }
    }
}
