package app.live.pk;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.preload.RoomPreloader;
import app.live.room.LiveRoomPlayDispatcher;
import live.request.RequestCallback;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;

import livebase.LiveBaseApi;
import livebase.LiveBaseHelper;

/**
 * Single entry point that merges the live module's fragment, room action and base helper
 * interfaces.
 */
public interface LiveRouter2 extends LiveBaseApi, LiveFragmentFactory,
        LiveRoomActions, LiveBaseHelper {
    <T> RoomPreloader<T> getPreloadAction();

    /**
     * Creates the room core of a live room (biz 1 and 4).
     */
    LiveRoomPlayDispatcher createLiveStyle();

    PkComponents getLiveService();


    Fragment createFragment(long params, int type);


    /**
     * 拉取 直播推荐数据
     */
    void queryRecommendLive(MainActivity activity, String queryParams, int show, long push);


    void handlePush(PushModel model, MainActivity activity);

    GuestPanel createFragmentHelper(Fragment fragment);

    /**
     * Like queryRecommendLive, but passes a latitude and longitude instead of show and push
     * values.
     */
    void queryRecommendLiveWithLocate(MainActivity activity, String queryParams, long lat,
                                      long lng);

    int getBackgroundColor(Activity activity);


    String getLamiaPackageItemPath(long packageId);

    /**
     * Loads the room detail the bundle names (room id, live id, biz type).
     */
    void queryRoomDetail(Bundle bundle, RequestCallback<BaseRoomDetail> callback);

    /**
     * Opens the gift panel of the room the activity shows.
     */
    void showGiftPanelWithLocate(FragmentActivity activity, long roomId);

    /**
     * Opens the room's input keyboard.
     */
    void showKeyBoard(Activity activity);

    /**
     * Opens the room's input keyboard with the barrage (danmu) switch on and the text filled in.
     */
    void showKeyBoardAndDanMu(Activity activity, String danmuMsg);

    void showUserCard(FragmentActivity activity, long uid, int userCardSource);

    /**
     * The playback page of a finished live (segment) that a push opens.
     */
    BaseFragment newPlaybackFragment(boolean fromPush, int playSource, int segmentId);

    void startPkRoom(Activity activity, long pkId, long anchorId, int pkMode);

    void openLiveRoomByPush(PushModel model, MainActivity activity);

}
