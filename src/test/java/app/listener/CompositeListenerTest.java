/*
 * Checks that a listener added to the shared CompositeListener instance hears each reported event,
 * in order, through a dynamic proxy that records every call made on it.
 */
package app.listener;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import stats.MetricsListener;

/** The video players' shared metrics fan-out: a listener added to it hears each event reported. */
public class CompositeListenerTest {

  @Test
  public void addedListenerHearsTheReportedEvents() {
    List<String> heard = new ArrayList<>();
    // The proxy implements MetricsListener without a hand-written class; each call is logged as
    // method name plus first argument, so onStart("video.mp4") becomes "onStart video.mp4".
    MetricsListener listener = (MetricsListener) Proxy.newProxyInstance(MetricsListener.class.getClassLoader(),
        new Class<?>[] {MetricsListener.class}, (proxy, method, args) -> {
          heard.add(method.getName() + " " + args[0]);
          return null;
        });
    CompositeListener.getInstance().addListener(listener);

    CompositeListener.getInstance().onStart("video.mp4");
    CompositeListener.getInstance().onComplete("video.mp4");

    assertEquals(Arrays.asList("onStart video.mp4", "onComplete video.mp4"), heard);
  }
}
