/*
 * Function0 adapter: invoke passes the captured m_2 and op0.h_2 together to static m_2.c_2.g.
 */
package hq0;

import kotlin.jvm.functions.Function0;

class q_2 implements Function0 {
  private final m_2 a;

  private final op0.h_2 b;
  public q_2(m_2 a, op0.h_2 b) {
    this.a = a;

    this.b = b;
  }

  @Override
  public Object invoke() {
    return m_2.c_2.g(this.a, this.b);
  }
}
