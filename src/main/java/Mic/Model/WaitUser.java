/*
 * Holds one queued user as an immutable protobuf message with a required uid and optional
 * nickname, micType and extend. Instances come either from Builder, which enforces uid, or from
 * ProtoAdapter_WaitUser, which reads bytes into a Builder and then builds it. The WireField tags 1
 * to 4 must stay in step with the adapter's encode, encodedSize and decode, and unrecognised tags
 * are kept as unknownFields and written back on encode.
 */
package Mic.Model;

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
 * 排麦
 */
public final class WaitUser extends Message<WaitUser, WaitUser.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<WaitUser> ADAPTER = new ProtoAdapter_WaitUser();

  /**
   * Nothing in this class reads these defaults, so an optional field absent from the input stays
   * null.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final Integer DEFAULT_MICTYPE = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_EXTEND = "";

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 昵称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public WaitUser(Long uid, String nickname, Integer micType, String extend) {
    this(uid, nickname, micType, extend, ByteString.EMPTY);
  }

  public WaitUser(Long uid, String nickname, Integer micType, String extend,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.nickname = nickname;
    this.micType = micType;
    this.extend = extend;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so editing the builder leaves
   * this message untouched and an unchanged build() yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.nickname = nickname;
    builder.micType = micType;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUser)) return false;
    WaitUser o = (WaitUser) other;
    // Unknown fields count toward equality, so messages with the same known values but different
    // extra tags differ; optional fields go through Internal.equals, which accepts null on either
    // side.
    return unknownFields().equals(o.unknownFields())
        && uid.equals(o.uid)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(micType, o.micType)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field; a computed value of exactly 0 looks
    // uncomputed and is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", uid=").append(uid);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (micType != null) builder.append(", micType=").append(micType);
    if (extend != null) builder.append(", extend=").append(extend);
    // Each entry starts with a comma, and the first two characters are then replaced by the
    // prefix: with uid 7 and nickname a, ", uid=7, nickname=a" becomes "WaitUser{uid=7,
    // nickname=a}".
    return builder.replace(0, 2, "WaitUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUser, Builder> {
    public Long uid;

    public String nickname;

    public Integer micType;

    public String extend;

    /**
     * 用户id
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public WaitUser build() {
      // uid is the only required field, so building without it throws.
      if (uid == null) {
        throw Internal.missingRequiredFields(uid, "uid");
      }
      return new WaitUser(uid, nickname, micType, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUser extends ProtoAdapter<WaitUser> {
    ProtoAdapter_WaitUser() {
      super(FieldEncoding.LENGTH_DELIMITED, WaitUser.class);
    }

    @Override
    public int encodedSize(WaitUser value) {
      // Must agree byte for byte with encode: a null optional field adds nothing, and unknown
      // fields count at their stored size.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.micType) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUser value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micType);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until the end of this message; a repeated tag overwrites the earlier value
      // through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept, so
            // re-encoding reproduces it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 never appeared.
      return builder.build();
    }

    @Override
    public WaitUser redact(WaitUser value) {
      // No field is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
