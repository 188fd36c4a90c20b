/*
 * Defines an immutable Wire protobuf message with seven tagged fields, where token (tag 2) and
 * creatorId (tag 3) are required, plus any unrecognized fields kept as raw bytes. Instances come
 * from the nested Builder, whose build() rejects a missing required field, or from ADAPTER.decode,
 * which feeds each tag into a Builder and then calls that same build(). ADAPTER.encode writes the
 * fields back out, and newBuilder() copies an instance into a Builder, which redact() uses.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMCreateRoomReq extends Message<IMCreateRoomReq, IMCreateRoomReq.Builder> {
  /**
   * Shared codec for this type; it is passed to the base Message in the constructor so the
   * inherited serialization methods go through it.
   */
  public static final ProtoAdapter<IMCreateRoomReq> ADAPTER = new ProtoAdapter_IMCreateRoomReq();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build() nor decode() applies these DEFAULT_ constants: an optional field missing from
   * the Builder or from the wire stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Integer DEFAULT_CREATORID = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_NOTICE = "";

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: build() throws if it is null. UINT64 keeps the unsigned value in a signed Long, so
   * values above Long.MAX_VALUE read as negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Required like token; UINT32 keeps the unsigned value in a signed Integer, so values above
   * Integer.MAX_VALUE read as negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer creatorId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notice;

  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMCreateRoomReq(VersionInfo versionInfo, Long token, Integer creatorId, String name,
      String notice, ArchInfo archInfo, Long attachment) {
    this(versionInfo, token, creatorId, name, notice, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * No argument is checked here, yet equals() and hashCode() dereference token and creatorId
   * directly, so direct callers must supply both; only Builder.build() enforces this.
   */
  public IMCreateRoomReq(VersionInfo versionInfo, Long token, Integer creatorId, String name,
      String notice, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.token = token;
    this.creatorId = creatorId;
    this.name = name;
    this.notice = notice;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so edits to it never touch this
   * instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.token = token;
    builder.creatorId = creatorId;
    builder.name = name;
    builder.notice = notice;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes take part in equality, so messages with the same known fields but different
   * unrecognized data are unequal; optional fields use null-safe Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMCreateRoomReq)) return false;
    IMCreateRoomReq o = (IMCreateRoomReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && token.equals(o.token)
        && creatorId.equals(o.creatorId)
        && Internal.equals(name, o.name)
        && Internal.equals(notice, o.notice)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  /**
   * Stores the hash in the inherited hashCode field, which relies on immutability; zero means not
   * yet computed, so a message whose hash is 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + token.hashCode();
      result = result * 37 + creatorId.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (notice != null ? notice.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each part is written with a leading ", " and the first two characters are then replaced by the
   * prefix; with only token 5 and creatorId 7 set this gives IMCreateRoomReq{token=5,
   * creatorId=7}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", token=").append(token);
    builder.append(", creatorId=").append(creatorId);
    if (name != null) builder.append(", name=").append(name);
    if (notice != null) builder.append(", notice=").append(notice);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    return builder.replace(0, 2, "IMCreateRoomReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMCreateRoomReq, Builder> {
    public VersionInfo versionInfo;

    public Long token;

    public Integer creatorId;

    public String name;

    public String notice;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder creatorId(Integer creatorId) {
      this.creatorId = creatorId;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder notice(String notice) {
      this.notice = notice;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    /**
     * When token or creatorId is null, Internal.missingRequiredFields produces an exception naming
     * every missing one; otherwise the accumulated unknown fields are snapshotted into the new
     * message.
     */
    @Override
    public IMCreateRoomReq build() {
      if (token == null
          || creatorId == null) {
        throw Internal.missingRequiredFields(token, "token",
            creatorId, "creatorId");
      }
      return new IMCreateRoomReq(versionInfo, token, creatorId, name, notice, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMCreateRoomReq extends ProtoAdapter<IMCreateRoomReq> {
    ProtoAdapter_IMCreateRoomReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMCreateRoomReq.class);
    }

    /**
     * Must stay in step with encode(): a field counts only when encode() writes it. For example,
     * token 5 under tag 2 costs two bytes, one for the key (2 << 3 = 16) and one for the varint 5.
     */
    @Override
    public int encodedSize(IMCreateRoomReq value) {
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.token)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.creatorId)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
          + (value.notice != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.notice) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + value.unknownFields().size();
    }

    /**
     * Known fields go out in ascending tag order, skipping null optional ones, and the preserved
     * unknown bytes come last, so a decode-then-encode round trip keeps unrecognized data but may
     * move it after the known fields.
     */
    @Override
    public void encode(ProtoWriter writer, IMCreateRoomReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.token);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.creatorId);
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      }
      if (value.notice != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.notice);
      }
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      }
      if (value.attachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMCreateRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting marker for endMessage and is unrelated to the
      // message's token field.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value, because each setter simply assigns.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no VersionInfo constant is kept as a raw varint unknown field,
              // so it survives re-encoding while versionInfo keeps its earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.creatorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.notice(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored, so
          // encode() writes it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The required-field check runs here too, so input that lacks tag 2 or tag 3 fails to
      // decode.
      return builder.build();
    }

    /**
     * Returns a copy in which archInfo is replaced by its own adapter's redaction and all unknown
     * fields are dropped; the other fields are kept as they are.
     */
    @Override
    public IMCreateRoomReq redact(IMCreateRoomReq value) {
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
