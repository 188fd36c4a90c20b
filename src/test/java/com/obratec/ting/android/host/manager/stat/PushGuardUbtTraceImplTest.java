/*
 * Checks that a guard-state trace and then a guard-code trace each reach the shared trace manager
 * as one pending event with its own meta id, in call order.
 */
package com.obratec.ting.android.host.manager.stat;

import static org.junit.Assert.assertEquals;

import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push guard's state and code traces reach the trace manager as events.
 */
@RunWith(RobolectricTestRunner.class)
public class PushGuardUbtTraceImplTest {

  @Test
  public void stateAndCodeTracesAreRecorded() {
    // Draining the singleton's queue first drops events left by earlier work, so only this test's
    // traces are counted.
    ZalviDorManager.getInstance().takePendingEvents();
    PushGuardUbtTraceImpl trace = new PushGuardUbtTraceImpl();
    trace.traceGuardState(false, true, "封面");
    trace.traceGuardCode(3);

    List<Integer> metaIds = new ArrayList<>();
    for (UploadEvent event : ZalviDorManager.getInstance().takePendingEvents()) {
      // Only the two expected meta ids are kept, so other events in the queue cannot upset the
      // order check.
      if (event.metaId == 52350 || event.metaId == 52120) {
        metaIds.add(event.metaId);
      }
    }
    assertEquals(List.of(52350, 52120), metaIds);
  }
}
