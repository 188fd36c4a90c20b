/*
 * Defines an immutable protobuf message with an optional string `content` at tag 1 and a required
 * int32 `patternType` at tag 2. Instances come from the constructors, from the Builder, or from
 * `ADAPTER.decode`, which reads tags into a Builder and finishes with `build()`. `build()` rejects
 * a missing `patternType`, so a decoded message always carries one. Tags the decoder does not
 * recognise are kept as raw bytes in the inherited unknown-field store. `encode` writes them back
 * after the known fields, so they survive a decode/encode round trip, and `redact` drops them.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VersionUpdataForPattern extends Message<VersionUpdataForPattern, VersionUpdataForPattern.Builder> {
    /**
     * The one adapter handed to every instance through `super`, so the inherited Message
     * serialization goes through the private adapter class below.
     */
    public static final ProtoAdapter<VersionUpdataForPattern> ADAPTER = new ProtoAdapter_VersionUpdataForPattern();

    private static final long serialVersionUID = 0L;

    /**
     * No code here substitutes this for null; a message decoded without tag 1 keeps `content`
     * null.
     */
    public static final String DEFAULT_CONTENT = "";

    public static final Integer DEFAULT_PATTERNTYPE = 0;

    /**
     * 内容
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String content;

    /**
     * 升级弹窗Tips切换值
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer patternType;

    public VersionUpdataForPattern(String content, Integer patternType) {
        this(content, patternType, ByteString.EMPTY);
    }

    public VersionUpdataForPattern(String content, Integer patternType, ByteString unknownFields) {
        // Only `Builder.build` checks the required field, so callers of this constructor must pass
        // a non-null `patternType`, because `equals`, `hashCode` and `encodedSize` call methods on
        // it directly.
        super(ADAPTER, unknownFields);
        this.content = content;
        this.patternType = patternType;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling `build()` on the result with no
        // changes gives a message equal to this one.
        Builder builder = new Builder();
        builder.content = content;
        builder.patternType = patternType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VersionUpdataForPattern)) return false;
        VersionUpdataForPattern o = (VersionUpdataForPattern) other;
        // Unknown fields take part in equality, so two messages with the same `content` and
        // `patternType` but different preserved bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content, o.content)
                && patternType.equals(o.patternType);
    }

    @Override
    public int hashCode() {
        // `hashCode` is the cache field inherited from Message, and 0 means not yet computed. The
        // value folds in order as ((unknown*37)+content)*37+patternType, with a null `content`
        // counted as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + patternType.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        builder.append(", patternType=").append(patternType);
        // Each appended pair starts with ", ", and `patternType` is always appended, so the first
        // two characters are always that separator and get swapped for the prefix. For example,
        // content "a" and patternType 1 give "VersionUpdataForPattern{content=a, patternType=1}".
        return builder.replace(0, 2, "VersionUpdataForPattern{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VersionUpdataForPattern, Builder> {
        public String content;

        public Integer patternType;

        public Builder() {
        }

        /**
         * 内容
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * 升级弹窗Tips切换值
         */
        public Builder patternType(Integer patternType) {
            this.patternType = patternType;
            return this;
        }

        @Override
        public VersionUpdataForPattern build() {
            // Only required field; absence throws the exception from
            // `Internal.missingRequiredFields` naming it, which is also how decode reports input
            // lacking tag 2.
            if (patternType == null) {
                throw Internal.missingRequiredFields(patternType, "patternType");
            }
            return new VersionUpdataForPattern(content, patternType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VersionUpdataForPattern extends ProtoAdapter<VersionUpdataForPattern> {
        ProtoAdapter_VersionUpdataForPattern() {
            super(FieldEncoding.LENGTH_DELIMITED, VersionUpdataForPattern.class);
        }

        @Override
        public int encodedSize(VersionUpdataForPattern value) {
            // Must equal exactly what `encode` writes: a null `content` adds 0 because `encode`
            // skips it, while tag 2 and the unknown bytes are always counted.
            return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.patternType)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VersionUpdataForPattern value) throws IOException {
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            // Written unconditionally, even when the value is 0, because the field is required.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.patternType);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VersionUpdataForPattern decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from `beginMessage` must be handed back to `endMessage` to close this
            // message's length-delimited region.
            long token = reader.beginMessage();
            // `nextTag` returns -1 at the end of the message. If a tag repeats, the setter
            // overwrites the value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.patternType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For any other tag, the wire type is peeked and the value is read as a
                        // raw value of that encoding, which keeps the reader positioned correctly
                        // and lets the field be re-emitted unchanged.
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
        public VersionUpdataForPattern redact(VersionUpdataForPattern value) {
            // Both known fields are kept as they are; the only change redaction makes is clearing
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
