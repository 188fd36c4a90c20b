/*
 * Shows a password with every character replaced by the first character of a mask string, while
 * keeping the source text's length, by wrapping the source in a CharSequence.
 */
package app.text.mask;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedTransformation extends PasswordTransformationMethod {
   String mask;

   public MaskedTransformation(String mask) {
      this.mask = mask;
   }

   @Override
   public CharSequence getTransformation(CharSequence source, View view) {
      return new MaskedText(source);
   }

   private class MaskedText implements CharSequence {
      private CharSequence text;

      public MaskedText(CharSequence text) {
         this.text = text;
      }

      @Override
      public char charAt(int index) {
         // Every index returns the mask's first character, so the mask must not be empty, or this
         // throws StringIndexOutOfBoundsException.
         return mask.charAt(0);
      }

      @Override
      public int length() {
         return text.length();
      }

      @Override
      public CharSequence subSequence(int start, int end) {
         return text.subSequence(start, end);
      }
   }
}
