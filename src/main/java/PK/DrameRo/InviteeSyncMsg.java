/*
 * Holds one immutable protobuf message with ten tagged fields, of which resultCode and the two
 * ManualUserInfo users are required and the rest may be null. Instances come from the constructors
 * or from Builder, and only Builder.build checks that the required fields are set. The nested
 * ProtoAdapter turns instances into wire bytes and back, and it also strips data in redact.
 * Decoding fills a Builder tag by tag and then calls build, so input that lacks a required field
 * fails there. Tags the adapter does not know are kept as unknown fields and written back out on
 * encode.
 */
package PK.DrameRo;

import PK.Draberex.ManualUserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteeSyncMsg extends Message<InviteeSyncMsg, InviteeSyncMsg.Builder> {
  /**
   * The single adapter behind this type; the constructor hands it to Message, so encode, decode
   * and size calls on an instance all run through the nested adapter class.
   */
  public static final ProtoAdapter<InviteeSyncMsg> ADAPTER = new ProtoAdapter_InviteeSyncMsg();

  private static final long serialVersionUID = 0L;

  /**
   * When an optional field is absent, decode leaves it null; nothing in this file puts these
   * default values into a message.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_PKTIME = 0L;

  public static final Integer DEFAULT_MEDIATYPE = 0;

  /**
   * Marked required, so build rejects null; equals and hashCode call methods on it directly and so
   * assume it is set.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * UINT64 values are carried in a signed Long, so wire values above Long.MAX_VALUE read back as
   * negative numbers in Java.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * A nested message that is required here; redact passes it through ManualUserInfo's own adapter.
   */
  @WireField(
      tag = 4,
      adapter = "PK.Draberex.ManualUserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ManualUserInfo inviterUserInfo;

  @WireField(
      tag = 5,
      adapter = "PK.Draberex.ManualUserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ManualUserInfo inviteeUserInfo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long totalTime;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long pkTime;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mediaType;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public InviteeSyncMsg(Integer resultCode, String reason, Long uniqueId, ManualUserInfo inviterUserInfo, ManualUserInfo inviteeUserInfo, Long startTime, Long totalTime, Long timeStamp, Long pkTime, Integer mediaType) {
    this(resultCode, reason, uniqueId, inviterUserInfo, inviteeUserInfo, startTime, totalTime, timeStamp, pkTime, mediaType, ByteString.EMPTY);
  }

  /**
   * Skips the required-field check that Builder.build makes, so a null required argument only
   * shows up later, when equals or hashCode dereferences it.
   */
  public InviteeSyncMsg(Integer resultCode, String reason, Long uniqueId, ManualUserInfo inviterUserInfo, ManualUserInfo inviteeUserInfo, Long startTime, Long totalTime, Long timeStamp, Long pkTime, Integer mediaType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.inviterUserInfo = inviterUserInfo;
    this.inviteeUserInfo = inviteeUserInfo;
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.timeStamp = timeStamp;
    this.pkTime = pkTime;
    this.mediaType = mediaType;
  }

  /**
   * Copies field references and unknown fields into a fresh Builder, so changing the builder never
   * changes this message; redact relies on this.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.inviterUserInfo = inviterUserInfo;
    builder.inviteeUserInfo = inviteeUserInfo;
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    builder.timeStamp = timeStamp;
    builder.pkTime = pkTime;
    builder.mediaType = mediaType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteeSyncMsg)) return false;
    InviteeSyncMsg o = (InviteeSyncMsg) other;
    // Required fields are compared with equals directly, and optional ones with Internal.equals,
    // which accepts null on either side.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && inviterUserInfo.equals(o.inviterUserInfo)
        && inviteeUserInfo.equals(o.inviteeUserInfo)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(pkTime, o.pkTime)
        && Internal.equals(mediaType, o.mediaType);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 gets recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      // A null optional field adds 0, so a null field and a field whose own hash is 0 add the same
      // amount.
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + inviterUserInfo.hashCode();
      result = result * 37 + inviteeUserInfo.hashCode();
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (pkTime != null ? pkTime.hashCode() : 0);
      result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", inviterUserInfo=").append(inviterUserInfo);
    builder.append(", inviteeUserInfo=").append(inviteeUserInfo);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (pkTime != null) builder.append(", pkTime=").append(pkTime);
    if (mediaType != null) builder.append(", mediaType=").append(mediaType);
    // Each part starts with ", ", and resultCode is always appended first, so replacing the first
    // two characters gives, for example, "InviteeSyncMsg{resultCode=0, inviterUserInfo=…}".
    return builder.replace(0, 2, "InviteeSyncMsg{").append('}').toString();
  }

  /**
   * A mutable builder with public fields and chained setters; decode fills it tag by tag and
   * redact edits its fields directly.
   */
  public static final class Builder extends Message.Builder<InviteeSyncMsg, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public ManualUserInfo inviterUserInfo;

    public ManualUserInfo inviteeUserInfo;

    public Long startTime;

    public Long totalTime;

    public Long timeStamp;

    public Long pkTime;

    public Integer mediaType;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder inviterUserInfo(ManualUserInfo inviterUserInfo) {
      this.inviterUserInfo = inviterUserInfo;
      return this;
    }

    public Builder inviteeUserInfo(ManualUserInfo inviteeUserInfo) {
      this.inviteeUserInfo = inviteeUserInfo;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder pkTime(Long pkTime) {
      this.pkTime = pkTime;
      return this;
    }

    public Builder mediaType(Integer mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    @Override
    public InviteeSyncMsg build() {
      // Any of the three required fields may be the missing one; Internal.missingRequiredFields
      // builds an exception that names every null one among them.
      if (resultCode == null
          || inviterUserInfo == null
          || inviteeUserInfo == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            inviterUserInfo, "inviterUserInfo",
            inviteeUserInfo, "inviteeUserInfo");
      }
      // buildUnknownFields collects everything added through addUnknownField or addUnknownFields,
      // so decoded or copied unknown tags survive into the new message.
      return new InviteeSyncMsg(resultCode, reason, uniqueId, inviterUserInfo, inviteeUserInfo, startTime, totalTime, timeStamp, pkTime, mediaType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteeSyncMsg extends ProtoAdapter<InviteeSyncMsg> {
    ProtoAdapter_InviteeSyncMsg() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, InviteeSyncMsg.class);
    }

    @Override
    public int encodedSize(InviteeSyncMsg value) {
      // Must count exactly the bytes encode writes, since writers size nested messages from it;
      // each optional field counts only when non-null, which matches the checks in encode. Adding
      // a field means changing this method, encode and decode together.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + ManualUserInfo.ADAPTER.encodedSizeWithTag(4, value.inviterUserInfo)
          + ManualUserInfo.ADAPTER.encodedSizeWithTag(5, value.inviteeUserInfo)
          + (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.startTime) : 0)
          + (value.totalTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.totalTime) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.timeStamp) : 0)
          + (value.pkTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.pkTime) : 0)
          + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.mediaType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteeSyncMsg value) throws IOException {
      // Fields are written in tag order and raw unknown bytes come last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      ManualUserInfo.ADAPTER.encodeWithTag(writer, 4, value.inviterUserInfo);
      ManualUserInfo.ADAPTER.encodeWithTag(writer, 5, value.inviteeUserInfo);
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.startTime);
      if (value.totalTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.totalTime);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.timeStamp);
      if (value.pkTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.pkTime);
      if (value.mediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.mediaType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteeSyncMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds, and endMessage checks that
      // decoding stopped exactly there; nextTag returns -1 when the bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag appears more than once, the later value replaces the earlier one through
          // the setter, and this holds for the nested user messages too.
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.inviterUserInfo(ManualUserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.inviteeUserInfo(ManualUserInfo.ADAPTER.decode(reader)); break;
          case 6: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.totalTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.pkTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
          // An unknown tag is read with the raw adapter for its wire type and kept, so decoding
          // and then encoding again reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1, 4 or 5 never appeared in the input.
      return builder.build();
    }

    @Override
    public InviteeSyncMsg redact(InviteeSyncMsg value) {
      // Only the nested users are redacted and unknown fields dropped; the scalar fields and
      // reason are copied unchanged.
      Builder builder = value.newBuilder();
      builder.inviterUserInfo = ManualUserInfo.ADAPTER.redact(builder.inviterUserInfo);
      builder.inviteeUserInfo = ManualUserInfo.ADAPTER.redact(builder.inviteeUserInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
