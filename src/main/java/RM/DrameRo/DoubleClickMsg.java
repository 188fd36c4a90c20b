/*
 * Wire protobuf message holding a repeated list of DoubleClickModel entries under tag 1, plus
 * preserved unknown fields. The Builder starts with an empty mutable list, and decode appends to
 * it once for each occurrence of tag 1. The constructor stores the list through
 * Internal.immutableCopyOf. Sizing and encoding hand the whole list to
 * DoubleClickModel.ADAPTER.asRepeated(), which emits one tagged entry per element. Nothing is
 * required, so empty input decodes to a message with an empty list.
 */
package RM.DrameRo;

import RM.Base.DoubleClickModel;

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

public final class DoubleClickMsg extends Message<DoubleClickMsg, DoubleClickMsg.Builder> {
  public static final ProtoAdapter<DoubleClickMsg> ADAPTER = new ProtoAdapter_DoubleClickMsg();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "RM.Base.DoubleClickModel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DoubleClickModel> clickModels;

  public DoubleClickMsg(List<DoubleClickModel> clickModels) {
    this(clickModels, ByteString.EMPTY);
  }

  public DoubleClickMsg(List<DoubleClickModel> clickModels, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list passes through Internal.immutableCopyOf instead of being kept as passed. A null
    // list is rejected there, so clickModels is never null, and equals, hashCode and toString use
    // it without null checks.
    this.clickModels = Internal.immutableCopyOf("clickModels", clickModels);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder a list it can add to without touching this message's list.
    builder.clickModels = Internal.copyOf("clickModels", clickModels);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DoubleClickMsg)) return false;
    DoubleClickMsg o = (DoubleClickMsg) other;
    return unknownFields().equals(o.unknownFields())
        && clickModels.equals(o.clickModels);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + clickModels.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, and replace(0, 2, ...) on an empty builder just inserts the
    // prefix, giving "DoubleClickMsg{}".
    if (!clickModels.isEmpty()) builder.append(", clickModels=").append(clickModels);
    return builder.replace(0, 2, "DoubleClickMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DoubleClickMsg, Builder> {
    public List<DoubleClickModel> clickModels;

    public Builder() {
      clickModels = Internal.newMutableList();
    }

    public Builder clickModels(List<DoubleClickModel> clickModels) {
      // Rejects a null list or any null element up front. The list itself is kept as passed until
      // build() hands it to the constructor.
      Internal.checkElementsNotNull(clickModels);
      this.clickModels = clickModels;
      return this;
    }

    @Override
    public DoubleClickMsg build() {
      return new DoubleClickMsg(clickModels, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DoubleClickMsg extends ProtoAdapter<DoubleClickMsg> {
    ProtoAdapter_DoubleClickMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, DoubleClickMsg.class);
    }

    @Override
    public int encodedSize(DoubleClickMsg value) {
      return DoubleClickModel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.clickModels)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DoubleClickMsg value) throws IOException {
      DoubleClickModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.clickModels);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DoubleClickMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one nested message and appends it, so wire order is kept
          // in the list.
          case 1: builder.clickModels.add(DoubleClickModel.ADAPTER.decode(reader)); break;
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
    public DoubleClickMsg redact(DoubleClickMsg value) {
      Builder builder = value.newBuilder();
      // Replaces each element in place with the redacted form DoubleClickModel.ADAPTER produces,
      // before dropping unknown fields.
      Internal.redactElements(builder.clickModels, DoubleClickModel.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
