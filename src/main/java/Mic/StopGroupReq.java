/*
 * Holds a request naming an appId and uid, both required, plus an optional uniqueId, and converts
 * it to and from protobuf bytes through Wire. Values flow into a Builder, either from callers or
 * from ADAPTER.decode, and build() refuses to produce an instance while appId or uid is null.
 * ADAPTER.encode writes the set fields under tags 1 to 3, then any unknown fields kept from
 * decoding, and encodedSize must stay in step with it.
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

public final class StopGroupReq extends Message<StopGroupReq, StopGroupReq.Builder> {
  public static final ProtoAdapter<StopGroupReq> ADAPTER = new ProtoAdapter_StopGroupReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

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

  /**
   * Unsigned 64-bit on the wire held in a signed Long; values above Long.MAX_VALUE show up
   * negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  public StopGroupReq(Long uniqueId, Integer appId, Long uid) {
    this(uniqueId, appId, uid, ByteString.EMPTY);
  }

  /**
   * No null check on appId or uid here; only Builder.build() enforces them.
   */
  public StopGroupReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopGroupReq)) return false;
    StopGroupReq o = (StopGroupReq) other;
    // Unknown fields are compared first, then the optional uniqueId through Internal.equals, then
    // the two required fields with plain equals().
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // null uniqueId contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + uid.hashCode();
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
    // appId is always appended, so replace(0, 2, ...) always has a ", " to overwrite, e.g.
    // "StopGroupReq{appId=1, uid=5}".
    return builder.replace(0, 2, "StopGroupReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopGroupReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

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

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public StopGroupReq build() {
      // Both missing fields are reported together in one exception rather than one at a time.
      if (appId == null
          || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid");
      }
      return new StopGroupReq(uniqueId, appId, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopGroupReq extends ProtoAdapter<StopGroupReq> {
    ProtoAdapter_StopGroupReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StopGroupReq.class);
    }

    @Override
    public int encodedSize(StopGroupReq value) {
      // For example uniqueId null, appId 1 and uid 5 give 4 bytes: a tag byte and a one-byte
      // varint for each of tags 2 and 3.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopGroupReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      // Unknown fields follow the known ones, so a decode and re-encode keeps bytes this class
      // does not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopGroupReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1, and endMessage must follow so the reader leaves
      // this message's bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          // Tags other than 1 to 3 are read raw by their wire type and stored for re-encoding.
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
    public StopGroupReq redact(StopGroupReq value) {
      // Drops only unknown fields; appId, uid and uniqueId carry over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
