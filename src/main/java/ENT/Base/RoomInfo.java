/*
 * Defines an immutable protobuf message for a room, with a mutable Builder and a binary adapter.
 * The message holds a required id and name plus four optional fields. Decoding reads tags into a
 * Builder and calls build(), which rejects input lacking tag 1 or tag 2. Encoding always writes
 * the two required fields, writes the optional ones only when non-null, and then appends any
 * unknown fields kept from decoding. equals and hashCode compare those unknown bytes too, so two
 * rooms with equal known fields but different unrecognized data are not equal.
 */
package ENT.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RoomInfo extends Message<RoomInfo, RoomInfo.Builder> {

  /**
   * Single shared codec for this type; every instance also receives it through the constructor's
   * super call.
   */
  public static final ProtoAdapter<RoomInfo> ADAPTER = new ProtoAdapter_RoomInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are never filled in by build or decode: an absent optional field stays
   * null, so readers who want the protobuf default must apply these themselves.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_FMNO = "";

  public static final String DEFAULT_COVERURL = "";

  public static final Long DEFAULT_APPID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  /**
   * 房间Id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 房间名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 频道号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fmNo;

  /**
   * 房间封面
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String coverUrl;

  /**
   * 应用ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long appId;

  /**
   * Optional and encoded as an unsigned varint under tag 6; null means the field was absent.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  public RoomInfo(Long roomId, String name, String fmNo, String coverUrl, Long appId, Long userId) {
    this(roomId, name, fmNo, coverUrl, appId, userId, ByteString.EMPTY);
  }

  /**
   * Callers must pass a non-null roomId and name, because equals and hashCode dereference them
   * without a null check. unknownFields carries the raw bytes of unrecognized tags so they survive
   * a decode-then-encode round trip.
   */
  public RoomInfo(Long roomId, String name, String fmNo, String coverUrl, Long appId, Long userId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.name = name;
    this.fmNo = fmNo;
    this.coverUrl = coverUrl;
    this.appId = appId;
    this.userId = userId;
  }

  /**
   * Copies every field and the unknown bytes, so calling build() on an unchanged builder yields an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.name = name;
    builder.fmNo = fmNo;
    builder.coverUrl = coverUrl;
    builder.appId = appId;
    builder.userId = userId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomInfo)) return false;
    RoomInfo o = (RoomInfo) other;
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId)
        && name.equals(o.name)
        && Internal.equals(fmNo, o.fmNo)
        && Internal.equals(coverUrl, o.coverUrl)
        && Internal.equals(appId, o.appId)
        && Internal.equals(userId, o.userId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache in the Message base class, where 0 means not yet computed. A message
    // whose hash really is 0 is recomputed on each call, which still gives the same answer because
    // the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + (fmNo != null ? fmNo.hashCode() : 0);
      result = result * 37 + (coverUrl != null ? coverUrl.hashCode() : 0);
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", name=").append(name);
    if (fmNo != null) builder.append(", fmNo=").append(fmNo);
    if (coverUrl != null) builder.append(", coverUrl=").append(coverUrl);
    if (appId != null) builder.append(", appId=").append(appId);
    if (userId != null) builder.append(", userId=").append(userId);
    // Every segment starts with ", ", so replacing the first two characters turns ", roomId=7,
    // name=a" into "RoomInfo{roomId=7, name=a}".
    return builder.replace(0, 2, "RoomInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomInfo, Builder> {
    public Long roomId;

    public String name;

    public String fmNo;

    public String coverUrl;

    public Long appId;

    public Long userId;

    public Builder() {
    }

    /**
     * 房间Id
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 房间名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 频道号
     */
    public Builder fmNo(String fmNo) {
      this.fmNo = fmNo;
      return this;
    }

    /**
     * 房间封面
     */
    public Builder coverUrl(String coverUrl) {
      this.coverUrl = coverUrl;
      return this;
    }

    /**
     * 应用ID
     */
    public Builder appId(Long appId) {
      this.appId = appId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Throws through Internal.missingRequiredFields, naming the missing fields, when roomId or
     * name is null; the optional fields may stay null.
     */
    @Override
    public RoomInfo build() {
      if (roomId == null
          || name == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            name, "name");
      }
      return new RoomInfo(roomId, name, fmNo, coverUrl, appId, userId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomInfo extends ProtoAdapter<RoomInfo> {
    ProtoAdapter_RoomInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomInfo.class);
    }

    @Override
    public int encodedSize(RoomInfo value) {
      // Must match encode byte for byte. For roomId 300 the tag key takes 1 byte and the varint
      // takes 2, giving 3. A name "abc" adds 1 key byte, 1 length byte and 3 data bytes, giving 5.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + (value.fmNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.fmNo) : 0)
          + (value.coverUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.coverUrl) : 0)
          + (value.appId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.appId) : 0)
          + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.userId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.fmNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fmNo);
      if (value.coverUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.coverUrl);
      if (value.appId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.appId);
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.userId);
      // Unknown fields are written last, after the known tags, so data this schema does not
      // recognize passes through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps its last value,
      // because each case overwrites the builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.fmNo(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.coverUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.appId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each unrecognized tag is read with the raw adapter for its wire type and stored, so
          // encode can write it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if the input had no tag 1 or no tag 2.
      return builder.build();
    }

    @Override
    public RoomInfo redact(RoomInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
