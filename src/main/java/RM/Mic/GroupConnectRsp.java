/*
 * Defines a Wire protobuf message with a required int32 result code, an optional reason string and
 * two optional uint64 values, timestamp and uniqueId. Instances are immutable. newBuilder copies
 * every field and the retained unknown fields into a mutable Builder, and that Builder's build()
 * checks the required field again. The nested adapter turns instances into protobuf bytes and
 * back. Its decode fills a Builder tag by tag and then calls build(), so a payload without tag 1
 * fails to decode. encodedSize and encode make the same null checks, which keeps the computed size
 * equal to the bytes actually written.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupConnectRsp extends Message<GroupConnectRsp, GroupConnectRsp.Builder> {
    /**
     * One shared codec, handed to the superclass by each constructor, so every instance encodes
     * and decodes through the nested adapter below.
     */
    public static final ProtoAdapter<GroupConnectRsp> ADAPTER = new ProtoAdapter_GroupConnectRsp();
    public static final String DEFAULT_REASON = "";
    /**
     * Nothing in this class reads these defaults: encode and encodedSize skip a null field instead
     * of substituting a default, so an unset timestamp is simply absent on the wire. Both long
     * defaults are given the same boxed zero in the static block.
     */
    public static final Long DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_UNIQUEID;
    public static final Integer DEFAULT_RESULTCODE = 0;
    private static final long serialVersionUID = 0;
    /**
     * The tags fix the wire layout (1 resultCode, 2 reason, 3 timestamp, 4 uniqueId), and encode,
     * encodedSize and decode repeat those numbers, so changing a tag means changing it in all four
     * places.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String reason;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer resultCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long timestamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long uniqueId;

    static {
        Long zero = 0L;
        DEFAULT_TIMESTAMP = zero;
        DEFAULT_UNIQUEID = zero;
    }

    /**
     * Convenience form that records an empty set of unknown fields.
     */
    public GroupConnectRsp(Integer resultCode, String reason, Long timestamp, Long uniqueId) {
        this(resultCode, reason, timestamp, uniqueId, ByteString.EMPTY);
    }

    public GroupConnectRsp(Integer resultCode, String reason, Long timestamp, Long uniqueId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.reason = reason;
        this.timestamp = timestamp;
        this.uniqueId = uniqueId;
    }

    /**
     * An untouched copy rebuilds into an equal message, because all four fields and the unknown
     * fields are carried over.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.reason = this.reason;
        builder.timestamp = this.timestamp;
        builder.uniqueId = this.uniqueId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Each setter returns the same builder for chaining, and the last value set for a field wins,
     * which is also how decode treats a tag that appears twice.
     */
    public static final class Builder extends Message.Builder<GroupConnectRsp, Builder> {
        public String reason;
        public Integer resultCode;
        public Long timestamp;
        public Long uniqueId;

        public Builder reason(String reason2) {
            this.reason = reason2;
            return this;
        }

        public Builder resultCode(Integer resultCode2) {
            this.resultCode = resultCode2;
            return this;
        }

        public Builder timestamp(Long timestamp2) {
            this.timestamp = timestamp2;
            return this;
        }

        public Builder uniqueId(Long uniqueId2) {
            this.uniqueId = uniqueId2;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GroupConnectRsp build() {
            // resultCode is the only required field, while reason, timestamp and uniqueId may stay
            // null and are then left out of the encoding.
            Integer num = this.resultCode;
            if (num != null) {
                return new GroupConnectRsp(this.resultCode, this.reason, this.timestamp, this.uniqueId, super.buildUnknownFields());
            }
            // Reached only when resultCode is null; the Wire helper builds the exception that
            // names the missing field.
            throw Internal.missingRequiredFields(num, "resultCode");
        }
    }

    private static final class ProtoAdapter_GroupConnectRsp extends ProtoAdapter<GroupConnectRsp> {
        ProtoAdapter_GroupConnectRsp() {
            // LENGTH_DELIMITED is the wire type this message takes when it is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, GroupConnectRsp.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GroupConnectRsp value) {
            // Must equal what encode writes: tag 1 always counts, the optional fields count only
            // when non-null, and unknown fields add their raw byte length.
            int size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode);
            int size2 = value.reason != null ? size + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : size;
            if (value.timestamp != null) {
                size2 += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timestamp);
            }
            if (value.uniqueId != null) {
                size2 += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId);
            }
            return size2 + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, GroupConnectRsp value) throws IOException {
            // Tag 1 is written unconditionally, then each optional field only if set, in tag
            // order.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.reason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            }
            if (value.timestamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timestamp);
            }
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
            }
            // Unknown fields captured during decode are written back verbatim after the known
            // ones, so fields this class does not recognize survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GroupConnectRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the field loop, and nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    // This build() call is what rejects a payload that lacked tag 1.
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.resultCode(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 2) {
                    builder.reason(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                } else if (nextTag != 4) {
                    // Any tag outside 1 to 4 arrives here; its wire encoding is peeked and its raw
                    // value kept as an unknown field rather than dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GroupConnectRsp redact(GroupConnectRsp value) {
            // No field is marked redacted, so redaction only strips the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupConnectRsp)) {
            return false;
        }
        GroupConnectRsp o = (GroupConnectRsp) other;
        // Unknown fields take part in equality, so two messages that differ only in unrecognized
        // tags are unequal; the optional fields go through Internal.equals, which treats two nulls
        // as equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.resultCode.equals(o.resultCode) || !Internal.equals(this.reason, o.reason) || !Internal.equals(this.timestamp, o.timestamp) || !Internal.equals(this.uniqueId, o.uniqueId)) {
            return false;
        }
        return true;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies by 37 and adds the next field's hash, using 0 for a null optional
        // field. For example, unknown-fields hash h, resultCode 1 and all optionals null give
        // ((h*37+1)*37)*37*37, wrapping on int overflow.
        int result2 = ((unknownFields().hashCode() * 37) + this.resultCode.hashCode()) * 37;
        String str = this.reason;
        int i = 0;
        int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 37;
        Long timestamp = this.timestamp;
        int result4 = (result3 + (timestamp != null ? timestamp.hashCode() : 0)) * 37;
        Long uniqueId = this.uniqueId;
        if (uniqueId != null) {
            i = uniqueId.hashCode();
        }
        int result5 = result4 + i;
        this.hashCode = result5;
        return result5;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry is prefixed with ", ", and the replace below swaps the first two characters
        // for the class name and opening brace.
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        if (this.reason != null) {
            builder.append(", reason=");
            builder.append(this.reason);
        }
        if (this.timestamp != null) {
            builder.append(", timestamp=");
            builder.append(this.timestamp);
        }
        if (this.uniqueId != null) {
            builder.append(", uniqueId=");
            builder.append(this.uniqueId);
        }
        // For example, resultCode 0 with only reason "x" set builds ", resultCode=0, reason=x",
        // which becomes GroupConnectRsp{resultCode=0, reason=x}. resultCode is always appended, so
        // there are always at least two characters to replace.
        StringBuilder replace = builder.replace(0, 2, "GroupConnectRsp{");
        replace.append('}');
        return replace.toString();
    }
}
