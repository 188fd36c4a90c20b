/*
 * Carries an IP string, a port number and token bytes, all required, plus an optional address
 * string. It turns them into protobuf bytes and back through the nested adapter. Instances are
 * immutable: newBuilder() copies the four values into a Builder, and build() checks the three
 * required ones before creating a new message. decode() collects fields into a Builder and ends in
 * build(), so input missing tag 1, 2 or 3 throws. Unrecognised tags are stored as unknown fields
 * and written back by encode() after tag 4.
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

public final class LoginCSInfo extends Message<LoginCSInfo, LoginCSInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LoginCSInfo> ADAPTER = new ProtoAdapter_LoginCSInfo();

  public static final Integer DEFAULT_CSPORT = 0;

  public static final ByteString DEFAULT_LOGINCSTOKEN = ByteString.EMPTY;

  public static final String DEFAULT_CSIP = "";

  public static final String DEFAULT_CSADDR = "";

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString loginCSToken;

  /**
   * This is the only field not marked REQUIRED. Null means absent, and the methods below that use
   * it check for null first.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String csAddr;

  public LoginCSInfo(String csIp, Integer csPort, ByteString loginCSToken, String csAddr) {
    this(csIp, csPort, loginCSToken, csAddr, ByteString.EMPTY);
  }

  public LoginCSInfo(String csIp, Integer csPort, ByteString loginCSToken, String csAddr,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.csIp = csIp;
    this.csPort = csPort;
    this.loginCSToken = loginCSToken;
    this.csAddr = csAddr;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.csIp = csIp;
    builder.csPort = csPort;
    builder.loginCSToken = loginCSToken;
    builder.csAddr = csAddr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginCSInfo)) return false;
    LoginCSInfo o = (LoginCSInfo) other;
    // Internal.equals treats two null addresses as equal. The required fields, by contrast, are
    // compared with direct equals calls.
    return unknownFields().equals(o.unknownFields())
        && csIp.equals(o.csIp)
        && csPort.equals(o.csPort)
        && loginCSToken.equals(o.loginCSToken)
        && Internal.equals(csAddr, o.csAddr);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + csIp.hashCode();
      result = result * 37 + csPort.hashCode();
      result = result * 37 + loginCSToken.hashCode();
      // An absent address adds 0 at this step, just as a present address whose string hash is 0
      // would.
      result = result * 37 + (csAddr != null ? csAddr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", csIp=").append(csIp);
    builder.append(", csPort=").append(csPort);
    builder.append(", loginCSToken=").append(loginCSToken);
    // When csAddr is null it is left out of the text entirely, rather than printed as
    // "csAddr=null".
    if (csAddr != null) builder.append(", csAddr=").append(csAddr);
    return builder.replace(0, 2, "LoginCSInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginCSInfo, Builder> {
    public String csIp;

    public Integer csPort;

    public ByteString loginCSToken;

    public String csAddr;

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

    public Builder loginCSToken(ByteString loginCSToken) {
      this.loginCSToken = loginCSToken;
      return this;
    }

    public Builder csAddr(String csAddr) {
      this.csAddr = csAddr;
      return this;
    }

    @Override
    public LoginCSInfo build() {
      // csAddr is not checked here, so a builder with only the three required fields set still
      // builds.
      if (csIp == null
          || csPort == null
          || loginCSToken == null) {
        throw Internal.missingRequiredFields(csIp, "csIp",
            csPort, "csPort",
            loginCSToken, "loginCSToken");
      }
      return new LoginCSInfo(csIp, csPort, loginCSToken, csAddr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginCSInfo extends ProtoAdapter<LoginCSInfo> {
    ProtoAdapter_LoginCSInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginCSInfo.class);
    }

    @Override
    public int encodedSize(LoginCSInfo value) {
      // Must match encode exactly, including the null test on csAddr. For csPort 8080 the key
      // takes one byte and 8080 fits in a two-byte varint, so that field adds 3 bytes. A null
      // csAddr adds 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.csIp)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.csPort)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.loginCSToken)
          + (value.csAddr != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.csAddr) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginCSInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.csIp);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.csPort);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.loginCSToken);
      if (value.csAddr != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.csAddr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginCSInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.csIp(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.csPort(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.loginCSToken(ProtoAdapter.BYTES.decode(reader)); break;
          // A message without tag 4 leaves csAddr null in the builder, so absence survives a
          // decode and re-encode round trip.
          case 4: builder.csAddr(ProtoAdapter.STRING.decode(reader)); break;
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
    public LoginCSInfo redact(LoginCSInfo value) {
      // Only unknown fields are removed; the token bytes and the other values stay in the redacted
      // copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
