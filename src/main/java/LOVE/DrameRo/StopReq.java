/*
 * Carries a stop request naming a room and a user as an immutable protobuf message, with an
 * optional version and unique id. Builder.build() requires both roomId and userId, and decode goes
 * through it too, so a decoded request always has both. The private adapter writes tags 1 to 4 and
 * reads them back, keeping unrecognised tags as unknown fields.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StopReq extends Message<StopReq, StopReq.Builder> {
  public static final ProtoAdapter<StopReq> ADAPTER = new ProtoAdapter_StopReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * The defaults are not filled in on build or decode; absent optional fields remain null.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 版本
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间Id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 用户Id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 唯一标识
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StopReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
    this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  public StopReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
      ByteString unknownFields) {
    // Unknown-field bytes are kept by the base class and included in equality, hashing and
    // encoding.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Copies all fields, including the preserved unknown ones, into a fresh builder.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopReq)) return false;
    StopReq o = (StopReq) other;
    // roomId and userId are compared without null checks, relying on build() having required them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Computed once and cached. A result that happens to be 0 is recomputed on each call, because
    // 0 marks "not cached".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Example: roomId=5 and userId=9 with nothing else set gives "StopReq{roomId=5, userId=9}"
    // once the leading ", " is replaced.
    return builder.replace(0, 2, "StopReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间Id
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 用户Id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StopReq build() {
      // If either id is missing, the exception names every missing field: with both null, it
      // reports roomId and userId.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new StopReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopReq extends ProtoAdapter<StopReq> {
    ProtoAdapter_StopReq() {
      // The length-delimited encoding applies when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, StopReq.class);
    }

    @Override
    public int encodedSize(StopReq value) {
      // The required ids are always counted, and uniqueId only when set. This must agree with
      // encode, or the length prefix written for a nested message will be wrong.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // roomId and userId are written unconditionally, so a null here would fail; build() prevents
      // that.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An undefined VersionInfo number is stored as an unknown VARINT rather than
              // throwing, so the rest of the request still decodes.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is decoded by its wire type and kept, so it round-trips on encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked tag 2 or tag 3.
      return builder.build();
    }

    @Override
    public StopReq redact(StopReq value) {
      // Only the unknown fields are dropped. roomId, userId and the optional fields pass through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
