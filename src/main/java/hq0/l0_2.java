/*
 * Function0 adapter: invoke passes the captured w_2.c_2 and w_2 together to static w_2.c_2.q.
 */
package hq0;

import kotlin.jvm.functions.Function0;

class l0_2 implements Function0 {
  private final w_2.c_2 a;

  private final w_2 b;
  public l0_2(w_2.c_2 a, w_2 b) {
    this.a = a;

    this.b = b;
  }

  @Override
  public Object invoke() {
    return w_2.c_2.q(this.a, this.b);
  }
}
