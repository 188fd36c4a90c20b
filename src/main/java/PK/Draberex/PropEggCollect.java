/*
 * Defines an immutable Wire protobuf message that pairs two required EggTask values, homeEggTask
 * under tag 1 and visitorEggTask under tag 2, with no optional fields. The nested Builder's
 * build() refuses to produce an instance unless both are set. The private adapter in ADAPTER
 * decodes by filling a Builder and calling build(), so input missing either tag fails. Encoding
 * writes tag 1, then tag 2, then the unknown-field bytes kept from decoding, and encodedSize must
 * sum exactly those pieces.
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

public final class PropEggCollect extends Message<PropEggCollect, PropEggCollect.Builder> {
    /**
     * Single codec instance passed to Message by both constructors; all encoding and decoding of
     * this type goes through it.
     */
    public static final ProtoAdapter<PropEggCollect> ADAPTER = new ProtoAdapter_PropEggCollect();

    private static final long serialVersionUID = 0;

    /**
     * Required, as is visitorEggTask: build() rejects a null here, and equals, hashCode and
     * encoding use it without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "PK.Draberex.EggTask#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final EggTask homeEggTask;

    @WireField(
            tag = 2,
            adapter = "PK.Draberex.EggTask#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final EggTask visitorEggTask;

    public PropEggCollect(EggTask homeEggTask, EggTask visitorEggTask) {
        this(homeEggTask, visitorEggTask, ByteString.EMPTY);
    }

    /**
     * Stores both tasks as given with no null check; only the Builder enforces that both are
     * present.
     */
    public PropEggCollect(EggTask homeEggTask, EggTask visitorEggTask, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.homeEggTask = homeEggTask;
        this.visitorEggTask = visitorEggTask;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.homeEggTask = homeEggTask;
        builder.visitorEggTask = visitorEggTask;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PropEggCollect)) return false;
        PropEggCollect o = (PropEggCollect) other;
        // Both tasks are compared directly, which relies on them being non-null; unknown fields
        // must match too, so two messages with the same tasks but different unknown bytes are
        // unequal.
        return unknownFields().equals(o.unknownFields())
                && homeEggTask.equals(o.homeEggTask)
                && visitorEggTask.equals(o.visitorEggTask);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed, so a
        // true result of 0 is recomputed on every call; both tasks always contribute.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + homeEggTask.hashCode();
            result = result * 37 + visitorEggTask.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", homeEggTask=").append(homeEggTask);
        builder.append(", visitorEggTask=").append(visitorEggTask);
        // Both fields are always present, so each is printed; the leading ", " is replaced with
        // the class prefix.
        return builder.replace(0, 2, "PropEggCollect{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PropEggCollect, Builder> {
        public EggTask homeEggTask;

        public EggTask visitorEggTask;

        public Builder homeEggTask(EggTask homeEggTask) {
            this.homeEggTask = homeEggTask;
            return this;
        }

        public Builder visitorEggTask(EggTask visitorEggTask) {
            this.visitorEggTask = visitorEggTask;
            return this;
        }

        @Override
        public PropEggCollect build() {
            // Either field missing fails the build. Both name/value pairs are passed, and the
            // exception reports the ones whose value is null, for example only visitorEggTask when
            // homeEggTask is set.
            if (homeEggTask == null
                    || visitorEggTask == null) {
                throw Internal.missingRequiredFields(homeEggTask, "homeEggTask",
                        visitorEggTask, "visitorEggTask");
            }
            return new PropEggCollect(homeEggTask, visitorEggTask, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PropEggCollect extends ProtoAdapter<PropEggCollect> {
        ProtoAdapter_PropEggCollect() {
            super(FieldEncoding.LENGTH_DELIMITED, PropEggCollect.class);
        }

        @Override
        public int encodedSize(PropEggCollect value) {
            // Each task's size comes from the EggTask adapter, including its key and length
            // prefix; the sum must equal what encode writes.
            return EggTask.ADAPTER.encodedSizeWithTag(1, value.homeEggTask)
                    + EggTask.ADAPTER.encodedSizeWithTag(2, value.visitorEggTask)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PropEggCollect value) throws IOException {
            // Fixed order, tag 1 then tag 2, with unknown fields last; decode accepts the tags in
            // either order.
            EggTask.ADAPTER.encodeWithTag(writer, 1, value.homeEggTask);
            EggTask.ADAPTER.encodeWithTag(writer, 2, value.visitorEggTask);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PropEggCollect decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1; a repeated tag overwrites the builder field, so the
            // last task read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.homeEggTask(EggTask.ADAPTER.decode(reader)); break;
                    case 2: builder.visitorEggTask(EggTask.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are kept as raw values of their wire encoding, so
                        // encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws through build() when either tag was absent from the input.
            return builder.build();
        }

        @Override
        public PropEggCollect redact(PropEggCollect value) {
            Builder builder = value.newBuilder();
            // Both nested tasks are redacted through the EggTask adapter, and unknown fields are
            // cleared before rebuilding.
            builder.homeEggTask = EggTask.ADAPTER.redact(builder.homeEggTask);
            builder.visitorEggTask = EggTask.ADAPTER.redact(builder.visitorEggTask);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
