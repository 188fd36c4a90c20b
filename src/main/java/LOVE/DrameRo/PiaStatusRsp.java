/*
 * Defines a Wire protobuf message that pairs an optional uniqueId with a required resultCode, an
 * optional reason string, and the same dramaId, piaStatus and position fields as the notify
 * message, on tags 1 to 6. The Builder gathers the values, and build() refuses to finish unless
 * both resultCode and piaStatus are set. The private adapter computes the encoded size, writes the
 * present fields in ascending tag order followed by the unknown bytes, and decodes through a
 * Builder so that the same required check applies to incoming data. Instances are immutable, and
 * their hash is cached after the first call.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PiaStatusRsp extends Message<PiaStatusRsp, PiaStatusRsp.Builder> {
  public static final ProtoAdapter<PiaStatusRsp> ADAPTER = new ProtoAdapter_PiaStatusRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_DRAMAID = 0L;

  public static final Integer DEFAULT_PIASTATUS = 0;

  public static final Float DEFAULT_POSITION = 0F;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required, so equals, hashCode and toString use it without a null check. Direct constructor
   * callers must pass a non-null value.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Optional. A null reason is left out of the bytes, while an empty string is still written as
   * tag 3 with length 0.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long dramaId;

  /**
   * Required like resultCode, so it must be non-null for the same reasons.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer piaStatus;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float position;

  public PiaStatusRsp(Long uniqueId, Integer resultCode, String reason, Long dramaId,
      Integer piaStatus, Float position) {
    this(uniqueId, resultCode, reason, dramaId, piaStatus, position, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given. The required-field check happens only in Builder.build(), not
   * here.
   */
  public PiaStatusRsp(Long uniqueId, Integer resultCode, String reason, Long dramaId,
      Integer piaStatus, Float position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.dramaId = dramaId;
    this.piaStatus = piaStatus;
    this.position = position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.dramaId = dramaId;
    builder.piaStatus = piaStatus;
    builder.position = position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PiaStatusRsp)) return false;
    PiaStatusRsp o = (PiaStatusRsp) other;
    // Both required fields are compared with equals, while the four optional ones go through
    // Internal.equals, which accepts nulls on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(dramaId, o.dramaId)
        && piaStatus.equals(o.piaStatus)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 in the inherited hashCode field means not yet computed. Each field is then folded in with
    // a multiplier of 37, and nulls count as 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (dramaId != null ? dramaId.hashCode() : 0);
      result = result * 37 + piaStatus.hashCode();
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (dramaId != null) builder.append(", dramaId=").append(dramaId);
    builder.append(", piaStatus=").append(piaStatus);
    if (position != null) builder.append(", position=").append(position);
    // A reason containing commas or braces is appended as is. For example, resultCode 0, piaStatus
    // 2 and reason "ok" give PiaStatusRsp{resultCode=0, reason=ok, piaStatus=2}.
    return builder.replace(0, 2, "PiaStatusRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PiaStatusRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Long dramaId;

    public Integer piaStatus;

    public Float position;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder dramaId(Long dramaId) {
      this.dramaId = dramaId;
      return this;
    }

    public Builder piaStatus(Integer piaStatus) {
      this.piaStatus = piaStatus;
      return this;
    }

    public Builder position(Float position) {
      this.position = position;
      return this;
    }

    @Override
    public PiaStatusRsp build() {
      // Checks both required fields together, so one exception can report either missing name or
      // both.
      if (resultCode == null
          || piaStatus == null) {
        // The exception lists only the fields that are null. A stream with tag 2 but no tag 5
        // therefore fails naming piaStatus alone.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            piaStatus, "piaStatus");
      }
      return new PiaStatusRsp(uniqueId, resultCode, reason, dramaId, piaStatus, position, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PiaStatusRsp extends ProtoAdapter<PiaStatusRsp> {
    ProtoAdapter_PiaStatusRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, PiaStatusRsp.class);
    }

    @Override
    public int encodedSize(PiaStatusRsp value) {
      // Adds up the sizes of the present fields. For example, reason "ok" costs 4 bytes (tag, a
      // length byte and two UTF-8 bytes), and resultCode 0 costs 2. The result must match what
      // encode writes, because Wire uses it for length prefixes when nesting.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + (value.dramaId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.dramaId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.piaStatus)
          + (value.position != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.position) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PiaStatusRsp value) throws IOException {
      // Fields are written in tag order 1 to 6, and the unknown bytes go last. After a decode and
      // encode, unknown tags can therefore move relative to the known ones.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      if (value.dramaId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.dramaId);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.piaStatus);
      if (value.position != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PiaStatusRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. Tags may come in any order, and a repeated tag keeps its
      // last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.dramaId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.piaStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.position(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Any tag beyond 6 is read by its wire type and kept for re-encoding, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 or tag 5 was missing from the stream.
      return builder.build();
    }

    @Override
    public PiaStatusRsp redact(PiaStatusRsp value) {
      // Keeps every known field, including reason, and clears only the unknown bytes. Because it
      // calls build(), the required fields must still be set.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
