/*
 * Represents one private chat message as an immutable Wire protobuf message and converts it to and
 * from bytes. Callers create instances through Builder, whose build() rejects a null in any of the
 * six required fields (tags 1 to 6), while tags 7 to 10 may stay null. The nested adapter held in
 * ADAPTER does the byte work: encodedSize and encode walk the fields in tag order and skip null
 * optionals, and decode fills a Builder tag by tag and finishes with build(). Tags the class does
 * not know are kept as raw unknown fields, so decoding and then encoding preserves them.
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

public final class IMPrivateChatMsg extends Message<IMPrivateChatMsg, IMPrivateChatMsg.Builder> {
  /**
   * The one adapter for this type; both constructors pass it to Message, so any instance is
   * serialized through it.
   */
  public static final ProtoAdapter<IMPrivateChatMsg> ADAPTER = new ProtoAdapter_IMPrivateChatMsg();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read by the Builder or the adapter here, so an optional field
   * that is never set stays null rather than taking these values.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Long DEFAULT_SENDER = 0L;

  public static final Long DEFAULT_RECEIVER = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Integer DEFAULT_MSGTYPE = 0;

  public static final String DEFAULT_MSGCONTENT = "";

  public static final Long DEFAULT_MSGID = 0L;

  public static final Integer DEFAULT_TIME = 0;

  public static final Boolean DEFAULT_READ = false;

  public static final Integer DEFAULT_BIZTYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  /**
   * UINT64 values are held in a signed Long, so an unsigned value above Long.MAX_VALUE appears
   * negative in Java while its bytes on the wire stay the same.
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
  public final Integer msgtype;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String msgcontent;

  /**
   * Tags 7 to 10 are optional: null means absent, and every method below checks for null before
   * using them.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msgid;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer time;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean read;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer biztype;

  /**
   * Starts the message with no unknown fields.
   */
  public IMPrivateChatMsg(Integer version, Long sender, Long receiver, Long token, Integer msgtype,
      String msgcontent, Long msgid, Integer time, Boolean read, Integer biztype) {
    this(version, sender, receiver, token, msgtype, msgcontent, msgid, time, read, biztype, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, without checks. The required fields must be non-null, because
   * equals, hashCode and the adapter call into them directly and would throw a
   * NullPointerException. Builder.build() is the path that checks this.
   */
  public IMPrivateChatMsg(Integer version, Long sender, Long receiver, Long token, Integer msgtype,
      String msgcontent, Long msgid, Integer time, Boolean read, Integer biztype,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.sender = sender;
    this.receiver = receiver;
    this.token = token;
    this.msgtype = msgtype;
    this.msgcontent = msgcontent;
    this.msgid = msgid;
    this.time = time;
    this.read = read;
    this.biztype = biztype;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so a caller can change some
   * values and build a second message while this one stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.sender = sender;
    builder.receiver = receiver;
    builder.token = token;
    builder.msgtype = msgtype;
    builder.msgcontent = msgcontent;
    builder.msgid = msgid;
    builder.time = time;
    builder.read = read;
    builder.biztype = biztype;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Required fields use plain equals because build() guarantees they are set; optional ones go
   * through Internal.equals, where two nulls count as equal. Unknown fields are compared too, so
   * messages that differ only in unrecognised tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPrivateChatMsg)) return false;
    IMPrivateChatMsg o = (IMPrivateChatMsg) other;
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && sender.equals(o.sender)
        && receiver.equals(o.receiver)
        && token.equals(o.token)
        && msgtype.equals(o.msgtype)
        && msgcontent.equals(o.msgcontent)
        && Internal.equals(msgid, o.msgid)
        && Internal.equals(time, o.time)
        && Internal.equals(read, o.read)
        && Internal.equals(biztype, o.biztype);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * hash that really works out to 0 is recomputed on every call. A null optional adds 0 after the
   * multiply by 37.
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
      result = result * 37 + msgtype.hashCode();
      result = result * 37 + msgcontent.hashCode();
      result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (read != null ? read.hashCode() : 0);
      result = result * 37 + (biztype != null ? biztype.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every piece starts with ", ". The final replace swaps the first two characters for the class
    // name and brace, so version=1, sender=2 gives "IMPrivateChatMsg{version=1, sender=2, ...}".
    StringBuilder builder = new StringBuilder();
    builder.append(", version=").append(version);
    builder.append(", sender=").append(sender);
    builder.append(", receiver=").append(receiver);
    builder.append(", token=").append(token);
    builder.append(", msgtype=").append(msgtype);
    builder.append(", msgcontent=").append(msgcontent);
    if (msgid != null) builder.append(", msgid=").append(msgid);
    if (time != null) builder.append(", time=").append(time);
    if (read != null) builder.append(", read=").append(read);
    if (biztype != null) builder.append(", biztype=").append(biztype);
    return builder.replace(0, 2, "IMPrivateChatMsg{").append('}').toString();
  }

  /**
   * Mutable counterpart used both by callers and by decode. Its fields start null, and each setter
   * returns this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<IMPrivateChatMsg, Builder> {
    public Integer version;

    public Long sender;

    public Long receiver;

    public Long token;

    public Integer msgtype;

    public String msgcontent;

    public Long msgid;

    public Integer time;

    public Boolean read;

    public Integer biztype;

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

    public Builder msgtype(Integer msgtype) {
      this.msgtype = msgtype;
      return this;
    }

    public Builder msgcontent(String msgcontent) {
      this.msgcontent = msgcontent;
      return this;
    }

    public Builder msgid(Long msgid) {
      this.msgid = msgid;
      return this;
    }

    public Builder time(Integer time) {
      this.time = time;
      return this;
    }

    public Builder read(Boolean read) {
      this.read = read;
      return this;
    }

    public Builder biztype(Integer biztype) {
      this.biztype = biztype;
      return this;
    }

    /**
     * When any of tags 1 to 6 is null, throws the IllegalStateException from
     * Internal.missingRequiredFields, which names the missing fields. Optional fields and the
     * unknown fields collected so far pass straight through.
     */
    @Override
    public IMPrivateChatMsg build() {
      if (version == null
          || sender == null
          || receiver == null
          || token == null
          || msgtype == null
          || msgcontent == null) {
        throw Internal.missingRequiredFields(version, "version",
            sender, "sender",
            receiver, "receiver",
            token, "token",
            msgtype, "msgtype",
            msgcontent, "msgcontent");
      }
      return new IMPrivateChatMsg(version, sender, receiver, token, msgtype, msgcontent, msgid, time, read, biztype, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED because a nested message is written as a length followed by its bytes.
   */
  private static final class ProtoAdapter_IMPrivateChatMsg extends ProtoAdapter<IMPrivateChatMsg> {
    ProtoAdapter_IMPrivateChatMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPrivateChatMsg.class);
    }

    /**
     * Must agree exactly with encode, because this size becomes the length prefix when the message
     * is nested. Each field costs one key byte, since tags up to 15 fit in one, plus its value.
     * For example, version 1 takes 2 bytes, and msgcontent "hi" takes 1 key, 1 length and 2 data
     * bytes, 4 in all. A null optional adds 0, mirroring the skips in encode.
     */
    @Override
    public int encodedSize(IMPrivateChatMsg value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.sender)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.receiver)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.msgtype)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.msgcontent)
          + (value.msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.msgid) : 0)
          + (value.time != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.time) : 0)
          + (value.read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.read) : 0)
          + (value.biztype != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.biztype) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order, then appends the retained unknown-field bytes unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, IMPrivateChatMsg value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sender);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.receiver);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.msgtype);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.msgcontent);
      if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.msgid);
      if (value.time != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.time);
      if (value.read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.read);
      if (value.biztype != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.biztype);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage returns a token that must go back to endMessage after nextTag reports -1 at the
     * end of this message. If a tag appears twice, its last value wins, because each case simply
     * calls the setter again.
     */
    @Override
    public IMPrivateChatMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.sender(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.receiver(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.msgtype(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.msgcontent(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.msgid(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.time(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.read(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.biztype(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored on
          // the builder, so it ends up in unknownFields() and encode writes it out again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input that lacks any required tag fails here with the exception from build(), instead of
      // yielding a partly filled message.
      return builder.build();
    }

    /**
     * Drops only the unknown fields; no known field is marked for redaction, so every value,
     * msgcontent included, comes back unchanged.
     */
    @Override
    public IMPrivateChatMsg redact(IMPrivateChatMsg value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
