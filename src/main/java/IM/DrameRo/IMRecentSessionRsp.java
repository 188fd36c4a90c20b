/*
 * Defines an immutable Wire protobuf message that replies with a list of recent sessions, plus a
 * result code, user ids, a token and optional paging and extra fields. Instances come from
 * Builder, whose build() rejects a missing resultCode, userId, token or toUserId, or from ADAPTER,
 * which decodes bytes into a Builder and then calls the same build(). ADAPTER writes fields in tag
 * order 1 to 10 and then any retained unknown fields, and encodedSize must agree byte for byte
 * with that encode path. newBuilder turns a message back into a Builder so it can be changed and
 * rebuilt.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ResultCode;
import IM.Base.SessionInfo;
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
 * 获取最近session响应包
 */
public final class IMRecentSessionRsp extends Message<IMRecentSessionRsp, IMRecentSessionRsp.Builder> {
  public static final ProtoAdapter<IMRecentSessionRsp> ADAPTER = new ProtoAdapter_IMRecentSessionRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are exposed for callers. Neither the constructors nor decode apply them, so an
   * absent optional field stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Boolean DEFAULT_ISOVER = false;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_SATTACHMENT = 0L;

  /**
   * Optional: when null, this field is left out of encode, encodedSize and toString.
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 结果代码
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * A UINT64 is held in a signed Long, so wire values above Long.MAX_VALUE read back as negative
   * numbers with the same 64 bits.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * session列表
   */
  @WireField(
      tag = 5,
      adapter = "IM.Base.SessionInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SessionInfo> sessionInfo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  /**
   * Null and false differ on the wire: null writes nothing, while false writes a tag 7 entry.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOver;

  @WireField(
      tag = 8,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sattachment;

  /**
   * Passes empty unknown fields. Unlike Builder.build(), neither constructor checks that the
   * required fields are present.
   */
  public IMRecentSessionRsp(VersionInfo versionInfo, ResultCode resultCode, Long userId, Long token, List<SessionInfo> sessionInfo, Long toUserId, Boolean isOver, ArchInfo archInfo, Long attachment, Long sattachment) {
    this(versionInfo, resultCode, userId, token, sessionInfo, toUserId, isOver, archInfo, attachment, sattachment, ByteString.EMPTY);
  }

  public IMRecentSessionRsp(VersionInfo versionInfo, ResultCode resultCode, Long userId, Long token, List<SessionInfo> sessionInfo, Long toUserId, Boolean isOver, ArchInfo archInfo, Long attachment, Long sattachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.userId = userId;
    this.token = token;
    // The message holds an unmodifiable copy, so later changes to the caller's list do not show
    // through this instance.
    this.sessionInfo = Internal.immutableCopyOf("sessionInfo", sessionInfo);
    this.toUserId = toUserId;
    this.isOver = isOver;
    this.archInfo = archInfo;
    this.attachment = attachment;
    this.sattachment = sattachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.userId = userId;
    builder.token = token;
    // Gives the builder its own mutable copy, so adding to or redacting builder.sessionInfo leaves
    // this immutable message unchanged.
    builder.sessionInfo = Internal.copyOf("sessionInfo", sessionInfo);
    builder.toUserId = toUserId;
    builder.isOver = isOver;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.sattachment = sattachment;
    // Carries the retained unknown fields over, so a message rebuilt from this builder still
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRecentSessionRsp)) return false;
    IMRecentSessionRsp o = (IMRecentSessionRsp) other;
    // Required fields use plain equals because build() guarantees they are non-null; optional
    // fields use the null-safe Internal.equals. Unknown fields count toward equality, so two
    // messages with the same known fields but different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && userId.equals(o.userId)
        && token.equals(o.token)
        && sessionInfo.equals(o.sessionInfo)
        && toUserId.equals(o.toUserId)
        && Internal.equals(isOver, o.isOver)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(sattachment, o.sattachment);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really comes out as 0 is therefore recomputed on every call. Each step multiplies by 37
    // and adds the next field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + sessionInfo.hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (isOver != null ? isOver.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (sattachment != null ? sattachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", userId=").append(userId);
    builder.append(", token=").append(token);
    if (!sessionInfo.isEmpty()) builder.append(", sessionInfo=").append(sessionInfo);
    builder.append(", toUserId=").append(toUserId);
    if (isOver != null) builder.append(", isOver=").append(isOver);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (sattachment != null) builder.append(", sattachment=").append(sattachment);
    // Every appended part begins with ", ", so replacing the first two characters gives, for
    // example, "IMRecentSessionRsp{resultCode=..., userId=5, token=7, toUserId=9}" when the
    // optional fields are null and the list is empty.
    return builder.replace(0, 2, "IMRecentSessionRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMRecentSessionRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long userId;

    public Long token;

    public List<SessionInfo> sessionInfo;

    public Long toUserId;

    public Boolean isOver;

    public ArchInfo archInfo;

    public Long attachment;

    public Long sattachment;

    public Builder() {
      // The builder starts with an empty mutable list, so decode can append to it directly and
      // build() receives a list even when the setter is never called.
      sessionInfo = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 结果代码
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * session列表
     */
    public Builder sessionInfo(List<SessionInfo> sessionInfo) {
      // Rejects null elements before storing the list. The list is kept by reference until the
      // constructor copies it in build().
      Internal.checkElementsNotNull(sessionInfo);
      this.sessionInfo = sessionInfo;
      return this;
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    public Builder isOver(Boolean isOver) {
      this.isOver = isOver;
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

    public Builder sattachment(Long sattachment) {
      this.sattachment = sattachment;
      return this;
    }

    @Override
    public IMRecentSessionRsp build() {
      // All four required fields are checked together, so the exception names every one that is
      // missing, not just the first.
      if (resultCode == null
          || userId == null
          || token == null
          || toUserId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            userId, "userId",
            token, "token",
            toUserId, "toUserId");
      }
      // buildUnknownFields collects what addUnknownField gathered during decode, or what
      // newBuilder copied in.
      return new IMRecentSessionRsp(versionInfo, resultCode, userId, token, sessionInfo, toUserId, isOver, archInfo, attachment, sattachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRecentSessionRsp extends ProtoAdapter<IMRecentSessionRsp> {
    ProtoAdapter_IMRecentSessionRsp() {
      // LENGTH_DELIMITED because the message is written as a length-prefixed byte block when it is
      // nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMRecentSessionRsp.class);
    }

    @Override
    public int encodedSize(IMRecentSessionRsp value) {
      // Each optional field is counted only when it is non-null, mirroring encode. The repeated
      // adapter sums a tagged entry for each session, so an empty list adds 0.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + SessionInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.sessionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.toUserId)
          + (value.isOver != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.isOver) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(8, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.attachment) : 0)
          + (value.sattachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.sattachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRecentSessionRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      // Each SessionInfo is written as its own tag 5 record, in list order.
      SessionInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.sessionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.toUserId);
      if (value.isOver != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.isOver);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 8, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.attachment);
      if (value.sattachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.sattachment);
      // Unknown fields are written last and unchanged, so fields this schema does not know survive
      // a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRecentSessionRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value returned by beginMessage must be passed back to endMessage to close this
      // message's scope in the reader. This local token is unrelated to the token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that VersionInfo does not know is kept as an unknown varint under
              // tag 1 instead of failing. versionInfo stays null, and the number is re-encoded
              // unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // This is handled the same way as tag 1. Because resultCode is required, a payload
              // whose only tag 2 value is an unknown number fails at build() as a missing field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a scalar tag appears more than once, each setter call overwrites the last, so the
          // final occurrence wins.
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag 5 record is appended, so sessions collect in the order they arrive.
          case 5: builder.sessionInfo.add(SessionInfo.ADAPTER.decode(reader)); break;
          case 6: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.isOver(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 9: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.sattachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire type and stored, so they are kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() enforces the required fields, so a payload that lacks tag 2, 3, 4 or 6 makes
      // decode throw.
      return builder.build();
    }

    @Override
    public IMRecentSessionRsp redact(IMRecentSessionRsp value) {
      Builder builder = value.newBuilder();
      // Each session is redacted by its own adapter, and archInfo is redacted when present. The
      // scalar fields, token included, are kept as they are. Unknown fields are dropped, because
      // their contents cannot be inspected.
      Internal.redactElements(builder.sessionInfo, SessionInfo.ADAPTER);
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
