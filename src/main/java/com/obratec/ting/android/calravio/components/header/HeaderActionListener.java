/*
 * Declares the actions the header hands to the room that hosts it: play mode and anchor updates,
 * room lifecycle events, dialogs and panels, page navigation, title and follow state, and closing
 * or minimizing the room. Every method is abstract, so what each one does is set by whichever
 * class implements it.
 */
package com.obratec.ting.android.calravio.components.header;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;

public interface HeaderActionListener {


    void setPlayMode(int playMode);

    void dismissPanels();

    void setAnchorUid(long anchorUid);

    int getPlaySource();

    void onResumeRoom();

    void onEnterRoom();

    void onLeaveRoom();

    void onRestoreState(Bundle bundle);

    void refreshHeader();

    void showRankDialog();

    void hideRankDialog();

    void showPlayError();

    void showAnnouncement(String announcement);

    /**
     * recParam may be null; source and isAdVisible are passed through to the more-live dialog.
     */
    void showMoreLiveDialog(int source, boolean isAdVisible, @Nullable MoreLiveDialogFragment.RecParam recParam);

    void showNotice(String notice);

    void setRoomTitle(String title);

    void setFollowEnabled(boolean followEnabled);

    /*
     * The header's actions that the room carries out (AudienceHeaderComponent calls them).
     */

    void openFansClubPage(String url);

    void onFansEntryClick();

    void refreshHeadlines();

    void onTopicClick();

    /**
     * The bundle carries whatever arguments the headlines page needs, as built by the caller.
     */
    void openHeadlinesPage(Bundle bundle);

    void openCouponPanel();

    void setBarrageEnabled(boolean enabled);

    void openGuardPanel();

    void showUserCard(long uid);

    void closeRoom();

    void minimizeRoom();
}
