/*
 * Wire protobuf request holding a required mute flag and an optional uniqueId. Builder.build()
 * rejects a missing flag, and the nested adapter always encodes tag 1 but tag 2 only when set,
 * while decoding keeps unrecognized tags as unknown fields for round trips.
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

public final class PkMuteReq extends Message<PkMuteReq, PkMuteReq.Builder> {
  public static final ProtoAdapter<PkMuteReq> ADAPTER = new ProtoAdapter_PkMuteReq();

  private static final long serialVersionUID = 0L;

  /**
   * Reference values only; decode leaves an absent uniqueId null rather than 0.
   */
  public static final Boolean DEFAULT_MUTE = false;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Required: always encoded, and build() throws if it is null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean mute;

  /**
   * UINT64 held in a signed Long, so wire values above Long.MAX_VALUE read as negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public PkMuteReq(Boolean mute, Long uniqueId) {
    this(mute, uniqueId, ByteString.EMPTY);
  }

  public PkMuteReq(Boolean mute, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mute = mute;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mute = mute;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkMuteReq)) return false;
    PkMuteReq o = (PkMuteReq) other;
    // mute is compared directly, relying on build() having made it non-null; unknown fields also
    // count toward equality.
    return unknownFields().equals(o.unknownFields())
        && mute.equals(o.mute)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, 0 meaning not yet computed; with unknown hash U,
    // mute true (Boolean hash 1231) and uniqueId 5 the result is (U*37+1231)*37+5.
    int result = hashCode;
    if (result == 0) {
      int hash = unknownFields().hashCode();
      hash = ((hash * 37) + mute.hashCode()) * 37;
      hash = hash + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = hash;
      hashCode = hash;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced below, so mute=true with no uniqueId prints as
    // "PkMuteReq{mute=true}".
    builder.append(", mute=").append(mute);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "PkMuteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkMuteReq, Builder> {
    public Boolean mute;

    public Long uniqueId;

    public Builder() {
    }

    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public PkMuteReq build() {
      // The only required field; uniqueId may stay null.
      if (mute == null) {
        throw Internal.missingRequiredFields(mute, "mute");
      }
      return new PkMuteReq(mute, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkMuteReq extends ProtoAdapter<PkMuteReq> {
    ProtoAdapter_PkMuteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PkMuteReq.class);
    }

    @Override
    public int encodedSize(PkMuteReq value) {
      // Kept in step with encode: the flag is always counted, uniqueId only when non-null.
      return 0
          + ProtoAdapter.BOOL.encodedSizeWithTag(1, value.mute)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkMuteReq value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.mute);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkMuteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1; a repeated tag overwrites the earlier value and unrecognized
      // tags are kept raw.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when tag 1 was absent from the input.
      return builder.build();
    }

    @Override
    public PkMuteReq redact(PkMuteReq value) {
      // No field is marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
