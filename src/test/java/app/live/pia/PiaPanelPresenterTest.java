package app.live.pia;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pia panel: a collapse asks the panel's container to close, which the room hears as the
 * close request (the event handler hands that to onBgmClick, the open request to onSettingsClick).
 */
@RunWith(RobolectricTestRunner.class)
public class PiaPanelPresenterTest {

  @Test
  public void collapseRequestsTheClose() {
    List<String> heard = new ArrayList<>();
    PiaPanelPresenter panel = new PiaPanelPresenter(RuntimeEnvironment.getApplication(), null, 0);
    panel.setInteractListener(new PiaPanelEventHandler() {
      @Override
      public void setPanelExpanded(boolean panelExpanded) {
      }

      @Override
      public void onBgmClick() {
        heard.add("close");
      }

      @Override
      public void onSettingsClick() {
        heard.add("open");
      }
    });

    panel.collapse(false);

    assertEquals(Collections.singletonList("close"), heard);
  }
}
