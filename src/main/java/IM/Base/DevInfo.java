/*
 * An immutable protobuf message with three optional fields: an INT32 device type and two strings,
 * ip and deviceid. Each field may be null, and every method handles null: equals, hashCode and
 * toString are null-safe, and encode and encodedSize skip null fields entirely. Decode sets only
 * the tags it finds, keeps unrecognised tags as unknown fields, and builds without any
 * required-field check. A message with no fields set is valid and encodes to just its
 * unknown-field bytes.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DevInfo extends Message<DevInfo, DevInfo.Builder> {
  public static final ProtoAdapter<DevInfo> ADAPTER = new ProtoAdapter_DevInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build or decode, so an absent field reads as null.
   */
  public static final Integer DEFAULT_DEVICETYPE = 0;

  public static final String DEFAULT_IP = "";

  public static final String DEFAULT_DEVICEID = "";

  /**
   * With no label the field is optional, which is why build does not check it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer devicetype;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ip;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceid;

  public DevInfo(Integer devicetype, String ip, String deviceid) {
    // Passes ByteString.EMPTY, so the instance carries no unknown fields.
    this(devicetype, ip, deviceid, ByteString.EMPTY);
  }

  public DevInfo(Integer devicetype, String ip, String deviceid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.devicetype = devicetype;
    this.ip = ip;
    this.deviceid = deviceid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.devicetype = devicetype;
    builder.ip = ip;
    builder.deviceid = deviceid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DevInfo)) return false;
    DevInfo o = (DevInfo) other;
    // Internal.equals compares the possibly null fields, so two nulls count as equal, and the
    // unknown bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(devicetype, o.devicetype)
        && Internal.equals(ip, o.ip)
        && Internal.equals(deviceid, o.deviceid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0 before the next multiply by 37, so null and a value whose hash is 0
      // add the same amount.
      result = result * 37 + (devicetype != null ? devicetype.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (deviceid != null ? deviceid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out; with all three null the builder is empty, replace(0, 2, ...) still
    // just inserts the prefix, and the result is "DevInfo{}".
    if (devicetype != null) builder.append(", devicetype=").append(devicetype);
    if (ip != null) builder.append(", ip=").append(ip);
    if (deviceid != null) builder.append(", deviceid=").append(deviceid);
    return builder.replace(0, 2, "DevInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DevInfo, Builder> {
    public Integer devicetype;

    public String ip;

    public String deviceid;

    public Builder() {
    }

    public Builder devicetype(Integer devicetype) {
      this.devicetype = devicetype;
      return this;
    }

    public Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder deviceid(String deviceid) {
      this.deviceid = deviceid;
      return this;
    }

    @Override
    public DevInfo build() {
      // No required fields exist, so this never throws for missing values.
      return new DevInfo(devicetype, ip, deviceid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DevInfo extends ProtoAdapter<DevInfo> {
    ProtoAdapter_DevInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DevInfo.class);
    }

    @Override
    public int encodedSize(DevInfo value) {
      // Each null field adds nothing, keeping the size equal to what encode writes.
      return (value.devicetype != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.devicetype) : 0)
          + (value.ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ip) : 0)
          + (value.deviceid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.deviceid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DevInfo value) throws IOException {
      // A null field writes no tag at all, so the decoder leaves that field null on the other
      // side.
      if (value.devicetype != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.devicetype);
      if (value.ip != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ip);
      if (value.deviceid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.deviceid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DevInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value overwrites the earlier one in the
          // builder.
          case 1: builder.devicetype(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.ip(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.deviceid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Tags that never appeared stay null in the built message.
      return builder.build();
    }

    @Override
    public DevInfo redact(DevInfo value) {
      Builder builder = value.newBuilder();
      // Redaction only drops the retained unknown fields; the device type, ip and deviceid pass
      // through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
