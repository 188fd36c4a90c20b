/*
 * Function1 adapter: the argument is cast to tp0.f_2, so any other type throws ClassCastException,
 * and is passed with the captured m_2.c_2 and m_2 to m_2.c_2.f.
 */
package hq0;

import kotlin.jvm.functions.Function1;

class o_2 implements Function1 {
  private final m_2.c_2 a;

  private final m_2 b;
  public o_2(m_2.c_2 a,
      m_2 b) {
    this.a = a;

    this.b = b;
  }

  @Override
  public Object invoke(Object p1) {
    return m_2.c_2.f(this.a, this.b, (tp0.f_2) p1);
  }
}
