/*
 * Represents an error reply in private chat as an immutable Wire protobuf message. It carries the
 * same version, sender, receiver and token tags as the chat message, plus an error number and text
 * at tags 5 and 6. All six fields are required, so Builder.build() refuses to produce an instance
 * with any of them null, and the adapter writes every field without null checks. The nested
 * adapter in ADAPTER sizes, writes and reads the bytes; decode goes through a Builder, so input
 * lacking a tag fails at build(), while unknown tags are kept as raw bytes and written back on
 * encode.
 */
package IM.Private;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMPrivateChatMsgError extends Message<IMPrivateChatMsgError, IMPrivateChatMsgError.Builder> {
  public static final ProtoAdapter<IMPrivateChatMsgError> ADAPTER = new ProtoAdapter_IMPrivateChatMsgError();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are never applied by the Builder or the adapter; a field the caller
   * leaves unset stays null and makes build() throw.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Long DEFAULT_SENDER = 0L;

  public static final Long DEFAULT_RECEIVER = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Integer DEFAULT_ERRNUM = 0;

  public static final String DEFAULT_ERRMSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  /**
   * Held in a signed Long, so an unsigned 64-bit value above Long.MAX_VALUE reads as negative in
   * Java.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long sender;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long receiver;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer errnum;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String errmsg;

  /**
   * Starts the message with no unknown fields.
   */
  public IMPrivateChatMsgError(Integer version, Long sender, Long receiver, Long token,
      Integer errnum, String errmsg) {
    this(version, sender, receiver, token, errnum, errmsg, ByteString.EMPTY);
  }

  /**
   * Performs no null checks. All six values must be non-null, since equals, hashCode and the
   * adapter dereference them; build() enforces this for callers that use the Builder.
   */
  public IMPrivateChatMsgError(Integer version, Long sender, Long receiver, Long token,
      Integer errnum, String errmsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.sender = sender;
    this.receiver = receiver;
    this.token = token;
    this.errnum = errnum;
    this.errmsg = errmsg;
  }

  /**
   * Copies all fields plus the unknown fields into a new Builder, so a second message can be built
   * from edited values while this instance stays untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.sender = sender;
    builder.receiver = receiver;
    builder.token = token;
    builder.errnum = errnum;
    builder.errmsg = errmsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Every field uses plain equals because none may be null, and unknown fields take part in the
   * comparison as well.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPrivateChatMsgError)) return false;
    IMPrivateChatMsgError o = (IMPrivateChatMsgError) other;
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && sender.equals(o.sender)
        && receiver.equals(o.receiver)
        && token.equals(o.token)
        && errnum.equals(o.errnum)
        && errmsg.equals(o.errmsg);
  }

  /**
   * Cached in the inherited hashCode field, where 0 marks the hash as not computed, so a hash that
   * really equals 0 is recomputed each time.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + sender.hashCode();
      result = result * 37 + receiver.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + errnum.hashCode();
      result = result * 37 + errmsg.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The leading ", " of the first piece is replaced by the class name and brace, giving for
    // example "IMPrivateChatMsgError{version=1, ..., errmsg=x}".
    StringBuilder builder = new StringBuilder();
    builder.append(", version=").append(version);
    builder.append(", sender=").append(sender);
    builder.append(", receiver=").append(receiver);
    builder.append(", token=").append(token);
    builder.append(", errnum=").append(errnum);
    builder.append(", errmsg=").append(errmsg);
    return builder.replace(0, 2, "IMPrivateChatMsgError{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPrivateChatMsgError, Builder> {
    public Integer version;

    public Long sender;

    public Long receiver;

    public Long token;

    public Integer errnum;

    public String errmsg;

    public Builder() {
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder sender(Long sender) {
      this.sender = sender;
      return this;
    }

    public Builder receiver(Long receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder errnum(Integer errnum) {
      this.errnum = errnum;
      return this;
    }

    public Builder errmsg(String errmsg) {
      this.errmsg = errmsg;
      return this;
    }

    /**
     * Throws the IllegalStateException built by Internal.missingRequiredFields, listing every
     * field that is still null, before any instance is created.
     */
    @Override
    public IMPrivateChatMsgError build() {
      if (version == null
          || sender == null
          || receiver == null
          || token == null
          || errnum == null
          || errmsg == null) {
        throw Internal.missingRequiredFields(version, "version",
            sender, "sender",
            receiver, "receiver",
            token, "token",
            errnum, "errnum",
            errmsg, "errmsg");
      }
      return new IMPrivateChatMsgError(version, sender, receiver, token, errnum, errmsg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPrivateChatMsgError extends ProtoAdapter<IMPrivateChatMsgError> {
    ProtoAdapter_IMPrivateChatMsgError() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPrivateChatMsgError.class);
    }

    /**
     * Has to equal the byte count that encode produces, since it serves as the length prefix when
     * this message is nested. With tags below 16, each key is one byte. For example, errnum 3
     * costs 2 bytes, and errmsg "bad" costs 1 key, 1 length and 3 data bytes, 5 in total.
     */
    @Override
    public int encodedSize(IMPrivateChatMsgError value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.sender)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.receiver)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.errnum)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.errmsg)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order, followed by the unknown-field bytes exactly as retained.
     */
    @Override
    public void encode(ProtoWriter writer, IMPrivateChatMsgError value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sender);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.receiver);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.errnum);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.errmsg);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The token from beginMessage must be passed to endMessage once nextTag returns -1. A repeated
     * tag overwrites the earlier value in the builder, and a missing required tag makes build()
     * throw at the end.
     */
    @Override
    public IMPrivateChatMsgError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.sender(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.receiver(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.errnum(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.errmsg(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is decoded with the raw adapter for its wire encoding and kept on
          // the builder, so encode writes it back.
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

    /**
     * Removes only the unknown fields; errmsg and the other known values are kept because none is
     * marked for redaction.
     */
    @Override
    public IMPrivateChatMsgError redact(IMPrivateChatMsgError value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
