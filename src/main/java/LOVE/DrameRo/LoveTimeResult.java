/*
 * Holds a list of LovePair messages under tag 1 and converts it to and from protobuf bytes with
 * the Wire library. The Builder starts with an empty mutable list, and decoding appends one pair
 * per tag-1 entry. build hands that list to the constructor, which stores it through
 * Internal.immutableCopyOf. No field is required, so an empty message builds and encodes to just
 * its unknown-field bytes.
 */
package LOVE.DrameRo;

import LOVE.Base.LovePair;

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

public final class LoveTimeResult extends Message<LoveTimeResult, LoveTimeResult.Builder> {
  public static final ProtoAdapter<LoveTimeResult> ADAPTER = new ProtoAdapter_LoveTimeResult();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.LovePair#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LovePair> pairs;

  public LoveTimeResult(List<LovePair> pairs) {
    this(pairs, ByteString.EMPTY);
  }

  public LoveTimeResult(List<LovePair> pairs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pairs = Internal.immutableCopyOf("pairs", pairs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy of the list, so adding to builder.pairs does not
    // touch this message's list.
    builder.pairs = Internal.copyOf("pairs", pairs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoveTimeResult)) return false;
    LoveTimeResult o = (LoveTimeResult) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && pairs.equals(o.pairs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + pairs.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no pairs the StringBuilder is empty, and replace clamps its end index to the length, so
    // the result is LoveTimeResult{}.
    if (!pairs.isEmpty()) builder.append(", pairs=").append(pairs);
    return builder.replace(0, 2, "LoveTimeResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveTimeResult, Builder> {
    public List<LovePair> pairs;

    public Builder() {
      pairs = Internal.newMutableList();
    }

    /**
     * Rejects a list with null elements but stores the caller's list itself, so changes the caller
     * makes to it before build are picked up.
     */
    public Builder pairs(List<LovePair> pairs) {
      Internal.checkElementsNotNull(pairs);
      this.pairs = pairs;
      return this;
    }

    @Override
    public LoveTimeResult build() {
      return new LoveTimeResult(pairs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveTimeResult extends ProtoAdapter<LoveTimeResult> {
    ProtoAdapter_LoveTimeResult() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveTimeResult.class);
    }

    @Override
    public int encodedSize(LoveTimeResult value) {
      // Each pair is written as its own tag-1 entry with a length prefix, so an empty list adds 0
      // bytes.
      return LovePair.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pairs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveTimeResult value) throws IOException {
      LovePair.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pairs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveTimeResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Pairs are appended in wire order, relying on the mutable list the Builder constructor
          // sets up.
          case 1: builder.pairs.add(LovePair.ADAPTER.decode(reader)); break;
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
    public LoveTimeResult redact(LoveTimeResult value) {
      Builder builder = value.newBuilder();
      // Each pair is also passed through LovePair's own redaction before this message's unknown
      // fields are cleared.
      Internal.redactElements(builder.pairs, LovePair.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
