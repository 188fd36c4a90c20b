/*
 * Defines an immutable protobuf request with a required int32 appId (tag 2), required uint64
 * groupId (tag 3) and uid (tag 4), and an optional uint64 uniqueId (tag 1), together with its
 * Builder and ProtoAdapter. Values reach build() either from Builder setters or from decode, which
 * feeds each read tag into a Builder. build() rejects the message unless all three required fields
 * are set. encode writes uniqueId only when present, then the three required fields, then any
 * preserved unknown bytes, and encodedSize adds up the same pieces.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ClearMicReq extends Message<ClearMicReq, ClearMicReq.Builder> {
    public static final ProtoAdapter<ClearMicReq> ADAPTER;
    public static final Integer DEFAULT_APPID = Integer.valueOf(0);
    public static final Long DEFAULT_UNIQUEID = Long.valueOf(0);
    /**
     * DEFAULT_GROUPID and DEFAULT_UID refer to the same boxed zero as DEFAULT_UNIQUEID; this class
     * never applies any of these defaults to null fields.
     */
    public static final Long DEFAULT_GROUPID = DEFAULT_UNIQUEID;
    public static final Long DEFAULT_UID = DEFAULT_GROUPID;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer appId;
    /**
     * uint64 values are held in signed Longs, so anything above Long.MAX_VALUE appears negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long groupId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;

    public static final class Builder extends com.squareup.wire.Message.Builder<ClearMicReq, Builder> {
        public Integer appId;
        public Long groupId;
        public Long uid;
        public Long uniqueId;

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public ClearMicReq build() {
            // All three required fields are checked together so one exception names every missing
            // one; a builder with only appId set reports both groupId and uid.
            if (this.appId == null || this.groupId == null || this.uid == null) {
                throw Internal.missingRequiredFields(this.appId, "appId", this.groupId, "groupId", this.uid, "uid");
            }
            // uniqueId is optional and passes through even when null; unknown fields collected by
            // addUnknownField during decode are attached here.
            return new ClearMicReq(this.uniqueId, this.appId, this.groupId, this.uid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ClearMicReq extends ProtoAdapter<ClearMicReq> {
        ProtoAdapter_ClearMicReq() {
            // Occurrences of this message nested in another are written as length-delimited
            // fields.
            super(FieldEncoding.LENGTH_DELIMITED, ClearMicReq.class);
        }

        public int encodedSize(ClearMicReq value) {
            int uniqueIdSize;
            if (value.uniqueId != null) {
                uniqueIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
            } else {
                uniqueIdSize = 0;
            }
            // Mirrors encode: the three required fields, which must be non-null here, are always
            // sized, and uniqueId only when non-null. With uniqueId null, appId 1, groupId 1000,
            // uid 5 and no unknown fields, the size is 0 + 2 + 3 + 2 = 7 bytes.
            return (((uniqueIdSize + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClearMicReq value) throws IOException {
            if (value.uniqueId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }
            // Required fields are written unconditionally, in tag order after the optional
            // uniqueId.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
            writer.writeBytes(value.unknownFields());
        }

        public ClearMicReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes bracketed by beginMessage are used up.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // If a tag repeats, its later value overwrites the earlier one in the
                        // builder.
                        builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.appId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.groupId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 4 are kept with their wire encoding, so a
                        // re-encoded message carries them unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // build() throws here if tag 2, 3 or 4 was absent from the input.
            return builder.build();
        }

        public ClearMicReq redact(ClearMicReq value) {
            // No field is marked redacted, so only unknown fields are dropped; uniqueId, appId,
            // groupId and uid stay as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_ClearMicReq();
    }

    public ClearMicReq(Long uniqueId, Integer appId, Long groupId, Long uid) {
        // Starts the instance with no unknown fields.
        this(uniqueId, appId, groupId, uid, ByteString.EMPTY);
    }

    public ClearMicReq(Long uniqueId, Integer appId, Long groupId, Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.groupId = groupId;
        this.uid = uid;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.appId = this.appId;
        builder.groupId = this.groupId;
        builder.uid = this.uid;
        // Unknown fields are copied too, so a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClearMicReq)) {
            return false;
        }
        ClearMicReq o = (ClearMicReq) other;
        // The required fields use plain equals and must be non-null; only uniqueId goes through
        // the null-tolerant Internal.equals. Unknown bytes also take part in the comparison.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.appId.equals(o.appId) && this.groupId.equals(o.groupId) && this.uid.equals(o.uid);
    }

    public int hashCode() {
        // Zero marks a hash not yet computed, so a real result of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds in unknown fields, uniqueId (0 if null), appId, groupId and uid, multiplying by 37
        // between each. With unknown-field hash h, uniqueId null, appId 1, groupId 2 and uid 3,
        // this is (((h*37+0)*37+1)*37+2)*37+3 in int arithmetic that may wrap.
        result = ((((((unknownFields().hashCode() * 37) + (this.uniqueId != null ? this.uniqueId.hashCode() : 0)) * 37) + this.appId.hashCode()) * 37) + this.groupId.hashCode()) * 37 + this.uid.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }
        builder.append(", appId=").append(this.appId);
        builder.append(", groupId=").append(this.groupId);
        builder.append(", uid=").append(this.uid);
        // appId is always appended, so a leading ", " exists even when uniqueId is null; replacing
        // it gives e.g. "ClearMicReq{appId=1, groupId=2, uid=3}".
        return builder.replace(0, 2, "ClearMicReq{").append('}').toString();
    }
}
