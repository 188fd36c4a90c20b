/*
 * Pairs a WaitUser with an appId, a roomId, an isJoin flag and an optional timestamp, and converts
 * them to and from protobuf bytes with Wire. appId, roomId, waitUser and isJoin are required.
 * Builder.build refuses to create the message without them, and equals, hashCode, toString and
 * encode use them without null checks. The nested ADAPTER writes fields in tag order and then the
 * unknown fields. It decodes by filling a Builder and calling build, so input that lacks a
 * required tag fails to decode.
 */
package RM.Mic;

import RM.Mic.Model.WaitUser;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WaitUserUpdate extends Message<WaitUserUpdate, WaitUserUpdate.Builder> {
  public static final ProtoAdapter<WaitUserUpdate> ADAPTER = new ProtoAdapter_WaitUserUpdate();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_APPID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  /**
   * These defaults only describe absent values; a field that is never set stays null.
   */
  public static final Boolean DEFAULT_ISJOIN = false;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long appId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  @WireField(
      tag = 3,
      adapter = "RM.Mic.Model.WaitUser#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final WaitUser waitUser;

  /**
   * isJoin is required even when false, and a false value is still written, because encode calls
   * BOOL for it unconditionally.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isJoin;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  public WaitUserUpdate(Long appId, Long roomId, WaitUser waitUser, Boolean isJoin, Long timestamp) {
    this(appId, roomId, waitUser, isJoin, timestamp, ByteString.EMPTY);
  }

  public WaitUserUpdate(Long appId, Long roomId, WaitUser waitUser, Boolean isJoin, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.roomId = roomId;
    this.waitUser = waitUser;
    this.isJoin = isJoin;
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserUpdate)) return false;
    WaitUserUpdate o = (WaitUserUpdate) other;
    // Required fields are compared with equals directly, which relies on their being non-null as
    // build guarantees; only timestamp goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && appId.equals(o.appId)
        && roomId.equals(o.roomId)
        && waitUser.equals(o.waitUser)
        && isJoin.equals(o.isJoin)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + waitUser.hashCode();
      result = result * 37 + isJoin.hashCode();
      // Fields are folded in declaration order, multiplying by 37 each time, so reordering these
      // lines changes every hash.
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", appId=").append(appId);
    builder.append(", roomId=").append(roomId);
    builder.append(", waitUser=").append(waitUser);
    builder.append(", isJoin=").append(isJoin);
    // Only timestamp may be omitted; appId always comes first, so its leading ", " is what replace
    // strips.
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    return builder.replace(0, 2, "WaitUserUpdate{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.roomId = roomId;
    builder.waitUser = waitUser;
    builder.isJoin = isJoin;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<WaitUserUpdate, Builder> {
    public Long appId;

    public Long roomId;

    public WaitUser waitUser;

    public Boolean isJoin;

    public Long timestamp;

    public Builder() {
    }

    public Builder appId(Long appId) {
      this.appId = appId;
      return this;
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder waitUser(WaitUser waitUser) {
      this.waitUser = waitUser;
      return this;
    }

    public Builder isJoin(Boolean isJoin) {
      this.isJoin = isJoin;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public WaitUserUpdate build() {
      if (appId == null
          || roomId == null
          || waitUser == null
          || isJoin == null) {
        // All missing required fields are reported in one error; each name is paired with its
        // value so that only the null ones are listed.
        throw Internal.missingRequiredFields(appId, "appId",
            roomId, "roomId",
            waitUser, "waitUser",
            isJoin, "isJoin");
      }
      return new WaitUserUpdate(appId, roomId, waitUser, isJoin, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserUpdate extends ProtoAdapter<WaitUserUpdate> {
    ProtoAdapter_WaitUserUpdate() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserUpdate.class);
    }

    @Override
    public int encodedSize(WaitUserUpdate value) {
      // This mirrors encode exactly. For example, appId 0, roomId 0 and isJoin true each cost one
      // tag byte plus one value byte, 6 bytes before the waitUser record, the timestamp and the
      // unknown fields.
      return UINT64.encodedSizeWithTag(1, value.appId)
          + UINT64.encodedSizeWithTag(2, value.roomId)
          + WaitUser.ADAPTER.encodedSizeWithTag(3, value.waitUser)
          + BOOL.encodedSizeWithTag(4, value.isJoin)
          + (value.timestamp != null ? UINT64.encodedSizeWithTag(5, value.timestamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserUpdate value) throws IOException {
      UINT64.encodeWithTag(writer, 1, value.appId);
      UINT64.encodeWithTag(writer, 2, value.roomId);
      // The nested user is written as a length-delimited record under tag 3, with its length taken
      // from WaitUser.ADAPTER's encodedSize.
      WaitUser.ADAPTER.encodeWithTag(writer, 3, value.waitUser);
      BOOL.encodeWithTag(writer, 4, value.isJoin);
      if (value.timestamp != null) UINT64.encodeWithTag(writer, 5, value.timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserUpdate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields are read until nextTag returns -1; a repeated tag replaces the earlier value, and
      // unknown tags fall to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(UINT64.decode(reader)); break;
          case 2: builder.roomId(UINT64.decode(reader)); break;
          case 3: builder.waitUser(WaitUser.ADAPTER.decode(reader)); break;
          case 4: builder.isJoin(BOOL.decode(reader)); break;
          case 5: builder.timestamp(UINT64.decode(reader)); break;
          // Unrecognised fields are kept with their wire type, so a decode followed by an encode
          // writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws here if any of tags 1 to 4 was missing from the input.
      return builder.build();
    }

    @Override
    public WaitUserUpdate redact(WaitUserUpdate value) {
      Builder builder = value.newBuilder();
      // Only the nested user is redacted, through its own adapter; the ids, the flag and the
      // timestamp pass through unchanged, and build still requires waitUser to be non-null
      // afterwards.
      builder.waitUser = WaitUser.ADAPTER.redact(builder.waitUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
