/*
 * Holds one request message with eight integer fields and converts it to and from protobuf bytes
 * through Wire. Callers either fill a Builder and call build(), which rejects a missing appId,
 * groupId, uid, micNoType or broadId, or read bytes with ADAPTER.decode, which feeds the same
 * Builder and so applies the same check. ADAPTER.encode writes each set field under its tag, 1 to
 * 8, then copies back any unrecognised fields kept from decoding. Instances are immutable, and
 * newBuilder() is how a changed copy is made.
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

public final class StartReq extends Message<StartReq, StartReq.Builder> {
  /**
   * Shared codec for this type; the constructor also hands it to the Message base class.
   */
  public static final ProtoAdapter<StartReq> ADAPTER = new ProtoAdapter_StartReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_UID = 0L;

  /**
   * Unlike the other defaults this one is nonzero, but decode never applies it, so a message
   * without tag 5 yields maxCnt null, not 8.
   */
  public static final Integer DEFAULT_MAXCNT = 8;

  public static final Integer DEFAULT_MICNOTYPE = 0;

  public static final Long DEFAULT_BIZID = 0L;

  public static final Long DEFAULT_BROADID = 0L;

  /**
   * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE read
   * back as negative numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * The REQUIRED fields are the ones build() checks for null and the ones encode writes without a
   * null test.
   */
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
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxCnt;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer micNoType;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long bizId;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long broadId;

  public StartReq(Long uniqueId, Integer appId, Long groupId, Long uid, Integer maxCnt,
      Integer micNoType, Long bizId, Long broadId) {
    // Neither constructor checks required fields for null; only Builder.build() does.
    this(uniqueId, appId, groupId, uid, maxCnt, micNoType, bizId, broadId, ByteString.EMPTY);
  }

  public StartReq(Long uniqueId, Integer appId, Long groupId, Long uid, Integer maxCnt,
      Integer micNoType, Long bizId, Long broadId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
    this.uid = uid;
    this.maxCnt = maxCnt;
    this.micNoType = micNoType;
    this.bizId = bizId;
    this.broadId = broadId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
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
    if (!(other instanceof StartReq)) return false;
    StartReq o = (StartReq) other;
    // Required fields are compared with equals() directly, which cannot meet null for instances
    // made by build(); optional ones go through Internal.equals, where two nulls count as equal.
    // Unknown fields take part too, so equal known values with different extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId)
        && uid.equals(o.uid)
        && Internal.equals(maxCnt, o.maxCnt)
        && micNoType.equals(o.micNoType)
        && Internal.equals(bizId, o.bizId)
        && broadId.equals(o.broadId);
  }

  @Override
  public int hashCode() {
    // Caches into the inherited hashCode field, where 0 means not yet computed, so a result that
    // happens to be 0 is recomputed on every call. Each field folds in as result * 37 + its hash,
    // with a null optional field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (maxCnt != null ? maxCnt.hashCode() : 0);
      result = result * 37 + micNoType.hashCode();
      result = result * 37 + (bizId != null ? bizId.hashCode() : 0);
      result = result * 37 + broadId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    builder.append(", uid=").append(uid);
    if (maxCnt != null) builder.append(", maxCnt=").append(maxCnt);
    builder.append(", micNoType=").append(micNoType);
    if (bizId != null) builder.append(", bizId=").append(bizId);
    builder.append(", broadId=").append(broadId);
    // Every entry starts with ", ", and replace(0, 2, ...) swaps the first one for the type name,
    // giving "StartReq{appId=1, groupId=2, ...}"; appId is always appended, so those two
    // characters always exist.
    return builder.replace(0, 2, "StartReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    public Long uid;

    public Integer maxCnt;

    public Integer micNoType;

    public Long bizId;

    public Long broadId;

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

    public Builder maxCnt(Integer maxCnt) {
      this.maxCnt = maxCnt;
      return this;
    }

    public Builder micNoType(Integer micNoType) {
      this.micNoType = micNoType;
      return this;
    }

    public Builder bizId(Long bizId) {
      this.bizId = bizId;
      return this;
    }

    public Builder broadId(Long broadId) {
      this.broadId = broadId;
      return this;
    }

    @Override
    public StartReq build() {
      // A missing required field fails the build with an exception naming the null ones; decode()
      // reaches this same check.
      if (appId == null
          || groupId == null
          || uid == null
          || micNoType == null
          || broadId == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId",
            uid, "uid",
            micNoType, "micNoType",
            broadId, "broadId");
      }
      return new StartReq(uniqueId, appId, groupId, uid, maxCnt, micNoType, bizId, broadId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartReq extends ProtoAdapter<StartReq> {
    ProtoAdapter_StartReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StartReq.class);
    }

    @Override
    public int encodedSize(StartReq value) {
      // Must count exactly what encode writes, under the same null tests, because a nested
      // message's length prefix comes from this size; e.g. appId = 1 costs 2 bytes, one tag byte
      // and one varint byte, while a negative INT32 takes 10 value bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
          + (value.maxCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.maxCnt) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.micNoType)
          + (value.bizId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.bizId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.broadId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
      if (value.maxCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.maxCnt);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micNoType);
      if (value.bizId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.bizId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.broadId);
      // Unknown fields go out after the known ones, so a decode and re-encode keeps them, placed
      // after tag 8.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message ends in the reader, so beginMessage and endMessage must
      // bracket the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end; a tag seen twice overwrites the builder field, so the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.maxCnt(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.micNoType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.bizId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.broadId(ProtoAdapter.UINT64.decode(reader)); break;
          // Other tags are read raw by their wire type and kept for encode to write back.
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

    @Override
    public StartReq redact(StartReq value) {
      // Only unknown fields are dropped; no field is marked redacted, so all eight known values
      // stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
