/*
 * Binds a ContextFactory to RoomCore.mapContext; the single invoke argument must be a ClassRef, or
 * the cast throws ClassCastException.
 */
package descriptor.bridge;

import contexts.ContextFactory;
import refs.ClassRef;

class ContextValueMapper implements mo0.l_2 {
  private final ContextFactory factory;

  public ContextValueMapper(ContextFactory contextFactory) {
    this.factory = contextFactory;
  }

  @Override
  public Object invoke(Object value) {
    return RoomCore.mapContext(this.factory, (ClassRef) value);
  }
}
