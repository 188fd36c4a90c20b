/*
 * Holds an app id, a room id, an optional user type, a WaitUser, a join flag and an optional
 * timestamp as an immutable protobuf message built on the Wire library. Callers fill a Builder and
 * call build(), which throws unless appId, roomId, waitUser and isJoin are all set; newBuilder()
 * turns a message back into a Builder for edits. The nested adapter turns messages into bytes and
 * back. Its decode feeds each tag into a fresh Builder and finishes with build(), so incoming
 * bytes face the same required-field check. Tags or enum numbers it cannot match are kept as
 * unknown fields and written back out after the known ones.
 */
package ENT.DrameRo;

import ENT.Base.UserType;
import ENT.Base.WaitUser;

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
  /**
   * Single shared adapter; the superclass constructor receives it, so every instance encodes and
   * decodes through this one object.
   */
  public static final ProtoAdapter<WaitUserUpdate> ADAPTER = new ProtoAdapter_WaitUserUpdate();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these defaults, so an optional field that was never set stays
   * null and is left out when encoding.
   */
  public static final Long DEFAULT_APPID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Boolean DEFAULT_ISJOIN = false;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * 商户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long appId;

  /**
   * 房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 用户类型
   */
  @WireField(
      tag = 3,
      adapter = "ENT.Base.UserType#ADAPTER"
  )
  public final UserType userType;

  /**
   * 等待的用户
   */
  @WireField(
      tag = 4,
      adapter = "ENT.Base.WaitUser#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final WaitUser waitUser;

  /**
   * 是否加入到等待列表
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isJoin;

  /**
   * 时间戳
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  /**
   * Convenience form with no unknown fields. Only build() checks the required fields; this
   * constructor does not.
   */
  public WaitUserUpdate(Long appId, Long roomId, UserType userType, WaitUser waitUser,
      Boolean isJoin, Long timestamp) {
    this(appId, roomId, userType, waitUser, isJoin, timestamp, ByteString.EMPTY);
  }

  public WaitUserUpdate(Long appId, Long roomId, UserType userType, WaitUser waitUser,
      Boolean isJoin, Long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.roomId = roomId;
    this.userType = userType;
    this.waitUser = waitUser;
    this.isJoin = isJoin;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.roomId = roomId;
    builder.userType = userType;
    builder.waitUser = waitUser;
    builder.isJoin = isJoin;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUserUpdate)) return false;
    WaitUserUpdate o = (WaitUserUpdate) other;
    // Required fields are compared with equals() directly, which relies on them being non-null as
    // build() ensures. Optional ones go through Internal.equals, so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && appId.equals(o.appId)
        && roomId.equals(o.roomId)
        && Internal.equals(userType, o.userType)
        && waitUser.equals(o.waitUser)
        && isJoin.equals(o.isJoin)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, which is valid because every field is final. A
    // value of 0 means "not computed yet", so a message whose hash really is 0 is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + waitUser.hashCode();
      result = result * 37 + isJoin.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every piece starts with ", ", and the final replace swaps the first two characters for the
    // prefix, giving for example "WaitUserUpdate{appId=5, roomId=9, ...}".
    builder.append(", appId=").append(appId);
    builder.append(", roomId=").append(roomId);
    if (userType != null) builder.append(", userType=").append(userType);
    builder.append(", waitUser=").append(waitUser);
    builder.append(", isJoin=").append(isJoin);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    return builder.replace(0, 2, "WaitUserUpdate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUserUpdate, Builder> {
    public Long appId;

    public Long roomId;

    public UserType userType;

    public WaitUser waitUser;

    public Boolean isJoin;

    public Long timestamp;

    public Builder() {
    }

    /**
     * 商户id
     */
    public Builder appId(Long appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 用户类型
     */
    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    /**
     * 等待的用户
     */
    public Builder waitUser(WaitUser waitUser) {
      this.waitUser = waitUser;
      return this;
    }

    /**
     * 是否加入到等待列表
     */
    public Builder isJoin(Boolean isJoin) {
      this.isJoin = isJoin;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public WaitUserUpdate build() {
      // An unset optional userType or timestamp is allowed and stays null.
      if (appId == null
          || roomId == null
          || waitUser == null
          || isJoin == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            roomId, "roomId",
            waitUser, "waitUser",
            isJoin, "isJoin");
      }
      return new WaitUserUpdate(appId, roomId, userType, waitUser, isJoin, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUserUpdate extends ProtoAdapter<WaitUserUpdate> {
    ProtoAdapter_WaitUserUpdate() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUserUpdate.class);
    }

    @Override
    public int encodedSize(WaitUserUpdate value) {
      // This must equal the number of bytes encode() writes. A null optional field adds 0 here,
      // matching encode(), which skips it.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + (value.userType != null ? UserType.ADAPTER.encodedSizeWithTag(3, value.userType): 0)
          + WaitUser.ADAPTER.encodedSizeWithTag(4, value.waitUser)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isJoin)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timestamp): 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUserUpdate value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      if (value.userType != null) UserType.ADAPTER.encodeWithTag(writer, 3, value.userType);
      WaitUser.ADAPTER.encodeWithTag(writer, 4, value.waitUser);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isJoin);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timestamp);
      // Unknown fields go after the known ones, so re-encoding a decoded message keeps data this
      // class has no field for.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUserUpdate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up. If a tag repeats, its setter
      // overwrites the value, so the last one read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: {
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant leaves userType null and keeps the raw
              // number under tag 3 as an unknown varint, so it survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.waitUser(WaitUser.ADAPTER.decode(reader)); break;
          case 5: builder.isJoin(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read raw according to its wire encoding and stored, so it is
            // neither lost nor misread as a known field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs only after endMessage, so input lacking tag 1, 2, 4 or 5 throws here instead
      // of yielding a partial message.
      return builder.build();
    }

    @Override
    public WaitUserUpdate redact(WaitUserUpdate value) {
      Builder builder = value.newBuilder();
      // Only the nested user is passed through its own redaction. Unknown fields are dropped, and
      // build() checks the required fields again.
      builder.waitUser = WaitUser.ADAPTER.redact(builder.waitUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
