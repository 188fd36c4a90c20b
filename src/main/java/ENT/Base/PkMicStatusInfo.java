/*
 * Holds an immutable protobuf message with a required int32 mic status number (tag 1), an optional
 * stream ID string (tag 2) and any unrecognized fields read from the wire. To change a message,
 * call newBuilder, which copies both fields and the unknown bytes into a Builder. That Builder's
 * build then checks the required field. Decoding also goes through a Builder, so bytes without tag
 * 1 fail just as build does.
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

public final class PkMicStatusInfo extends Message<PkMicStatusInfo, PkMicStatusInfo.Builder> {
  public static final ProtoAdapter<PkMicStatusInfo> ADAPTER = new ProtoAdapter_PkMicStatusInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The default 0 is not a PkMicStatus number, so PkMicStatus.fromValue(DEFAULT_MICSTATUS) returns
   * null.
   */
  public static final Integer DEFAULT_MICSTATUS = 0;

  public static final String DEFAULT_OPPONENTRTCMIXID = "";

  /**
   * pk麦状态 PkMicStatus
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer micStatus;

  /**
   * 被邀请者的流ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String opponentRtcMixId;

  public PkMicStatusInfo(Integer micStatus, String opponentRtcMixId) {
    this(micStatus, opponentRtcMixId, ByteString.EMPTY);
  }

  public PkMicStatusInfo(Integer micStatus, String opponentRtcMixId, ByteString unknownFields) {
    // The Wire superclass holds the adapter and the unknown bytes, and unknownFields() returns
    // them for encoding, equality and copying.
    super(ADAPTER, unknownFields);
    this.micStatus = micStatus;
    this.opponentRtcMixId = opponentRtcMixId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.micStatus = micStatus;
    builder.opponentRtcMixId = opponentRtcMixId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkMicStatusInfo)) return false;
    PkMicStatusInfo o = (PkMicStatusInfo) other;
    // Unknown fields count toward equality, so two messages with the same declared values but
    // different extra wire bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && micStatus.equals(o.micStatus)
        && Internal.equals(opponentRtcMixId, o.opponentRtcMixId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really works out to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + micStatus.hashCode();
      result = result * 37 + (opponentRtcMixId != null ? opponentRtcMixId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", micStatus=").append(micStatus);
    if (opponentRtcMixId != null) builder.append(", opponentRtcMixId=").append(opponentRtcMixId);
    // Each part starts with a comma and space, and the first two characters are then replaced by
    // the class name and brace. For micStatus 1 with no stream ID, this gives
    // PkMicStatusInfo{micStatus=1}.
    return builder.replace(0, 2, "PkMicStatusInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkMicStatusInfo, Builder> {
    public Integer micStatus;

    public String opponentRtcMixId;

    public Builder() {
    }

    /**
     * pk麦状态 PkMicStatus
     */
    public Builder micStatus(Integer micStatus) {
      this.micStatus = micStatus;
      return this;
    }

    /**
     * 被邀请者的流ID
     */
    public Builder opponentRtcMixId(String opponentRtcMixId) {
      this.opponentRtcMixId = opponentRtcMixId;
      return this;
    }

    @Override
    public PkMicStatusInfo build() {
      // A null micStatus throws here, whether a caller left it unset or decode never saw tag 1.
      if (micStatus == null) {
        throw Internal.missingRequiredFields(micStatus, "micStatus");
      }
      return new PkMicStatusInfo(micStatus, opponentRtcMixId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkMicStatusInfo extends ProtoAdapter<PkMicStatusInfo> {
    ProtoAdapter_PkMicStatusInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PkMicStatusInfo.class);
    }

    @Override
    public int encodedSize(PkMicStatusInfo value) {
      // This must match encode byte for byte: the optional string adds its tagged size only when
      // present, and the unknown bytes add their raw length.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.micStatus)
          + (value.opponentRtcMixId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.opponentRtcMixId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkMicStatusInfo value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micStatus);
      if (value.opponentRtcMixId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.opponentRtcMixId);
      // Unknown fields are written back after the known ones, so data this class does not
      // understand survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkMicStatusInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. A repeated tag 1 or 2
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.micStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.opponentRtcMixId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored with
            // that tag and encoding.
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
    public PkMicStatusInfo redact(PkMicStatusInfo value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; micStatus and the stream ID are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
