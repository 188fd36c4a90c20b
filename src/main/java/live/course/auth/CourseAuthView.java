/*
 * Declares what the course room's paid-access view adds to CourseRoomView: whether the auth panel
 * is visible, applying an auth check result, try-see state and its end, subscribe room changes,
 * dismissing the customer dialog and whether purchase was clicked.
 */
package live.course.auth;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;

import live.course.room.CourseRoomView;

public interface CourseAuthView extends CourseRoomView {
    boolean isAuthVisible();

    void updateAuthInfo(@NonNull CourseLiveAuthCheckInfo info);

    boolean isTrySeeing();

    void onTrySeeFinished(boolean needBind);

    void onSubscribeRoomChanged(RoomSubscribeItem item);

    void dismissCustomerDialog(Fragment fragment);

    boolean isPurchaseClicked();
}
