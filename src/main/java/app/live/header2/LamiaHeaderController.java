/*
 * Declares what a live-room header controller must offer: opening the rank dialog, showing and
 * hiding the header, refreshing data, and reacting to room id changes, state restore and page
 * lifecycle calls.
 */
package app.live.header2;

import android.os.Bundle;

public interface LamiaHeaderController {

    /**
     * 展示主播头像-粉丝弹层
     */
    void showRankDialog();

    void dismissPanels();

    void refreshData();

    void showHeader();

    void hideHeader();

    boolean isHeaderShown();

    /**
     * 设置房间Id
     * @param newId 房间Id
     */
    void onRoomIdChanged(long newId);

    /**
     * 数据恢复的回调
     */
    void onRestoreState(Bundle savedInstanceState);

    void onResumeRoom();

    void onResume4();

    void onPause3();

    void onStop3();
}
