/*
 * Binds a RoomCore; each node given to invoke is cast to b_2 and passed to RoomCore.mapNode, whose
 * result is returned.
 */
package descriptor.bridge;

import kotlin.reflect.jvm.internal.impl.descriptors.b_2;

class GraphNodeMapper implements mo0.l_2 {
  private final RoomCore owner;

  public GraphNodeMapper(RoomCore roomCore) {
    this.owner = roomCore;
  }

  @Override
  public Object invoke(Object node) {
    return RoomCore.mapNode(this.owner, (b_2) node);
  }
}
