/*
 * Function0 adapter: invoke passes the captured List to static m_2.a_2.u and returns its result.
 */
package hq0;

import java.util.List;

import kotlin.jvm.functions.Function0;

class j_2 implements Function0 {
  private final List a;
  public j_2(List a) {
    this.a = a;
  }

  @Override
  public Object invoke() {
    return m_2.a_2.u(this.a);
  }
}
