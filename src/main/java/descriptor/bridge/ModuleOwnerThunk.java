/*
 * Defers RoomCore.findOwner for the bound RoomCore until invoke() is called.
 */
package descriptor.bridge;

class ModuleOwnerThunk implements mo0.a_2 {
  private final RoomCore owner;

  public ModuleOwnerThunk(RoomCore roomCore) {
    this.owner = roomCore;
  }

  @Override
  public Object invoke() {
    return RoomCore.findOwner(this.owner);
  }
}
