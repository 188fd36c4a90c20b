package app.live.timeshift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.live.room.LiveRoomPlayDispatcher;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The replay's time shift: a replay that has shifted less than the ten minutes shifting needs
 * tells its can-shift callback so once the shift counter reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeShiftPresenterTest {

  @Test
  public void aReplayUnderTenMinutesIsReportedReadyWhenTheCounterReachesThem() throws Exception {
    List<Boolean> heard = new ArrayList<>();
    TimeShiftPresenter presenter = new TimeShiftPresenter(new LiveRoomPlayDispatcher());
    presenter.setCanShiftCallback(new ResultCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean canShift) {
        heard.add(canShift);
      }

      @Override
      public void onError(int code, String message) {
      }
    });

    presenter.updateTimeShiftState(true, 599);
    for (int i = 0; i < 300 && heard.isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertEquals(List.of(true), heard);
    presenter.onExitRoom();
  }
}
