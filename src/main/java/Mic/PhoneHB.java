/*
 * An immutable Wire protobuf message carrying a single required int32, hbType. Instances are built
 * through Builder.build(), which rejects a missing value, and are converted to and from bytes by
 * the private adapter, which also keeps any unknown tags.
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

public final class PhoneHB extends Message<PhoneHB, PhoneHB.Builder> {
  public static final ProtoAdapter<PhoneHB> ADAPTER = new ProtoAdapter_PhoneHB();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_HBTYPE = 0;

  /**
   * Required: encode always writes it, and build() throws if it is null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer hbType;

  public PhoneHB(Integer hbType) {
    this(hbType, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes keep unrecognised tags so that re-encoding reproduces them.
   */
  public PhoneHB(Integer hbType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hbType = hbType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hbType = hbType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PhoneHB)) return false;
    PhoneHB o = (PhoneHB) other;
    // Unknown bytes count toward equality. hbType is compared directly because build() never
    // allows null.
    return unknownFields().equals(o.unknownFields())
        && hbType.equals(o.hbType);
  }

  @Override
  public int hashCode() {
    // 0 in the cached field means not yet computed, so a true hash of 0 is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + hbType.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", hbType=").append(hbType);
    // The leading ", " is replaced by the class name, e.g. hbType=1 gives "PhoneHB{hbType=1}".
    return builder.replace(0, 2, "PhoneHB{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PhoneHB, Builder> {
    public Integer hbType;

    public Builder() {
    }

    public Builder hbType(Integer hbType) {
      this.hbType = hbType;
      return this;
    }

    @Override
    public PhoneHB build() {
      if (hbType == null) {
        // Also reached from decode when the bytes hold no tag 1.
        throw Internal.missingRequiredFields(hbType, "hbType");
      }
      return new PhoneHB(hbType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PhoneHB extends ProtoAdapter<PhoneHB> {
    ProtoAdapter_PhoneHB() {
      super(FieldEncoding.LENGTH_DELIMITED, PhoneHB.class);
    }

    @Override
    public int encodedSize(PhoneHB value) {
      // For hbType=1 the size is 1 key byte plus 1 value byte, so 2 bytes in total. A negative
      // value sign-extends to 10 value bytes, making 11.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.hbType)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhoneHB value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.hbType);
      // Unknown bytes go after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhoneHB decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.hbType(ProtoAdapter.INT32.decode(reader)); break;
          // Unknown tags are read by wire type and retained for re-encoding.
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
    public PhoneHB redact(PhoneHB value) {
      Builder builder = value.newBuilder();
      // There is no nested message here, so redacting only drops the unknown bytes and leaves
      // hbType unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
