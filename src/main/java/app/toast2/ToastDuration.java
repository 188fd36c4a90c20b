/*
 * Lists the two toast display lengths, short and long.
 */
package app.toast2;

public enum ToastDuration {
    SHORT,
    LONG
}
