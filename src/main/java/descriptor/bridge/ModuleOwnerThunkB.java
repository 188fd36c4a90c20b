/*
 * Defers RoomCore.resolveRoot for the bound RoomCore until invoke() is called.
 */
package descriptor.bridge;

class ModuleOwnerThunkB implements mo0.a_2 {
  private final RoomCore owner;

  public ModuleOwnerThunkB(RoomCore roomCore) {
    this.owner = roomCore;
  }

  @Override
  public Object invoke() {
    return RoomCore.resolveRoot(this.owner);
  }
}
