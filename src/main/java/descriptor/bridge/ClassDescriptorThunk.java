/*
 * Defers a call to ModuleResolver.resolveClass: the resolver and MemberRef given at construction
 * are stored and passed on each invoke().
 */
package descriptor.bridge;

import util.threading.MemberRef;

class ClassDescriptorThunk implements mo0.a_2 {
  private final ModuleResolver owner;
  private final MemberRef arg;

  public ClassDescriptorThunk(ModuleResolver resolver, MemberRef member) {
    this.owner = resolver;
    this.arg = member;
  }

  @Override
  public Object invoke() {
    return ModuleResolver.resolveClass(this.owner, this.arg);
  }
}
