/*
 * An immutable protobuf message that holds a string address and an unsigned 32-bit port, both of
 * them required. Instances come from the constructors, from Builder.build, or from ADAPTER.decode,
 * which fills a Builder tag by tag and then builds it. ADAPTER.encode writes the fields back under
 * tags 1 and 2, then appends any unrecognised bytes kept while decoding. newBuilder copies an
 * instance into a Builder so that a changed copy can be built.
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

public final class CSInfo extends Message<CSInfo, CSInfo.Builder> {
  /**
   * Every instance passes this codec to the Message superclass, and encode, decode and the size
   * calculation all go through it.
   */
  public static final ProtoAdapter<CSInfo> ADAPTER = new ProtoAdapter_CSInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies these defaults, so a missing field stays null and build
   * rejects it.
   */
  public static final String DEFAULT_CSIP = "";

  public static final Integer DEFAULT_CSPORT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String csIp;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer csPort;

  public CSInfo(String csIp, Integer csPort) {
    // Passes ByteString.EMPTY, so the instance carries no unknown fields.
    this(csIp, csPort, ByteString.EMPTY);
  }

  public CSInfo(String csIp, Integer csPort, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.csIp = csIp;
    this.csPort = csPort;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.csIp = csIp;
    builder.csPort = csPort;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSInfo)) return false;
    CSInfo o = (CSInfo) other;
    // Unknown fields take part in equality, so two messages with the same ip and port but
    // different retained unknown bytes are not equal; the direct equals calls rely on build having
    // rejected nulls.
    return unknownFields().equals(o.unknownFields())
        && csIp.equals(o.csIp)
        && csPort.equals(o.csPort);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash has not been computed yet, so a hash that really is 0
    // gets recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + csIp.hashCode();
      result = result * 37 + csPort.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", csIp=").append(csIp);
    builder.append(", csPort=").append(csPort);
    // Every field adds a leading ", ", and the first two characters are then replaced, so csIp "a"
    // and csPort 5 give "CSInfo{csIp=a, csPort=5}".
    return builder.replace(0, 2, "CSInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CSInfo, Builder> {
    public String csIp;

    public Integer csPort;

    public Builder() {
    }

    public Builder csIp(String csIp) {
      this.csIp = csIp;
      return this;
    }

    public Builder csPort(Integer csPort) {
      this.csPort = csPort;
      return this;
    }

    @Override
    public CSInfo build() {
      // If either field is null, the exception names each missing field, so a decoded message
      // without tag 1 or tag 2 fails here.
      if (csIp == null
          || csPort == null) {
        throw Internal.missingRequiredFields(csIp, "csIp",
            csPort, "csPort");
      }
      // buildUnknownFields gathers the fields added through addUnknownField or addUnknownFields.
      return new CSInfo(csIp, csPort, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CSInfo extends ProtoAdapter<CSInfo> {
    ProtoAdapter_CSInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CSInfo.class);
    }

    @Override
    public int encodedSize(CSInfo value) {
      // This sum has to equal the bytes that encode writes: each tagged field plus the raw
      // unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.csIp)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.csPort)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.csIp);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.csPort);
      // Appending the retained bytes after the known fields lets a decode followed by an encode
      // keep fields this class does not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the current message, which stops the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.csIp(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.csPort(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with its own wire encoding and kept on the builder
            // instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSInfo redact(CSInfo value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; csIp and csPort are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
