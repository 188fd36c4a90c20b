/*
 * Wire protobuf message carrying one required string, content, under field tag 1. Instances are
 * made through Builder or the constructors, and the nested adapter encodes and decodes them. Tags
 * the adapter does not recognise are kept as unknown fields, so re-encoding writes them back
 * unchanged. Both equals and hashCode take those unknown bytes into account along with content.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PropKillFail extends Message<PropKillFail, PropKillFail.Builder> {
    /**
     * Single shared codec for this type; the constructor hands it to the Message base class, so
     * encoding and redaction go through it.
     */
    public static final ProtoAdapter<PropKillFail> ADAPTER = new ProtoAdapter_PropKillFail();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_CONTENT = "";
    /**
     * Required: Builder.build() throws when this is null, so a message decoded without tag 1 is
     * rejected.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String content;

    public PropKillFail(String content) {
        this(content, ByteString.EMPTY);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PropKillFail)) {
            return false;
        }
        PropKillFail propKillFail = (PropKillFail) object;
        return unknownFields().equals(propKillFail.unknownFields()) && this.content.equals(propKillFail.content);
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where zero means not yet computed,
        // so a message whose hash really is 0 recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (unknownFields().hashCode() * 37) + this.content.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", content=");
        sb.append(this.content);
        // Swaps the leading ", " for the type prefix: content "abc" gives
        // PropKillFail{content=abc}.
        StringBuilder replace = sb.replace(0, 2, "PropKillFail{");
        replace.append('}');
        return replace.toString();
    }

    public PropKillFail(String content, ByteString byteString) {
        super(ADAPTER, byteString);
        this.content = content;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = this.content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PropKillFail, Builder> {
        public String content;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public PropKillFail build() {
            String content = this.content;
            if (content != null) {
                // Unknown fields gathered during decode, or copied in by newBuilder, are carried
                // into the new message here.
                return new PropKillFail(this.content, super.buildUnknownFields());
            }
            // Wire's helper only builds the exception naming content as missing; it is thrown
            // here.
            throw Internal.missingRequiredFields(content, "content");
        }
    }

    private static final class ProtoAdapter_PropKillFail extends ProtoAdapter<PropKillFail> {
        ProtoAdapter_PropKillFail() {
            super(FieldEncoding.LENGTH_DELIMITED, PropKillFail.class);
        }

        public int encodedSize(PropKillFail propKillFail) {
            // Must agree byte for byte with encode: the tagged string plus the raw unknown bytes,
            // which encode appends verbatim.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, propKillFail.content) + propKillFail.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PropKillFail propKillFail) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, propKillFail.content);
            protoWriter.writeBytes(propKillFail.unknownFields());
        }

        public PropKillFail decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes; endMessage closes the scope opened by
                // beginMessage before the builder runs.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    // An unrecognised tag is read with its own wire encoding and stored, so it
                    // survives a decode and encode round trip.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // A repeated tag 1 overwrites the earlier value, so the last one read wins.
                    builder.content(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        /**
         * Keeps content but discards unknown fields; build() still enforces the required field.
         */
        public PropKillFail redact(PropKillFail propKillFail) {
            Builder newBuilder = propKillFail.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
