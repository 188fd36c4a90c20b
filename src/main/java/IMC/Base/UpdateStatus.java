/*
 * Models a status report as an immutable protobuf message with required int32 fields isFront (tag
 * 1) and statusCode (tag 2) and an optional int32 subStatusCode (tag 3), serialised with the Wire
 * runtime. Callers assemble it through Builder, which refuses to build without both required
 * fields. The nested adapter computes sizes, writes and reads the bytes, carrying any unrecognised
 * tags through as unknown fields so they are written back unchanged after the known ones.
 */
package IMC.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UpdateStatus extends Message<UpdateStatus, UpdateStatus.Builder> {
  public static final ProtoAdapter<UpdateStatus> ADAPTER = new ProtoAdapter_UpdateStatus();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied when building or decoding; a missing subStatusCode stays null instead of becoming
   * 0.
   */
  public static final Integer DEFAULT_ISFRONT = 0;

  public static final Integer DEFAULT_STATUSCODE = 0;

  public static final Integer DEFAULT_SUBSTATUSCODE = 0;

  /**
   * 是否在前台
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer isFront;

  /**
   * 状态码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer statusCode;

  /**
   * 子状态码
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer subStatusCode;

  public UpdateStatus(Integer isFront, Integer statusCode, Integer subStatusCode) {
    this(isFront, statusCode, subStatusCode, ByteString.EMPTY);
  }

  /**
   * No required-field check happens here, unlike Builder.build(); isFront and statusCode must be
   * non-null because equals and hashCode call methods on them.
   */
  public UpdateStatus(Integer isFront, Integer statusCode, Integer subStatusCode,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isFront = isFront;
    this.statusCode = statusCode;
    this.subStatusCode = subStatusCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isFront = isFront;
    builder.statusCode = statusCode;
    builder.subStatusCode = subStatusCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateStatus)) return false;
    UpdateStatus o = (UpdateStatus) other;
    // The two required fields are compared directly, subStatusCode through a null-tolerant helper,
    // and differing unknown-field bytes make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && isFront.equals(o.isFront)
        && statusCode.equals(o.statusCode)
        && Internal.equals(subStatusCode, o.subStatusCode);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited cache field; a computed value of 0 cannot be told
    // apart from an empty cache, so it is recalculated each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + isFront.hashCode();
      result = result * 37 + statusCode.hashCode();
      result = result * 37 + (subStatusCode != null ? subStatusCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", isFront=").append(isFront);
    builder.append(", statusCode=").append(statusCode);
    if (subStatusCode != null) builder.append(", subStatusCode=").append(subStatusCode);
    // Every part is written with a leading ", ", and the first two characters are swapped for the
    // class name, e.g. "UpdateStatus{isFront=1, statusCode=0}".
    return builder.replace(0, 2, "UpdateStatus{").append('}').toString();
  }

  private static final class ProtoAdapter_UpdateStatus extends ProtoAdapter<UpdateStatus> {
    ProtoAdapter_UpdateStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateStatus.class);
    }

    @Override
    public int encodedSize(UpdateStatus value) {
      // Mirrors encode() field for field, including the null check on subStatusCode, since the
      // size is used as the length prefix when this message is nested.
      int size = 0;
      size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.isFront);
      size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.statusCode);
      size += value.subStatusCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.subStatusCode) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UpdateStatus value) throws IOException {
      // Fields are written in tag order, subStatusCode only when set, followed by the raw
      // unknown-field bytes.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.isFront);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.statusCode);
      if (value.subStatusCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.subStatusCode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below, which needs this value to finish reading; repeated tags
      // overwrite earlier values in the builder.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isFront(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.statusCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.subStatusCode(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and stored on the
            // builder, not discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if isFront or statusCode was absent from the input.
      return builder.build();
    }

    @Override
    public UpdateStatus redact(UpdateStatus value) {
      // Only the unknown fields are removed; all declared fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpdateStatus, Builder> {
    public Integer isFront;

    public Integer statusCode;

    public Integer subStatusCode;

    public Builder() {
    }

    /**
     * 是否在前台
     */
    public Builder isFront(Integer isFront) {
      this.isFront = isFront;
      return this;
    }

    /**
     * 状态码
     */
    public Builder statusCode(Integer statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    /**
     * 子状态码
     */
    public Builder subStatusCode(Integer subStatusCode) {
      this.subStatusCode = subStatusCode;
      return this;
    }

    @Override
    public UpdateStatus build() {
      // The exception names whichever of the two required fields is still null.
      if (isFront == null
          || statusCode == null) {
        throw Internal.missingRequiredFields(isFront, "isFront",
            statusCode, "statusCode");
      }
      return new UpdateStatus(isFront, statusCode, subStatusCode, super.buildUnknownFields());
    }
  }
}
