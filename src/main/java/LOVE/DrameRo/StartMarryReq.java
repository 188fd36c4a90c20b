/*
 * Immutable Wire protobuf message with a required unsigned roomId at tag 1 and an optional
 * unsigned uniqueId at tag 2. The Builder gathers the values and will not build without roomId.
 * The nested adapter sizes, writes and reads the two fields, and carries any other tag as raw
 * unknown bytes that are written back after the known ones. equals and hashCode include those
 * unknown bytes, and redact removes only them.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartMarryReq extends Message<StartMarryReq, StartMarryReq.Builder> {
    public static final ProtoAdapter<StartMarryReq> ADAPTER;
    /**
     * Both defaults are 0, set in the static block. This class never substitutes them, so absent
     * fields remain null.
     */
    public static final Long DEFAULT_ROOMID;
    public static final Long DEFAULT_UNIQUEID;
    private static final long serialVersionUID = 0L;
    /**
     * Required: build() rejects null, and equals, hashCode, toString and the adapter use it
     * without a null check. As UINT64, a negative value is encoded as an unsigned ten-byte varint.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long roomId;
    /**
     * Optional; when null, tag 2 is left out of the encoding and contributes 0 to the hash.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long uniqueId;

    public StartMarryReq(Long roomId, Long uniqueId) {
        this(roomId, uniqueId, ByteString.EMPTY);
    }

    /**
     * Holds the values as passed; byteString is the unknown-field data that encode writes back
     * out.
     */
    public StartMarryReq(Long roomId, Long uniqueId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.roomId = roomId;
        this.uniqueId = uniqueId;
    }

    /**
     * Copies both fields and the unknown bytes, so a round trip through the builder keeps the
     * message equal.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.roomId = this.roomId;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartMarryReq)) {
            return false;
        }
        StartMarryReq startMarryReq = (StartMarryReq) obj;
        // Unknown bytes are compared too, so matching field values alone do not make two messages
        // equal.
        if (!unknownFields().equals(startMarryReq.unknownFields()) || !this.roomId.equals(startMarryReq.roomId) || !Internal.equals(this.uniqueId, startMarryReq.uniqueId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Reads the hash cached in Message, where 0 means not yet computed; a true hash of 0 is
        // recalculated on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((unknownFields().hashCode() * 37) + this.roomId.hashCode()) * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Every piece starts with ", ", and the first two characters are replaced by the class name
     * and a brace. For example, roomId 7 with no uniqueId gives StartMarryReq{roomId=7}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", roomId=");
        sb.append(this.roomId);
        if (this.uniqueId != null) {
            sb.append(", uniqueId=");
            sb.append(this.uniqueId);
        }
        StringBuilder replace = sb.replace(0, 2, "StartMarryReq{");
        replace.append('}');
        return replace.toString();
    }

    static {
        ProtoAdapter_StartMarryReq protoAdapter_StartMarryReq = new ProtoAdapter_StartMarryReq();
        ADAPTER = protoAdapter_StartMarryReq;
        Long zeroLong = Long.valueOf(0);
        DEFAULT_ROOMID = zeroLong;
        DEFAULT_UNIQUEID = zeroLong;
    }

    /**
     * Mutable holder with public fields and chaining setters; setting a field again replaces the
     * earlier value.
     */
    public static final class Builder extends Message.Builder<StartMarryReq, Builder> {
        public Long roomId;
        public Long uniqueId;

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Throws through Internal.missingRequiredFields if roomId was never set; uniqueId may stay
         * null.
         */
        public StartMarryReq build() {
            Long roomId = this.roomId;
            if (roomId != null) {
                return new StartMarryReq(this.roomId, this.uniqueId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(roomId, "roomId");
        }
    }

    private static final class ProtoAdapter_StartMarryReq extends ProtoAdapter<StartMarryReq> {
        ProtoAdapter_StartMarryReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StartMarryReq.class);
        }

        /**
         * Must match what encode writes. For example, roomId 300 alone is one key byte plus a
         * two-byte varint, 3 bytes in all; add the raw unknown bytes.
         */
        public int encodedSize(StartMarryReq startMarryReq) {
            int i = 0;
            int encodedSizeWithTag = ProtoAdapter.UINT64.encodedSizeWithTag(1, startMarryReq.roomId);
            if (startMarryReq.uniqueId != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(2, startMarryReq.uniqueId);
            }
            return encodedSizeWithTag + i + startMarryReq.unknownFields().size();
        }

        /**
         * Writes roomId first, then uniqueId if present, then the stored unknown bytes unchanged.
         */
        public void encode(ProtoWriter protoWriter, StartMarryReq startMarryReq) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, startMarryReq.roomId);
            if (startMarryReq.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 2, startMarryReq.uniqueId);
            }
            protoWriter.writeBytes(startMarryReq.unknownFields());
        }

        /**
         * Loops until nextTag gives -1 and then closes the message. A repeated tag overwrites the
         * earlier value, and input without tag 1 makes build() throw.
         */
        public StartMarryReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.roomId(ProtoAdapter.UINT64.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(protoReader));
                }
            }
        }

        /**
         * Keeps both fields and drops only the unknown bytes.
         */
        public StartMarryReq redact(StartMarryReq startMarryReq) {
            Builder newBuilder = startMarryReq.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
