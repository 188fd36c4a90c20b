/*
 * Immutable protobuf message carrying a required result code, optional text content and an
 * optional user ID, serialized with the Wire library. Instances are made by the Builder, which is
 * filled either by hand or by ProtoAdapter_KickUser.decode, and build() rejects a missing
 * resultCode. The shared ADAPTER writes fields in tag order 1, 2, 3 and then appends any unknown
 * fields kept from decoding, so tags this class does not know survive a decode-encode round trip.
 * newBuilder copies every field back into a Builder so that modified copies can be made.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class KickUser extends Message<KickUser, KickUser.Builder> {
    /**
     * One adapter instance, assigned in the static block below and passed to each constructor's
     * super call, so it exists before any instance is created.
     */
    public static final ProtoAdapter<KickUser> ADAPTER;
    /**
     * Declared proto defaults; a decoded message whose content or userId is absent keeps them null
     * instead of taking these values.
     */
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_CONTENT = "";
    public static final Long DEFAULT_USERID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * 结果码
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer resultCode;
    /**
     * 内容
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;
    /**
     * 用户ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long userId;

    /**
     * Starts with empty unknown fields; a direct caller must pass a non-null resultCode, because
     * equals, hashCode and encode use it without null checks.
     */
    public KickUser(Integer resultCode, String content, Long userId) {
        this(resultCode, content, userId, ByteString.EMPTY);
    }

    public KickUser(Integer resultCode, String content, Long userId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultCode = resultCode;
        this.content = content;
        this.userId = userId;
    }

    /**
     * Copies all three fields and the retained unknown fields, so building the result unchanged
     * gives a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultCode = this.resultCode;
        builder.content = this.content;
        builder.userId = this.userId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof KickUser)) {
            return false;
        } else {
            KickUser o = (KickUser) other;
            // resultCode is compared directly because build() guarantees it is non-null, while the
            // optional fields go through the null-tolerant Internal.equals; unknown fields also
            // count, so messages differing only in unrecognized tags are not equal.
            return this.unknownFields().equals(o.unknownFields()) && this.resultCode.equals(o.resultCode) && Internal.equals(this.content, o.content) && Internal.equals(this.userId, o.userId);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really is 0 is just recomputed each call, with the same result, since every
        // field is final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.resultCode.hashCode();
            // A null optional field adds 0, matching equals, which treats two nulls as equal.
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part begins with ", " and the replace below swaps those first two characters for
        // the class prefix; resultCode 0 and content "bye" with no userId give
        // KickUser{resultCode=0, content=bye}.
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }

        if (this.userId != null) {
            builder.append(", userId=");
            builder.append(this.userId);
        }

        return builder.replace(0, 2, "KickUser{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_KickUser();
    }

    private static final class ProtoAdapter_KickUser extends ProtoAdapter<KickUser> {
        ProtoAdapter_KickUser() {
            super(FieldEncoding.LENGTH_DELIMITED, KickUser.class);
        }

        public int encodedSize(KickUser value) {
            // Must count exactly what encode writes: resultCode 0, no content and userId 5 give 2
            // bytes for tag 1 plus 2 bytes for tag 3, 4 in total, with null optional fields adding
            // nothing.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode) + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0) + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, KickUser value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            }

            if (value.userId != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
            }

            // Unknown fields go last as raw bytes that already hold their own tags.
            writer.writeBytes(value.unknownFields());
        }

        public KickUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // If a tag appears twice, the later value overwrites the earlier one in
                        // the builder.
                        builder.resultCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 3 are read with the raw adapter for their wire type
                        // and stored, so encode writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Drops only the unknown fields; all three known fields are kept as they are.
         */
        public KickUser redact(KickUser value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector for a KickUser; the setters do no validation and return this for chaining,
     * and the public fields can also be assigned directly, as newBuilder does.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<KickUser, Builder> {
        public Integer resultCode;
        public String content;
        public Long userId;

        public Builder() {
        }

        /**
         * 内容
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * 结果码
         */
        public Builder resultCode(Integer resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * 用户ID
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public KickUser build() {
            // resultCode is the only required field, so content and userId may stay null;
            // otherwise the exception from Internal.missingRequiredFields naming resultCode is
            // thrown.
            if (this.resultCode == null) {
                throw Internal.missingRequiredFields(this.resultCode, "resultCode");
            } else {
                return new KickUser(this.resultCode, this.content, this.userId, this.buildUnknownFields());
            }
        }
    }
}
