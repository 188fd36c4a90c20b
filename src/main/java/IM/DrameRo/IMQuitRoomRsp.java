/*
 * Holds a quit-room reply (a result code, room id and token, plus optional version, arch info and
 * attachment) and converts it to and from protobuf bytes through the nested adapter. Instances are
 * immutable and come from the Builder, whose build call rejects a missing result code, room id or
 * token. Decoding fills a Builder tag by tag and ends with that same check. Encoding writes known
 * fields in tag order and then any unknown fields kept from decoding, so unrecognised data
 * survives a decode-then-encode round trip.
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

public final class IMQuitRoomRsp extends Message<IMQuitRoomRsp, IMQuitRoomRsp.Builder> {
  /**
   * Must be initialised before any instance is created, because both constructors hand it to the
   * superclass; it is also the entry point for reading and writing bytes.
   */
  public static final ProtoAdapter<IMQuitRoomRsp> ADAPTER = new ProtoAdapter_IMQuitRoomRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never filled in by build or decode, so an absent optional field stays null
   * on the message.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: build throws when it is null, and encode, equals and hashCode dereference it without
   * a null check.
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * Sent as an unsigned 32-bit varint, so a wire value of 2^31 or more arrives here as a negative
   * Integer.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Neither constructor checks required fields the way build does, so callers must pass non-null
   * result code, room id and token or equals, hashCode and encode will fail later.
   */
  public IMQuitRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId, Long token,
      ArchInfo archInfo, Long attachment) {
    this(versionInfo, resultCode, roomId, token, archInfo, attachment, ByteString.EMPTY);
  }

  public IMQuitRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId, Long token,
      ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.roomId = roomId;
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.roomId = roomId;
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMQuitRoomRsp)) return false;
    IMQuitRoomRsp o = (IMQuitRoomRsp) other;
    // Unknown fields take part, so two messages that differ only in unrecognised data are unequal;
    // optional fields use the null-tolerant Internal.equals, required ones are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that truly comes out 0 is recomputed on every call. Each step multiplies by 37 and adds the
    // next field's hash, with a null field adding 0; for example, an empty unknown set and a null
    // versionInfo still give 0 before resultCode is added.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
    // prefix, so ", resultCode=X, roomId=5, token=9" becomes "IMQuitRoomRsp{resultCode=X,
    // roomId=5, token=9}". resultCode is always appended, so there are always two characters to
    // replace.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    return builder.replace(0, 2, "IMQuitRoomRsp{").append('}').toString();
  }

  /**
   * Fields are public and mutable, and the setters only assign and return the builder for
   * chaining; nothing is validated until build.
   */
  public static final class Builder extends Message.Builder<IMQuitRoomRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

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

    @Override
    public IMQuitRoomRsp build() {
      if (resultCode == null
          || roomId == null
          || token == null) {
        // Receives value/name pairs and reports the names whose values are null in the thrown
        // exception.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            roomId, "roomId",
            token, "token");
      }
      // Collects whatever was added through addUnknownField or addUnknownFields, such as
      // unrecognised tags kept by decode.
      return new IMQuitRoomRsp(versionInfo, resultCode, roomId, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMQuitRoomRsp extends ProtoAdapter<IMQuitRoomRsp> {
    ProtoAdapter_IMQuitRoomRsp() {
      // LENGTH_DELIMITED because, when nested inside another message, this one is written as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, IMQuitRoomRsp.class);
    }

    @Override
    public int encodedSize(IMQuitRoomRsp value) {
      // Must agree exactly with encode: optional fields are counted only when non-null, required
      // ones always, plus the raw unknown bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMQuitRoomRsp value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      }
      if (value.attachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
      }
      // Unknown fields are written after all known ones, so their position relative to known
      // fields can differ from the bytes originally decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMQuitRoomRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This token is the reader's bookmark for the current nested message, not the message's
      // token field, and it must be handed back to endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag appears twice, the setter
      // overwrites it and the last value wins.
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
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 6: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire encoding and kept, not
          // dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build applies the required-field check, so bytes lacking tag 2, 3 or 4 make decode throw.
      return builder.build();
    }

    @Override
    public IMQuitRoomRsp redact(IMQuitRoomRsp value) {
      // Starts from a full copy, replaces archInfo with its own redacted form, and drops the
      // unknown fields; the scalar and enum fields pass through unchanged.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
