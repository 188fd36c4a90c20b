/*
 * Carries one sync payload made of a required inviter, a list of further users and four optional
 * unsigned 64-bit time values, and converts it to and from the protobuf wire format. Instances are
 * immutable. Callers change one by calling newBuilder(), setting fields and calling build(), which
 * refuses to finish without an inviter. The nested adapter is the single path for size
 * calculation, encoding, decoding and redaction, and that same adapter is handed to the base
 * Message. Unknown tags read off the wire are kept on the message and written back after the known
 * fields.
 */
package PK.DrameRo;

import PK.Draberex.UserInfo;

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

public final class MicPkInviteeSyncMsg extends Message<MicPkInviteeSyncMsg, MicPkInviteeSyncMsg.Builder> {
    public static final ProtoAdapter<MicPkInviteeSyncMsg> ADAPTER = new ProtoAdapter_MicPkInviteeSyncMsg();

    /**
     * The four defaults are chained through one another, so each resolves to 0L. The constructors
     * never apply them, so an unset time field stays null and is skipped when encoding.
     */
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_TOTALTIME = DEFAULT_STARTTIME;
    public static final Long DEFAULT_TIMESTAMP = DEFAULT_TOTALTIME;
    public static final Long DEFAULT_PKTIME = DEFAULT_TIMESTAMP;
    /**
     * Tag 1 is the only required field: build() throws while it is null, so every built or decoded
     * message has one.
     */
    @WireField(tag = 1, adapter = "PK.Draberex.UserInfo#ADAPTER", label = WireField.Label.REQUIRED)
    public final UserInfo inviter;
    /**
     * Repeated tag 2: each occurrence on the wire becomes one element, kept in the order read.
     */
    @WireField(tag = 2, adapter = "PK.Draberex.UserInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<UserInfo> userInfos;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long startTime;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long totalTime;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long timeStamp;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long pkTime;
    private static final long serialVersionUID = 0;

    public MicPkInviteeSyncMsg(UserInfo inviter, List<UserInfo> userInfos, Long startTime, Long totalTime, Long timeStamp, Long pkTime) {
        // Supplies empty unknown fields, so a message made here in code re-encodes to only its
        // known tags.
        this(inviter, userInfos, startTime, totalTime, timeStamp, pkTime, ByteString.EMPTY);
    }

    public MicPkInviteeSyncMsg(UserInfo inviter, List<UserInfo> userInfos, Long startTime, Long totalTime, Long timeStamp, Long pkTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.inviter = inviter;
        this.userInfos = Internal.immutableCopyOf("userInfos", userInfos);
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.timeStamp = timeStamp;
        this.pkTime = pkTime;
    }

    /**
     * Loads the builder with every field and the unknown fields, so build() on an untouched
     * builder yields an equal message; redact starts from this full copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.inviter = this.inviter;
        builder.userInfos = Internal.copyOf("userInfos", this.userInfos);
        builder.startTime = this.startTime;
        builder.totalTime = this.totalTime;
        builder.timeStamp = this.timeStamp;
        builder.pkTime = this.pkTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MicPkInviteeSyncMsg, Builder> {
        public UserInfo inviter;
        /**
         * Starts as an empty list rather than null, which lets decode append to it directly and
         * gives build() a list even when no users were set.
         */
        public List<UserInfo> userInfos = Internal.newMutableList();
        public Long startTime;
        public Long totalTime;
        public Long timeStamp;
        public Long pkTime;

        public Builder inviter(UserInfo inviter) {
            this.inviter = inviter;
            return this;
        }

        /**
         * The list is checked for null elements before it is stored; it is stored by reference, so
         * edits the caller makes before build() still reach the message.
         */
        public Builder userInfos(List<UserInfo> userInfos) {
            Internal.checkElementsNotNull(userInfos);
            this.userInfos = userInfos;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder pkTime(Long pkTime) {
            this.pkTime = pkTime;
            return this;
        }

        /**
         * The inviter check is the only validation here; any unknown fields gathered on this
         * builder are attached to the new message.
         */
        public MicPkInviteeSyncMsg build() {
            if (this.inviter != null) {
                return new MicPkInviteeSyncMsg(this.inviter, this.userInfos, this.startTime, this.totalTime, this.timeStamp, this.pkTime, super.buildUnknownFields());
            }
            // Reached only when inviter is null; missingRequiredFields supplies the exception,
            // naming the absent field.
            throw Internal.missingRequiredFields(this.inviter, "inviter");
        }
    }

    /**
     * LENGTH_DELIMITED means that, when nested, this message is written as a length prefix
     * followed by its bytes, so encodedSize must agree exactly with encode.
     */
    private static final class ProtoAdapter_MicPkInviteeSyncMsg extends ProtoAdapter<MicPkInviteeSyncMsg> {
        ProtoAdapter_MicPkInviteeSyncMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, MicPkInviteeSyncMsg.class);
        }

        public int encodedSize(MicPkInviteeSyncMsg value) {
            // Each time field adds 0 bytes when null, the same checks encode makes, so the size
            // equals the bytes written; inviter and the list are always counted, and unknown
            // fields add their raw length.
            return UserInfo.ADAPTER.encodedSizeWithTag(1, value.inviter) + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.userInfos) + (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startTime) : 0) + (value.totalTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.totalTime) : 0) + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timeStamp) : 0) + (value.pkTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.pkTime) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MicPkInviteeSyncMsg value) throws IOException {
            // Tags are written in order 1 to 6, with the unknown fields appended last as raw
            // bytes.
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.inviter);
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.userInfos);
            if (value.startTime != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startTime);
            }
            if (value.totalTime != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.totalTime);
            }
            if (value.timeStamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timeStamp);
            }
            if (value.pkTime != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.pkTime);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until this message ends; a time tag seen twice keeps its last value,
         * while each tag 2 adds another user.
         */
        public MicPkInviteeSyncMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.inviter(UserInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.userInfos.add(UserInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.startTime(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 4:
                            builder.totalTime(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 5:
                            builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 6:
                            builder.pkTime(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire type
                            // and stored, so encode can write it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // endMessage closes the read opened by beginMessage; build() then throws if
                    // tag 1 never appeared, so input without an inviter fails to decode.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Returns a copy with the inviter and every list element passed through UserInfo's own
         * redaction and all unknown fields dropped; the four time values are carried over
         * unchanged.
         */
        public MicPkInviteeSyncMsg redact(MicPkInviteeSyncMsg value) {
            Builder builder = value.newBuilder();
            builder.inviter = UserInfo.ADAPTER.redact(builder.inviter);
            Internal.redactElements(builder.userInfos, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MicPkInviteeSyncMsg)) {
            return false;
        }
        MicPkInviteeSyncMsg o = (MicPkInviteeSyncMsg) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra tags compare unequal.
        return unknownFields().equals(o.unknownFields()) && this.inviter.equals(o.inviter) && this.userInfos.equals(o.userInfos) && Internal.equals(this.startTime, o.startTime) && Internal.equals(this.totalTime, o.totalTime) && Internal.equals(this.timeStamp, o.timeStamp) && Internal.equals(this.pkTime, o.pkTime);
    }

    public int hashCode() {
        // The hash is cached in the base class's hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the fields in tag order: each step multiplies the running value by 37 and adds the
        // next field's hash, using 0 for a null time value.
        int hashCode = ((((((unknownFields().hashCode() * 37) + this.inviter.hashCode()) * 37) + this.userInfos.hashCode()) * 37) + (this.startTime != null ? this.startTime.hashCode() : 0)) * 37;
        int hashCode2 = this.totalTime != null ? this.totalTime.hashCode() : 0;
        int i = (hashCode + hashCode2) * 37;
        int hashCode3 = this.timeStamp != null ? this.timeStamp.hashCode() : 0;
        int i2 = (i + hashCode3) * 37;
        int hashCode4 = this.pkTime != null ? this.pkTime.hashCode() : 0;
        int result2 = i2 + hashCode4;
        this.hashCode = result2;
        return result2;
    }

    /**
     * Every present field is appended with a leading ", "; empty lists and null times are left out
     * of the text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", inviter=").append(this.inviter);
        if (!this.userInfos.isEmpty()) {
            builder.append(", userInfos=").append(this.userInfos);
        }
        if (this.startTime != null) {
            builder.append(", startTime=").append(this.startTime);
        }
        if (this.totalTime != null) {
            builder.append(", totalTime=").append(this.totalTime);
        }
        if (this.timeStamp != null) {
            builder.append(", timeStamp=").append(this.timeStamp);
        }
        if (this.pkTime != null) {
            builder.append(", pkTime=").append(this.pkTime);
        }
        // The replace swaps the first ", " for the class name and brace, e.g. ", inviter=X,
        // pkTime=7" becomes "MicPkInviteeSyncMsg{inviter=X, pkTime=7}"; inviter is always
        // appended, so there is always a first ", " to replace.
        return builder.replace(0, 2, "MicPkInviteeSyncMsg{").append('}').toString();
    }
}
