/*
 * Defines an immutable Wire protobuf message with seven tagged fields, where resultCode,
 * creatorId, roomId and token (tags 2 to 5) are required, plus unrecognized fields kept as raw
 * bytes. Instances are made by the nested Builder, whose build() rejects any missing required
 * field, or by ADAPTER.decode, which fills a Builder tag by tag and ends in that same build().
 * ADAPTER.encode and encodedSize write and measure the fields, and newBuilder() copies an instance
 * back into a Builder for edits and for redact().
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ResultCode;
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

public final class IMCreateRoomRsp extends Message<IMCreateRoomRsp, IMCreateRoomRsp.Builder> {
  /**
   * Single codec for this type, handed to the base Message in the constructor so that the
   * inherited serialization goes through it.
   */
  public static final ProtoAdapter<IMCreateRoomRsp> ADAPTER = new ProtoAdapter_IMCreateRoomRsp();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() never substitute these DEFAULT_ constants: an optional field absent from
   * the Builder or the wire stays null, and an absent required field makes build() throw.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_CREATORID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required enum: build() throws when it is null, and decode() can leave it null when the wire
   * carries a number with no ResultCode constant.
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * creatorId and roomId use UINT32 in a signed Integer, and token uses UINT64 in a signed Long,
   * so unsigned values past the signed maximum read as negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer creatorId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMCreateRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer creatorId,
      Integer roomId, Long token, ArchInfo archInfo, Long attachment) {
    this(versionInfo, resultCode, creatorId, roomId, token, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * No argument is validated here, but equals() and hashCode() dereference all four required
   * fields directly, so direct callers must pass them non-null; only Builder.build() checks.
   */
  public IMCreateRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer creatorId,
      Integer roomId, Long token, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.creatorId = creatorId;
    this.roomId = roomId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  /**
   * Copies every field plus the unknown bytes into a fresh Builder; changing that Builder leaves
   * this instance untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.creatorId = creatorId;
    builder.roomId = roomId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes count toward equality, so two responses that differ only in unrecognized data
   * are unequal; the optional fields go through null-safe Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMCreateRoomRsp)) return false;
    IMCreateRoomRsp o = (IMCreateRoomRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && creatorId.equals(o.creatorId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  /**
   * Caches the hash in the inherited hashCode field, which is sound only because instances never
   * change; 0 doubles as the not-computed marker, so a true hash of 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + creatorId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Parts are appended with a leading ", " that is then replaced by the prefix; with resultCode,
   * creatorId 1, roomId 2, token 3 and nothing else set, the text reads
   * IMCreateRoomRsp{resultCode=..., creatorId=1, roomId=2, token=3}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", creatorId=").append(creatorId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    return builder.replace(0, 2, "IMCreateRoomRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMCreateRoomRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer creatorId;

    public Integer roomId;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder creatorId(Integer creatorId) {
      this.creatorId = creatorId;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    /**
     * If any of the four required fields is null, Internal.missingRequiredFields produces an
     * exception naming each missing one; otherwise the accumulated unknown fields are snapshotted
     * into the message.
     */
    @Override
    public IMCreateRoomRsp build() {
      if (resultCode == null
          || creatorId == null
          || roomId == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            creatorId, "creatorId",
            roomId, "roomId",
            token, "token");
      }
      return new IMCreateRoomRsp(versionInfo, resultCode, creatorId, roomId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMCreateRoomRsp extends ProtoAdapter<IMCreateRoomRsp> {
    ProtoAdapter_IMCreateRoomRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, IMCreateRoomRsp.class);
    }

    /**
     * Must match encode() field for field. For example, roomId 300 under tag 4 costs three bytes:
     * one key byte (4 << 3 = 32) and two varint bytes, because 300 needs nine bits.
     */
    @Override
    public int encodedSize(IMCreateRoomRsp value) {
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.creatorId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in ascending tag order, with null optional fields skipped and the
     * preserved unknown bytes appended last, so unrecognized data survives a round trip but may
     * end up after the known fields.
     */
    @Override
    public void encode(ProtoWriter writer, IMCreateRoomRsp value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.creatorId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      }
      if (value.attachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMCreateRoomRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Local nesting marker from the reader, passed back to endMessage; it has nothing to do with
      // the token field.
      long token = reader.beginMessage();
      // nextTag() yields -1 at the end of this message. A repeated tag overwrites the earlier
      // value because the setters only assign.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unmatched number is kept as a raw varint unknown field. If no earlier tag 2
              // set a known value, resultCode stays null and the final build() throws, so such a
              // response cannot be decoded.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.creatorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire encoding and stored, so
          // encode() writes them back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Applies the same required-field check as a hand-built message: input missing any of tags 2
      // to 5 fails here.
      return builder.build();
    }

    /**
     * Returns a copy with archInfo passed through its own adapter's redact and all unknown fields
     * cleared; resultCode, ids and token are kept as they are.
     */
    @Override
    public IMCreateRoomRsp redact(IMCreateRoomRsp value) {
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
