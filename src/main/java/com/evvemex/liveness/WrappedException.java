/*
 * Adapts any Throwable into a BaseException by passing it to the superclass constructor.
 */
package com.evvemex.liveness;

public class WrappedException extends BaseException {
  public WrappedException(Throwable cause) {
    super(cause);
  }
}
