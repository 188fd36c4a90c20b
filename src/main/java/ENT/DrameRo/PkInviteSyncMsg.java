/*
 * Wire protobuf message carrying two required RoomInfo records (inviterInfo and inviteeInfo) plus
 * optional pkTimeMinutes, waitTimeSeconds and isCancel values. Instances are immutable: Builder
 * collects the fields, build() rejects a missing room, and the nested adapter converts instances
 * to and from wire bytes using tags 1 to 5. Decoding feeds each tag into a Builder and keeps
 * unrecognized tags as unknown fields, so a decode-then-encode round trip preserves them. equals,
 * hashCode and toString treat the two rooms as always present and the three optional values as
 * possibly null.
 */
package ENT.DrameRo;

import ENT.Base.RoomInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkInviteSyncMsg extends Message<PkInviteSyncMsg, PkInviteSyncMsg.Builder> {
  public static final ProtoAdapter<PkInviteSyncMsg> ADAPTER = new ProtoAdapter_PkInviteSyncMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults are not applied on decode: an absent field stays null, so callers wanting 0 or false
   * must fall back to these constants themselves.
   */
  public static final Long DEFAULT_PKTIMEMINUTES = 0L;

  public static final Long DEFAULT_WAITTIMESECONDS = 0L;

  public static final Boolean DEFAULT_ISCANCEL = false;

  /**
   * Required: encode writes it unconditionally and build() throws when it is null.
   */
  @WireField(
      tag = 1,
      adapter = "ENT.Base.RoomInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final RoomInfo inviterInfo;

  @WireField(
      tag = 2,
      adapter = "ENT.Base.RoomInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final RoomInfo inviteeInfo;

  /**
   * Decoded as UINT64 into a signed Long, so a wire value above Long.MAX_VALUE appears negative in
   * Java.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long pkTimeMinutes;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long waitTimeSeconds;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isCancel;

  public PkInviteSyncMsg(RoomInfo inviterInfo, RoomInfo inviteeInfo, Long pkTimeMinutes,
      Long waitTimeSeconds, Boolean isCancel) {
    this(inviterInfo, inviteeInfo, pkTimeMinutes, waitTimeSeconds, isCancel, ByteString.EMPTY);
  }

  /**
   * Receives the unknown-field bytes from decode or Builder; it does no null checking of its own,
   * leaving the required-field check to Builder.build().
   */
  public PkInviteSyncMsg(RoomInfo inviterInfo, RoomInfo inviteeInfo, Long pkTimeMinutes,
      Long waitTimeSeconds, Boolean isCancel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inviterInfo = inviterInfo;
    this.inviteeInfo = inviteeInfo;
    this.pkTimeMinutes = pkTimeMinutes;
    this.waitTimeSeconds = waitTimeSeconds;
    this.isCancel = isCancel;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so build() on an unchanged builder yields an equal
    // message.
    Builder builder = new Builder();
    builder.inviterInfo = inviterInfo;
    builder.inviteeInfo = inviteeInfo;
    builder.pkTimeMinutes = pkTimeMinutes;
    builder.waitTimeSeconds = waitTimeSeconds;
    builder.isCancel = isCancel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkInviteSyncMsg)) return false;
    PkInviteSyncMsg o = (PkInviteSyncMsg) other;
    // Unknown fields take part, so messages differing only in unrecognized tags are unequal; the
    // RoomInfo fields are compared with a direct equals call, relying on them being non-null.
    return unknownFields().equals(o.unknownFields())
        && inviterInfo.equals(o.inviterInfo)
        && inviteeInfo.equals(o.inviteeInfo)
        && Internal.equals(pkTimeMinutes, o.pkTimeMinutes)
        && Internal.equals(waitTimeSeconds, o.waitTimeSeconds)
        && Internal.equals(isCancel, o.isCancel);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that truly works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      int hash = unknownFields().hashCode();
      // Each field is folded in as hash*37 plus its own hash, a null optional counting as 0; with
      // unknown hash U, inviter I, invitee E and all optionals null the result is
      // (((U*37+I)*37+E)*37*37*37).
      hash = ((hash * 37) + inviterInfo.hashCode()) * 37 + inviteeInfo.hashCode();
      hash = ((hash * 37) + (pkTimeMinutes != null ? pkTimeMinutes.hashCode() : 0)) * 37;
      hash = (hash + (waitTimeSeconds != null ? waitTimeSeconds.hashCode() : 0)) * 37;
      hash = hash + (isCancel != null ? isCancel.hashCode() : 0);
      result = hash;
      hashCode = hash;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every piece starts with ", " and the final replace swaps the first two characters for the
    // class name, so ", inviterInfo=A, inviteeInfo=B" becomes "PkInviteSyncMsg{inviterInfo=A,
    // inviteeInfo=B}".
    builder.append(", inviterInfo=").append(inviterInfo);
    builder.append(", inviteeInfo=").append(inviteeInfo);
    if (pkTimeMinutes != null) builder.append(", pkTimeMinutes=").append(pkTimeMinutes);
    if (waitTimeSeconds != null) builder.append(", waitTimeSeconds=").append(waitTimeSeconds);
    if (isCancel != null) builder.append(", isCancel=").append(isCancel);
    return builder.replace(0, 2, "PkInviteSyncMsg{").append('}').toString();
  }

  /**
   * Mutable holder whose fields may be set directly or through the chaining setters; nothing is
   * checked until build().
   */
  public static final class Builder extends Message.Builder<PkInviteSyncMsg, Builder> {
    public RoomInfo inviterInfo;

    public RoomInfo inviteeInfo;

    public Long pkTimeMinutes;

    public Long waitTimeSeconds;

    public Boolean isCancel;

    public Builder() {
    }

    public Builder inviterInfo(RoomInfo inviterInfo) {
      this.inviterInfo = inviterInfo;
      return this;
    }

    public Builder inviteeInfo(RoomInfo inviteeInfo) {
      this.inviteeInfo = inviteeInfo;
      return this;
    }

    public Builder pkTimeMinutes(Long pkTimeMinutes) {
      this.pkTimeMinutes = pkTimeMinutes;
      return this;
    }

    public Builder waitTimeSeconds(Long waitTimeSeconds) {
      this.waitTimeSeconds = waitTimeSeconds;
      return this;
    }

    public Builder isCancel(Boolean isCancel) {
      this.isCancel = isCancel;
      return this;
    }

    @Override
    public PkInviteSyncMsg build() {
      // Both rooms must be set; the thrown exception names whichever of them are null.
      if (inviterInfo == null
          || inviteeInfo == null) {
        throw Internal.missingRequiredFields(inviterInfo, "inviterInfo",
            inviteeInfo, "inviteeInfo");
      }
      return new PkInviteSyncMsg(inviterInfo, inviteeInfo, pkTimeMinutes, waitTimeSeconds, isCancel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteSyncMsg extends ProtoAdapter<PkInviteSyncMsg> {
    ProtoAdapter_PkInviteSyncMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteSyncMsg.class);
    }

    @Override
    public int encodedSize(PkInviteSyncMsg value) {
      // Must match encode byte for byte: required fields are always counted, optional ones only
      // when non-null, plus the raw unknown bytes.
      return 0
          + RoomInfo.ADAPTER.encodedSizeWithTag(1, value.inviterInfo)
          + RoomInfo.ADAPTER.encodedSizeWithTag(2, value.inviteeInfo)
          + (value.pkTimeMinutes != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.pkTimeMinutes) : 0)
          + (value.waitTimeSeconds != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.waitTimeSeconds) : 0)
          + (value.isCancel != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isCancel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteSyncMsg value) throws IOException {
      RoomInfo.ADAPTER.encodeWithTag(writer, 1, value.inviterInfo);
      RoomInfo.ADAPTER.encodeWithTag(writer, 2, value.inviteeInfo);
      if (value.pkTimeMinutes != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.pkTimeMinutes);
      if (value.waitTimeSeconds != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.waitTimeSeconds);
      if (value.isCancel != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isCancel);
      // Unknown fields go last, after the known tags, as the raw bytes captured on decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteSyncMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds reading to this message's length and must be handed
      // back to endMessage after the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag seen twice simply overwrites the
      // earlier builder value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.inviterInfo(RoomInfo.ADAPTER.decode(reader)); break;
          case 2: builder.inviteeInfo(RoomInfo.ADAPTER.decode(reader)); break;
          case 3: builder.pkTimeMinutes(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.waitTimeSeconds(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.isCancel(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored so
            // re-encoding keeps them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or 2 never appeared, so input lacking either room fails to decode.
      return builder.build();
    }

    @Override
    public PkInviteSyncMsg redact(PkInviteSyncMsg value) {
      Builder builder = value.newBuilder();
      // Only the nested RoomInfo values are redacted; the scalar fields are kept as they are and
      // unknown fields are dropped.
      builder.inviterInfo = RoomInfo.ADAPTER.redact(builder.inviterInfo);
      builder.inviteeInfo = RoomInfo.ADAPTER.redact(builder.inviteeInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
