/*
 * Represents an immutable notice with a required uint64 uid and three optional strings, nickName,
 * tip and extend, carried as protobuf through Wire. The nested adapter decodes into a Builder and
 * finishes with build, so a payload missing tag 1 throws. Encode writes tags 1 to 4 in order,
 * skipping null optionals, then any unknown bytes kept from decoding. equals and hashCode cover
 * the kept bytes, while toString lists only known fields.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

/**
 * Notice of a mic invitation; the same fields as Mic.InviteNotify.
 */
public final class InviteNotify extends Message<InviteNotify, InviteNotify.Builder> {
  public static final ProtoAdapter<InviteNotify> ADAPTER = new ProtoAdapter_InviteNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies this default to an unset uid.
   */
  public static final Long DEFAULT_UID = 0L;

  /**
   * Required: build fails when null. Values above Long.MAX_VALUE read back negative because UINT64
   * maps to Long.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public InviteNotify(Long uid, String nickName, String tip, String extend) {
    this(uid, nickName, tip, extend, ByteString.EMPTY);
  }

  /**
   * No required check here; only Builder.build rejects a null uid.
   */
  public InviteNotify(Long uid, String nickName, String tip, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.nickName = nickName;
    this.tip = tip;
    this.extend = extend;
  }

  /**
   * Copies all four fields and the kept unknown bytes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.nickName = nickName;
    builder.tip = tip;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteNotify)) return false;
    InviteNotify o = (InviteNotify) other;
    // Unknown bytes take part, so two notices differing only in kept bytes are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(nickName, o.nickName)
        && Internal.equals(tip, o.tip)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // The value cached in Message is reused when nonzero; a computed hash of exactly 0 is
    // recomputed each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + (tip != null ? tip.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (nickName != null) builder.append(", nickName=").append(nickName);
    if (tip != null) builder.append(", tip=").append(tip);
    if (extend != null) builder.append(", extend=").append(extend);
    // The first two characters are the comma and space of the first present field: uid 3 and tip x
    // give InviteNotify{uid=3, tip=x}.
    return builder.replace(0, 2, "InviteNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteNotify, Builder> {
    public Long uid;
    public String nickName;
    public String tip;
    public String extend;

    public Builder() {
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder tip(String tip) {
      this.tip = tip;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public InviteNotify build() {
      // Decode ends here as well, so bytes with no tag 1 produce an exception naming uid.
      if (uid == null) {
        throw Internal.missingRequiredFields(uid, "uid");
      }
      return new InviteNotify(uid, nickName, tip, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteNotify extends ProtoAdapter<InviteNotify> {
    ProtoAdapter_InviteNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteNotify.class);
    }

    @Override
    public int encodedSize(InviteNotify value) {
      // Must agree with encode for length prefixes: uid 1 and an extend of three characters cost 2
      // plus 1 tag, 1 length and 3 data bytes, 7 in all.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
          + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName) : 0)
          + (value.tip != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tip) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteNotify value) throws IOException {
      // Tag order 1 to 4, then unknown bytes; uid is unguarded because it is required.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
      if (value.tip != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tip);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag reports -1; repeated tags keep the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tip(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked encoding picks the raw adapter, so the value is stored with its encoding
            // and re-emitted unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InviteNotify redact(InviteNotify value) {
      // Redaction only clears unknown bytes, as no field is marked redacted; build still checks
      // uid.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
