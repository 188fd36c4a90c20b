/*
 * Holds a push-message response as an immutable Wire protobuf message. It carries a version, the
 * required user and message ids, a list of pushed messages and two optional 64-bit values.
 * Instances come from Builder.build(), which rejects a missing userId or msgid, or from the
 * private adapter, whose decode fills a Builder tag by tag and ends with that same build() call.
 * encode and encodedSize walk the same fields in the same tag order and must stay in step.
 * Unrecognised tags and unmatched enum numbers are kept as unknown fields, so they are written
 * back on re-encode.
 */
package IM.DrameRo;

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

/**
 * @brief 消息推送响应
 */
public final class IMPushMessageRsp extends Message<IMPushMessageRsp, IMPushMessageRsp.Builder> {
  /**
   * Shared codec instance; the constructor hands it to the superclass so each message can
   * serialise itself.
   */
  public static final ProtoAdapter<IMPushMessageRsp> ADAPTER = new ProtoAdapter_IMPushMessageRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required tag: build() throws when it is null. UINT64 is held in a signed Long, so wire values
   * of 2^63 or more read back as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgid;

  /**
   * Repeated tag: each occurrence on the wire appends one element, and an absent field decodes as
   * an empty list.
   */
  @WireField(
      tag = 4,
      adapter = "IM.DrameRo.IMPushMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IMPushMessage> msgList;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long token;

  public IMPushMessageRsp(VersionInfo versionInfo, Long userId, Long msgid, List<IMPushMessage> msgList, Long attachment, Long token) {
    this(versionInfo, userId, msgid, msgList, attachment, token, ByteString.EMPTY);
  }

  public IMPushMessageRsp(VersionInfo versionInfo, Long userId, Long msgid, List<IMPushMessage> msgList, Long attachment, Long token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.msgid = msgid;
    // Stored through Wire's immutable-copy helper, so the built message's list cannot be changed
    // through the list passed in or through msgList.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.attachment = attachment;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.msgid = msgid;
    // The builder gets its own mutable copy, so adding to builder.msgList leaves this message
    // untouched.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.attachment = attachment;
    builder.token = token;
    // Carrying the unknown fields forward lets a rebuilt message re-encode bytes this class did
    // not understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPushMessageRsp)) return false;
    IMPushMessageRsp o = (IMPushMessageRsp) other;
    // Required fields are compared with plain equals because build() rejects null for them.
    // Optional ones go through Internal.equals, which accepts null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && msgid.equals(o.msgid)
        && msgList.equals(o.msgList)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    // The cache is the inherited hashCode field, where 0 means not yet computed, so a message
    // whose real hash is 0 is recomputed on every call. Each field folds in as result*37 + hash,
    // with 0 for an absent optional field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + msgid.hashCode();
      result = result * 37 + msgList.hashCode();
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", msgid=").append(msgid);
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (token != null) builder.append(", token=").append(token);
    // Each part was appended with a leading ", ", and replacing the first two characters swaps
    // that separator for the class name. For example, userId 5 and msgid 9 with nothing else give
    // "IMPushMessageRsp{userId=5, msgid=9}".
    return builder.replace(0, 2, "IMPushMessageRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPushMessageRsp, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long msgid;

    public List<IMPushMessage> msgList;

    public Long attachment;

    public Long token;

    public Builder() {
      // Starts with a mutable list because decode adds msgList elements directly rather than
      // through the setter.
      msgList = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder msgid(Long msgid) {
      this.msgid = msgid;
      return this;
    }

    public Builder msgList(List<IMPushMessage> msgList) {
      // Throws on a null element. The list itself is kept by reference, so the caller's later
      // edits show up until build() copies it.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    @Override
    public IMPushMessageRsp build() {
      // A decoded payload lacking tag 2 or 3 also fails here, since decode ends by calling
      // build().
      if (userId == null
          || msgid == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            msgid, "msgid");
      }
      return new IMPushMessageRsp(versionInfo, userId, msgid, msgList, attachment, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPushMessageRsp extends ProtoAdapter<IMPushMessageRsp> {
    ProtoAdapter_IMPushMessageRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPushMessageRsp.class);
    }

    @Override
    public int encodedSize(IMPushMessageRsp value) {
      // Must count exactly what encode writes: absent optional fields add 0, an empty msgList adds
      // nothing, and the raw unknown-field bytes are added at the end.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgid)
          + IMPushMessage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.msgList)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.attachment) : 0)
          + (value.token != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMPushMessageRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgid);
      IMPushMessage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.msgList);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.attachment);
      if (value.token != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      // Unknown fields are already tagged, so they are appended last as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPushMessageRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This long is the reader's nesting state for endMessage, not the message's token field.
      long token = reader.beginMessage();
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
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msgid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.msgList.add(IMPushMessage.ADAPTER.decode(reader)); break;
          case 5: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form and stored as an unknown field, so data
            // this class does not know passes through.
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
    public IMPushMessageRsp redact(IMPushMessageRsp value) {
      Builder builder = value.newBuilder();
      // Each pushed message is redacted through its own adapter, and unknown fields are dropped.
      // The required ids are kept, so build() still succeeds.
      Internal.redactElements(builder.msgList, IMPushMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
