/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library.internal;

/** Told how far the header has been pulled: the pull distance over the header height. */
public interface b_2 {

    void d(float proportion);
}
