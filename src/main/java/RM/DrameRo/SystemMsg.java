/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries three required
 * fields: a chat id (tag 1), an int32 type (tag 2) and a content string (tag 3). Builder.build and
 * the adapter's decode both refuse to produce an instance while any of the three is missing. The
 * adapter writes the fields in tag order, then any unknown fields kept from decoding, and reading
 * them back goes through a Builder, so unknown tags survive a round trip.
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

public final class SystemMsg extends Message<SystemMsg, SystemMsg.Builder> {
    public static final ProtoAdapter<SystemMsg> ADAPTER = new ProtoAdapter_SystemMsg();
    public static final Long DEFAULT_CHATID = 0L;
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_TYPE = 0;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long chatId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer type;

    public SystemMsg(Long l, Integer num, String str) {
        this(l, num, str, ByteString.EMPTY);
    }

    /**
     * The constructor does not check for null, so only instances from build or decode are sure to
     * have all three fields set; byteString keeps the raw bytes of unrecognised tags.
     */
    public SystemMsg(Long l, Integer num, String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.chatId = l;
        this.type = num;
        this.content = str;
    }

    /**
     * Copies every field plus the unknown-field bytes, so a builder that is left unchanged
     * rebuilds an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chatId = this.chatId;
        builder.type = this.type;
        builder.content = this.content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SystemMsg)) {
            return false;
        }
        SystemMsg systemMsg = (SystemMsg) obj;
        // Unknown fields count toward equality, and each field comparison dereferences the field,
        // so all three must be non-null.
        if (unknownFields().equals(systemMsg.unknownFields()) && this.chatId.equals(systemMsg.chatId) && this.type.equals(systemMsg.type) && this.content.equals(systemMsg.content)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so a real hash of 0 is
        // recomputed each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((((unknownFields().hashCode() * 37) + this.chatId.hashCode()) * 37) + this.type.hashCode()) * 37) + this.content.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SystemMsg, Builder> {
        public Long chatId;
        public String content;
        public Integer type;

        public Builder chatId(Long l) {
            this.chatId = l;
            return this;
        }

        public Builder type(Integer num) {
            this.type = num;
            return this;
        }

        public Builder content(String str) {
            this.content = str;
            return this;
        }

        public SystemMsg build() {
            Long l = this.chatId;
            // If any required field is unset the exception lists every missing name; a builder
            // with only content set reports chatId and type.
            if (l == null || this.type == null || this.content == null) {
                throw Internal.missingRequiredFields(l, "chatId", this.type, "type", this.content, "content");
            }
            return new SystemMsg(this.chatId, this.type, this.content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SystemMsg extends ProtoAdapter<SystemMsg> {
        ProtoAdapter_SystemMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, SystemMsg.class);
        }

        public int encodedSize(SystemMsg systemMsg) {
            // Each term is key plus value, and a negative type is sign-extended to a ten-byte
            // varint: type -1 costs one key byte plus ten, while type 2 costs two bytes in all.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, systemMsg.chatId) + ProtoAdapter.INT32.encodedSizeWithTag(2, systemMsg.type) + ProtoAdapter.STRING.encodedSizeWithTag(3, systemMsg.content) + systemMsg.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, SystemMsg systemMsg) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, systemMsg.chatId);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, systemMsg.type);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, systemMsg.content);
            // The stored unknown bytes already contain their tags and are copied unchanged after
            // the known fields.
            protoWriter.writeBytes(systemMsg.unknownFields());
        }

        public SystemMsg decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            // Tags can come in any order; if a tag repeats, the later value overwrites the earlier
            // one.
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, and endMessage must
                // close the scope that beginMessage opened.
                if (nextTag != -1) {
                    if (nextTag == 1) {
                        builder.chatId(ProtoAdapter.UINT64.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.type(ProtoAdapter.INT32.decode(protoReader));
                    } else if (nextTag != 3) {
                        // Any tag outside 1 to 3 is decoded with the raw adapter for its wire
                        // encoding and kept with its tag for later re-encoding.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.content(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // Fails when the input lacked any of the three required tags.
                    return builder.build();
                }
            }
        }

        public SystemMsg redact(SystemMsg systemMsg) {
            // No field here has a nested adapter to redact, so redaction only drops the unknown
            // fields and keeps chatId, type and content.
            Builder newBuilder = systemMsg.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Fields are printed in tag order, for example SystemMsg{chatId=5, type=1, content=hi}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", chatId=");
        sb.append(this.chatId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", content=");
        sb.append(this.content);
        // The leading ", " is replaced by the class name prefix.
        return sb.replace(0, 2, "SystemMsg{").append('}').toString();
    }
}
