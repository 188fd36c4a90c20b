/*
 * Enumerates four input kinds: number, plain, visible and web text.
 */
package app.text.mask;

public enum InputType {
   NUMBER,
   TEXT,
   TEXTVISIBLE,
   TEXTWEB;
}
