/*
 * Holds a request with two optional unsigned 64-bit values, uniqueId and inviterRoomId, and
 * converts it to and from protobuf wire bytes through the shared ADAPTER. Instances are immutable,
 * so a change goes through newBuilder(), which copies both fields and any unrecognised fields into
 * a Builder whose build() returns a new instance. Decoding walks the tags into a Builder and
 * builds it, so unknown tags survive a decode and re-encode. A null field means absent and is
 * skipped on encode and in toString.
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

public final class PkInviteAcceptReq extends Message<PkInviteAcceptReq, PkInviteAcceptReq.Builder> {
  public static final ProtoAdapter<PkInviteAcceptReq> ADAPTER = new ProtoAdapter_PkInviteAcceptReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied here: an absent field stays null rather than becoming 0.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_INVITERROOMID = 0L;

  /**
   * UINT64 is held in a Java Long, so a value above Long.MAX_VALUE appears as a negative Long with
   * the same 64 bits.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long inviterRoomId;

  public PkInviteAcceptReq(Long uniqueId, Long inviterRoomId) {
    this(uniqueId, inviterRoomId, ByteString.EMPTY);
  }

  public PkInviteAcceptReq(Long uniqueId, Long inviterRoomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.inviterRoomId = inviterRoomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.inviterRoomId = inviterRoomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkInviteAcceptReq)) return false;
    PkInviteAcceptReq o = (PkInviteAcceptReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(inviterRoomId, o.inviterRoomId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, with 0 meaning not yet computed; a message whose
    // real hash is 0 is recomputed on each call, giving the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (inviterRoomId != null ? inviterRoomId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (inviterRoomId != null) builder.append(", inviterRoomId=").append(inviterRoomId);
    // Each present field added a leading ", " that replace swaps for the prefix; with only
    // uniqueId=7 the text becomes "PkInviteAcceptReq{uniqueId=7}", and with both null the empty
    // builder yields "PkInviteAcceptReq{}".
    return builder.replace(0, 2, "PkInviteAcceptReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkInviteAcceptReq, Builder> {
    public Long uniqueId;

    public Long inviterRoomId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder inviterRoomId(Long inviterRoomId) {
      this.inviterRoomId = inviterRoomId;
      return this;
    }

    @Override
    public PkInviteAcceptReq build() {
      return new PkInviteAcceptReq(uniqueId, inviterRoomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteAcceptReq extends ProtoAdapter<PkInviteAcceptReq> {
    ProtoAdapter_PkInviteAcceptReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteAcceptReq.class);
    }

    @Override
    public int encodedSize(PkInviteAcceptReq value) {
      // Each present field costs its tag byte plus its varint, so uniqueId=5 alone gives 1 + 1 = 2
      // bytes, while a negative Long needs the full 10 varint bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + (value.inviterRoomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.inviterRoomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteAcceptReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      if (value.inviterRoomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.inviterRoomId);
      // Unknown fields go out last as the raw bytes kept when decoding, which keeps the output
      // length equal to encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteAcceptReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag repeats, the later value replaces
      // the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.inviterRoomId(ProtoAdapter.UINT64.decode(reader)); break;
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
    public PkInviteAcceptReq redact(PkInviteAcceptReq value) {
      Builder builder = value.newBuilder();
      // No field carries a redaction mark, so redacting keeps both values and drops only unknown
      // fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
