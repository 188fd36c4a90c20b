/*
 * Holds a login response as a protobuf message with a required integer code and an optional msg
 * text, and converts it to and from Wire's binary format. The Builder collects values and its
 * build rejects a null code. The nested adapter writes tag 1 and then tag 2, and reads tags back
 * into a Builder while keeping unrecognised ones as unknown fields.
 */
package XMC.Base.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserLoginRsp extends Message<UserLoginRsp, UserLoginRsp.Builder> {
   public static final ProtoAdapter<UserLoginRsp> ADAPTER = new ProtoAdapter_UserLoginRsp();

   private static final long serialVersionUID = 0L;

   /**
    * Neither default is applied by build or decode; a missing msg stays null.
    */
   public static final Integer DEFAULT_CODE = 0;

   public static final String DEFAULT_MSG = "";

   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer code;

   /**
    * 错误信息
    */
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String msg;

   /**
    * No null check happens here; code is non-null only for instances from Builder.build or decode,
    * and equals, hashCode and encode all dereference it.
    */
   public UserLoginRsp(Integer code, String msg) {
      this(code, msg, ByteString.EMPTY);
   }

   public UserLoginRsp(Integer code, String msg, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      this.msg = msg;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof UserLoginRsp)) return false;
      UserLoginRsp o = (UserLoginRsp) other;
      return unknownFields().equals(o.unknownFields())
          && code.equals(o.code)
          && Internal.equals(msg, o.msg);
   }

   @Override
   public int hashCode() {
      // Cached in the inherited hashCode field, with 0 meaning not yet computed: the unknown-field
      // hash times 37 plus code's hash, then times 37 plus msg's hash, or 0 when msg is null.
      int result = hashCode;
      if (result == 0) {
         result = unknownFields().hashCode();
         result = result * 37 + code.hashCode();
         result = result * 37 + (msg != null ? msg.hashCode() : 0);
         hashCode = result;
      }
      return result;
   }

   @Override
   public String toString() {
      // With code 0 and msg null the builder holds ", code=0", and replacing its first two
      // characters yields "UserLoginRsp{code=0}".
      StringBuilder builder = new StringBuilder();
      builder.append(", code=").append(code);
      if (msg != null) builder.append(", msg=").append(msg);
      return builder.replace(0, 2, "UserLoginRsp{").append('}').toString();
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.code = code;
      builder.msg = msg;
      builder.addUnknownFields(unknownFields());
      return builder;
   }

   public static final class Builder extends Message.Builder<UserLoginRsp, Builder> {
      public Integer code;

      /**
       * 错误信息
       */
      public String msg;

      public Builder() {
      }

      public Builder code(Integer code) {
         this.code = code;
         return this;
      }

      /**
       * 错误信息
       */
      public Builder msg(String msg) {
         this.msg = msg;
         return this;
      }

      @Override
      public UserLoginRsp build() {
         // code is the only required field, so a Builder with just msg set throws here.
         if (code == null) {
            throw Internal.missingRequiredFields(code, "code");
         }
         return new UserLoginRsp(code, msg, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_UserLoginRsp extends ProtoAdapter<UserLoginRsp> {
      ProtoAdapter_UserLoginRsp() {
         super(FieldEncoding.LENGTH_DELIMITED, UserLoginRsp.class);
      }

      @Override
      public int encodedSize(UserLoginRsp value) {
         // INT32 writes a negative code as a ten-byte varint, so code -1 costs 1 key byte plus 10
         // value bytes, while code 0 costs 2 bytes in all; encode below must write exactly this
         // many.
         return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
             + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
             + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserLoginRsp value) throws IOException {
         ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
         if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserLoginRsp decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         long token = reader.beginMessage();
         for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
               case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
               case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
               // Unrecognised tags are kept as unknown fields, and a repeated known tag overwrites
               // its earlier value.
               default: {
                 FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                 Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                 builder.addUnknownField(tag, fieldEncoding, value);
               }
            }
         }
         reader.endMessage(token);
         // build throws when tag 1 never appeared in the input.
         return builder.build();
      }

      @Override
      public UserLoginRsp redact(UserLoginRsp value) {
         // Drops unknown fields only; code and msg are kept as they are.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
