/*
 * Defers ModuleResolver.resolveOwner for the stored resolver until invoke() is called.
 */
package descriptor.bridge;

class OwnerThunk implements mo0.a_2 {
  private final ModuleResolver owner;

  public OwnerThunk(ModuleResolver owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return ModuleResolver.resolveOwner(this.owner);
  }
}
