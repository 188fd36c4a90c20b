/*
 * Carries a player's status-change push as an immutable Wire protobuf message of four scalar
 * fields, each of which may be absent. The nested adapter decodes bytes into a Builder field by
 * field and keeps unrecognised tags as raw bytes. Its encode writes fields 1 to 4 in order,
 * followed by those raw bytes, and encodedSize has to agree with encode byte for byte. Changes go
 * through newBuilder, which copies all four values and the unknown fields, and then build, which
 * makes a new instance.
 */
package protocol.game;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Push of the room's open game: a player's status changed (NotifyMapper turns it into
 * entity.UserStatusNotify). Wire message with optional userStatus (tag 1), team (tag 2),
 * timestamp (tag 3) and msg (tag 4); each stays null when absent.
 */
public final class UserStatusNotify2 extends Message<UserStatusNotify2, UserStatusNotify2.Builder> {
    public static final ProtoAdapter<UserStatusNotify2> ADAPTER = new ProtoAdapter_UserStatusNotify2();
    public static final Integer DEFAULT_USERSTATUS = 0;
    public static final Integer DEFAULT_TEAM = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_MSG = "";
    private static final long serialVersionUID = 0L;

    /**
     * Fields are boxed so an absent tag stays null instead of reading as 0; callers have to check
     * for null before unboxing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer userStatus;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer team;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long timestamp;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String msg;

    public UserStatusNotify2(Integer userStatus, Integer team, Long timestamp, String msg) {
        this(userStatus, team, timestamp, msg, ByteString.EMPTY);
    }

    /**
     * The parameter order matches tag order 1 to 4; Builder.build calls this with the unknown tags
     * gathered while decoding.
     */
    public UserStatusNotify2(Integer userStatus, Integer team, Long timestamp, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userStatus = userStatus;
        this.team = team;
        this.timestamp = timestamp;
        this.msg = msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserStatusNotify2)) {
            return false;
        }
        UserStatusNotify2 o = (UserStatusNotify2) other;
        // All four fields and the unknown bytes must match; Internal.equals is null-safe, so two
        // absent fields count as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(userStatus, o.userStatus)
                && Internal.equals(team, o.team)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Folds in the unknown fields first, then each field in tag order with a factor of 37,
            // an absent field adding 0; the result is cached in Message's hashCode field, where 0
            // means not computed yet.
            result = unknownFields().hashCode();
            result = result * 37 + (userStatus != null ? userStatus.hashCode() : 0);
            result = result * 37 + (team != null ? team.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userStatus = userStatus;
        builder.team = team;
        builder.timestamp = timestamp;
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "UserStatusNotify2{userStatus=" + userStatus + ", team=" + team + ", timestamp=" + timestamp
                + ", msg=" + msg + "}";
    }

    public static final class Builder extends Message.Builder<UserStatusNotify2, Builder> {
        public Integer userStatus;
        public Integer team;
        public Long timestamp;
        public String msg;

        public Builder userStatus(Integer userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        public Builder team(Integer team) {
            this.team = team;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public UserStatusNotify2 build() {
            return new UserStatusNotify2(userStatus, team, timestamp, msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusNotify2 extends ProtoAdapter<UserStatusNotify2> {
        ProtoAdapter_UserStatusNotify2() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusNotify2.class);
        }

        @Override
        public UserStatusNotify2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Each known tag sets its builder field, so if a tag repeats, the last value wins;
                // the loop stops when nextTag returns -1 at the end of this message.
                switch (tag) {
                    case 1:
                        builder.userStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.team(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.timestamp(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is decoded with the adapter of its own wire encoding and
                        // kept as an unknown field, which encode writes back after field 4.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusNotify2 out) throws IOException {
            // Null fields are skipped entirely, so a decoded copy has null in the same places.
            if (out.userStatus != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, out.userStatus);
            }
            if (out.team != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, out.team);
            }
            if (out.timestamp != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, out.timestamp);
            }
            if (out.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, out.msg);
            }
            writer.writeBytes(out.unknownFields());
        }

        @Override
        public int encodedSize(UserStatusNotify2 out) {
            // For example, userStatus 5 and team 2 take 2 bytes each, one key byte plus one varint
            // byte, and timestamp 1000 takes 3 because 1000 needs two varint bytes; a negative
            // int32 is written as a 10-byte varint, so it costs 11.
            return (out.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, out.userStatus) : 0)
                    + (out.team != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, out.team) : 0)
                    + (out.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, out.timestamp) : 0)
                    + (out.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, out.msg) : 0)
                    + out.unknownFields().size();
        }

        @Override
        public UserStatusNotify2 redact(UserStatusNotify2 out) {
            // With no redacted fields, redaction keeps all four values and only clears the unknown
            // fields.
            Builder builder = out.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
