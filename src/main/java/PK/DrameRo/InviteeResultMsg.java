/*
 * Defines the protobuf message that notifies an invitee of a result, with a required int32 result
 * type, an optional text message and any unknown fields carried along. Immutable instances are
 * built through the nested Builder, whose build() rejects a missing result type. The static
 * ADAPTER sizes, encodes and decodes the message; the decoder fills a Builder tag by tag and
 * finishes with build().
 */
package PK.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

//被邀请方通知字段
public final class InviteeResultMsg extends Message<InviteeResultMsg, InviteeResultMsg.Builder> {
    /**
     * Created during class initialization, so it exists before any constructor passes it to the
     * Message superclass.
     */
    public static final ProtoAdapter<InviteeResultMsg> ADAPTER = new ProtoAdapter_InviteeResultMsg();

    private static final long serialVersionUID = 0L;

    /**
     * The decoder never applies this default: input without tag 1 makes build() throw rather than
     * yield 0.
     */
    public static final Integer DEFAULT_RESULTTYPE = 0;

    /**
     * When tag 2 is missing from decoded input, msg stays null, not this empty string.
     */
    public static final String DEFAULT_MSG = "";

    /**
     * Tag 1 is required; equals, hashCode, toString and the adapter all use it without a null
     * check, so it must be set.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    /**
     * Starts with no unknown fields and skips the required-field check done by Builder.build().
     */
    public InviteeResultMsg(Integer resultType, String msg) {
        this(resultType, msg, ByteString.EMPTY);
    }

    /**
     * build() calls this constructor with the unknown-field bytes gathered while decoding.
     */
    public InviteeResultMsg(Integer resultType, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultType = resultType;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown bytes, so a rebuilt message equals the original.
        Builder builder = new Builder();
        builder.resultType = resultType;
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InviteeResultMsg)) return false;
        InviteeResultMsg o = (InviteeResultMsg) other;
        // Unknown-field bytes are compared too, so matching resultType and msg alone do not make
        // two messages equal.
        return unknownFields().equals(o.unknownFields())
                && resultType.equals(o.resultType)
                && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // The inherited cache treats 0 as not yet computed, so a hash that is genuinely 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + resultType.hashCode();
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultType=");
        builder.append(resultType);
        if (msg != null) {
            builder.append(", msg=");
            builder.append(msg);
        }
        // Swaps the leading ", " for the class prefix: resultType 2 with msg "ok" gives
        // InviteeResultMsg{resultType=2, msg=ok}.
        return builder.replace(0, 2, "InviteeResultMsg{").append('}').toString();
    }

    /**
     * Public fields and chainable setters, where null clears a value; build() validates the
     * result.
     */
    public static final class Builder extends Message.Builder<InviteeResultMsg, Builder> {
        public Integer resultType;

        public String msg;

        public Builder() {
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder resultType(Integer resultType) {
            this.resultType = resultType;
            return this;
        }

        @Override
        public InviteeResultMsg build() {
            // Only resultType is checked; the exception thrown names that field.
            if (resultType == null) {
                throw Internal.missingRequiredFields(resultType, "resultType");
            }
            return new InviteeResultMsg(resultType, msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InviteeResultMsg extends ProtoAdapter<InviteeResultMsg> {
        ProtoAdapter_InviteeResultMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, InviteeResultMsg.class);
        }

        @Override
        public int encodedSize(InviteeResultMsg value) {
            // Must agree with encode: tag 1, tag 2 only when msg is non-null, and the unknown
            // bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultType)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InviteeResultMsg value) throws IOException {
            // Declared fields are written first in tag order; unknown fields follow as raw bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultType);
            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InviteeResultMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag reports -1 at the end of this message; a repeated tag
            // overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.resultType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded by their wire type and kept on the Builder, so
                        // they are re-emitted when the message is encoded again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Fails here if the input lacked tag 1.
            return builder.build();
        }

        @Override
        public InviteeResultMsg redact(InviteeResultMsg value) {
            // Neither field is marked for redaction, so redacting only strips unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
