/*
 * An immutable protobuf message carrying a required room ID and creator ID, plus an optional
 * version and architecture info. Callers fill a Builder, and its build() rejects a missing roomId
 * or creatorId. The nested adapter writes tags 1 to 4 in order and decodes them in any order
 * through a Builder. Tags it does not recognize are kept as unknown bytes that encode writes back.
 * Equality and the cached hash cover all four fields and those unknown bytes.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.VersionInfo;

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
 * 创建房间通知
 */
public final class IMCreateRoomNotify extends Message<IMCreateRoomNotify, IMCreateRoomNotify.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter is handed to every instance's super constructor and does all encoding,
   * decoding and redaction.
   */
  public static final ProtoAdapter<IMCreateRoomNotify> ADAPTER = new ProtoAdapter_IMCreateRoomNotify();

  /**
   * Declared defaults that neither build() nor decode applies, so an unset optional field stays
   * null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_CREATORID = 0;

  /**
   * 版本号
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * 创建者ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer creatorId;

  /**
   * 架构信息
   */
  @WireField(
      tag = 4,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Starts with no unknown fields and does no required-field check; only Builder.build()
   * validates.
   */
  public IMCreateRoomNotify(VersionInfo versionInfo, Integer roomId, Integer creatorId,
      ArchInfo archInfo) {
    this(versionInfo, roomId, creatorId, archInfo, ByteString.EMPTY);
  }

  public IMCreateRoomNotify(VersionInfo versionInfo, Integer roomId, Integer creatorId,
      ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.creatorId = creatorId;
    this.archInfo = archInfo;
  }

  /**
   * Copies all fields and the unknown bytes into a new Builder, so edits there leave this message
   * untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.creatorId = creatorId;
    builder.archInfo = archInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMCreateRoomNotify)) return false;
    IMCreateRoomNotify o = (IMCreateRoomNotify) other;
    // roomId and creatorId are compared directly and must be non-null, as build() guarantees. The
    // optional fields use the null-tolerant Internal.equals, and differing unknown bytes make
    // messages unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && creatorId.equals(o.creatorId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; each field folds in
    // as result * 37 + fieldHash, with null counted as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + creatorId.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", creatorId=").append(creatorId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // roomId is always appended, so the text always begins with ", "; the replace turns ",
    // roomId=7, creatorId=3" into "IMCreateRoomNotify{roomId=7, creatorId=3}".
    return builder.replace(0, 2, "IMCreateRoomNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMCreateRoomNotify, Builder> {
    public VersionInfo versionInfo;

    public Integer roomId;

    public Integer creatorId;

    public ArchInfo archInfo;

    public Builder() {
    }

    /**
     * 版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 创建者ID
     */
    public Builder creatorId(Integer creatorId) {
      this.creatorId = creatorId;
      return this;
    }

    /**
     * 架构信息
     */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    /**
     * Throws when roomId or creatorId is null, naming the missing ones; otherwise the collected
     * unknown fields are frozen into the new message.
     */
    @Override
    public IMCreateRoomNotify build() {
      if (roomId == null
          || creatorId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            creatorId, "creatorId");
      }
      return new IMCreateRoomNotify(versionInfo, roomId, creatorId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMCreateRoomNotify extends ProtoAdapter<IMCreateRoomNotify> {
    ProtoAdapter_IMCreateRoomNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMCreateRoomNotify.class);
    }

    @Override
    public int encodedSize(IMCreateRoomNotify value) {
      // Has to match encode byte for byte: null optional fields add 0, the two required IDs are
      // always counted, and the unknown bytes are added at their raw size.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.creatorId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(4, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMCreateRoomNotify value) throws IOException {
      // Writes tags 1 to 4 in order, skipping null optional fields, then appends any unknown bytes
      // kept from decoding.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.creatorId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 4, value.archInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMCreateRoomNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The reader's nesting marker for beginMessage and endMessage; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized version number is preserved as an unknown varint under tag 1
              // instead of being lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT32 lands in a signed Integer, so wire values above 2147483647 read as negative;
          // for example, 4294967295 becomes -1. A repeated tag overwrites the earlier value.
          case 2: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.creatorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read raw by their wire encoding and stored, so newer fields survive
            // a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input missing tag 2 or 3 fails here with the same missing-fields error as a hand-built
      // message.
      return builder.build();
    }

    /**
     * Redacts the nested archInfo through its own adapter, drops all unknown fields and rebuilds,
     * which repeats the required-field check.
     */
    @Override
    public IMCreateRoomNotify redact(IMCreateRoomNotify value) {
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
