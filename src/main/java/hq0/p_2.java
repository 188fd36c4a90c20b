/*
 * Function0 adapter: invoke passes the captured m_2.c_2 to static m_2.c_2.h.
 */
package hq0;

import kotlin.jvm.functions.Function0;

class p_2 implements Function0 {
  private final m_2.c_2 a;
  public p_2(m_2.c_2 a) {
    this.a = a;
  }

  @Override
  public Object invoke() {
    return m_2.c_2.h(this.a);
  }
}
