/*
 * Marks an object that exposes a mutable countdown time as a Long.
 */
package live.luckybag2

interface CountdownHolder {
    var countdownTime : Long
}
