/*
 * Casts each invoke argument to Pair2 and passes it, with the bound RoomCore, to
 * RoomCore.mapValue.
 */
package descriptor.bridge;

import pairs.Pair2;

class ModuleValueMapper implements mo0.l_2 {
  private final RoomCore owner;

  public ModuleValueMapper(RoomCore roomCore) {
    this.owner = roomCore;
  }

  @Override
  public Object invoke(Object value) {
    return RoomCore.mapValue(this.owner, (Pair2) value);
  }
}
