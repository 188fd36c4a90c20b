/*
 * Declares what a module implements to build the page for adding background sounds, with int codes
 * for the live part and string codes for the scene it is opened from.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.music;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.model.live.BgSound;

import java.util.List;

import action.FragmentAction;

import app.chat.message.ReflectiveDispatcher;

public interface IMusicFragmentAction extends FragmentAction {

    /**
     * Codes 1 to 8 are the values for the livePart argument of the three factory methods below.
     */
    int LIVE_RECORD = 1;
    int LIVE_RADIO = 2;
    int LIVE_READ = 3;
    int LIVE_PICTURE_DUBBING = 4;
    int LIVE_PPT_RECORD = 5;
    int LIVE_TUNE = 6;
    int LIVE_MYCLUB = 7;
    int LIVE_ONE_KEY_MAKE = 8;

    /**
     * Fixed label string for the add-music page.
     */
    String PAGE_NAME = "添加配乐";

    /**
     * Values for the scene argument of newAddMusicFragment.
     */
    String SCENE_ALL = "";
    String SCENE_LIVE = "直播";
    String SCENE_RECORD = "主APP";

    /**
     * 添加背景音乐
     *
     * @param dispatcher 回调
     * @param list       列表
     * @param scene SCENE_ALL代表全部场景，否则为仅用于这个场景的背景音乐
     * @param livePart 直播环节，如 LIVE_PICTURE_DUBBING、LIVE_RECORD
     */
    BaseFragment newAddMusicFragment(ReflectiveDispatcher dispatcher, @Nullable List<BgSound> list,
                                     String scene, int livePart);

    /**
     * Same as newAddMusicFragment but takes no scene argument.
     */
    BaseFragment newAddMusicFragmentForRecord(ReflectiveDispatcher dispatcher, @Nullable List<BgSound> list, int livePart);

    BaseFragment newAddMusicFragmentForRecordNew(ReflectiveDispatcher dispatcher, @Nullable List<BgSound> list, int livePart);
}
