/*
 * Holds an immutable request message of eight fields and converts it to and from the protocol
 * buffer wire format. appId, groupId and uid are required and checked by Builder.build();
 * uniqueId, nickname, micNo, mute and micType are optional and stay null when unset. Both
 * construction paths meet in build(): callers fill a Builder directly, while ADAPTER.decode fills
 * one tag by tag from a ProtoReader. ADAPTER.encode writes present fields in tag order 1 to 8 and
 * then the unknown fields kept from decoding, and encodedSize mirrors it so a length prefix
 * matches.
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

public final class FastConnectReq extends Message<FastConnectReq, FastConnectReq.Builder> {
  public static final ProtoAdapter<FastConnectReq> ADAPTER = new ProtoAdapter_FastConnectReq();

  private static final long serialVersionUID = 0L;

  /**
   * Default values of the schema; nothing here substitutes them, so an optional field absent from
   * the input stays null rather than taking its default.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_MICNO = 0;

  public static final Boolean DEFAULT_MUTE = false;

  public static final Integer DEFAULT_MICTYPE = 0;

  /**
   * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE reads back as
   * negative; the same holds for groupId and uid.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean mute;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  /**
   * Leaves the unknown fields empty; this constructor does not check required fields, unlike
   * Builder.build().
   */
  public FastConnectReq(Long uniqueId, Integer appId, Long groupId, Long uid, String nickname,
      Integer micNo, Boolean mute, Integer micType) {
    this(uniqueId, appId, groupId, uid, nickname, micNo, mute, micType, ByteString.EMPTY);
  }

  public FastConnectReq(Long uniqueId, Integer appId, Long groupId, Long uid, String nickname,
      Integer micNo, Boolean mute, Integer micType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
    this.uid = uid;
    this.nickname = nickname;
    this.micNo = micNo;
    this.mute = mute;
    this.micType = micType;
  }

  /**
   * Copies every field and the unknown fields into a fresh mutable Builder; changing that Builder
   * never alters this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
    builder.uid = uid;
    builder.nickname = nickname;
    builder.micNo = micNo;
    builder.mute = mute;
    builder.micType = micType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FastConnectReq)) return false;
    FastConnectReq o = (FastConnectReq) other;
    // Optional fields use the null-safe Internal.equals, while the three required fields call
    // equals directly and so rely on being non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId)
        && uid.equals(o.uid)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(mute, o.mute)
        && Internal.equals(micType, o.micType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, where 0 marks it as uncomputed; each absent optional
    // field contributes 0 before the next multiply by 37.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (mute != null ? mute.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Optional fields appear only when set, and appId is appended unconditionally, so there is
    // always a leading ", " for replace to swap for the class name and brace, e.g.
    // "FastConnectReq{appId=1, groupId=2, uid=3}".
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    builder.append(", uid=").append(uid);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (mute != null) builder.append(", mute=").append(mute);
    if (micType != null) builder.append(", micType=").append(micType);
    return builder.replace(0, 2, "FastConnectReq{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields and chained setters may be filled in any order; build() is
   * where required values are checked.
   */
  public static final class Builder extends Message.Builder<FastConnectReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    public Long uid;

    public String nickname;

    public Integer micNo;

    public Boolean mute;

    public Integer micType;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    @Override
    public FastConnectReq build() {
      // All three required fields are tested together, so the thrown exception names every one
      // that is missing, not just the first.
      if (appId == null
          || groupId == null
          || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId",
            uid, "uid");
      }
      return new FastConnectReq(uniqueId, appId, groupId, uid, nickname, micNo, mute, micType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FastConnectReq extends ProtoAdapter<FastConnectReq> {
    ProtoAdapter_FastConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, FastConnectReq.class);
    }

    @Override
    public int encodedSize(FastConnectReq value) {
      // Each optional term is guarded the same way encode is, since a size that differs from the
      // bytes written would corrupt a length prefix; a negative appId costs 10 bytes as an INT32
      // varint, while a value like 7 costs 1.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.micNo) : 0)
          + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.mute) : 0)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.micType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FastConnectReq value) throws IOException {
      // Fields go out in ascending tag order with unknown fields last, so a decode followed by an
      // encode keeps the unknown fields but not necessarily their original position.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micNo);
      if (value.mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.mute);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.micType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FastConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop, which reads tags
      // until nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          // Tags outside 1 to 8 are read with the raw adapter for their wire type and kept, so
          // encode can write them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A message lacking appId, groupId or uid fails here rather than yielding a half-filled
      // object.
      return builder.build();
    }

    @Override
    public FastConnectReq redact(FastConnectReq value) {
      // No field is treated as sensitive, so redaction only clears the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
