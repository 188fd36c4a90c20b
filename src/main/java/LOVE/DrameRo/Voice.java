/*
 * Holds a room ID, optional version info and a list of LOVE.Base.Voice entries, and encodes and
 * decodes them as protobuf with the Wire library. Builder gathers the fields, build() requires
 * roomId, and the constructor freezes the list; newBuilder hands back a mutable copy for edits.
 * The adapter writes each list entry as its own tag-3 field, and decode appends entries in the
 * order read. Unrecognized tags and enum numbers are kept as unknown fields.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class Voice extends Message<Voice, Voice.Builder> {
  public static final ProtoAdapter<Voice> ADAPTER = new ProtoAdapter_Voice();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  /**
   * 参数信息，版本号等
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 直播间房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 全麦推流信息
   */
  @WireField(
      tag = 3,
      adapter = "LOVE.Base.Voice#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LOVE.Base.Voice> voices;

  public Voice(VersionInfo versionInfo, Long roomId, List<LOVE.Base.Voice> voices) {
    this(versionInfo, roomId, voices, ByteString.EMPTY);
  }

  public Voice(VersionInfo versionInfo, Long roomId, List<LOVE.Base.Voice> voices,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    // Stores an unmodifiable copy, so later changes to the caller's or the builder's list do not
    // reach this message.
    this.voices = Internal.immutableCopyOf("voices", voices);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    // Gives the builder a mutable copy, so it can add or remove entries without altering this
    // message's list.
    builder.voices = Internal.copyOf("voices", voices);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Voice)) return false;
    Voice o = (Voice) other;
    // voices is compared as an ordered list, so the same entries in a different order make the
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && voices.equals(o.voices);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + voices.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    // An empty list is left out, but roomId is always appended, so there is always a leading ", "
    // to strip; for example ", roomId=3" becomes "Voice{roomId=3}".
    if (!voices.isEmpty()) builder.append(", voices=").append(voices);
    return builder.replace(0, 2, "Voice{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Voice, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public List<LOVE.Base.Voice> voices;

    public Builder() {
      // Starts with an empty mutable list, so decode can add elements without first calling a
      // setter.
      voices = Internal.newMutableList();
    }

    /**
     * 参数信息，版本号等
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 直播间房间ID
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 全麦推流信息
     */
    public Builder voices(List<LOVE.Base.Voice> voices) {
      // Rejects null elements, then keeps the caller's list object itself; the constructor makes
      // the copy at build().
      Internal.checkElementsNotNull(voices);
      this.voices = voices;
      return this;
    }

    @Override
    public Voice build() {
      // Only roomId is required; an empty voices list or a null versionInfo still builds.
      if (roomId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId");
      }
      return new Voice(versionInfo, roomId, voices, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Voice extends ProtoAdapter<Voice> {
    ProtoAdapter_Voice() {
      super(FieldEncoding.LENGTH_DELIMITED, Voice.class);
    }

    @Override
    public int encodedSize(Voice value) {
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + LOVE.Base.Voice.ADAPTER.asRepeated().encodedSizeWithTag(3, value.voices)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Voice value) throws IOException {
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      LOVE.Base.Voice.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.voices);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Voice decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag-3 occurrence adds one element, so entries keep their wire order.
          case 3: builder.voices.add(LOVE.Base.Voice.ADAPTER.decode(reader)); break;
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
    public Voice redact(Voice value) {
      Builder builder = value.newBuilder();
      // Replaces each list element with its redacted form from the element adapter and then drops
      // unknown fields; roomId and versionInfo are kept.
      Internal.redactElements(builder.voices, LOVE.Base.Voice.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
