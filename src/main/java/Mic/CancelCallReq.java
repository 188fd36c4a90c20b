/*
 * Immutable protocol buffer message with an optional unsigned 64-bit field (tag 1), a required
 * int32 (tag 2) and a required unsigned 64-bit field (tag 3), built through the nested Builder and
 * serialized by the static ADAPTER. Decoding feeds every tag into a Builder and ends in build(),
 * so bytes lacking tag 2 or 3 fail to parse. Unknown tags are kept raw and written after the known
 * fields on encode.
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

public final class CancelCallReq extends Message<CancelCallReq, CancelCallReq.Builder> {
  public static final ProtoAdapter<CancelCallReq> ADAPTER = new ProtoAdapter_CancelCallReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  /**
   * Refers to the same Long constant as DEFAULT_UNIQUEID, so both are 0L; build() never
   * substitutes either for a null field.
   */
  public static final Long DEFAULT_UID = DEFAULT_UNIQUEID;

  /**
   * Optional: null means absent, and the adapter then writes nothing for tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * As INT32, a negative appId is written sign-extended as a ten-byte varint.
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

  public CancelCallReq(Long uniqueId, Integer appId, Long uid) {
    this(uniqueId, appId, uid, ByteString.EMPTY);
  }

  public CancelCallReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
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
    if (!(other instanceof CancelCallReq)) return false;
    CancelCallReq o = (CancelCallReq) other;
    // Only uniqueId may be null, so it alone goes through Internal.equals; appId and uid are
    // required and compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    // Hash is cached in the inherited field, with 0 meaning not computed; an absent uniqueId adds
    // 0.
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
    // uniqueId may be skipped, but appId is always appended, so replace(0, 2, ...) always finds a
    // ", " to swap: appId=7, uid=9 alone gives CancelCallReq{appId=7, uid=9}.
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "CancelCallReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CancelCallReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long uid;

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
    public CancelCallReq build() {
      // Both name pairs are passed so the exception lists whichever of the two required fields is
      // null, both when neither was set.
      if (appId == null || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId", uid, "uid");
      }
      return new CancelCallReq(uniqueId, appId, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CancelCallReq extends ProtoAdapter<CancelCallReq> {
    ProtoAdapter_CancelCallReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CancelCallReq.class);
    }

    @Override
    public int encodedSize(CancelCallReq value) {
      // Kept in step with encode: uniqueId absent, appId=7 and uid=9 gives 2 + 2 bytes (a key byte
      // and a one-byte varint each) = 4, plus unknown bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CancelCallReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CancelCallReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by wire type and stored for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the nested read opened by beginMessage before build() checks the required fields.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CancelCallReq redact(CancelCallReq value) {
      // Drops only the unknown fields; build() re-checks appId and uid.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
