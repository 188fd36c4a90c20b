/*
 * Holds a required integer result code and an optional text message and converts them to and from
 * protobuf tags 1 and 2. A builder collects the values, and build() rejects a missing result code,
 * so every built or decoded instance has one. The nested adapter handles size, encoding, decoding
 * and redaction. Unknown tags read from the wire are retained and written back after the two known
 * fields.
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

public final class MicPkInviterResultMsg extends Message<MicPkInviterResultMsg, MicPkInviterResultMsg.Builder> {
    public static final ProtoAdapter<MicPkInviterResultMsg> ADAPTER = new ProtoAdapter_MicPkInviterResultMsg();

    /**
     * Neither default is applied by the constructors; an unset msg stays null and is then left out
     * of the encoding.
     */
    public static final Integer DEFAULT_RESULTTYPE = 0;
    public static final String DEFAULT_MSG = "";
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer resultType;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String msg;
    private static final long serialVersionUID = 0;

    public MicPkInviterResultMsg(Integer resultType, String msg) {
        // Supplies empty unknown fields, for values made in code rather than read from the wire.
        this(resultType, msg, ByteString.EMPTY);
    }

    public MicPkInviterResultMsg(Integer resultType, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultType = resultType;
        this.msg = msg;
    }

    /**
     * Copies both fields and the unknown fields, so build() on the untouched builder gives an
     * equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultType = this.resultType;
        builder.msg = this.msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MicPkInviterResultMsg, Builder> {
        public Integer resultType;
        public String msg;

        public Builder resultType(Integer resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Only this check enforces the required field; a null resultType ends in the exception
         * from missingRequiredFields instead of a message.
         */
        public MicPkInviterResultMsg build() {
            if (this.resultType != null) {
                return new MicPkInviterResultMsg(this.resultType, this.msg, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.resultType, "resultType");
        }
    }

    private static final class ProtoAdapter_MicPkInviterResultMsg extends ProtoAdapter<MicPkInviterResultMsg> {
        ProtoAdapter_MicPkInviterResultMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkInviterResultMsg.class);
        }

        public int encodedSize(MicPkInviterResultMsg value) {
            // resultType is always counted; msg adds 0 bytes when null, mirroring the null check
            // in encode so the size matches the bytes written.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultType) + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MicPkInviterResultMsg value) throws IOException {
            // Writes tag 1, then tag 2 if present, then any unknown fields as raw bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultType);
            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }
            writer.writeBytes(value.unknownFields());
        }

        public MicPkInviterResultMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // The loop runs until nextTag reports -1 at the end of this message; a tag seen
                // twice simply overwrites the earlier value.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.resultType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.msg(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is decoded by the raw adapter for its wire type
                            // and kept, so it survives a decode-encode round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // If tag 1 never arrived, build() throws here and decoding fails.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Neither field is redacted, so the result differs from the input only by having no
         * unknown fields.
         */
        public MicPkInviterResultMsg redact(MicPkInviterResultMsg value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MicPkInviterResultMsg)) {
            return false;
        }
        MicPkInviterResultMsg o = (MicPkInviterResultMsg) other;
        // Unknown fields take part in equality, so two results with the same code and text but
        // different extra tags are unequal.
        return unknownFields().equals(o.unknownFields()) && this.resultType.equals(o.resultType) && Internal.equals(this.msg, o.msg);
    }

    public int hashCode() {
        // The value is cached in the base class's hashCode field, and 0 means not yet computed.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: with an unknown-fields hash of 1, a resultType of 5 and a null msg, the result
        // is (1*37 + 5)*37 + 0 = 1554.
        int hashCode = ((unknownFields().hashCode() * 37) + this.resultType.hashCode()) * 37;
        int hashCode2 = this.msg != null ? this.msg.hashCode() : 0;
        int result2 = hashCode + hashCode2;
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", resultType=").append(this.resultType);
        if (this.msg != null) {
            builder.append(", msg=").append(this.msg);
        }
        // Each part starts with ", ", which the replace turns into the header, e.g. resultType 3
        // and a null msg give "MicPkInviterResultMsg{resultType=3}".
        return builder.replace(0, 2, "MicPkInviterResultMsg{").append('}').toString();
    }
}
