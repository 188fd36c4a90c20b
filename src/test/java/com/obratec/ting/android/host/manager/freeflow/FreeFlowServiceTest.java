/*
 * Checks under Robolectric that resetting free flow, with the static usingFreeFlow flag set, tells
 * a registered callback that the proxy was removed.
 */
package com.obratec.ting.android.host.manager.freeflow;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A callback given to registerFlowCallback hears when the free-flow proxy goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeFlowServiceTest {

  @Test
  public void aRegisteredCallbackHearsTheProxyRemoved() {
    FreeFlowService service = new FreeFlowService();
    service.init(RuntimeEnvironment.getApplication());
    // A one-element array lets the lambda record the flag, because a lambda can only capture
    // effectively final locals.
    boolean[] removed = {false};
    service.registerFlowCallback((isRemoved, config) -> removed[0] = isRemoved);

    FreeFlowService.usingFreeFlow = true;
    service.resetFreeFlow();
    assertTrue(removed[0]);
  }
}
