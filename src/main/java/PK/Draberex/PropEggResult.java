/*
 * Immutable protobuf message pairing a home EggTask and a visitor EggTask with a required
 * PropAcquireUser, all three nested messages. Both tasks use EggTask.ADAPTER, so on the wire only
 * tags 1 and 2 tell them apart. Writing or reading them under swapped tags swaps the two roles
 * without any error. Decoding fills a Builder per tag and ends in build, which rejects a missing
 * field. Encoding writes the tags in order and appends preserved unknown fields. Both redact and
 * newBuilder work by copying the message into a Builder and building again.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PropEggResult extends Message<PropEggResult, PropEggResult.Builder> {
  /**
   * This shared adapter is also handed to the Message base by the constructor.
   */
  public static final ProtoAdapter<PropEggResult> ADAPTER = new ProtoAdapter_PropEggResult();

  private static final long serialVersionUID = 0L;

  /**
   * 房主的道具掉落任务
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.EggTask#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final EggTask homeEggTask;

  /**
   * 访客的道具掉落任务
   */
  @WireField(
      tag = 2,
      adapter = "PK.Draberex.EggTask#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final EggTask visitorEggTask;

  /**
   * 道具获取用户
   */
  @WireField(
      tag = 3,
      adapter = "PK.Draberex.PropAcquireUser#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final PropAcquireUser propAcquireUser;

  public PropEggResult(EggTask homeEggTask, EggTask visitorEggTask,
      PropAcquireUser propAcquireUser) {
    this(homeEggTask, visitorEggTask, propAcquireUser, ByteString.EMPTY);
  }

  public PropEggResult(EggTask homeEggTask, EggTask visitorEggTask,
      PropAcquireUser propAcquireUser, ByteString unknownFields) {
    // All three arguments must be non-null. build checks this but this constructor does not, and
    // equals and hashCode call methods on each field.
    super(ADAPTER, unknownFields);
    this.homeEggTask = homeEggTask;
    this.visitorEggTask = visitorEggTask;
    this.propAcquireUser = propAcquireUser;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.homeEggTask = homeEggTask;
    builder.visitorEggTask = visitorEggTask;
    builder.propAcquireUser = propAcquireUser;
    // Copies the preserved unknown fields too, so a rebuilt message keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropEggResult)) return false;
    PropEggResult o = (PropEggResult) other;
    // Equality is deep: each nested message's own equals decides its part. Unknown fields must
    // also match byte for byte.
    return unknownFields().equals(o.unknownFields())
        && homeEggTask.equals(o.homeEggTask)
        && visitorEggTask.equals(o.visitorEggTask)
        && propAcquireUser.equals(o.propAcquireUser);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so order matters. Exchanging the
      // home and visitor tasks usually changes the hash, which fits equals treating them as
      // different.
      result = result * 37 + homeEggTask.hashCode();
      result = result * 37 + visitorEggTask.hashCode();
      result = result * 37 + propAcquireUser.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", homeEggTask=").append(homeEggTask);
    builder.append(", visitorEggTask=").append(visitorEggTask);
    builder.append(", propAcquireUser=").append(propAcquireUser);
    // The leading ", " of the first append is replaced by "PropEggResult{", giving output such as
    // "PropEggResult{homeEggTask=..., visitorEggTask=..., propAcquireUser=...}".
    return builder.replace(0, 2, "PropEggResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropEggResult, Builder> {
    public EggTask homeEggTask;

    public EggTask visitorEggTask;

    public PropAcquireUser propAcquireUser;

    public Builder() {
    }

    /**
     * 房主的道具掉落任务
     */
    public Builder homeEggTask(EggTask homeEggTask) {
      this.homeEggTask = homeEggTask;
      return this;
    }

    /**
     * 访客的道具掉落任务
     */
    public Builder visitorEggTask(EggTask visitorEggTask) {
      this.visitorEggTask = visitorEggTask;
      return this;
    }

    /**
     * 道具获取用户
     */
    public Builder propAcquireUser(PropAcquireUser propAcquireUser) {
      this.propAcquireUser = propAcquireUser;
      return this;
    }

    @Override
    public PropEggResult build() {
      // Any null among the three makes build throw, and the exception names each missing field.
      if (homeEggTask == null
          || visitorEggTask == null
          || propAcquireUser == null) {
        throw Internal.missingRequiredFields(homeEggTask, "homeEggTask",
            visitorEggTask, "visitorEggTask",
            propAcquireUser, "propAcquireUser");
      }
      return new PropEggResult(homeEggTask, visitorEggTask, propAcquireUser, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropEggResult extends ProtoAdapter<PropEggResult> {
    ProtoAdapter_PropEggResult() {
      super(FieldEncoding.LENGTH_DELIMITED, PropEggResult.class);
    }

    @Override
    public int encodedSize(PropEggResult value) {
      // Each nested message is length-delimited, so its cost here is its tag, its length prefix
      // and its body. A task whose body is 10 bytes costs 1 + 1 + 10 = 12. This total must match
      // what encode writes.
      return EggTask.ADAPTER.encodedSizeWithTag(1, value.homeEggTask)
          + EggTask.ADAPTER.encodedSizeWithTag(2, value.visitorEggTask)
          + PropAcquireUser.ADAPTER.encodedSizeWithTag(3, value.propAcquireUser)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropEggResult value) throws IOException {
      EggTask.ADAPTER.encodeWithTag(writer, 1, value.homeEggTask);
      EggTask.ADAPTER.encodeWithTag(writer, 2, value.visitorEggTask);
      PropAcquireUser.ADAPTER.encodeWithTag(writer, 3, value.propAcquireUser);
      // Unknown fields go last, after tag 3.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropEggResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1 at the end of this message's bytes. A repeated tag
      // leaves only its last value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.homeEggTask(EggTask.ADAPTER.decode(reader)); break;
          case 2: builder.visitorEggTask(EggTask.ADAPTER.decode(reader)); break;
          case 3: builder.propAcquireUser(PropAcquireUser.ADAPTER.decode(reader)); break;
          // Unrecognised tags are decoded by wire type and stored, so they survive into a
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails when home task, visitor task or acquiring user never appeared in the input.
      return builder.build();
    }

    @Override
    public PropEggResult redact(PropEggResult value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into all three nested messages, and each nested adapter decides which
      // of its own fields to clear. The unknown fields are then removed.
      builder.homeEggTask = EggTask.ADAPTER.redact(builder.homeEggTask);
      builder.visitorEggTask = EggTask.ADAPTER.redact(builder.visitorEggTask);
      builder.propAcquireUser = PropAcquireUser.ADAPTER.redact(builder.propAcquireUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
