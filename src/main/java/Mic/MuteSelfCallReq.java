/*
 * Defines an immutable Wire protobuf message with an optional uniqueId and required appId, uid and
 * mute, setting a mute flag for the single uid it names. Unlike a request with a separate target,
 * it has no toUid field. A Builder collects the values and refuses to build while any required one
 * is null. The nested adapter encodes and decodes through that Builder, keeping unrecognised tags
 * as unknown fields that are written back on encode.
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

public final class MuteSelfCallReq extends Message<MuteSelfCallReq, MuteSelfCallReq.Builder> {
  /**
   * Codec shared by all instances and handed to the Message superclass; it keeps no per-message
   * state.
   */
  public static final ProtoAdapter<MuteSelfCallReq> ADAPTER = new ProtoAdapter_MuteSelfCallReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

  /**
   * Not applied by decode or build: an unset mute makes build() throw rather than fall back to
   * false.
   */
  public static final Boolean DEFAULT_MUTE = false;

  /**
   * 请求序号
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
   * 操作人 uid
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 是否禁麦
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean mute;

  public MuteSelfCallReq(Long uniqueId, Integer appId, Long uid, Boolean mute) {
    this(uniqueId, appId, uid, mute, ByteString.EMPTY);
  }

  /**
   * Stores values without checks; non-null appId, uid and mute are a precondition that only
   * Builder.build() enforces.
   */
  public MuteSelfCallReq(Long uniqueId, Integer appId, Long uid, Boolean mute,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
    this.mute = mute;
  }

  /**
   * Starts a builder from this message's values and unknown bytes, so building it again gives an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.mute = mute;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteSelfCallReq)) return false;
    MuteSelfCallReq o = (MuteSelfCallReq) other;
    // uniqueId may be null and goes through Internal.equals; the required fields are compared by
    // calling equals on them directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid)
        && mute.equals(o.mute);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field; a zero there counts as not yet
    // computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + mute.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", uid=").append(uid);
    builder.append(", mute=").append(mute);
    // Every part starts with a comma and space and appId is always present, so replace turns the
    // first separator into the prefix: uniqueId 7, appId 1, uid 42, mute true give
    // MuteSelfCallReq{uniqueId=7, appId=1, uid=42, mute=true}.
    return builder.replace(0, 2, "MuteSelfCallReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteSelfCallReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Boolean mute;

    public Builder() {
    }

    /**
     * 请求序号
     */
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
     * 操作人 uid
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 是否禁麦
     */
    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    @Override
    public MuteSelfCallReq build() {
      // Reports every null required field in one exception, e.g. a builder with only appId set
      // names uid and mute.
      if (appId == null
          || uid == null
          || mute == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid",
            mute, "mute");
      }
      return new MuteSelfCallReq(uniqueId, appId, uid, mute, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteSelfCallReq extends ProtoAdapter<MuteSelfCallReq> {
    ProtoAdapter_MuteSelfCallReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteSelfCallReq.class);
    }

    @Override
    public int encodedSize(MuteSelfCallReq value) {
      // Must agree with encode on which fields are written. Example: no uniqueId, appId 1, uid 42
      // and mute true give three fields of one tag byte and one value byte each, 6 bytes, plus the
      // size of any unknown fields.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.mute)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteSelfCallReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.mute);
      // Unknown bytes are appended after tags 1 to 4 exactly as they were stored.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MuteSelfCallReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1; a duplicated tag keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are decoded with the raw adapter for their wire type and kept
            // for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails with an exception if appId, uid or mute was missing from the input.
      return builder.build();
    }

    @Override
    public MuteSelfCallReq redact(MuteSelfCallReq value) {
      // Drops unknown fields and keeps all four known fields, none of which is marked for
      // redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
