/*
 * Holds a protobuf message with one optional int32 field, hbType, as an immutable value, and
 * converts it to and from wire bytes through the shared ADAPTER. Decoding fills a Builder tag by
 * tag and then calls build. Encoding writes hbType only when it is non-null and then appends any
 * unrecognised bytes kept from decoding. newBuilder, equals and hashCode all carry those unknown
 * bytes, so a decoded message that is re-encoded keeps fields this class has no name for.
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

public final class PhoneModeHB extends Message<PhoneModeHB, PhoneModeHB.Builder> {
    public static final ProtoAdapter<PhoneModeHB> ADAPTER = new ProtoAdapter_PhoneModeHB();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode substitute this value, so an absent hbType stays null
     * and applying 0 is left to callers.
     */
    public static final Integer DEFAULT_HBTYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hbType;

    public PhoneModeHB(Integer hbType) {
        this(hbType, ByteString.EMPTY);
    }

    public PhoneModeHB(Integer hbType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hbType = hbType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hbType = hbType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PhoneModeHB)) return false;
        PhoneModeHB o = (PhoneModeHB) other;
        // Unknown fields take part in equality, so two messages with the same hbType but different
        // unrecognised bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(hbType, o.hbType);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37
                    + (hbType != null ? hbType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hbType != null) builder.append(", hbType=").append(hbType);
        // Each set field appends a leading ", ", which replace(0, 2, ...) turns into the class
        // prefix; with hbType null the buffer is empty, replace clamps its end, and the result is
        // "PhoneModeHB{}".
        return builder.replace(0, 2, "PhoneModeHB{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PhoneModeHB, Builder> {
        public Integer hbType;

        public Builder() {
        }

        public Builder hbType(Integer hbType) {
            this.hbType = hbType;
            return this;
        }

        @Override
        public PhoneModeHB build() {
            return new PhoneModeHB(hbType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PhoneModeHB extends ProtoAdapter<PhoneModeHB> {
        ProtoAdapter_PhoneModeHB() {
            super(FieldEncoding.LENGTH_DELIMITED, PhoneModeHB.class);
        }

        @Override
        public int encodedSize(PhoneModeHB value) {
            // Must count exactly the bytes that encode writes: hbType 3 takes one tag byte plus
            // one varint byte, 2 in all, and a null hbType adds nothing.
            return (value.hbType != null ? INT32.encodedSizeWithTag(1, value.hbType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PhoneModeHB value) throws IOException {
            if (value.hbType != null) INT32.encodeWithTag(writer, 1, value.hbType);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PhoneModeHB decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the
            // earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.hbType(INT32.decode(reader)); break;
                    default: {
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
        public PhoneModeHB redact(PhoneModeHB value) {
            // No field is marked for redaction, so only the unknown fields are dropped and hbType
            // survives.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
