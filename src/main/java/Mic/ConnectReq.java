/*
 * Defines an immutable Wire protobuf request message: an optional 64-bit unique id, a required int
 * app id, required 64-bit uid and toUid values, and an optional mute flag. The nested adapter
 * turns wire bytes into a Builder and calls build(), which fails unless appId, uid and toUid are
 * all set. Encoding walks the fields in tag order, writing optional ones only when present and
 * appending preserved unknown fields. newBuilder and the Builder setters let callers derive
 * modified copies without touching the original.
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

public final class ConnectReq extends Message<ConnectReq, ConnectReq.Builder> {
    public static final ProtoAdapter<ConnectReq> ADAPTER = new ProtoAdapter_ConnectReq();
    private static final long serialVersionUID = 0;
    public static final Long DEFAULT_UNIQUEID = 0L;
    public static final Integer DEFAULT_APPID = 0;
    public static final Long DEFAULT_UID = 0L;
    /**
     * This constant has no initializer and is assigned in the static block below, where it takes
     * the same value as DEFAULT_UID (0L).
     */
    public static final Long DEFAULT_TOUID;
    public static final Boolean DEFAULT_MUTE = false;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uniqueId;
    /**
     * REQUIRED fields are enforced only in Builder.build(). The public constructors accept null
     * without checking.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Integer appId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Long uid;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final Long toUid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean mute;

    public ConnectReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute) {
        this(uniqueId, appId, uid, toUid, mute, ByteString.EMPTY);
    }

    public ConnectReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uniqueId = uniqueId;
        this.appId = appId;
        this.uid = uid;
        this.toUid = toUid;
        this.mute = mute;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = this.uniqueId;
        builder.appId = this.appId;
        builder.uid = this.uid;
        builder.toUid = this.toUid;
        builder.mute = this.mute;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ConnectReq)) {
            return false;
        } else {
            ConnectReq o = (ConnectReq) other;
            // The required fields are compared with plain equals, which relies on build() having
            // made them non-null. The two optional fields go through Internal.equals, which
            // handles null. Unknown fields must match as well.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.uniqueId, o.uniqueId) && this.appId.equals(o.appId) && this.uid.equals(o.uid) && this.toUid.equals(o.toUid) && Internal.equals(this.mute, o.mute);
        }
    }

    /**
     * The hash is computed once and cached in the inherited hashCode field. Each field is folded
     * in tag order as result * 37 + field hash, with 0 for an absent optional field.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
            result = result * 37 + this.appId.hashCode();
            result = result * 37 + this.uid.hashCode();
            result = result * 37 + this.toUid.hashCode();
            result = result * 37 + (this.mute != null ? this.mute.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.uniqueId != null) {
            builder.append(", uniqueId=").append(this.uniqueId);
        }

        builder.append(", appId=").append(this.appId);
        builder.append(", uid=").append(this.uid);
        builder.append(", toUid=").append(this.toUid);
        if (this.mute != null) {
            builder.append(", mute=").append(this.mute);
        }

        // Every fragment begins with ", ", and replace(0, 2, ...) turns the first one into the
        // class prefix. Example: no uniqueId, appId 3, uid 10, toUid 20 and no mute give
        // "ConnectReq{appId=3, uid=10, toUid=20}".
        return builder.replace(0, 2, "ConnectReq{").append('}').toString();
    }

    static {
        // The static block runs after the earlier static initializers, so DEFAULT_UID is already
        // set when it is copied here.
        DEFAULT_TOUID = DEFAULT_UID;
    }

    private static final class ProtoAdapter_ConnectReq extends ProtoAdapter<ConnectReq> {
        ProtoAdapter_ConnectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectReq.class);
        }

        public ConnectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    // A return of -1 marks the end of the message. Until then, each tag is
                    // dispatched once and the loop continues.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // The case numbers must match the @WireField tags and the tags used in encode.
                    // A repeated tag replaces the earlier value.
                    switch(tag) {
                        case 1:
                            builder.uniqueId(UINT64.decode(reader));
                            break;
                        case 2:
                            builder.appId(INT32.decode(reader));
                            break;
                        case 3:
                            builder.uid(UINT64.decode(reader));
                            break;
                        case 4:
                            builder.toUid(UINT64.decode(reader));
                            break;
                        case 5:
                            builder.mute(BOOL.decode(reader));
                            break;
                        // Any other tag is read according to its peeked wire encoding and stored,
                        // so it is written back out unchanged by encode.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public void encode(ProtoWriter writer, ConnectReq value) throws IOException {
            if (value.uniqueId != null) {
                UINT64.encodeWithTag(writer, 1, value.uniqueId);
            }

            // The three required fields are written unconditionally. A null in any of them can
            // only come from the direct constructor, since build() forbids it.
            INT32.encodeWithTag(writer, 2, value.appId);
            UINT64.encodeWithTag(writer, 3, value.uid);
            UINT64.encodeWithTag(writer, 4, value.toUid);
            if (value.mute != null) {
                BOOL.encodeWithTag(writer, 5, value.mute);
            }

            writer.writeBytes(value.unknownFields());
        }

        /**
         * This total must mirror encode exactly: optional fields count only when non-null, plus
         * the raw unknown-field size.
         */
        public int encodedSize(ConnectReq value) {
            return (value.uniqueId != null ? UINT64.encodedSizeWithTag(1, value.uniqueId) : 0) + INT32.encodedSizeWithTag(2, value.appId) + UINT64.encodedSizeWithTag(3, value.uid) + UINT64.encodedSizeWithTag(4, value.toUid) + (value.mute != null ? BOOL.encodedSizeWithTag(5, value.mute) : 0) + value.unknownFields().size();
        }

        public ConnectReq redact(ConnectReq value) {
            Builder builder = value.newBuilder();
            // No field carries a redaction marker, so redact only clears unknown fields. It then
            // rebuilds, which rechecks the required fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }


    /**
     * This mutable builder is used both by callers and by decode. Its fields start as null and
     * stay null until set.
     */
    public static final class Builder extends Message.Builder<ConnectReq, Builder> {
        public Long uniqueId;
        public Integer appId;
        public Long uid;
        public Long toUid;
        public Boolean mute;

        public Builder() {
        }

        public Builder uniqueId(Long uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder appId(Integer appId) {
            this.appId = appId;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder toUid(Long toUid) {
            this.toUid = toUid;
            return this;
        }

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public ConnectReq build() {
            // All three required fields must be non-null. uniqueId and mute may stay null and are
            // then simply omitted on encode.
            if (this.appId != null && this.uid != null && this.toUid != null) {
                return new ConnectReq(this.uniqueId, this.appId, this.uid, this.toUid, this.mute, super.buildUnknownFields());
            } else {
                // The missingRequiredFields result is thrown, and it names whichever of appId, uid
                // and toUid are null.
                throw Internal.missingRequiredFields(this.appId, "appId", this.uid, "uid", this.toUid, "toUid");
            }
        }
    }
}
