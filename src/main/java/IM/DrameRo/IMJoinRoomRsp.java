/*
 * Defines the protobuf reply to a room join, together with its Builder and the Wire ProtoAdapter
 * that reads and writes it. A value comes either from the Builder or from the adapter's decode(),
 * which fills a Builder tag by tag and ends with the same build(). Because both paths end in
 * build(), the four required fields are checked either way. encodedSize() and encode() walk tags 1
 * to 8 in order, skip null optional fields and append any unknown fields kept from decoding.
 * Messages are immutable, and newBuilder() copies one for changes.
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

public final class IMJoinRoomRsp extends Message<IMJoinRoomRsp, IMJoinRoomRsp.Builder> {
  public static final ProtoAdapter<IMJoinRoomRsp> ADAPTER = new ProtoAdapter_IMJoinRoomRsp();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the Builder or the adapter: an optional field
   * that was never set stays null and is left out when encoding.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_SERVERTIME = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final String DEFAULT_NOTICE = "";

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 加入房间结果码
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 房间号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * 服务器上的当前时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer serverTime;

  /**
   * Required uint64 held in a signed Long, so a wire value above Long.MAX_VALUE shows up here as a
   * negative number.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * 房间的公告
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notice;

  /**
   * Optional nested message, and the only field that redact() hands on to another adapter's
   * redact.
   */
  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMJoinRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId,
      Integer serverTime, Long token, String notice, ArchInfo archInfo, Long attachment) {
    // Used for values built in code; it attaches no unknown fields, so encoding writes only the
    // known tags.
    this(versionInfo, resultCode, roomId, serverTime, token, notice, archInfo, attachment, ByteString.EMPTY);
  }

  public IMJoinRoomRsp(VersionInfo versionInfo, ResultCode resultCode, Integer roomId,
      Integer serverTime, Long token, String notice, ArchInfo archInfo, Long attachment,
      ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes; no null checks happen here, so only
    // build() guarantees the required fields are present.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.roomId = roomId;
    this.serverTime = serverTime;
    this.token = token;
    this.notice = notice;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.roomId = roomId;
    builder.serverTime = serverTime;
    builder.token = token;
    builder.notice = notice;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    // Unknown fields are copied too, so newBuilder().build() yields an equal message, including
    // tags this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMJoinRoomRsp)) return false;
    IMJoinRoomRsp o = (IMJoinRoomRsp) other;
    // Unknown-field bytes must match as well; required fields use plain equals because build()
    // rejects null for them, while optional ones go through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && roomId.equals(o.roomId)
        && serverTime.equals(o.serverTime)
        && token.equals(o.token)
        && Internal.equals(notice, o.notice)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // Caches the hash in Message's hashCode field, where 0 means not yet computed; a hash that
    // works out to 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash, with 0 for a null optional field; e.g. a
      // running 5 and a null versionInfo give 185.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + serverTime.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (notice != null ? notice.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", roomId=").append(roomId);
    builder.append(", serverTime=").append(serverTime);
    builder.append(", token=").append(token);
    if (notice != null) builder.append(", notice=").append(notice);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every piece starts with ", ", so replacing the first two characters opens the text cleanly:
    // ", roomId=7, serverTime=9" becomes "IMJoinRoomRsp{roomId=7, serverTime=9}".
    return builder.replace(0, 2, "IMJoinRoomRsp{").append('}').toString();
  }

  /**
   * Mutable staging area: fields are public and may be set directly or through the chaining
   * setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<IMJoinRoomRsp, Builder> {
    public VersionInfo versionInfo;

    /**
     * 加入房间结果码
     */
    public ResultCode resultCode;

    /**
     * 房间号
     */
    public Integer roomId;

    /**
     * 服务器上的当前时间
     */
    public Integer serverTime;

    public Long token;

    /**
     * 房间的公告
     */
    public String notice;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 加入房间结果码
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 房间号
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 服务器上的当前时间
     */
    public Builder serverTime(Integer serverTime) {
      this.serverTime = serverTime;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 房间的公告
     */
    public Builder notice(String notice) {
      this.notice = notice;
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
    public IMJoinRoomRsp build() {
      // All four REQUIRED fields must be non-null; the exception gets every name/value pair so it
      // can report all the absent ones at once.
      if (resultCode == null
          || roomId == null
          || serverTime == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            roomId, "roomId",
            serverTime, "serverTime",
            token, "token");
      }
      return new IMJoinRoomRsp(versionInfo, resultCode, roomId, serverTime, token, notice, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMJoinRoomRsp extends ProtoAdapter<IMJoinRoomRsp> {
    ProtoAdapter_IMJoinRoomRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, IMJoinRoomRsp.class);
    }

    @Override
    public int encodedSize(IMJoinRoomRsp value) {
      // Must total exactly what encode() writes: required fields are always counted, optional ones
      // only when non-null, plus the raw length of the retained unknown fields.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.serverTime)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.notice != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.notice) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMJoinRoomRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.serverTime);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.notice != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.notice);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
      // Unknown fields are appended after the known ones, so tags outside this schema survive a
      // decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMJoinRoomRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting marker from beginMessage, unrelated to the
      // message's token field, and must be handed back to endMessage.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is not dropped: it is stored as a varint
              // unknown field under the same tag, and the field itself stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For resultCode this leaves a required field null, so build() at the end throws
              // unless a later tag 2 brings a known value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A tag repeated in the input overwrites the earlier value in the builder.
          case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.serverTime(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.notice(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field instead of causing an error.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Decoding fails here with the missing-fields exception if the input lacked any required
      // field.
      return builder.build();
    }

    @Override
    public IMJoinRoomRsp redact(IMJoinRoomRsp value) {
      Builder builder = value.newBuilder();
      // The copy's archInfo is swapped for its redacted form; the other known fields stay as they
      // are, and the unknown fields are then cleared.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
