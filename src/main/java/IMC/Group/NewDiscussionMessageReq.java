/*
 * Defines an immutable Wire message with two required uint64 fields: localMaxMsgId under tag 1 and
 * uniqueId under tag 2. The Builder collects both values, and build() throws unless both are set.
 * ADAPTER decodes tags into a Builder and builds at the end of the message, so wire input missing
 * either field is rejected. Unknown tags are kept as raw bytes and written back after the two
 * known fields. equals and hashCode cover both fields and the unknown bytes, and the hash is
 * cached after it is first computed.
 */
package IMC.Group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NewDiscussionMessageReq extends Message<NewDiscussionMessageReq, NewDiscussionMessageReq.Builder> {
    public static final ProtoAdapter<NewDiscussionMessageReq> ADAPTER = new ProtoAdapter_NewDiscussionMessageReq();
    /**
     * Both defaults are zero and are set in the static block. build() does not substitute them for
     * a null field.
     */
    public static final Long DEFAULT_LOCALMAXMSGID;
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0;
    /**
     * The UINT64 value lives in a signed Long, so values above Long.MAX_VALUE read as negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long localMaxMsgId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long uniqueId;

    /**
     * Setters store their value and return this; validation happens only in build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<NewDiscussionMessageReq, Builder> {
        public Long localMaxMsgId;
        public Long uniqueId;

        public Builder localMaxMsgId(Long localMaxMsgId) {
            this.localMaxMsgId = localMaxMsgId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public NewDiscussionMessageReq build() {
            Long localMaxMsgId = this.localMaxMsgId;
            // Both fields are required. If either is null, missingRequiredFields names whichever
            // ones are absent.
            if (localMaxMsgId != null && this.uniqueId != null) {
                return new NewDiscussionMessageReq(this.localMaxMsgId, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.localMaxMsgId, "localMaxMsgId", this.uniqueId, "uniqueId");
        }
    }

    private static final class ProtoAdapter_NewDiscussionMessageReq extends ProtoAdapter<NewDiscussionMessageReq> {
        ProtoAdapter_NewDiscussionMessageReq() {
            super(FieldEncoding.LENGTH_DELIMITED, NewDiscussionMessageReq.class);
        }

        @Override
        public NewDiscussionMessageReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds reading to this message and is handed back to
            // endMessage.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // Reaching the end of the message closes the reader scope and then builds,
                    // which throws if tag 1 or tag 2 never appeared.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        // An unrecognised tag is consumed with the raw adapter for its peeked
                        // encoding and kept, so re-encoding reproduces it.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // A repeated tag replaces the earlier value, so the last occurrence wins.
                        builder.uniqueId(ProtoAdapter.UINT64.decode(protoReader));
                    }
                } else {
                    builder.localMaxMsgId(ProtoAdapter.UINT64.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, NewDiscussionMessageReq newDiscussionMessageReq) throws IOException {
            // The same UINT64 adapter serves both fields, which are written in tag order and
            // followed by the unknown bytes.
            ProtoAdapter<Long> protoAdapter = ProtoAdapter.UINT64;
            protoAdapter.encodeWithTag(protoWriter, 1, newDiscussionMessageReq.localMaxMsgId);
            protoAdapter.encodeWithTag(protoWriter, 2, newDiscussionMessageReq.uniqueId);
            protoWriter.writeBytes(newDiscussionMessageReq.unknownFields());
        }

        @Override
        public int encodedSize(NewDiscussionMessageReq newDiscussionMessageReq) {
            // This must match encode exactly. For example, localMaxMsgId=300 needs a 1-byte key
            // plus a 2-byte varint, because 300 needs 9 bits. uniqueId=0 needs 2 bytes, giving 5
            // bytes before any unknown fields.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, newDiscussionMessageReq.localMaxMsgId) + ProtoAdapter.UINT64.encodedSizeWithTag(2, newDiscussionMessageReq.uniqueId) + newDiscussionMessageReq.unknownFields().size();
        }

        @Override
        public NewDiscussionMessageReq redact(NewDiscussionMessageReq newDiscussionMessageReq) {
            // No field is marked redacted, so only the unknown fields are removed.
            Builder newBuilder = newDiscussionMessageReq.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        Long zero = Long.valueOf(0);
        DEFAULT_LOCALMAXMSGID = zero;
        DEFAULT_UNIQUEID = zero;
    }

    public NewDiscussionMessageReq(Long localMaxMsgId, Long uniqueId) {
        this(localMaxMsgId, uniqueId, ByteString.EMPTY);
    }

    /**
     * The constructor does not check for nulls; only Builder.build() enforces the required fields.
     */
    public NewDiscussionMessageReq(Long localMaxMsgId, Long uniqueId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.localMaxMsgId = localMaxMsgId;
        this.uniqueId = uniqueId;
    }

    @Override
    public Builder newBuilder() {
        // The builder is loaded with both values and the unknown fields, so building from it
        // yields an equal message.
        Builder builder = new Builder();
        builder.localMaxMsgId = this.localMaxMsgId;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NewDiscussionMessageReq)) {
            return false;
        }
        NewDiscussionMessageReq newDiscussionMessageReq = (NewDiscussionMessageReq) obj;
        // Unknown fields count toward equality. The direct equals calls expect the non-null values
        // that build() ensures.
        if (unknownFields().equals(newDiscussionMessageReq.unknownFields()) && this.localMaxMsgId.equals(newDiscussionMessageReq.localMaxMsgId) && this.uniqueId.equals(newDiscussionMessageReq.uniqueId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so a true hash of 0 is
        // recomputed on every call.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        hash = (((unknownFields().hashCode() * 37) + this.localMaxMsgId.hashCode()) * 37) + this.uniqueId.hashCode();
        this.hashCode = hash;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", localMaxMsgId=");
        stringBuilder.append(this.localMaxMsgId);
        stringBuilder.append(", uniqueId=");
        stringBuilder.append(this.uniqueId);
        // Swaps the leading ", " for the type name, giving
        // "NewDiscussionMessageReq{localMaxMsgId=..., uniqueId=...}".
        StringBuilder replace = stringBuilder.replace(0, 2, "NewDiscussionMessageReq{");
        replace.append('}');
        return replace.toString();
    }
}
