/*
 * Defines an immutable protobuf message holding a single optional string at tag 1, with a Builder
 * and a private adapter. Data flows through it the same way as in the other generated messages:
 * `decode` fills a Builder tag by tag and calls `build()`, and `encode` writes the known field
 * first and then the preserved unknown bytes. `build()` has no required fields to check, so an
 * empty Builder yields a message whose `content` is null.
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

public final class VersionUpdataTips extends Message<VersionUpdataTips, VersionUpdataTips.Builder> {
    /**
     * The adapter passed to every instance through `super`, so the inherited Message serialization
     * routes through the private class below.
     */
    public static final ProtoAdapter<VersionUpdataTips> ADAPTER = new ProtoAdapter_VersionUpdataTips();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied anywhere here; an absent tag 1 leaves `content` null rather than empty.
     */
    public static final String DEFAULT_CONTENT = "";

    /**
     * 升级弹窗Tips内容
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String content;

    public VersionUpdataTips(String content) {
        this(content, ByteString.EMPTY);
    }

    /**
     * Stores the unknown-field bytes in the base class, where `equals`, `hashCode` and `encode`
     * read them back.
     */
    public VersionUpdataTips(String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VersionUpdataTips)) return false;
        VersionUpdataTips o = (VersionUpdataTips) other;
        // `Internal.equals` is used so that two messages whose `content` is null still compare
        // equal when their unknown bytes match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
        // Lazily fills the inherited cache; a computed hash of 0 just means it is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        // When `content` is null the StringBuilder is empty, and `StringBuilder.replace` clamps
        // the end index to the length, so the result is "VersionUpdataTips{}".
        return builder.replace(0, 2, "VersionUpdataTips{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VersionUpdataTips, Builder> {
        public String content;

        public Builder() {
        }

        /**
         * 升级弹窗Tips内容
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        @Override
        public VersionUpdataTips build() {
            // No validation is needed because the only field is optional.
            return new VersionUpdataTips(content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VersionUpdataTips extends ProtoAdapter<VersionUpdataTips> {
        ProtoAdapter_VersionUpdataTips() {
            super(FieldEncoding.LENGTH_DELIMITED, VersionUpdataTips.class);
        }

        @Override
        public int encodedSize(VersionUpdataTips value) {
            // Must match `encode` byte for byte: a null `content` adds nothing, so a message with
            // no content and no unknown fields has size 0.
            return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VersionUpdataTips value) throws IOException {
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VersionUpdataTips decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // `beginMessage` and `endMessage` bound this message within the enclosing stream, and
            // the token ties the two calls together.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire type and stored raw, so newer
                        // fields pass through a decode/encode cycle intact.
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
        public VersionUpdataTips redact(VersionUpdataTips value) {
            Builder builder = value.newBuilder();
            // `content` is kept, and only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
