package com.obratec.ting.android.calravio.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import LOVE.Base.MuteType;
import LOVE.Base.OnlineUser;

import app.elretra.convert.ElreTraConverter;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seat menu of a seated user offers to open or close the mic as the user's mic state says. */
@RunWith(RobolectricTestRunner.class)
public class SeatOperationDialogTest {

  @Test
  public void unmutedUserOnMicThreeIsOfferedToCloseTheMic() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SeatStateModel seat = new SeatStateModel(2);
    seat.mOnlineUser = ElreTraConverter.convertOnlineUser(new OnlineUser.Builder()
        .userId(42L).nickname("guest").micNo(3).muteType(MuteType.MUTE_TYPE_UNMUTE).build());
    SeatOperationDialog dialog = new SeatOperationDialog(activity).setOperationType(3).setSeatState(seat);
    // The dialog's style id names a text appearance in this build; give its rows a full theme.
    dialog.getContext().getTheme().applyStyle(com.obratec.ting.android.R.style.Theme_AppCompat_Light_NoActionBar, true);

    ListView list = dialog.createContentView().findViewById(LiveViewIds.live_friends_seat_operation_lv);
    ListAdapter adapter = list.getAdapter();
    TextView micRow = adapter.getView(2, null, new FrameLayout(activity)).findViewById(LiveViewIds.live_operation_desc_tv);
    assertEquals("关闭麦克风", micRow.getText().toString());
  }
}
