/*
 * Carries a push of the microphone's current on/off state and its list of MicMode entries as a
 * Wire protobuf message. Instances are immutable. Changes go through newBuilder, which copies the
 * fields into a mutable Builder, and build, which freezes them again together with any unknown
 * fields. The nested adapter reads bytes into a Builder tag by tag and writes the fields back out,
 * keeping tags it does not recognise so they survive a decode-encode round trip.
 */
package Mic;

import Mic.Model.MicMode;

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

public final class MicStatusNotify extends Message<MicStatusNotify, MicStatusNotify.Builder> {
    /**
     * One adapter is shared by all instances and handed to the superclass constructor, so the base
     * Message encodes through it.
     */
    public static final ProtoAdapter<MicStatusNotify> ADAPTER = new ProtoAdapter_MicStatusNotify();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_ISOPEN = false;

    /**
     * 当前态
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isOpen;

    /**
     * 当前麦克风模式列表
     */
    @WireField(
            tag = 2,
            adapter = "Mic.Model.MicMode#ADAPTER",
            label = WireField.Label.REPEATED)
    public final List<MicMode> micModes;

    public MicStatusNotify(Boolean isOpen, List<MicMode> micModes) {
        this(isOpen, micModes, ByteString.EMPTY);
    }

    public MicStatusNotify(Boolean isOpen, List<MicMode> micModes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isOpen = isOpen;
        // The list is copied into an immutable one, so later edits to the caller's list, such as a
        // Builder still in use, do not reach this message.
        this.micModes = Internal.immutableCopyOf("micModes", micModes);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isOpen = isOpen;
        // This is a mutable copy, so adding to the builder's list leaves this message's list
        // unchanged.
        builder.micModes = Internal.copyOf("micModes", micModes);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MicStatusNotify)) return false;
        MicStatusNotify o = (MicStatusNotify) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different retained unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(isOpen, o.isOpen)
                && micModes.equals(o.micModes);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message where 0 means not yet computed; a message
        // whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
            result = result * 37 + micModes.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (isOpen != null) builder.append(", isOpen=").append(isOpen);
        if (!micModes.isEmpty()) builder.append(", micModes=").append(micModes);
        // Each part starts with ", ", so replacing the first two characters with the prefix drops
        // the leading separator. With isOpen=true and no modes this gives
        // MicStatusNotify{isOpen=true}, and with nothing set the empty buffer yields
        // MicStatusNotify{}.
        return builder.replace(0, 2, "MicStatusNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicStatusNotify, Builder> {
        public Boolean isOpen;

        public List<MicMode> micModes;

        public Builder() {
            // The list starts empty rather than null, so decode can append each tag-2 element
            // straight into it.
            micModes = Internal.newMutableList();
        }

        /**
         * 当前态
         */
        public Builder isOpen(Boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        /**
         * 当前麦克风模式列表
         */
        public Builder micModes(List<MicMode> micModes) {
            // A null list or a null element is rejected up front; the list itself is stored
            // without copying until build.
            Internal.checkElementsNotNull(micModes);
            this.micModes = micModes;
            return this;
        }

        @Override
        public MicStatusNotify build() {
            return new MicStatusNotify(isOpen, micModes, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicStatusNotify extends ProtoAdapter<MicStatusNotify> {
        ProtoAdapter_MicStatusNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, MicStatusNotify.class);
        }

        @Override
        public int encodedSize(MicStatusNotify value) {
            // The size must agree with what encode writes. An absent isOpen adds 0 and a set one
            // adds 2 (one tag byte plus one value byte), and an empty mode list adds nothing.
            return (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isOpen) : 0)
                + MicMode.ADAPTER.asRepeated().encodedSizeWithTag(2, value.micModes)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MicStatusNotify value) throws IOException {
            if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isOpen);
            MicMode.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.micModes);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicStatusNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. Each tag 2 appends one mode
            // in wire order, while a repeated tag 1 leaves the last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.micModes.add(MicMode.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognised tags are kept raw with their encoding and written back by
                        // encode.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MicStatusNotify redact(MicStatusNotify value) {
            Builder builder = value.newBuilder();
            // Each MicMode element goes through MicMode.ADAPTER's redaction, isOpen is kept, and
            // unknown fields are dropped.
            Internal.redactElements(builder.micModes, MicMode.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
