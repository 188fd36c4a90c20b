/*
 * Function0 adapter: invoke hands the wrapped Function0 itself, uncalled, to static w_2.d.
 */
package hq0;

import kotlin.jvm.functions.Function0;

class u_2 implements Function0 {
  private final Function0 a;
  public u_2(Function0 a) {
    this.a = a;
  }

  @Override
  public Object invoke() {
    return w_2.d(this.a);
  }
}
