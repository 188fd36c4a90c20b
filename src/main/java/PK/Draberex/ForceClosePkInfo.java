/*
 * Defines an immutable protobuf message holding two optional int32 counts, at tag 1 and tag 2,
 * using Wire's builder and adapter classes. Instances come from the constructors or from Builder,
 * whose build() passes along any unknown fields it has collected. The nested adapter encodes only
 * the non-null counts, followed by the preserved unknown bytes, and decodes by filling a Builder
 * tag by tag. newBuilder() and build() round-trip a message, and redact() uses that round trip to
 * drop unknown fields.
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

public final class ForceClosePkInfo extends Message<ForceClosePkInfo, ForceClosePkInfo.Builder> {
    /**
     * Shared adapter handed to every instance through super(ADAPTER, ...), which Message uses for
     * encoding and size.
     */
    public static final ProtoAdapter<ForceClosePkInfo> ADAPTER = new ProtoAdapter_ForceClosePkInfo();
    private static final long serialVersionUID = 0;
    /**
     * Defaults of 0 for both counts. Nothing in this class substitutes them for null fields, so an
     * unset count stays null.
     */
    public static final Integer DEFAULT_MAXNUMS = 0;
    public static final Integer DEFAULT_CURRENTNUMS = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer maxNums;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer currentNums;

    public ForceClosePkInfo(Integer maxNums, Integer currentNums) {
        // Shortcut for a message with no unknown fields: it passes an empty ByteString.
        this(maxNums, currentNums, ByteString.EMPTY);
    }

    public ForceClosePkInfo(Integer maxNums, Integer currentNums, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.maxNums = maxNums;
        this.currentNums = currentNums;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.maxNums = this.maxNums;
        builder.currentNums = this.currentNums;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ForceClosePkInfo)) {
            return false;
        }
        ForceClosePkInfo o = (ForceClosePkInfo) other;
        // Null-safe comparison. Two messages with the same counts but different retained unknown
        // bytes are not equal.
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.maxNums, o.maxNums) && Internal.equals(this.currentNums, o.currentNums)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call. Fields combine as
        // ((unknown*37)+maxNums)*37+currentNums, with a null count contributing 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = ((unknownFields().hashCode() * 37) + (this.maxNums != null ? this.maxNums.hashCode() : 0)) * 37;
        int i = 0;
        if (this.currentNums != null) {
            i = this.currentNums.hashCode();
        }
        result = result2 + i;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.maxNums != null) {
            builder.append(", maxNums=");
            builder.append(this.maxNums);
        }
        if (this.currentNums != null) {
            builder.append(", currentNums=");
            builder.append(this.currentNums);
        }
        // Every appended part starts with ", ", so the first two characters are replaced by the
        // prefix. For example, maxNums=5 alone gives "ForceClosePkInfo{maxNums=5}". With both
        // counts null the builder is empty and the result is "ForceClosePkInfo{}".
        return builder.replace(0, 2, "ForceClosePkInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_ForceClosePkInfo extends ProtoAdapter<ForceClosePkInfo> {
        ProtoAdapter_ForceClosePkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ForceClosePkInfo.class);
        }

        /**
         * Must match exactly what encode() writes. Each present int32 costs a one-byte tag plus
         * its varint, so maxNums=5 and currentNums=3 give 2 + 2 = 4 bytes plus the unknown bytes.
         * A negative value takes a ten-byte varint.
         */
        public int encodedSize(ForceClosePkInfo value) {
            int hasMaxNums = 0;
            int encodedSizeWithTag;
            if (value.maxNums != null) {
                encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(1, value.maxNums);
            } else {
                encodedSizeWithTag = 0;
            }
            int i = encodedSizeWithTag;
            if (value.currentNums != null) {
                hasMaxNums = ProtoAdapter.INT32.encodedSizeWithTag(2, value.currentNums);
            }
            return ((i + hasMaxNums) + value.unknownFields().size());
        }

        public void encode(ProtoWriter writer, ForceClosePkInfo value) throws IOException {
            if (value.maxNums != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.maxNums);
            }
            if (value.currentNums != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.currentNums);
            }
            // Unknown fields kept from decoding are written back unchanged after the known ones,
            // so a message passes through without losing fields this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        public ForceClosePkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited body, and nextTag() returns
            // -1 once the body is used up.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // If a tag repeats, the later value overwrites the earlier one in the
                            // builder.
                            builder.maxNums(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.currentNums(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Any other tag is read as raw data in its own wire encoding and
                            // stored on the builder, so it survives re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public ForceClosePkInfo redact(ForceClosePkInfo value) {
            // Rebuilds the message without its unknown fields and keeps both counts as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector used by decode() and newBuilder(). build() accepts either field being
     * null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ForceClosePkInfo, Builder> {
        public Integer currentNums;
        public Integer maxNums;

        public Builder maxNums(Integer maxNums) {
            this.maxNums = maxNums;
            return this;
        }

        public Builder currentNums(Integer currentNums) {
            this.currentNums = currentNums;
            return this;
        }

        public ForceClosePkInfo build() {
            return new ForceClosePkInfo(this.maxNums, this.currentNums, super.buildUnknownFields());
        }
    }
}
