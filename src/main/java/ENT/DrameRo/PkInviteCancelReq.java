/*
 * Holds a request with an optional unsigned uniqueId and two required unsigned values,
 * inviteeRoomId and pkTimeMinutes, and converts it to and from protobuf wire bytes through
 * ADAPTER. Builder.build() throws unless both required fields are set, and decode finishes through
 * build(), so input missing tag 2 or tag 3 fails to decode. With that guarantee, equals, hashCode,
 * toString and encode use the two required fields without null checks, while uniqueId is checked
 * each time. newBuilder() copies all values and unknown fields so a changed copy can be built
 * without losing unrecognised data.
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

public final class PkInviteCancelReq extends Message<PkInviteCancelReq, PkInviteCancelReq.Builder> {
  public static final ProtoAdapter<PkInviteCancelReq> ADAPTER = new ProtoAdapter_PkInviteCancelReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not read by this class; a missing uniqueId stays null, and a missing
   * required field fails build() instead of falling back to 0.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_INVITEEROOMID = 0L;

  public static final Long DEFAULT_PKTIMEMINUTES = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Both this and pkTimeMinutes are REQUIRED, which build() enforces; the public constructors do
   * not check them.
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

  public PkInviteCancelReq(Long uniqueId, Long inviteeRoomId, Long pkTimeMinutes) {
    this(uniqueId, inviteeRoomId, pkTimeMinutes, ByteString.EMPTY);
  }

  public PkInviteCancelReq(Long uniqueId, Long inviteeRoomId, Long pkTimeMinutes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.inviteeRoomId = inviteeRoomId;
    this.pkTimeMinutes = pkTimeMinutes;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.inviteeRoomId = inviteeRoomId;
    builder.pkTimeMinutes = pkTimeMinutes;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkInviteCancelReq)) return false;
    PkInviteCancelReq o = (PkInviteCancelReq) other;
    // Unknown fields are compared too, so two requests with equal values but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && inviteeRoomId.equals(o.inviteeRoomId)
        && pkTimeMinutes.equals(o.pkTimeMinutes);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      // Required fields are hashed directly, optional uniqueId contributes 0 when null; the result
      // is cached in the superclass field after the first call.
      result = result * 37 + inviteeRoomId.hashCode();
      result = result * 37 + pkTimeMinutes.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // inviteeRoomId is always appended, so the first two characters replaced below are always a ",
    // "; with only the required values 4 and 10 the text is "PkInviteCancelReq{inviteeRoomId=4,
    // pkTimeMinutes=10}".
    builder.append(", inviteeRoomId=").append(inviteeRoomId);
    builder.append(", pkTimeMinutes=").append(pkTimeMinutes);
    return builder.replace(0, 2, "PkInviteCancelReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkInviteCancelReq, Builder> {
    public Long uniqueId;

    public Long inviteeRoomId;

    public Long pkTimeMinutes;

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

    @Override
    public PkInviteCancelReq build() {
      // Checks both required fields; missingRequiredFields names only the null ones, so with
      // inviteeRoomId set and pkTimeMinutes null the exception mentions pkTimeMinutes alone.
      if (inviteeRoomId == null
          || pkTimeMinutes == null) {
        throw Internal.missingRequiredFields(inviteeRoomId, "inviteeRoomId",
            pkTimeMinutes, "pkTimeMinutes");
      }
      return new PkInviteCancelReq(uniqueId, inviteeRoomId, pkTimeMinutes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteCancelReq extends ProtoAdapter<PkInviteCancelReq> {
    ProtoAdapter_PkInviteCancelReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteCancelReq.class);
    }

    @Override
    public int encodedSize(PkInviteCancelReq value) {
      // Example: no uniqueId, inviteeRoomId=300 and pkTimeMinutes=5 give (1 tag + 2 varint) + (1
      // tag + 1 varint) = 5 bytes, plus any unknown field bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.inviteeRoomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.pkTimeMinutes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteCancelReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      // Required fields are written unconditionally, in tag order after the optional uniqueId, and
      // unknown fields follow last.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.inviteeRoomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.pkTimeMinutes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteCancelReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag replaces the earlier value; unknown tags are consumed by wire type and kept
      // for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.inviteeRoomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.pkTimeMinutes(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here when tag 2 or tag 3 never appeared, so a decoded instance always has both
      // required values.
      return builder.build();
    }

    @Override
    public PkInviteCancelReq redact(PkInviteCancelReq value) {
      Builder builder = value.newBuilder();
      // No field carries a redaction mark, so the copy keeps all three values and loses only
      // unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
