package util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Set of (weakly held) listener references that may be iterated while listeners are added or
 * removed; AnchorFollowManage notifies its weak follow listeners through it.
 */
public class WeakListenerSet<E> extends CopyOnWriteArraySet<E> {
}
