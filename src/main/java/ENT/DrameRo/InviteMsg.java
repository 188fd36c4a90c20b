/*
 * Models a protobuf message that pairs a required unsigned 64-bit user id with an optional nick
 * name and an optional message text, using the Wire library. ADAPTER sizes, writes and parses the
 * bytes: decode fills a Builder field by field and finishes with build, which enforces the
 * required id. Instances never change after creation; newBuilder copies one into a mutable Builder
 * so an altered copy can be made. Any tags that are not 1 to 3 are kept as unknownFields,
 * re-encoded after the known fields, and included in equality and hashing.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteMsg extends Message<InviteMsg, InviteMsg.Builder> {
    /**
     * The single shared codec; the constructor passes it to Message, which relies on it to encode
     * instances.
     */
    public static final ProtoAdapter<InviteMsg> ADAPTER = new ProtoAdapter_InviteMsg();

    /**
     * Decode never substitutes these defaults. An absent nickName or msg stays null, and an absent
     * userId causes build to throw.
     */
    public static final Long DEFAULT_USERID = 0L;

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_MSG = "";

    private static final long serialVersionUID = 0L;

    
    /**
     * UINT64 reads the Long's 64 bits as unsigned, so a negative Long stands for a value of 2^63
     * or more and takes 10 varint bytes. Because the field is required, equals and hashCode use it
     * without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long userId;
    
    
    /**
     * Optional text; null means the field is absent, and it is then left out of encoding, sizing
     * and toString.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickName;
    
    
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    /**
     * Uses empty unknown fields, so only the three known fields are encoded.
     */
    public InviteMsg(Long userId, String nickName, String msg) {
        this(userId, nickName, msg, ByteString.EMPTY);
    }

    /**
     * Performs no validation; only Builder.build checks that userId is non-null.
     */
    public InviteMsg(Long userId, String nickName, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.nickName = nickName;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.nickName = nickName;
        builder.msg = msg;
        // Carrying the unknown fields over lets newBuilder().build() reproduce an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteMsg)) return false;
        InviteMsg o = (InviteMsg) other;
        // The extra tags held in unknownFields count as well, so equal ids and texts alone are not
        // enough for equality.
        return Internal.equals(unknownFields(), o.unknownFields())
                && userId.equals(o.userId)
                && Internal.equals(nickName, o.nickName)
                && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // Caches in the inherited hashCode field, where 0 means "not computed", so a real hash of
        // 0 is recomputed each time. Fields are combined with a multiplier of 37, and null
        // optionals count as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + userId.hashCode();
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part begins with ", ", and replace swaps the first two characters for the prefix.
        // For example, userId 42, nickName "Al" and a null msg give "InviteMsg{userId=42,
        // nickName=Al}".
        builder.append(", userId=").append(userId);
        if (nickName != null) builder.append(", nickName=").append(nickName);
        if (msg != null) builder.append(", msg=").append(msg);
        return builder.replace(0, 2, "InviteMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InviteMsg, Builder> {
        public Long userId;

        public String nickName;

        public String msg;

        public Builder() {
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public InviteMsg build() {
            // Reached, for example, when decoded input lacks tag 1; the exception that Internal
            // produces is thrown here.
            if (userId == null) {
                throw Internal.missingRequiredFields(userId, "userId");
            }
            return new InviteMsg(userId, nickName, msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteMsg extends ProtoAdapter<InviteMsg> {
        ProtoAdapter_InviteMsg() {
            // LENGTH_DELIMITED makes an enclosing message write this one as a length followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, InviteMsg.class);
        }

        @Override
        public int encodedSize(InviteMsg value) {
            // Has to match what encode writes. For example, userId 42 takes 2 bytes (tag and one
            // varint byte) and nickName "Al" takes 4 (tag, length, two bytes), giving 6 when msg
            // is null and there are no unknown bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
                    + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteMsg value) throws IOException {
            // The required id is written first and unconditionally, then the optional texts, and
            // finally the preserved unknown bytes.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (value.nickName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
            if (value.msg != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token has to reach endMessage; nextTag reports -1 when the message's bytes are
            // exhausted.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag simply calls the setter again, so the last occurrence is
                        // kept.
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.nickName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is decoded raw by its wire type and stored with that tag,
                        // so re-encoding keeps it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Fails when no userId arrived, so a decoded InviteMsg always has an id.
            return builder.build();
        }

        @Override
        public InviteMsg redact(InviteMsg value) {
            // Strips only the unknown fields; userId, nickName and msg are all kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
