/*
 * Holds a protobuf notification made of a list of OnlineCallUser entries, an unsigned 64-bit
 * timestamp and a string, and converts it to and from the wire format with the Wire library.
 * Messages are immutable: changes go through newBuilder(), which copies the fields into a mutable
 * Builder, and build(), which makes a new message. The nested adapter writes fields in tag order,
 * reads them back tag by tag into a Builder, and keeps unrecognised tags as unknown fields so they
 * survive a decode and re-encode.
 */
package Mic;

import Mic.Model.OnlineCallUser;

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

public final class OnlineCallUserNotify extends Message<OnlineCallUserNotify, OnlineCallUserNotify.Builder> {
    /**
     * The constructors pass this adapter to Message, so every instance serializes through it.
     */
    public static final ProtoAdapter<OnlineCallUserNotify> ADAPTER = new ProtoAdapter_OnlineCallUserNotify();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing here assigns these defaults, so an absent timestamp or extend stays null rather than
     * taking them.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_EXTEND = "";

    @WireField(
            tag = 1,
            adapter = "Mic.Model.OnlineCallUser#ADAPTER",
            label = WireField.Label.REPEATED)
    public final List<OnlineCallUser> onlineUsers;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extend;

    public OnlineCallUserNotify(List<OnlineCallUser> onlineUsers, Long timestamp, String extend) {
        this(onlineUsers, timestamp, extend, ByteString.EMPTY);
    }

    public OnlineCallUserNotify(List<OnlineCallUser> onlineUsers, Long timestamp, String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Storing an immutable copy keeps the message unchanged even if the caller or a Builder
        // later edits the list it passed in.
        this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
        this.timestamp = timestamp;
        this.extend = extend;
    }


    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy, so editing the builder's list leaves this
        // message's list untouched.
        builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
        builder.timestamp = timestamp;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineCallUserNotify)) return false;
        OnlineCallUserNotify o = (OnlineCallUserNotify) other;
        // Unknown fields count toward equality, so two messages with equal known fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
                && onlineUsers.equals(o.onlineUsers)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(extend, o.extend);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; zero means not yet computed, so a
        // combination that happens to be zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + onlineUsers.hashCode();
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (extend != null) builder.append(", extend=").append(extend);
        // Replacing the first two characters removes the leading ", "; with no field present the
        // buffer is empty, replace clamps the range, and the result is OnlineCallUserNotify{}.
        return builder.replace(0, 2, "OnlineCallUserNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OnlineCallUserNotify, Builder> {
        public List<OnlineCallUser> onlineUsers;

        public Long timestamp;

        public String extend;

        public Builder() {
            // Starts with an empty list so decode can append repeated entries without a null
            // check.
            onlineUsers = Internal.newMutableList();
        }

        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        /**
         * Keeps the caller's list itself after rejecting null elements; build() later takes the
         * immutable copy.
         */
        public Builder onlineUsers(List<OnlineCallUser> onlineUsers) {
            Internal.checkElementsNotNull(onlineUsers);
            this.onlineUsers = onlineUsers;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public OnlineCallUserNotify build() {
            return new OnlineCallUserNotify(onlineUsers, timestamp, extend, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OnlineCallUserNotify extends ProtoAdapter<OnlineCallUserNotify> {
        ProtoAdapter_OnlineCallUserNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, OnlineCallUserNotify.class);
        }

        @Override
        public int encodedSize(OnlineCallUserNotify value) {
            // Must equal exactly what encode writes: an empty list and null fields add nothing,
            // and a timestamp of 0 adds 2 bytes, one for the key of tag 2 and one for the varint
            // 0.
            return OnlineCallUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.onlineUsers)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp) : 0)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineCallUserNotify value) throws IOException {
            OnlineCallUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.onlineUsers);
            if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineCallUserNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, so empty input yields an empty list
            // and null timestamp and extend.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each occurrence of tag 1 appends one decoded entry, so entries keep their
                    // wire order.
                    case 1: builder.onlineUsers.add(OnlineCallUser.ADAPTER.decode(reader)); break;
                    case 2: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, not dropped.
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
        public OnlineCallUserNotify redact(OnlineCallUserNotify value) {
            Builder builder = value.newBuilder();
            // Each entry is redacted by OnlineCallUser's own adapter and unknown fields are
            // dropped, while timestamp and extend pass through unchanged.
            Internal.redactElements(builder.onlineUsers, OnlineCallUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
