/*
 * Models an immutable protobuf request carrying an optional VersionInfo enum on tag 1, three
 * required unsigned 64-bit ids for the PK, room and user on tags 2 to 4, and an optional unique id
 * on tag 5. Instances are assembled through a mutable Builder whose build rejects any missing
 * required id, and newBuilder copies an instance back for edits. The nested adapter writes fields
 * in tag order followed by unknown bytes. Its decode feeds the same builder, so wire input missing
 * a required id fails.
 */
package PK.DrameRo;

import PK.Draberex.VersionInfo;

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
 * 退出PK
 */
public final class OverPkReq extends Message<OverPkReq, OverPkReq.Builder> {
  public static final ProtoAdapter<OverPkReq> ADAPTER = new ProtoAdapter_OverPkReq();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build or decode: an absent or unreadable versionInfo stays null, and the same
   * holds for the id defaults below.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_PKID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "PK.Draberex.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long pkId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public OverPkReq(VersionInfo versionInfo, Long pkId, Long roomId, Long userId, Long uniqueId) {
    this(versionInfo, pkId, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  public OverPkReq(VersionInfo versionInfo, Long pkId, Long roomId, Long userId, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.pkId = pkId;
    this.roomId = roomId;
    this.userId = userId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.pkId = pkId;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OverPkReq)) return false;
    OverPkReq o = (OverPkReq) other;
    // The three required ids are compared with equals directly because build guarantees them;
    // versionInfo and uniqueId use Internal.equals, which lets two nulls match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && pkId.equals(o.pkId)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 marks not computed, so a result of exactly 0 is
    // recalculated on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + pkId.hashCode();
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
    builder.append(", pkId=").append(pkId);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each part starts with a comma and space that the prefix replaces; with no version and no
    // unique id, ids 1, 2 and 3 print as OverPkReq{pkId=1, roomId=2, userId=3}.
    return builder.replace(0, 2, "OverPkReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OverPkReq, Builder> {
    public VersionInfo versionInfo;

    public Long pkId;

    public Long roomId;

    public Long userId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder pkId(Long pkId) {
      this.pkId = pkId;
      return this;
    }

    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public OverPkReq build() {
      // Any one missing id is enough to throw.
      if (pkId == null
          || roomId == null
          || userId == null) {
        // All three pairs are passed so the exception can name every missing id, not just the
        // first one found.
        throw Internal.missingRequiredFields(pkId, "pkId",
            roomId, "roomId",
            userId, "userId");
      }
      return new OverPkReq(versionInfo, pkId, roomId, userId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OverPkReq extends ProtoAdapter<OverPkReq> {
    ProtoAdapter_OverPkReq() {
      super(FieldEncoding.LENGTH_DELIMITED, OverPkReq.class);
    }

    @Override
    public int encodedSize(OverPkReq value) {
      // Example: pkId 1, roomId 2 and userId 3 each fit in a one-byte varint plus a one-byte tag,
      // so with both optional fields null the size is 6 bytes plus unknown fields.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.pkId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OverPkReq value) throws IOException {
      // Fields go out in tag order, with null optional fields skipped and unknown bytes last,
      // matching what encodedSize counted.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.pkId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OverPkReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tag by tag until -1 at the end of this message; a repeated tag leaves the last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching VersionInfo constant is not lost: it is stored as a raw
              // varint unknown field under tag 1, versionInfo is left as it was, and re-encoding
              // writes the number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are decoded raw by their wire type and kept for round-tripping.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if any of tags 2 to 4 was absent from the input.
      return builder.build();
    }

    @Override
    public OverPkReq redact(OverPkReq value) {
      // Redaction strips only unknown fields, which also drops unrecognized version numbers kept
      // during decode; every modeled field is copied.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
