/*
 * Defines an immutable protobuf message built on the Wire library that carries a required result
 * code, three required unsigned 32-bit ids and an unsigned 64-bit token, plus an optional version,
 * attachment and ArchInfo. Instances are made through the nested Builder, whose build() rejects
 * any missing required field. The shared ADAPTER turns instances into bytes and back: decode fills
 * a Builder tag by tag and then calls build(), while encode writes the known tags in order
 * followed by any unknown fields kept from an earlier decode. Hash codes are computed once and
 * cached.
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

public final class IMRoomForbidRsp extends Message<IMRoomForbidRsp, IMRoomForbidRsp.Builder> {
  /**
   * Single adapter shared by every instance; the constructor hands it to the superclass, and the
   * encode, decode and redact paths all run through it.
   */
  public static final ProtoAdapter<IMRoomForbidRsp> ADAPTER = new ProtoAdapter_IMRoomForbidRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_ANCHORID = 0;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * UINT32 is held in a signed Integer, so wire values above 2147483647 read back as negative
   * numbers; 4294967295, for example, decodes as -1.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer anchorId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * UINT64 is held in a signed Long, so values of 2^63 and above appear negative in Java.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 8,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMRoomForbidRsp(VersionInfo versionInfo, ResultCode resultCode, Integer anchorId,
      Integer userId, Integer roomId, Long token, Long attachment, ArchInfo archInfo) {
    // Supplies an empty set of unknown fields, which suits messages built in code rather than
    // decoded from bytes.
    this(versionInfo, resultCode, anchorId, userId, roomId, token, attachment, archInfo, ByteString.EMPTY);
  }

  public IMRoomForbidRsp(VersionInfo versionInfo, ResultCode resultCode, Integer anchorId,
      Integer userId, Integer roomId, Long token, Long attachment, ArchInfo archInfo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.anchorId = anchorId;
    this.userId = userId;
    this.roomId = roomId;
    this.token = token;
    this.attachment = attachment;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.anchorId = anchorId;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.token = token;
    builder.attachment = attachment;
    builder.archInfo = archInfo;
    // Copying the unknown fields lets a decoded message be changed and re-encoded without losing
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomForbidRsp)) return false;
    IMRoomForbidRsp o = (IMRoomForbidRsp) other;
    // Required fields are compared with plain equals because build() guarantees they are non-null;
    // optional fields go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && anchorId.equals(o.anchorId)
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited hashCode field, where 0 means not yet computed; a
    // hash that genuinely works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + anchorId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", anchorId=").append(anchorId);
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // Every part starts with ", ", so the first two characters are swapped for the class prefix:
    // ", resultCode=X, ..." becomes "IMRoomForbidRsp{resultCode=X, ...}". resultCode is always
    // appended, so the buffer is never shorter than two characters here.
    return builder.replace(0, 2, "IMRoomForbidRsp{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chained setters; nothing
   * is checked until build().
   */
  public static final class Builder extends Message.Builder<IMRoomForbidRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer anchorId;

    public Integer userId;

    public Integer roomId;

    public Long token;

    public Long attachment;

    public ArchInfo archInfo;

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

    public Builder anchorId(Integer anchorId) {
      this.anchorId = anchorId;
      return this;
    }

    public Builder userId(Integer userId) {
      this.userId = userId;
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

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMRoomForbidRsp build() {
      // Only the five REQUIRED fields are checked; versionInfo, attachment and archInfo may stay
      // null.
      if (this.resultCode == null
          || this.anchorId == null
          || this.userId == null
          || this.roomId == null
          || this.token == null) {
        // The helper receives value and name pairs and builds an exception naming whichever of
        // them are null.
        throw Internal.missingRequiredFields(this.resultCode, "resultCode",
            this.anchorId, "anchorId",
            this.userId, "userId",
            this.roomId, "roomId",
            this.token, "token");
      }
      // Carries over unknown fields gathered by decode or newBuilder so they can be written again
      // later.
      return new IMRoomForbidRsp(versionInfo, resultCode, anchorId, userId, roomId, token, attachment, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomForbidRsp extends ProtoAdapter<IMRoomForbidRsp> {
    ProtoAdapter_IMRoomForbidRsp() {
      // LENGTH_DELIMITED is how this message is framed when it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomForbidRsp.class);
    }

    @Override
    public int encodedSize(IMRoomForbidRsp value) {
      // Must agree byte for byte with encode: optional fields add 0 when null, exactly where
      // encode skips them, and the raw size of the unknown fields is added at the end.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.anchorId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(8, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomForbidRsp value) throws IOException {
      // Fields are written in ascending tag order, and unknown fields are appended after all known
      // ones.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.anchorId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 8, value.archInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomForbidRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value returned here is a position marker for endMessage and has nothing to do with the
      // token field of the message.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; if a tag appears twice, the later
      // value overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know is kept as an unknown varint instead of
              // failing the whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // When the result code number is unknown, resultCode stays null, so build() at the
              // end throws for a missing required field unless another tag 2 with a known value
              // came earlier.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.anchorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored so
            // that encode can write them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if any of tags 2 to 6 never appeared in the input.
      return builder.build();
    }

    @Override
    public IMRoomForbidRsp redact(IMRoomForbidRsp value) {
      // Works on a copy: the nested archInfo is redacted through its own adapter and unknown
      // fields are dropped; required fields are already set, so build() succeeds.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
