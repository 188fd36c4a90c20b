/*
 * Immutable protobuf message for the user who sends an invitation: a required unsigned 64-bit uid
 * plus an optional nickname and an optional extend string on tags 1 to 3. Tag 3 carries extend
 * here, whereas the invited-user message uses tag 3 for micType. Values pass through the nested
 * Builder, whose build() rejects a missing uid. The private adapter writes the fields by tag and,
 * on decode, keeps unrecognised tags as unknown bytes for later re-encoding.
 */
package Mic.Model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviterUser extends Message<InviterUser, InviterUser.Builder> {
    /**
     * Defaults that are never substituted for an unset field; a missing nickname or extend stays
     * null.
     */
    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_EXTEND = "";

    public static final ProtoAdapter<InviterUser> ADAPTER = new ProtoAdapter_InviterUser();

    private static final long serialVersionUID = 0L;

    /**
     * Signed Long carrying an unsigned wire value, so an id of 2^64-1 decodes as -1.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    /**
     * Form with no unknown bytes; neither constructor checks uid.
     */
    public InviterUser(Long uid, String nickname, String extend) {
        this(uid, nickname, extend, ByteString.EMPTY);
    }

    public InviterUser(Long uid, String nickname, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.nickname = nickname;
        this.extend = extend;
    }

    @Override
    public InviterUser.Builder newBuilder() {
        InviterUser.Builder builder = new InviterUser.Builder();
        builder.uid = uid;
        builder.nickname = nickname;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviterUser)) return false;
        InviterUser o = (InviterUser) other;
        // uid is compared with equals directly, the two strings null-tolerantly, and the unknown
        // bytes must match exactly.
        return unknownFields().equals(o.unknownFields())
                && uid.equals(o.uid)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 in the inherited cache field means not yet computed. With u the unknown-bytes hash and
        // both strings null, the result is (u*37 + uid.hashCode())*1369.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // uid is always printed, so the ", " that replace swaps for the class name always exists,
        // e.g. uid 9 and nickname "bo" give "InviterUser{uid=9, nickname=bo}".
        builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (extend != null) builder.append(", extend=").append(extend);
        return builder.replace(0, 2, "InviterUser{").append('}').toString();
    }

    /**
     * Chainable, null-accepting setters; the uid requirement is only checked in build().
     */
    public static final class Builder extends Message.Builder<InviterUser, InviterUser.Builder> {
        public Long uid;

        public String nickname;

        public String extend;

        public Builder() {
        }

        public InviterUser.Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public InviterUser.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public InviterUser.Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public InviterUser build() {
            // Rejects a missing uid, which also makes decoding fail for input without tag 1.
            if (uid == null) {
                throw Internal.missingRequiredFields(uid, "uid");
            }
            return new InviterUser(uid, nickname, extend, super.buildUnknownFields());
        }
    }

    /**
     * The three methods below must agree on tags 1 to 3 and their adapters, or sizes and decoded
     * values stop matching what encode writes.
     */
    private static final class ProtoAdapter_InviterUser extends ProtoAdapter<InviterUser> {
        ProtoAdapter_InviterUser() {
            super(FieldEncoding.LENGTH_DELIMITED, InviterUser.class);
        }

        @Override
        public int encodedSize(InviterUser value) {
            // uid is counted unconditionally because encode always writes it; this keeps the two
            // in agreement.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviterUser value) throws IOException {
            // Known tags are written in order, with null strings skipped, and the unknown bytes
            // are appended last.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            }
            if (value.extend != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviterUser decode(ProtoReader reader) throws IOException {
            InviterUser.Builder builder = new InviterUser.Builder();
            // beginMessage and endMessage bracket the loop so that it reads only this message's
            // bytes; nextTag returns -1 at that boundary.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // A tag that repeats replaces the earlier value.
                    case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are stored raw by wire type so that a later encode
                        // re-emits them.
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
        public InviterUser redact(InviterUser value) {
            // Redaction keeps every known field and removes only the unknown bytes before
            // rebuilding.
            InviterUser.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
