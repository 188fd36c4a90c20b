/*
 * Wraps a list of ChatMsg entries, repeated under tag 1, in a Wire protobuf message that has no
 * required fields, so an empty instance is valid and, with no unknown fields, encodes to zero
 * bytes. The message keeps an immutable copy of the list, while the Builder keeps a mutable one
 * that decode fills one element at a time and that redact rewrites in place. Unknown tags are kept
 * and written back after the list.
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
import java.util.List;

import okio.ByteString;

public final class CacheMsg extends Message<CacheMsg, CacheMsg.Builder> {
    public static final ProtoAdapter<CacheMsg> ADAPTER = new ProtoAdapter_CacheMsg();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "RM.DrameRo.ChatMsg#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChatMsg> cacheChatMsg;

    public CacheMsg(List<ChatMsg> cacheChatMsg) {
        this(cacheChatMsg, ByteString.EMPTY);
    }

    public CacheMsg(List<ChatMsg> cacheChatMsg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Takes an immutable copy, so later changes to the caller's list or the builder's list do
        // not reach the message; a null list is rejected here.
        this.cacheChatMsg = Internal.immutableCopyOf("cacheChatMsg", cacheChatMsg);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so redact can replace elements without touching this message's immutable
        // list.
        builder.cacheChatMsg = Internal.copyOf("cacheChatMsg", cacheChatMsg);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CacheMsg)) return false;
        CacheMsg o = (CacheMsg) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && cacheChatMsg.equals(o.cacheChatMsg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // List.hashCode combines the element hashes in order, so the same entries in another
            // order give a different hash, which matches equals because it is also
            // order-sensitive.
            result = result * 37 + cacheChatMsg.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // When the list is empty the buffer stays empty, and replace(0, 2, ...) clamps to that
        // empty range, giving "CacheMsg{}".
        if (!cacheChatMsg.isEmpty()) builder.append(", cacheChatMsg=").append(cacheChatMsg);
        return builder.replace(0, 2, "CacheMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CacheMsg, Builder> {
        public List<ChatMsg> cacheChatMsg;

        public Builder() {
            cacheChatMsg = Internal.newMutableList();
        }

        /**
         * Rejects null elements, then keeps the caller's list itself rather than a copy, so
         * changes made to that list before build() still show up in the message.
         */
        public Builder cacheChatMsg(List<ChatMsg> cacheChatMsg) {
            Internal.checkElementsNotNull(cacheChatMsg);
            this.cacheChatMsg = cacheChatMsg;
            return this;
        }

        @Override
        public CacheMsg build() {
            return new CacheMsg(cacheChatMsg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CacheMsg extends ProtoAdapter<CacheMsg> {
        ProtoAdapter_CacheMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, CacheMsg.class);
        }

        @Override
        public int encodedSize(CacheMsg value) {
            // The list is not packed: each element gets its own tag-1 key and length prefix, so
            // three entries cost three keys, and an empty list adds nothing.
            return ChatMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cacheChatMsg)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CacheMsg value) throws IOException {
            ChatMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cacheChatMsg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CacheMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // Each tag-1 occurrence appends one decoded entry, so the entries keep their
                    // wire order.
                    case 1: builder.cacheChatMsg.add(ChatMsg.ADAPTER.decode(reader)); break;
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
        public CacheMsg redact(CacheMsg value) {
            Builder builder = value.newBuilder();
            // Replaces each element with its redacted form inside the builder's copy of the list.
            Internal.redactElements(builder.cacheChatMsg, ChatMsg.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
