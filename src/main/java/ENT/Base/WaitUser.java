/*
 * Immutable protobuf message holding a user id, a nickname and two integer fields (micNo and
 * wealthGrade), serialized through the Wire library. Instances come from the constructors or from
 * Builder, and newBuilder copies the values back into a fresh Builder so a changed copy can be
 * built. ADAPTER writes each non-null field under tags 1 to 4 and then appends any unknown fields
 * kept from decoding, so tags this class does not recognise survive a decode and re-encode. equals
 * and hashCode cover those unknown bytes as well as the four fields.
 */
package ENT.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WaitUser extends Message<WaitUser, WaitUser.Builder> {
  /**
   * The single adapter for this type; the constructor hands it to the superclass so serialization
   * of every instance goes through ProtoAdapter_WaitUser.
   */
  public static final ProtoAdapter<WaitUser> ADAPTER = new ProtoAdapter_WaitUser();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor decode applies these defaults, so a field that is absent or never set
   * stays null.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_MICNO = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_WEALTHGRADE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer wealthGrade;

  public WaitUser(Long userId, String nickname, Integer micNo, Integer wealthGrade) {
    // Supplies ByteString.EMPTY so a message built by hand carries no unknown fields.
    this(userId, nickname, micNo, wealthGrade, ByteString.EMPTY);
  }

  public WaitUser(Long userId, String nickname, Integer micNo, Integer wealthGrade,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickname = nickname;
    this.micNo = micNo;
    this.wealthGrade = wealthGrade;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickname = nickname;
    builder.micNo = micNo;
    builder.wealthGrade = wealthGrade;
    // Copies the unknown fields too, so build() on the returned builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUser)) return false;
    WaitUser o = (WaitUser) other;
    // Two messages with the same four fields but different unknown bytes are not equal;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(wealthGrade, o.wealthGrade);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (wealthGrade != null ? wealthGrade.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (wealthGrade != null) builder.append(", wealthGrade=").append(wealthGrade);
    // Each present field adds a leading ", ", and replace(0, 2, ...) turns the first one into
    // "WaitUser{"; for userId=5 alone, ", userId=5" becomes "WaitUser{userId=5}", and with no
    // fields set the result is "WaitUser{}".
    return builder.replace(0, 2, "WaitUser{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and chaining setters; no field is required, so build()
   * never rejects missing values.
   */
  public static final class Builder extends Message.Builder<WaitUser, Builder> {
    public Long userId;

    public String nickname;

    public Integer micNo;

    public Integer wealthGrade;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder wealthGrade(Integer wealthGrade) {
      this.wealthGrade = wealthGrade;
      return this;
    }

    @Override
    public WaitUser build() {
      // buildUnknownFields returns whatever was added through addUnknownField, which decode uses
      // for unrecognised tags.
      return new WaitUser(userId, nickname, micNo, wealthGrade, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUser extends ProtoAdapter<WaitUser> {
    ProtoAdapter_WaitUser() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte run.
      super(FieldEncoding.LENGTH_DELIMITED, WaitUser.class);
    }

    @Override
    public int encodedSize(WaitUser value) {
      // Must equal exactly what encode writes, since the size is used for length prefixes; a null
      // field contributes 0 bytes, and unknown fields count by their raw byte length.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.micNo) : 0)
          + (value.wealthGrade != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.wealthGrade) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUser value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.micNo);
      if (value.wealthGrade != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.wealthGrade);
      // Unknown fields are written after the known ones, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds and must be passed back to
      // endMessage once reading stops.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once overwrites the earlier value, because each setter
          // replaces the field.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.wealthGrade(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // re-encoding reproduces it.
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
    public WaitUser redact(WaitUser value) {
      // Only unknown fields are dropped; all four known values stay in the redacted copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
