/*
 * Supplies neighbors to GraphTraversal by casting each node to e_2 and delegating to
 * RoomCore.collectNeighbors with the bound RoomCore; a node of another type fails the cast.
 */
package descriptor.bridge;

import graph.GraphTraversal.NeighborsProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;

class GraphNeighborsProvider implements NeighborsProvider {
  private final RoomCore owner;

  public GraphNeighborsProvider(RoomCore roomCore) {
    this.owner = roomCore;
  }

  @Override
  public Iterable getNeighbors(Object node) {
    return RoomCore.collectNeighbors(this.owner, (e_2) node);
  }
}
