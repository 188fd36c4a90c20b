/*
 * Declares the room-level actions an implementation carries out for the host: opening rooms, room
 * details, gift panels, dialogs and URLs, reading or freezing the room's bottom banner, and
 * starting rooms from a MainActivity. Nearly every action takes the calling Activity as its first
 * argument, so it acts within that screen rather than holding one of its own.
 */
package app.live.pk;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction.SuperGiftListener;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction.SuperGiftView;
import com.obratec.ting.android.live.lifecycle.Component;

public interface LiveRoomActions {
    void openLiveRoom(FragmentActivity context, long roomId, int source);

    void openRoomDetail(FragmentActivity context, long roomId);

    /**
     * The source here is a long, whereas the other source parameters in this interface are ints.
     */
    void openGiftPanel(FragmentActivity context, long roomId, long presentAnchorId,
                       long packageId, long source);

    void openGiftPackageItem(FragmentActivity context, long roomId, long packageId);

    void openMineFunctionDialog(FragmentActivity activity);

    void openUrl(Activity context, String url);

    /**
     * @return 房间底部banner坐标
     */
    @Nullable
    Point getRoomBottomBannerAnchor(Activity context);

    boolean freezeRoomBottomBanner(Activity context, int type, int freezeTime);

    void showLittleGiftDialog(Activity context, long userId, int source);

    SuperGiftView getSuperGift(MainActivity activity, SuperGiftListener listener);

    /**
     * This is the only action here that takes a View and a Fragment instead of an Activity.
     */
    void handClickEventByLive(int eventId, View view, Fragment fragment);

    /**
     * Returns a type bounded to Component subclasses, not an instance.
     */
    Class<? extends Component> getComponentClass();

    void openLiveListPage(Activity context);


    void updateOfficialFollowStatus(Activity activity, boolean follow);


    void startLiveRoom(MainActivity activity, long roomId, long anchorId, int source);

    void startAdvertiseLiveRoom(MainActivity activity, int crossMode,
                                long roomId);

}
