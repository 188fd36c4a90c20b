/*
 * Defines a protobuf message holding a repeated list of ENT.Base.HatUser entries and an optional
 * unsigned 64-bit timestamp, with its builder and Wire adapter. The builder collects entries in a
 * mutable list; build hands that list to the constructor, which freezes it into an immutable copy.
 * The adapter decodes by appending each tag-1 entry to the builder's list in arrival order. It
 * encodes by writing every element under tag 1, then the timestamp if set, then any preserved
 * unknown fields.
 */
package ENT.DrameRo;

import ENT.Base.HatUser;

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

public final class HatUserMsg extends Message<HatUserMsg, HatUserMsg.Builder> {
    public static final ProtoAdapter<HatUserMsg> ADAPTER = new ProtoAdapter_HatUserMsg();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;

    public HatUserMsg(List<HatUser> container, Long timestamp) {
        this(container, timestamp, ByteString.EMPTY);
    }

    public HatUserMsg(List<HatUser> container, Long timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf rejects a null list and copies the rest, so later edits to a builder's
        // list cannot alter a built message.
        this.hatUsers = Internal.immutableCopyOf("hatUsers", container);
        this.timestamp = timestamp;
    }
    
    /**
     * 佩戴者列表
     */
    @WireField(tag = 1, adapter = "ENT.Base.HatUser#ADAPTER", label = WireField.Label.REPEATED)
    public final List<HatUser> hatUsers;

    /**
     * 时间戳
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long timestamp;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The new builder gets a mutable copy, because the message's own list is immutable and
        // must not be shared.
        builder.hatUsers = Internal.copyOf("hatUsers", hatUsers);
        builder.timestamp = timestamp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HatUserMsg)) return false;
        HatUserMsg o = (HatUserMsg) other;
        // List equality is ordered, so the same users in a different order make the messages
        // unequal.
        return unknownFields().equals(o.unknownFields())
                && hatUsers.equals(o.hatUsers)
                && Internal.equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + hatUsers.hashCode();
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out; with no users and no timestamp the buffer is empty, and
        // replace(0, 2, ...) just inserts the prefix, giving HatUserMsg{}.
        if (!hatUsers.isEmpty()) builder.append(", hatUsers=").append(hatUsers);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        return builder.replace(0, 2, "HatUserMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HatUserMsg, Builder> {
        public List<HatUser> hatUsers;

        public Long timestamp;

        public Builder() {
            // Starting with an empty mutable list lets decode append to hatUsers directly without
            // going through the setter.
            hatUsers = Internal.newMutableList();
        }

        /**
         * 佩戴者列表
         */
        public Builder hatUsers(List<HatUser> hatUsers) {
            // A null list or any null element is rejected at once; the list is then stored by
            // reference and only copied in build.
            Internal.checkElementsNotNull(hatUsers);
            this.hatUsers = hatUsers;
            return this;
        }

        /**
         * 时间戳
         */
        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public HatUserMsg build() {
            return new HatUserMsg(hatUsers, timestamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HatUserMsg extends ProtoAdapter<HatUserMsg> {
        ProtoAdapter_HatUserMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, HatUserMsg.class);
        }

        @Override
        public int encodedSize(HatUserMsg value) {
            // Each element costs a tag byte, a length varint and the HatUser's own size; an empty
            // list adds 0 bytes and encode writes nothing for it.
            return HatUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.hatUsers)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HatUserMsg value) throws IOException {
            HatUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.hatUsers);
            if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HatUserMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Repeated message entries arrive one per tag-1 record, so each is decoded
                        // as a single HatUser and appended in order.
                        builder.hatUsers.add(HatUser.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HatUserMsg redact(HatUserMsg value) {
            Builder builder = value.newBuilder();
            // Each element is replaced in the builder's list by its form redacted through
            // HatUser.ADAPTER; timestamp is kept and unknown fields are dropped.
            Internal.redactElements(builder.hatUsers, HatUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
