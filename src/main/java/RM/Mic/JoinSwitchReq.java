/*
 * Holds an immutable protobuf message with an optional unsigned 64-bit uniqueId at tag 1 and a
 * required boolean joinFlag at tag 2, and converts it to and from protobuf bytes through the
 * shared ADAPTER. Callers build instances through the nested Builder, whose build() rejects a
 * missing joinFlag. decode fills a Builder tag by tag and ends with that same build(), so a
 * decoded message passes the same check. Tags the class does not know are kept as unknownFields
 * and written back by encode. newBuilder copies a message back into a Builder, which redact uses
 * to drop those unknown fields.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class JoinSwitchReq extends Message<JoinSwitchReq, JoinSwitchReq.Builder> {
  /**
   * Single adapter that every instance passes to the Message superclass; it performs all encoding,
   * decoding, sizing and redaction for this type.
   */
  public static final ProtoAdapter<JoinSwitchReq> ADAPTER = new ProtoAdapter_JoinSwitchReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode and build leave an absent uniqueId as null rather than putting this value in its place.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Boolean DEFAULT_JOINFLAG = false;

  /**
   * UINT64 is decoded into a signed Long, so wire values above Long.MAX_VALUE appear here as
   * negative numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long uniqueId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Boolean joinFlag;

  /**
   * Creates a message with no unknown fields and skips the Builder, so the required-field check in
   * build() does not run on this path.
   */
  public JoinSwitchReq(Long uniqueId, Boolean joinFlag) {
    this(uniqueId, joinFlag, ByteString.EMPTY);
  }

  public JoinSwitchReq(Long uniqueId, Boolean joinFlag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.joinFlag = joinFlag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.joinFlag = joinFlag;
    // Unknown fields are carried over, so a message rebuilt from this builder still encodes the
    // bytes it was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinSwitchReq)) return false;
    JoinSwitchReq o = (JoinSwitchReq) other;
    // joinFlag is compared with equals directly, so it must be non-null; build() guarantees that.
    // uniqueId goes through Internal.equals because it may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && joinFlag.equals(o.joinFlag);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed; a hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + joinFlag.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", joinFlag=").append(joinFlag);
    // Each part starts with ", ", and the first two characters are swapped for the class name; for
    // example uniqueId 7 and joinFlag true gives JoinSwitchReq{uniqueId=7, joinFlag=true}.
    return builder.replace(0, 2, "JoinSwitchReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinSwitchReq, Builder> {
    public Long uniqueId;

    public Boolean joinFlag;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder joinFlag(Boolean joinFlag) {
      this.joinFlag = joinFlag;
      return this;
    }

    @Override
    public JoinSwitchReq build() {
      // Enforces the REQUIRED label on joinFlag; decoding bytes that lack tag 2 ends with this
      // exception.
      if (joinFlag == null) {
        throw Internal.missingRequiredFields(joinFlag, "joinFlag");
      }
      return new JoinSwitchReq(uniqueId, joinFlag, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinSwitchReq extends ProtoAdapter<JoinSwitchReq> {
    ProtoAdapter_JoinSwitchReq() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinSwitchReq.class);
    }

    @Override
    public int encodedSize(JoinSwitchReq value) {
      // Example: uniqueId 5 costs one key byte plus one varint byte, joinFlag true costs two more,
      // giving 4 bytes plus the length of the unknown fields.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.joinFlag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinSwitchReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.joinFlag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinSwitchReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag repeats, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.joinFlag(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read raw according to their wire type, so an unrecognised field is
            // skipped correctly and kept instead of breaking the parse.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader can check that exactly this
      // message's bytes were consumed.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JoinSwitchReq redact(JoinSwitchReq value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so redact keeps uniqueId and joinFlag and only
      // drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
