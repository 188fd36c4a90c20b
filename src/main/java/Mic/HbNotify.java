/*
 * Holds a protobuf message with an optional boolean flag and two optional strings, and converts it
 * to and from bytes with the Wire library. Every field may be null, so build never rejects a
 * Builder and an empty input decodes to a message with all fields null. Copies are made through
 * newBuilder and build. The nested adapter skips null fields when writing, and it keeps
 * unrecognised tags as unknown fields for re-encoding.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class HbNotify extends Message<HbNotify, HbNotify.Builder> {
    public static final ProtoAdapter<HbNotify> ADAPTER = new ProtoAdapter_HbNotify();

    /**
     * Declared defaults only: decode leaves a missing field null rather than substituting these.
     */
    public static final Boolean DEFAULT_ISOPEN = false;

    public static final String DEFAULT_TIP = "";

    public static final String DEFAULT_EXTEND = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isOpen;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tip;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    public HbNotify(Boolean isOpen, String tip, String extend) {
        this(isOpen, tip, extend, ByteString.EMPTY);
    }

    /**
     * unknownFields carries bytes of tags this class does not define; the three-argument
     * constructor passes an empty ByteString.
     */
    public HbNotify(Boolean isOpen, String tip, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isOpen = isOpen;
        this.tip = tip;
        this.extend = extend;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isOpen = isOpen;
        builder.tip = tip;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HbNotify)) return false;
        HbNotify o = (HbNotify) other;
        // The string fields are compared by content through Internal.equals, which also accepts
        // two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(isOpen, o.isOpen)
                && Internal.equals(tip, o.tip)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field after the first call; the value 0 marks it as not yet
        // computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
            result = result * 37 + (tip != null ? tip.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (isOpen != null) builder.append(", isOpen=").append(isOpen);
        if (tip != null) builder.append(", tip=").append(tip);
        if (extend != null) builder.append(", extend=").append(extend);
        // With all fields null the builder is empty, and replace on an empty StringBuilder still
        // inserts the prefix, giving HbNotify{}.
        return builder.replace(0, 2, "HbNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HbNotify, Builder> {
        public Boolean isOpen;

        public String tip;

        public String extend;

        public Builder() {
        }

        public Builder isOpen(Boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Builder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        @Override
        public HbNotify build() {
            // No field is required, so this always constructs; a Builder left blank produces a
            // message that encodes only its unknown-field bytes.
            return new HbNotify(isOpen, tip, extend, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HbNotify extends ProtoAdapter<HbNotify> {
        ProtoAdapter_HbNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, HbNotify.class);
        }

        @Override
        public int encodedSize(HbNotify value) {
            // Must agree with encode. A set isOpen costs 2 bytes (tag 8 and a one-byte 0 or 1),
            // and tip "hi" costs 4 (tag 18, length 2, two bytes); a null field adds nothing.
            return (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isOpen) : 0)
                    + (value.tip != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tip) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HbNotify value) throws IOException {
            if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isOpen);
            if (value.tip != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tip);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
            // Unknown fields go after tags 1 to 3 regardless of where they appeared in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HbNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports -1 at the end of this message's bytes; if a tag repeats,
            // the later value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.tip(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded by their wire type alone and stored with it, so
                        // encode can reproduce them.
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
        public HbNotify redact(HbNotify value) {
            // Removes only unknown fields; isOpen, tip and extend are copied as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
