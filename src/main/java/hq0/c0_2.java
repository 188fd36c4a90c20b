/*
 * Function0 adapter: invoke passes the captured w_2.b_2 to static w_2.b_2.K.
 */
package hq0;

import kotlin.jvm.functions.Function0;

class c0_2 implements Function0 {
  private final w_2.b_2 a;
  public c0_2(w_2.b_2 a) {
    this.a = a;
  }

  @Override
  public Object invoke() {
    return w_2.b_2.K(this.a);
  }
}
