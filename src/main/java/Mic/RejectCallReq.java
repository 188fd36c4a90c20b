/*
 * Defines a protobuf message with an optional unsigned 64-bit uniqueId and a required appId and
 * uid, using Wire's generated Message pattern. Values are gathered in the nested Builder, whose
 * build() rejects a missing appId or uid, and a finished message converts back to a Builder
 * through newBuilder(). The private adapter, exposed as ADAPTER and handed to the superclass,
 * writes the present fields in tag order and then any preserved unknown fields. Its decode routes
 * every read through the Builder, so bytes from the wire get the same required-field check.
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

public final class RejectCallReq extends Message<RejectCallReq, RejectCallReq.Builder> {
  /**
   * Every constructor passes this codec to the superclass; encode, decode, size and redact for
   * this type all run through it.
   */
  public static final ProtoAdapter<RejectCallReq> ADAPTER = new ProtoAdapter_RejectCallReq();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class substitutes the DEFAULT_ values for null, so a uniqueId that was never
   * set stays null rather than becoming 0.
   */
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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * Uses empty unknown fields and checks nothing, so the required-field rule is enforced only in
   * Builder.build().
   */
  public RejectCallReq(Long uniqueId, Integer appId, Long uid) {
    this(uniqueId, appId, uid, ByteString.EMPTY);
  }

  public RejectCallReq(Long uniqueId, Integer appId, Long uid, ByteString unknownFields) {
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
    if (!(other instanceof RejectCallReq)) return false;
    RejectCallReq o = (RejectCallReq) other;
    // uniqueId may be null and goes through Internal.equals, while appId and uid are dereferenced
    // directly because build() guarantees they are set.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field; a computed value of exactly 0 looks
    // uncached and is recomputed on each call.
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
    // Every field is appended with a leading ", " and the first two characters are then replaced
    // by the class name, e.g. uniqueId null, appId 5, uid 9 gives ", appId=5, uid=9" and then
    // "RejectCallReq{appId=5, uid=9}".
    return builder.replace(0, 2, "RejectCallReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RejectCallReq, Builder> {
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
    public RejectCallReq build() {
      // Both required fields are tested together so the exception can name all missing ones, e.g.
      // both appId and uid on an empty builder.
      if (appId == null
          || uid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            uid, "uid");
      }
      return new RejectCallReq(uniqueId, appId, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RejectCallReq extends ProtoAdapter<RejectCallReq> {
    ProtoAdapter_RejectCallReq() {
      super(FieldEncoding.LENGTH_DELIMITED, RejectCallReq.class);
    }

    @Override
    public int encodedSize(RejectCallReq value) {
      // Must equal the bytes encode writes; uniqueId 300 counts one key byte plus a two-byte
      // varint, so 3 bytes, and a null uniqueId counts 0.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RejectCallReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      // Unknown fields kept from decoding are written after the known ones, so a decode and encode
      // round trip keeps fields this class does not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RejectCallReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag seen twice keeps the later
      // value because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored on the
            // builder instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Because this goes through build(), input lacking tag 2 or tag 3 fails here with the
      // missing-required-fields exception.
      return builder.build();
    }

    @Override
    public RejectCallReq redact(RejectCallReq value) {
      // No field is marked for redaction, so all three values survive and only the unknown fields
      // are stripped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
