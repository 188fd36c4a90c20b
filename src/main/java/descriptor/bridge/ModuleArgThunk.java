/*
 * Stores a RoomCore and a MemberRef; RoomCore.resolveMember runs with both only when invoke() is
 * called, and its result is returned.
 */
package descriptor.bridge;

import util.threading.MemberRef;

class ModuleArgThunk implements mo0.a_2 {
  private final RoomCore owner;
  private final MemberRef arg;

  public ModuleArgThunk(RoomCore roomCore, MemberRef member) {
    this.owner = roomCore;
    this.arg = member;
  }

  @Override
  public Object invoke() {
    return RoomCore.resolveMember(this.owner, this.arg);
  }
}
