/*
 * Carries a protobuf request naming a room and a user, both required unsigned 64-bit values, plus
 * an optional version enum and unique id. The Builder's build() rejects a request missing roomId
 * or userId. The nested adapter's decode() goes through the same build(), so input missing either
 * tag fails there. encode() writes the set fields in tag order 1 to 4 followed by the raw
 * unknown-field bytes, and encodedSize() must count the same bytes. newBuilder() copies all fields
 * and unknown fields so a request can be altered or redacted.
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

public final class StartLoveTimeReq extends Message<StartLoveTimeReq, StartLoveTimeReq.Builder> {
  public static final ProtoAdapter<StartLoveTimeReq> ADAPTER = new ProtoAdapter_StartLoveTimeReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode() leaves versionInfo null when tag 1 is absent; no code in this class substitutes this
   * or the other DEFAULT_ constants.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间号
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
   * Optional: when it is null, encode() and encodedSize() skip it and toString() leaves it out.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StartLoveTimeReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
    this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  /**
   * No null checks happen here. roomId and userId must be non-null, as build() ensures, because
   * equals, hashCode and the adapter dereference them.
   */
  public StartLoveTimeReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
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
    if (!(other instanceof StartLoveTimeReq)) return false;
    StartLoveTimeReq o = (StartLoveTimeReq) other;
    // Equality includes unknown fields, so requests that differ only in unrecognised tags compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, and zero is treated as not yet computed.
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
    // roomId and userId are always written, so there is always a leading ", " to replace, giving
    // e.g. StartLoveTimeReq{roomId=7, userId=9}.
    return builder.replace(0, 2, "StartLoveTimeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartLoveTimeReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间号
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

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StartLoveTimeReq build() {
      // Both are checked in one condition so the exception names every missing field at once, e.g.
      // only userId when roomId was set.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new StartLoveTimeReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartLoveTimeReq extends ProtoAdapter<StartLoveTimeReq> {
    ProtoAdapter_StartLoveTimeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StartLoveTimeReq.class);
    }

    @Override
    public int encodedSize(StartLoveTimeReq value) {
      // For roomId 7 and userId 9 alone, each takes one key byte and one value byte, 4 bytes in
      // total; null optional fields add nothing, matching encode().
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartLoveTimeReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartLoveTimeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown version number is preserved as a varint unknown field under tag 1 while
              // versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          // Repeated tags overwrite, so the last occurrence wins.
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are decoded raw by wire type and kept, so re-encoding writes them back
            // after tag 4.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartLoveTimeReq redact(StartLoveTimeReq value) {
      Builder builder = value.newBuilder();
      // Redaction here removes only the unknown fields; the required ids stay and build() checks
      // them again.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
