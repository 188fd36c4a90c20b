/*
 * Appends "_" and extraStr to a tag, e.g. "Room" and "a" give "Room_a".
 */
package app.logging2

fun String.getFinalTag(extraStr: String ?): String? =
  if (extraStr != null) "${this}_$extraStr" else this
