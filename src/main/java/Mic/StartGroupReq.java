/*
 * Defines an immutable protobuf request message for the Wire runtime, holding identifiers plus an
 * optional count and a type, together with the adapter that turns it into bytes and back. Values
 * are gathered in the nested Builder, whose build() rejects any instance lacking appId, roomId,
 * uid or micNoType. decode() fills that same Builder from wire tags and ends by calling build(),
 * so decoded and hand-built instances pass the same check. The adapter's encodedSize() and
 * encode() skip the same null optional fields, so the size it reports matches the bytes it writes.
 * Unrecognised tags are kept as unknown fields and written back after the known ones.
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

public final class StartGroupReq extends Message<StartGroupReq, StartGroupReq.Builder> {
  /**
   * Shared, stateless codec; it is passed to the Message superclass in the constructor so each
   * instance can encode itself.
   */
  public static final ProtoAdapter<StartGroupReq> ADAPTER = new ProtoAdapter_StartGroupReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults are applied by the constructors, Builder or decoder here; an absent
   * optional field stays null, so a caller wanting 8 for maxCnt must read the constant itself.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final Integer DEFAULT_MAXCNT = 8;

  public static final Integer DEFAULT_MICNOTYPE = 0;

  public static final Long DEFAULT_BIZID = 0L;

  public static final Long DEFAULT_BROADID = 0L;

  /**
   * 消息序列号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 应用appId
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  /**
   * 群id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 用户id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 最大数量
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxCnt;

  /**
   * 麦序类型
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer micNoType;

  /**
   * 业务id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long bizId;

  /**
   * Optional like tags 1, 5 and 7: written only when non-null and left null after decoding if the
   * tag is absent.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long broadId;

  /**
   * Convenience form that carries no preserved unknown fields.
   */
  public StartGroupReq(Long uniqueId, Integer appId, Long roomId, Long uid, Integer maxCnt,
      Integer micNoType, Long bizId, Long broadId) {
    this(uniqueId, appId, roomId, uid, maxCnt, micNoType, bizId, broadId, ByteString.EMPTY);
  }

  public StartGroupReq(Long uniqueId, Integer appId, Long roomId, Long uid, Integer maxCnt,
      Integer micNoType, Long bizId, Long broadId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.roomId = roomId;
    this.uid = uid;
    this.maxCnt = maxCnt;
    this.micNoType = micNoType;
    this.bizId = bizId;
    this.broadId = broadId;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so build() on an unmodified
   * copy yields an equal message; redact() relies on this.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.roomId = roomId;
    builder.uid = uid;
    builder.maxCnt = maxCnt;
    builder.micNoType = micNoType;
    builder.bizId = bizId;
    builder.broadId = broadId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartGroupReq)) return false;
    StartGroupReq o = (StartGroupReq) other;
    // Required fields are compared with equals() directly, so both instances must hold non-null
    // values for them, as build() ensures; optional fields go through Internal.equals to allow
    // nulls. Unknown fields count too, so two messages differing only in unrecognised tags are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && roomId.equals(o.roomId)
        && uid.equals(o.uid)
        && Internal.equals(maxCnt, o.maxCnt)
        && micNoType.equals(o.micNoType)
        && Internal.equals(bizId, o.bizId)
        && Internal.equals(broadId, o.broadId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that truly comes out as 0 is simply recomputed on each call. The cache stays valid because
    // every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so equal values in different
      // fields give different hashes; a null optional field adds 0.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (maxCnt != null ? maxCnt.hashCode() : 0);
      result = result * 37 + micNoType.hashCode();
      result = result * 37 + (bizId != null ? bizId.hashCode() : 0);
      result = result * 37 + (broadId != null ? broadId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", roomId=").append(roomId);
    builder.append(", uid=").append(uid);
    if (maxCnt != null) builder.append(", maxCnt=").append(maxCnt);
    builder.append(", micNoType=").append(micNoType);
    if (bizId != null) builder.append(", bizId=").append(bizId);
    if (broadId != null) builder.append(", broadId=").append(broadId);
    // Every piece starts with ", " and appId is always appended, so the first two characters are
    // always that separator. Replacing them gives, for appId=1, roomId=2, uid=3, micNoType=0 and
    // the rest null, "StartGroupReq{appId=1, roomId=2, uid=3, micNoType=0}".
    return builder.replace(0, 2, "StartGroupReq{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised accumulator; fields may be set directly or through the chaining
   * setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<StartGroupReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long roomId;

    public Long uid;

    public Integer maxCnt;

    public Integer micNoType;

    public Long bizId;

    public Long broadId;

    public Builder() {
    }

    /**
     * 消息序列号
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 应用appId
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 群id
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 用户id
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 最大数量
     */
    public Builder maxCnt(Integer maxCnt) {
      this.maxCnt = maxCnt;
      return this;
    }

    /**
     * 麦序类型
     */
    public Builder micNoType(Integer micNoType) {
      this.micNoType = micNoType;
      return this;
    }

    /**
     * 业务id
     */
    public Builder bizId(Long bizId) {
      this.bizId = bizId;
      return this;
    }

    public Builder broadId(Long broadId) {
      this.broadId = broadId;
      return this;
    }

    @Override
    public StartGroupReq build() {
      // All four required fields are checked together so the thrown exception can name every
      // missing one rather than only the first.
      if (appId == null
          || roomId == null
          || uid == null
          || micNoType == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            roomId, "roomId",
            uid, "uid",
            micNoType, "micNoType");
      }
      // buildUnknownFields() gathers the bytes added through addUnknownField(s) during decoding or
      // newBuilder().
      return new StartGroupReq(uniqueId, appId, roomId, uid, maxCnt, micNoType, bizId, broadId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartGroupReq extends ProtoAdapter<StartGroupReq> {
    ProtoAdapter_StartGroupReq() {
      // LENGTH_DELIMITED is the wire type used when this message is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, StartGroupReq.class);
    }

    @Override
    public int encodedSize(StartGroupReq value) {
      // Must mirror encode(): a null optional field costs 0 bytes, required fields are always
      // counted, and the preserved unknown bytes are added verbatim. Under protobuf rules a
      // negative INT32, such as a negative micNoType, takes ten varint bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
          + (value.maxCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.maxCnt) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.micNoType)
          + (value.bizId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.bizId) : 0)
          + (value.broadId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.broadId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartGroupReq value) throws IOException {
      // Fields are written in ascending tag order, followed by the raw unknown bytes; required
      // fields are written without a null check because build() guarantees them.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
      if (value.maxCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.maxCnt);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micNoType);
      if (value.bizId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.bizId);
      if (value.broadId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.broadId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartGroupReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() must be handed back to endMessage() to close this message's
      // bounds; nextTag() returns -1 once they are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins. UINT64
          // values above Long.MAX_VALUE arrive as negative Longs.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.maxCnt(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.micNoType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.bizId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.broadId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // re-encoding keeps them.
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
    public StartGroupReq redact(StartGroupReq value) {
      // Only unknown fields are dropped; no declared field is marked redacted, so every one of
      // them survives.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
