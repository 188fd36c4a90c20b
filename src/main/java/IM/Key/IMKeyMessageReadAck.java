/*
 * Defines an immutable protocol-buffer read acknowledgement holding a version, a user id and a
 * read id, all three required. The nested Builder collects the values, and build() refuses to
 * create a message while any of them is null. The private adapter encodes tags 1 to 3 in order,
 * then the retained unknown bytes, and decodes by filling a Builder tag by tag. Unrecognised tags,
 * and version numbers with no VersionInfo constant, are kept as unknown fields so they survive
 * re-encoding.
 */
package IM.Key;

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

public final class IMKeyMessageReadAck extends Message<IMKeyMessageReadAck, IMKeyMessageReadAck.Builder> {
  /**
   * Codec handed to the superclass; every size computation, encode and decode for this type runs
   * through it.
   */
  public static final ProtoAdapter<IMKeyMessageReadAck> ADAPTER = new ProtoAdapter_IMKeyMessageReadAck();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are published for callers only; build() never substitutes them, so an unset
   * field still fails.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_READID = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final VersionInfo versionInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long readId;

  public IMKeyMessageReadAck(VersionInfo versionInfo, Long userId, Long readId) {
    // Creates a message with no unknown fields attached.
    this(versionInfo, userId, readId, ByteString.EMPTY);
  }

  public IMKeyMessageReadAck(VersionInfo versionInfo, Long userId, Long readId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.readId = readId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.readId = readId;
    // Copies retained unknown fields so that a rebuilt message keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMKeyMessageReadAck)) return false;
    IMKeyMessageReadAck o = (IMKeyMessageReadAck) other;
    // All three fields are compared directly with equals, relying on build() or decode having
    // filled them.
    return unknownFields().equals(o.unknownFields())
        && versionInfo.equals(o.versionInfo)
        && userId.equals(o.userId)
        && readId.equals(o.readId);
  }

  @Override
  public int hashCode() {
    // Caches the result in Message's hashCode field, where 0 marks it as not computed, so a
    // genuine hash of 0 is simply recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + versionInfo.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + readId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each entry begins with ", " and the replace below swaps the first two characters for the
    // type name, giving e.g. "IMKeyMessageReadAck{versionInfo=VERSION_01, userId=7, readId=42}".
    builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", readId=").append(readId);
    return builder.replace(0, 2, "IMKeyMessageReadAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMKeyMessageReadAck, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long readId;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder readId(Long readId) {
      this.readId = readId;
      return this;
    }

    @Override
    public IMKeyMessageReadAck build() {
      // All three fields are required, so the missing-field exception names each one that is still
      // null.
      if (versionInfo == null
          || userId == null
          || readId == null) {
        throw Internal.missingRequiredFields(versionInfo, "versionInfo",
            userId, "userId",
            readId, "readId");
      }
      return new IMKeyMessageReadAck(versionInfo, userId, readId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMKeyMessageReadAck extends ProtoAdapter<IMKeyMessageReadAck> {
    ProtoAdapter_IMKeyMessageReadAck() {
      super(FieldEncoding.LENGTH_DELIMITED, IMKeyMessageReadAck.class);
    }

    @Override
    public int encodedSize(IMKeyMessageReadAck value) {
      // Must match encode field for field, since this size becomes the length prefix when the
      // message is nested.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.readId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMKeyMessageReadAck value) throws IOException {
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.readId);
      // Unknown fields go last so unrecognised data is written back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMKeyMessageReadAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so the reader can check that exactly this
      // message's bytes were consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An unrecognised enum number becomes a VARINT unknown field; versionInfo then stays
              // null, and build() below throws unless a later tag-1 entry is valid.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.readId(ProtoAdapter.UINT64.decode(reader)); break;
          // Any tag beyond 3 is read as a raw value of its wire type and kept as an unknown field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked any of the three required tags.
      return builder.build();
    }

    @Override
    public IMKeyMessageReadAck redact(IMKeyMessageReadAck value) {
      // No field is redacted; the only change is that unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
