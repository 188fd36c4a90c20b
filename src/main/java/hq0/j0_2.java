/*
 * Function1 adapter: the argument is cast to tp0.f_2, so any other type throws ClassCastException,
 * and is passed with the captured w_2.c_2 to w_2.c_2.p.
 */
package hq0;

import kotlin.jvm.functions.Function1;

class j0_2 implements Function1 {
  private final w_2.c_2 a;
  public j0_2(w_2.c_2 a) {
    this.a = a;
  }

  @Override
  public Object invoke(Object p1) {
    return w_2.c_2.p(this.a, (tp0.f_2) p1);
  }
}
