/*
 * Function0 adapter: invoke passes the captured r0_2 to static r0_2.v.
 */
package hq0;

import kotlin.jvm.functions.Function0;

class q0_2 implements Function0 {
  private final r0_2 a;
  public q0_2(r0_2 a) {
    this.a = a;
  }

  @Override
  public Object invoke() {
    return r0_2.v(this.a);
  }
}
