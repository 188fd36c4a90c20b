/*
 * Immutable protobuf response message carrying a result code, a message count, a list of room note
 * messages, a required unsigned 64-bit token, and optional version, arch and attachment values.
 * Instances come from Builder, whose build() rejects a missing resultCode, msgCnt or token, or
 * from the nested adapter's decode, which fills a Builder tag by tag and then calls build(). The
 * adapter's encodedSize and encode walk tags 1 to 7 in order and skip the same null optionals.
 * They then append any unknown fields kept from decoding, so those survive a round trip.
 * newBuilder copies every field back out, and redact uses it to produce a stripped copy.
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
import java.util.List;

import okio.ByteString;

public final class IMRoomNoteRsp extends Message<IMRoomNoteRsp, IMRoomNoteRsp.Builder> {
  /**
   * Shared codec for this type; each instance hands it to the Message superclass, so serialization
   * of any instance goes through ProtoAdapter_IMRoomNoteRsp.
   */
  public static final ProtoAdapter<IMRoomNoteRsp> ADAPTER = new ProtoAdapter_IMRoomNoteRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_MSGCNT = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * 协议版本
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 请求结果
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 消息总条数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer msgCnt;

  /**
   * 群公告消息列表
   */
  @WireField(
      tag = 4,
      adapter = "IM.DrameRo.IMRoomNoteMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IMRoomNoteMessage> msgList;

  /**
   * Required tag 5, read and written as an unsigned 64-bit varint, so a value at or above 2^63
   * shows up as a negative Long.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Optional nested message, null when the tag is absent; redact replaces it with its own redacted
   * form.
   */
  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Optional unsigned 64-bit value; when null it is neither counted in encodedSize nor written by
   * encode.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Convenience form with no unknown fields, so an instance made this way encodes only tags 1 to
   * 7.
   */
  public IMRoomNoteRsp(VersionInfo versionInfo, ResultCode resultCode, Integer msgCnt,
      List<IMRoomNoteMessage> msgList, Long token, ArchInfo archInfo, Long attachment) {
    this(versionInfo, resultCode, msgCnt, msgList, token, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * Does not check the required fields; equals and hashCode dereference resultCode, msgCnt and
   * token directly, so direct callers must supply them non-null, as Builder.build() does.
   */
  public IMRoomNoteRsp(VersionInfo versionInfo, ResultCode resultCode, Integer msgCnt,
      List<IMRoomNoteMessage> msgList, Long token, ArchInfo archInfo, Long attachment,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.msgCnt = msgCnt;
    // Stored as an immutable copy, so later changes to the caller's or a builder's list do not
    // alter this message.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.token = token;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.msgCnt = msgCnt;
    // The builder gets its own mutable copy because the message's list is immutable, and redact
    // later replaces elements of builder.msgList in place.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.token = token;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    // Carries over preserved unknown fields so a rebuilt message still re-encodes them; redact
    // clears them afterwards.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomNoteRsp)) return false;
    IMRoomNoteRsp o = (IMRoomNoteRsp) other;
    // Unknown fields count toward equality; required fields are compared with plain equals and
    // must be non-null, while optional ones go through Internal.equals, which treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && msgCnt.equals(o.msgCnt)
        && msgList.equals(o.msgList)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash works out to exactly 0 recomputes it on every call.
    int result = hashCode;
    if (result != 0) return result;
    result = unknownFields().hashCode();
    // Null optionals contribute 0, and each step multiplies by 37 before adding, so field order
    // affects the result.
    result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
    result = result * 37 + resultCode.hashCode();
    result = result * 37 + msgCnt.hashCode();
    result = result * 37 + msgList.hashCode();
    result = result * 37 + token.hashCode();
    result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
    result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", msgCnt=").append(msgCnt);
    // An empty list is left out like a null optional, so the output mirrors which fields are
    // present.
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every part starts with ", " and resultCode is always appended, so the first two characters
    // are always there to replace; for example ", resultCode=X, msgCnt=3, token=9" becomes
    // "IMRoomNoteRsp{resultCode=X, msgCnt=3, token=9}".
    return builder.replace(0, 2, "IMRoomNoteRsp{").append('}').toString();
  }

  /**
   * Mutable collector of field values; the public fields may be set directly or through the
   * chained setters, and only build() checks the required ones.
   */
  public static final class Builder extends Message.Builder<IMRoomNoteRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer msgCnt;

    public List<IMRoomNoteMessage> msgList;

    public Long token;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag-4 elements one at a time
      // without a null check.
      msgList = Internal.newMutableList();
    }

    /**
     * 协议版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 请求结果
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 消息总条数
     */
    public Builder msgCnt(Integer msgCnt) {
      this.msgCnt = msgCnt;
      return this;
    }

    /**
     * 群公告消息列表
     */
    public Builder msgList(List<IMRoomNoteMessage> msgList) {
      // Null elements are rejected here; the given list is kept by reference until build() copies
      // it, so changes made to it before build() still take effect.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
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
    public IMRoomNoteRsp build() {
      // A missing required field makes build() throw, naming every missing one; decode relies on
      // this to reject input lacking tag 2, 3 or 5.
      if (resultCode == null
          || msgCnt == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            msgCnt, "msgCnt",
            token, "token");
      }
      // Collects unknown fields added during decode or copied in by newBuilder.
      return new IMRoomNoteRsp(versionInfo, resultCode, msgCnt, msgList, token, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomNoteRsp extends ProtoAdapter<IMRoomNoteRsp> {
    ProtoAdapter_IMRoomNoteRsp() {
      // Messages of this type are length-delimited when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoteRsp.class);
    }

    @Override
    public int encodedSize(IMRoomNoteRsp value) {
      // Must agree byte for byte with encode: the same optionals are skipped when null, an empty
      // msgList adds nothing, and unknown fields count as their raw length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.msgCnt)
          + IMRoomNoteMessage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomNoteRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.msgCnt);
      // Each element is written as its own tag-4 entry, so an empty list writes no bytes.
      IMRoomNoteMessage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      // Unknown fields follow all known tags as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomNoteRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This value only marks the reader's position for endMessage; it is unrelated to the
      // message's token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know is kept as an unknown varint field and
              // re-emitted on encode, while versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same applies to resultCode, but because it is required, an unknown result code
              // leaves it null and build() then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated scalar tag overwrites the earlier value, so the last occurrence wins; a
          // wire value above Integer.MAX_VALUE reads back as a negative Integer.
          case 3: builder.msgCnt(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-4 entry appends one decoded element, keeping wire order.
          case 4: builder.msgList.add(IMRoomNoteMessage.ADAPTER.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read with the raw adapter for their wire type and kept, so
            // they are re-emitted when the message is encoded again.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop so the reader leaves this message's bounds before build() checks the
      // required fields.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IMRoomNoteRsp redact(IMRoomNoteRsp value) {
      Builder builder = value.newBuilder();
      // Each element is replaced in place by its redacted form, which works because newBuilder
      // gave the builder a mutable copy.
      Internal.redactElements(builder.msgList, IMRoomNoteMessage.ADAPTER);
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      // Unknown fields are dropped entirely, since without a schema they cannot be redacted field
      // by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
