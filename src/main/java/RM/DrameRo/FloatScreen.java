/*
 * Holds a protobuf message with a required int32 type, an optional string content and an optional
 * nested MsgValidityLimit message, and converts it to and from wire bytes. Fields are immutable,
 * and newBuilder() copies them into a Builder whose build() rejects a missing type. ADAPTER
 * encodes tags 1 to 3 in order, hands tag 3 to MsgValidityLimit.ADAPTER, and then appends unknown
 * fields kept from decoding. Decode collects tags into a Builder and finishes through build().
 * Redact also redacts the nested message.
 */
package RM.DrameRo;

import RM.Base.MsgValidityLimit;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FloatScreen extends Message<FloatScreen, FloatScreen.Builder> {
    public static final ProtoAdapter<FloatScreen> ADAPTER = new ProtoAdapter_FloatScreen();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * The Builder never falls back to these defaults, so unset optional fields remain null and are
     * skipped when encoding.
     */
    public static final Integer DEFAULT_TYPE = 0;
    
    public static final String DEFAULT_CONTENT = "";
    
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer type;
    
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;
    
    /**
     * Embedded message field, written length-delimited by its own adapter and compared, hashed and
     * printed through its own methods.
     */
    @WireField(
            tag = 3,
            adapter = "RM.Base.MsgValidityLimit#ADAPTER"
    )
    public final MsgValidityLimit msgValidityLimit;
    
    public FloatScreen(Integer type, String content, MsgValidityLimit msgValidityLimit) {
        this(type, content, msgValidityLimit, ByteString.EMPTY);
    }
    
    public FloatScreen(Integer type, String content, MsgValidityLimit msgValidityLimit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.content = content;
        this.msgValidityLimit = msgValidityLimit;
    }
    
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.content = content;
        builder.msgValidityLimit = msgValidityLimit;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatScreen)) return false;
        FloatScreen o = (FloatScreen) other;
        // Preserved unknown bytes count toward equality, so equal declared values with different
        // unknown fields still differ. type needs no null guard because build() rejects a null
        // type.
        return unknownFields().equals(o.unknownFields())
                && type.equals(o.type)
                && Internal.equals(content, o.content)
                && Internal.equals(msgValidityLimit, o.msgValidityLimit);
    }
    
    @Override
    public int hashCode() {
        // 0 marks the cached hash as not yet computed, so a true hash of 0 is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (msgValidityLimit != null ? msgValidityLimit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", type=");
        builder.append(type);
        if (content != null) {
            builder.append(", content=");
            builder.append(content);
        }
        if (msgValidityLimit != null) {
            builder.append(", msgValidityLimit=");
            builder.append(msgValidityLimit);
        }
        // Every fragment begins with ", ", so for type 2, content "hi" and no limit the result is
        // FloatScreen{type=2, content=hi}.
        return builder.replace(0, 2, "FloatScreen{").append('}').toString();
    }
    
    public static final class Builder extends Message.Builder<FloatScreen, Builder> {
        public Integer type;
        
        public String content;
        
        public MsgValidityLimit msgValidityLimit;
        
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }
        
        public Builder content(String content) {
            this.content = content;
            return this;
        }
        
        public Builder msgValidityLimit(MsgValidityLimit msgValidityLimit) {
            this.msgValidityLimit = msgValidityLimit;
            return this;
        }
        
        @Override
        public FloatScreen build() {
            // Because decode also ends in build(), any encoded FloatScreen without tag 1 fails to
            // decode.
            if (type == null) {
                throw Internal.missingRequiredFields(type, "type");
            }
            return new FloatScreen(type, content, msgValidityLimit, super.buildUnknownFields());
        }
    }
    
    private static final class ProtoAdapter_FloatScreen extends ProtoAdapter<FloatScreen> {
        ProtoAdapter_FloatScreen() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatScreen.class);
        }
        
        @Override
        public int encodedSize(FloatScreen value) {
            // With type 1, content "hi" and no limit, the size is 2 bytes for tag 1 plus 4 for tag
            // 2, so 6. A present limit adds one key byte, the varint length of its encoded size,
            // and that size itself.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                    + (value.msgValidityLimit != null ? MsgValidityLimit.ADAPTER.encodedSizeWithTag(3, value.msgValidityLimit) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, FloatScreen value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            // A null limit is left out of the output entirely, matching the zero added for it in
            // encodedSize.
            if (value.msgValidityLimit != null)
                MsgValidityLimit.ADAPTER.encodeWithTag(writer, 3, value.msgValidityLimit);
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public FloatScreen decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // A second tag 3 replaces the earlier limit instead of merging the two
                        // nested messages.
                        builder.msgValidityLimit(MsgValidityLimit.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Fields with unrecognised tags are kept as raw values, so encoding the
                        // result writes them back out.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public FloatScreen redact(FloatScreen value) {
            Builder builder = value.newBuilder();
            // The nested message is redacted by its own adapter before unknown fields are cleared;
            // type and content are not marked redacted and are copied unchanged.
            if (builder.msgValidityLimit != null)
                builder.msgValidityLimit = MsgValidityLimit.ADAPTER.redact(builder.msgValidityLimit);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
