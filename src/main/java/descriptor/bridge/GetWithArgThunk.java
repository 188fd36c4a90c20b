/*
 * Defers BalanceListener.resolveMember: invoke() passes the stored BalanceListener and MemberRef
 * and returns whatever that call yields.
 */
package descriptor.bridge;

import util.threading.MemberRef;

class GetWithArgThunk implements mo0.a_2 {
  private final BalanceListener owner;
  private final MemberRef arg;

  public GetWithArgThunk(BalanceListener owner, MemberRef arg) {
    this.owner = owner;
    this.arg = arg;
  }

  @Override
  public Object invoke() {
    return BalanceListener.resolveMember(this.owner, this.arg);
  }
}
