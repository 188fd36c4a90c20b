/*
 * Holds an immutable protobuf request with four unsigned 64-bit fields, two of them required, and
 * converts it to and from wire bytes with the Wire library. Callers fill a Builder, and its
 * build() rejects a missing inviteeRoomId or pkTimeMinutes. The nested adapter's decode loop feeds
 * parsed fields into that same Builder, so decoded messages get the same check. encode writes the
 * fields in tag order and then any unknown fields kept from decoding, and encodedSize must add up
 * exactly the bytes encode writes. Each instance caches its hash code in the inherited hashCode
 * field.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkInviteReq extends Message<PkInviteReq, PkInviteReq.Builder> {
  /**
   * Passed to the base class by every constructor, so each instance serializes through this one
   * adapter.
   */
  public static final ProtoAdapter<PkInviteReq> ADAPTER = new ProtoAdapter_PkInviteReq();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults, so a field missing from the bytes stays null in the
   * message.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_INVITEEROOMID = 0L;

  public static final Long DEFAULT_PKTIMEMINUTES = 0L;

  public static final Long DEFAULT_APPID = 0L;

  /**
   * Optional: a null value is neither written nor counted in encodedSize. UINT64 values above
   * Long.MAX_VALUE come back as negative Longs.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required: build() refuses null, which lets equals, hashCode and encode use this field without
   * a null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long inviteeRoomId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long pkTimeMinutes;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long appId;

  public PkInviteReq(Long uniqueId, Long inviteeRoomId, Long pkTimeMinutes, Long appId) {
    this(uniqueId, inviteeRoomId, pkTimeMinutes, appId, ByteString.EMPTY);
  }

  /**
   * unknownFields holds tag/value data the decoder did not recognize. It is written back after the
   * known fields when the message is encoded.
   */
  public PkInviteReq(Long uniqueId, Long inviteeRoomId, Long pkTimeMinutes, Long appId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.inviteeRoomId = inviteeRoomId;
    this.pkTimeMinutes = pkTimeMinutes;
    this.appId = appId;
  }

  /**
   * Copies every field plus the unknown fields, so calling build() on an unchanged Builder yields
   * an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.inviteeRoomId = inviteeRoomId;
    builder.pkTimeMinutes = pkTimeMinutes;
    builder.appId = appId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkInviteReq)) return false;
    PkInviteReq o = (PkInviteReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && inviteeRoomId.equals(o.inviteeRoomId)
        && pkTimeMinutes.equals(o.pkTimeMinutes)
        && Internal.equals(appId, o.appId);
  }

  @Override
  public int hashCode() {
    // hashCode is a base-class cache in which 0 means not yet computed, so a hash that happens to
    // be 0 is recomputed on every call. Each step multiplies by 37 and adds the next field's hash,
    // with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + inviteeRoomId.hashCode();
      result = result * 37 + pkTimeMinutes.hashCode();
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
    // name. For example, uniqueId=5, inviteeRoomId=7 and pkTimeMinutes=10 print as
    // PkInviteReq{uniqueId=5, inviteeRoomId=7, pkTimeMinutes=10}. inviteeRoomId is always
    // appended, so the buffer always holds at least two characters.
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", inviteeRoomId=").append(inviteeRoomId);
    builder.append(", pkTimeMinutes=").append(pkTimeMinutes);
    if (appId != null) builder.append(", appId=").append(appId);
    return builder.replace(0, 2, "PkInviteReq{").append('}').toString();
  }

  /**
   * Mutable holder whose setters accept null and return this for chaining. Validation happens only
   * in build().
   */
  public static final class Builder extends Message.Builder<PkInviteReq, Builder> {
    public Long uniqueId;

    public Long inviteeRoomId;

    public Long pkTimeMinutes;

    public Long appId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder inviteeRoomId(Long inviteeRoomId) {
      this.inviteeRoomId = inviteeRoomId;
      return this;
    }

    public Builder pkTimeMinutes(Long pkTimeMinutes) {
      this.pkTimeMinutes = pkTimeMinutes;
      return this;
    }

    public Builder appId(Long appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public PkInviteReq build() {
      // Both required fields are checked together, so the exception names each one that is
      // missing.
      if (inviteeRoomId == null
          || pkTimeMinutes == null) {
        throw Internal.missingRequiredFields(inviteeRoomId, "inviteeRoomId",
            pkTimeMinutes, "pkTimeMinutes");
      }
      return new PkInviteReq(uniqueId, inviteeRoomId, pkTimeMinutes, appId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteReq extends ProtoAdapter<PkInviteReq> {
    ProtoAdapter_PkInviteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteReq.class);
    }

    @Override
    public int encodedSize(PkInviteReq value) {
      // Each present field costs its tag bytes plus its varint bytes. For example, tag 2 with
      // value 300 costs 1 tag byte plus 2 varint bytes, 3 in total.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.inviteeRoomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.pkTimeMinutes)
          + (value.appId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.appId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteReq value) throws IOException {
      // Writes in the same order that encodedSize counts. Null optional fields are skipped rather
      // than written as zero.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.inviteeRoomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.pkTimeMinutes);
      if (value.appId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.appId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.inviteeRoomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.pkTimeMinutes(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.appId(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire type and kept. This
          // way, fields this class does not know survive a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 or tag 3 was absent, so a message lacking either one fails to decode.
      return builder.build();
    }

    @Override
    public PkInviteReq redact(PkInviteReq value) {
      // Only unknown fields are dropped. No field here is marked redacted, so all four values are
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
