package com.obratec.ting.android.host.util.common;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listeners that may be added, removed and walked from several threads at once; a walk
 * sees the set as it was when the walk began.
 */
public class ThreadSafeSet<E> extends CopyOnWriteArraySet<E> {
}
