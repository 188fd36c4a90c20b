/*
 * Holds a request carrying an application id and a member uid, plus an optional uniqueId, as an
 * immutable protobuf message with a builder and a binary codec. build() requires appId and uid and
 * leaves uniqueId optional. The nested adapter writes tags 1 to 3, skipping tag 1 when uniqueId is
 * null, then any unknown fields kept from an earlier decode. Decoding gathers tags into a Builder
 * and ends in build(), so a request missing appId or uid cannot be decoded.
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

public final class AgoraTokenRefreshReq extends Message<AgoraTokenRefreshReq, AgoraTokenRefreshReq.Builder> {
  public static final ProtoAdapter<AgoraTokenRefreshReq> ADAPTER = new ProtoAdapter_AgoraTokenRefreshReq();

  private static final long serialVersionUID = 0L;

  /**
   * Decoding leaves an absent field null; these defaults are not filled in by anything in this
   * class.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_UID = 0L;

  /**
   * Optional: null means absent, and then neither encodedSize nor encode emits tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * INT32 sign-extends a negative appId to 64 bits, so it takes a ten-byte varint on the wire.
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
  public final Long uid;

  public AgoraTokenRefreshReq(Long uniqueId, Integer appId, Long uid) {
    this(uniqueId, appId, uid, ByteString.EMPTY);
  }

  public AgoraTokenRefreshReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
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
    // Unknown fields are copied so an edited copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AgoraTokenRefreshReq)) return false;
    AgoraTokenRefreshReq o = (AgoraTokenRefreshReq) other;
    // uniqueId may be null and so goes through Internal.equals; appId and uid are assumed
    // non-null, as build() makes sure.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null uniqueId contributes 0; for example, a running value of 3 becomes 3*37+0 = 111 at
      // this step.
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
    // When uniqueId is null the first part is ", appId=", so removing the first two characters
    // still strips a leading separator.
    return builder.replace(0, 2, "AgoraTokenRefreshReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AgoraTokenRefreshReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 声网应用的appId
     */
    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 当前的成员uid
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public AgoraTokenRefreshReq build() {
      // uniqueId is not checked and may stay null; the exception names whichever required fields
      // are missing.
      if (appId == null
          || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid");
      }
      return new AgoraTokenRefreshReq(uniqueId, appId, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AgoraTokenRefreshReq extends ProtoAdapter<AgoraTokenRefreshReq> {
    ProtoAdapter_AgoraTokenRefreshReq() {
      super(FieldEncoding.LENGTH_DELIMITED, AgoraTokenRefreshReq.class);
    }

    @Override
    public int encodedSize(AgoraTokenRefreshReq value) {
      // Must agree with encode: for example, appId 7 under tag 2 and uid 9 under tag 3 each take 2
      // bytes, so 4 bytes in all with no uniqueId and no unknown fields.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AgoraTokenRefreshReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AgoraTokenRefreshReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are kept raw by their wire type, so encoding again preserves
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if appId or uid never appeared in the input.
      return builder.build();
    }

    @Override
    public AgoraTokenRefreshReq redact(AgoraTokenRefreshReq value) {
      Builder builder = value.newBuilder();
      // No field is marked sensitive, so redaction only drops unknown fields; build() still
      // requires appId and uid.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
