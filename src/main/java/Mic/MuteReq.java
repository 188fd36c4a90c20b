/*
 * Defines an immutable Wire protobuf message that carries an operator uid, a target toUid and a
 * mute flag within an app, plus an optional uniqueId and isLimit. Callers fill a Builder, whose
 * build() rejects a missing appId, uid, toUid or mute. The nested adapter turns instances into
 * protobuf bytes and back. Decoding goes through the same Builder, so bytes lacking a required tag
 * fail the same check. Unrecognised tags are kept as unknown fields and written back out on
 * encode.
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

public final class MuteReq extends Message<MuteReq, MuteReq.Builder> {
  public static final ProtoAdapter<MuteReq> ADAPTER = new ProtoAdapter_MuteReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_TOUID = 0L;

  public static final Boolean DEFAULT_MUTE = false;

  /**
   * Not consulted anywhere in this class: a built or decoded message whose isLimit was never set
   * keeps null, and readers must apply this true themselves.
   */
  public static final Boolean DEFAULT_ISLIMIT = true;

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
   * 被禁麦的 uid
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUid;

  /**
   * 是否禁麦
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean mute;

  /**
   * Optional tag 6: unlike tags 2 to 5 it may be null, and then encode, equals, hashCode and
   * toString all skip it.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isLimit;

  public MuteReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute,
      Boolean isLimit) {
    this(uniqueId, appId, uid, toUid, mute, isLimit, ByteString.EMPTY);
  }

  /**
   * Assigns fields as given with no null checks; only Builder.build() enforces the required ones,
   * so direct callers must pass non-null appId, uid, toUid and mute.
   */
  public MuteReq(Long uniqueId, Integer appId, Long uid, Long toUid, Boolean mute, Boolean isLimit,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
    this.toUid = toUid;
    this.mute = mute;
    this.isLimit = isLimit;
  }

  /**
   * Copies every field and the retained unknown bytes, so newBuilder().build() yields an equal
   * message; redact starts from this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.toUid = toUid;
    builder.mute = mute;
    builder.isLimit = isLimit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Optional fields go through Internal.equals, which accepts null; required ones are dereferenced
   * directly, relying on them being non-null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteReq)) return false;
    MuteReq o = (MuteReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid)
        && toUid.equals(o.toUid)
        && mute.equals(o.mute)
        && Internal.equals(isLimit, o.isLimit);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; zero means not yet computed, so a message
    // whose hash really works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + toUid.hashCode();
      result = result * 37 + mute.hashCode();
      result = result * 37 + (isLimit != null ? isLimit.hashCode() : 0);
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
    builder.append(", toUid=").append(toUid);
    builder.append(", mute=").append(mute);
    if (isLimit != null) builder.append(", isLimit=").append(isLimit);
    // Each field is appended with a leading comma and space; appId is always present, so the
    // buffer starts with those two characters and replace swaps them for the class prefix, e.g.
    // without uniqueId it becomes MuteReq{appId=1, uid=2, toUid=3, mute=true}.
    return builder.replace(0, 2, "MuteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Long toUid;

    public Boolean mute;

    public Boolean isLimit;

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
     * 被禁麦的 uid
     */
    public Builder toUid(Long toUid) {
      this.toUid = toUid;
      return this;
    }

    /**
     * 是否禁麦
     */
    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    public Builder isLimit(Boolean isLimit) {
      this.isLimit = isLimit;
      return this;
    }

    @Override
    public MuteReq build() {
      // All four required fields are passed to missingRequiredFields, which names only the null
      // ones in the thrown exception, e.g. a builder missing just toUid reports toUid.
      if (appId == null
          || uid == null
          || toUid == null
          || mute == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid",
            toUid, "toUid",
            mute, "mute");
      }
      return new MuteReq(uniqueId, appId, uid, toUid, mute, isLimit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteReq extends ProtoAdapter<MuteReq> {
    ProtoAdapter_MuteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteReq.class);
    }

    @Override
    public int encodedSize(MuteReq value) {
      // Must match encode byte for byte, with the same null checks, because a length prefix is
      // taken from it. Example: appId 1, uid 2, toUid 3 and mute true alone give four fields of
      // one tag byte plus one value byte, 8 bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.mute)
          + (value.isLimit != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isLimit) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteReq value) throws IOException {
      // Writes known fields in tag order, then replays unknown fields last so unrecognised input
      // survives a decode and re-encode.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.mute);
      if (value.isLimit != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isLimit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MuteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice simply overwrites
      // the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.isLimit(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tag: its wire type decides which raw adapter consumes the value, which
            // is then stored on the builder so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any required tag was absent from the input.
      return builder.build();
    }

    @Override
    public MuteReq redact(MuteReq value) {
      // Redaction only drops unknown fields; no field here is marked redacted, so every known
      // value passes through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
