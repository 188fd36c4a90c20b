/*
 * Holds no state: each node is cast to b_2 and handed to the static RoomCore.neighborsOf, so one
 * shared INSTANCE serves every traversal.
 */
package descriptor.bridge;

import graph.GraphTraversal.NeighborsProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.b_2;

class NeighborsMapper implements NeighborsProvider {
  public static final NeighborsMapper INSTANCE = new NeighborsMapper();

  public NeighborsMapper() {
  }

  @Override
  public Iterable getNeighbors(Object node) {
    return RoomCore.neighborsOf((b_2) node);
  }
}
