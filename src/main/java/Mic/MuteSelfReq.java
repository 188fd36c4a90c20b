/*
 * Carries a request to set one user's mute state as a Wire protobuf message. It holds an optional
 * 64-bit id (tag 1), a required app id (tag 2), a required target uid (tag 3), a required mute
 * flag (tag 4) and an optional isLimit flag (tag 5). Values are gathered in the nested Builder,
 * whose build checks the three required fields. The shared ADAPTER encodes messages and decodes
 * bytes back through a Builder, so decoded input meets the same check. Unrecognised tags are
 * stored as unknown fields and written back out on encode.
 */
package Mic;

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
 * 禁言请求协议
 */
public final class MuteSelfReq extends Message<MuteSelfReq, MuteSelfReq.Builder> {
  /**
   * Codec given to every constructor; all sizing, encoding, decoding and redaction for this type
   * run through it.
   */
  public static final ProtoAdapter<MuteSelfReq> ADAPTER = new ProtoAdapter_MuteSelfReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by build or decode; absent optional fields stay null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  /**
   * Reuses the uniqueId default, so both are 0L.
   */
  public static final Long DEFAULT_UID = DEFAULT_UNIQUEID;

  public static final Boolean DEFAULT_MUTE = false;

  /**
   * Unlike the other defaults this one is true, yet an isLimit missing from the wire is still null
   * in the message, so callers who want true must substitute it themselves.
   */
  public static final Boolean DEFAULT_ISLIMIT = true;

  /**
   * Optional UINT64 in a signed Long; wire values above Long.MAX_VALUE appear negative, and the
   * same holds for uid.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 应用id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 需要被禁言的用户id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 禁言标签
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean mute;

  /**
   * Optional flag, only encoded when non-null.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isLimit;

  public MuteSelfReq(Long uniqueId, Integer appId, Long uid, Boolean mute, Boolean isLimit) {
    this(uniqueId, appId, uid, mute, isLimit, ByteString.EMPTY);
  }

  public MuteSelfReq(Long uniqueId, Integer appId, Long uid, Boolean mute, Boolean isLimit,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
    this.mute = mute;
    this.isLimit = isLimit;
  }

  /**
   * Copies all five fields and the unknown fields, so changing one field on the builder and
   * building again keeps everything else.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.mute = mute;
    builder.isLimit = isLimit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * The three required fields are compared with plain equals because build guarantees they are
   * non-null; the optional ones go through a null-tolerant compare.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteSelfReq)) return false;
    MuteSelfReq o = (MuteSelfReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid)
        && mute.equals(o.mute)
        && Internal.equals(isLimit, o.isLimit);
  }

  /**
   * Hash is cached in the inherited field, with 0 meaning unset; the required fields are hashed
   * without null checks for the same reason as in equals.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + mute.hashCode();
      result = result * 37 + (isLimit != null ? isLimit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The required fields are always printed, so the leading ", " that replace removes is always
   * present; appId=1, uid=2, mute=true gives "MuteSelfReq{appId=1, uid=2, mute=true}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", uid=").append(uid);
    builder.append(", mute=").append(mute);
    if (isLimit != null) builder.append(", isLimit=").append(isLimit);
    return builder.replace(0, 2, "MuteSelfReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteSelfReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Boolean mute;

    public Boolean isLimit;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 应用id
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 需要被禁言的用户id
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 禁言标签
     */
    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    public Builder isLimit(Boolean isLimit) {
      this.isLimit = isLimit;
      return this;
    }

    /**
     * Reports every missing required field together rather than only the first; a Builder with
     * only uid set fails naming appId and mute.
     */
    @Override
    public MuteSelfReq build() {
      if (appId == null
          || uid == null
          || mute == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid",
            mute, "mute");
      }
      return new MuteSelfReq(uniqueId, appId, uid, mute, isLimit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteSelfReq extends ProtoAdapter<MuteSelfReq> {
    ProtoAdapter_MuteSelfReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteSelfReq.class);
    }

    /**
     * Must match encode byte for byte; appId=1, uid=2, mute=true with no optional fields gives
     * 2+2+2 = 6 bytes, each field being one key byte plus one value byte.
     */
    @Override
    public int encodedSize(MuteSelfReq value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.mute)
          + (value.isLimit != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isLimit) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteSelfReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.mute);
      if (value.isLimit != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isLimit);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Loops until nextTag returns -1. Tags 1 to 5 go to the matching setter, where a repeat
     * overwrites; any other tag is read raw by its wire type and kept as unknown. The final build
     * throws if tag 2, 3 or 4 never appeared.
     */
    @Override
    public MuteSelfReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.isLimit(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Copy without unknown fields; all declared fields are kept.
     */
    @Override
    public MuteSelfReq redact(MuteSelfReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
