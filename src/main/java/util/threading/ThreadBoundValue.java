package util.threading;

/**
 * The class to bind any value with a thread. The value can be retrieved only if the same thread
 * called the method "get()".
 */
class ThreadBoundValue<T> {

  private final T value;
  private final Thread ownerThread;

  /**
   * Captures the constructing thread as the owner; only that thread may read the value.
   */
  ThreadBoundValue(T value) {
    this.value = value;
    ownerThread = Thread.currentThread();
  }

  /**
   * Throws IllegalStateException from any other thread; check isOwnerThread first.
   */
  public T get() {
    if (!isOwnerThread()) {
      throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }
    return value;
  }

  public boolean isOwnerThread() {
    return (ownerThread == Thread.currentThread());
  }

}
