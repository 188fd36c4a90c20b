/*
 * Defines an immutable protobuf message with four required fields (two int32 counters, a string
 * and an int32 id), together with its builder and its wire adapter. Instances are made through
 * Builder, which refuses to finish while any field is null, or by ProtoAdapter_CollectTask. The
 * adapter fills a Builder tag by tag and then calls build, so decoding applies the same
 * required-field check. Encoding writes tags 1 to 4 in order and then appends any unknown fields
 * kept from decoding, so fields from a wider schema survive a decode and re-encode round trip.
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

public final class CollectTask extends Message<CollectTask, CollectTask.Builder> {
    /**
     * Single shared adapter, handed to every instance through the Message constructor; sizing,
     * encoding and decoding of this type all go through it.
     */
    public static final ProtoAdapter<CollectTask> ADAPTER = new ProtoAdapter_CollectTask();

    private static final long serialVersionUID = 0L;

    /**
     * Builder.build never reads these default constants; a field left unset makes build throw
     * instead of taking the default.
     */
    public static final String DEFAULT_TASKPREFIXION = "";

    public static final Integer DEFAULT_TOTAL = 0;

    public static final Integer DEFAULT_FINISH = 0;

    public static final Integer DEFAULT_GIFTID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer total;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer finish;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final String taskPrefixion;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final Integer giftId;

    public CollectTask(Integer total, Integer finish, String taskPrefixion, Integer giftId) {
        this(total, finish, taskPrefixion, giftId, ByteString.EMPTY);
    }

    /**
     * Keeps the given unknown-field bytes so encode can write them back after the four known tags.
     */
    public CollectTask(Integer total, Integer finish, String taskPrefixion, Integer giftId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.total = total;
        this.finish = finish;
        this.taskPrefixion = taskPrefixion;
        this.giftId = giftId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.total = total;
        builder.finish = finish;
        builder.taskPrefixion = taskPrefixion;
        builder.giftId = giftId;
        // Unknown fields are copied as well, so a builder made from a decoded message rebuilds a
        // message equal to it.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CollectTask)) return false;
        CollectTask o = (CollectTask) other;
        // Unknown fields take part in equality, so two messages with the same four values but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && total.equals(o.total)
                && finish.equals(o.finish)
                && taskPrefixion.equals(o.taskPrefixion)
                && giftId.equals(o.giftId);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that really is 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + total.hashCode();
            result = result * 37 + finish.hashCode();
            result = result * 37 + taskPrefixion.hashCode();
            result = result * 37 + giftId.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", total=").append(total);
        builder.append(", finish=").append(finish);
        builder.append(", taskPrefixion=").append(taskPrefixion);
        builder.append(", giftId=").append(giftId);
        // Each field is written with a leading separator, and the first two characters are then
        // replaced by the class name; for total=5, finish=2, taskPrefixion=a, giftId=7 this gives
        // CollectTask{total=5, finish=2, taskPrefixion=a, giftId=7}.
        return builder.replace(0, 2, "CollectTask{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CollectTask, Builder> {
        public Integer total;

        public Integer finish;

        public String taskPrefixion;

        public Integer giftId;

        public Builder() {
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder finish(Integer finish) {
            this.finish = finish;
            return this;
        }

        public Builder taskPrefixion(String taskPrefixion) {
            this.taskPrefixion = taskPrefixion;
            return this;
        }

        public Builder giftId(Integer giftId) {
            this.giftId = giftId;
            return this;
        }

        @Override
        public CollectTask build() {
            // All four fields are required, so a builder missing any of them fails here, including
            // one filled by decode from bytes that lack a tag; Internal.missingRequiredFields
            // builds the exception naming the null fields.
            if (total == null
                    || finish == null
                    || taskPrefixion == null
                    || giftId == null) {
                throw Internal.missingRequiredFields(total, "total",
                        finish, "finish",
                        taskPrefixion, "taskPrefixion",
                        giftId, "giftId");
            }
            return new CollectTask(total, finish, taskPrefixion, giftId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CollectTask extends ProtoAdapter<CollectTask> {
        ProtoAdapter_CollectTask() {
            super(FieldEncoding.LENGTH_DELIMITED, CollectTask.class);
        }

        @Override
        public int encodedSize(CollectTask value) {
            // Sum of each tagged field plus the raw unknown bytes; int32 is written as a varint,
            // so a negative total, finish or giftId costs ten bytes plus its tag.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.total)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.finish)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.taskPrefixion)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.giftId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CollectTask value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.finish);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.taskPrefixion);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.giftId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CollectTask decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds; a tag seen twice keeps its
            // last value because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.total(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.finish(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.taskPrefixion(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire type and stored rather than
                        // dropped, so encode can write them out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value); break;
                    }
                }
            }
            // endMessage closes the bounds opened by beginMessage and must run after the loop and
            // before build.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CollectTask redact(CollectTask value) {
            // Starts from newBuilder and then strips unknown fields; the four declared fields are
            // copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
