/*
 * Holds one hot-module card for a home screen: its name, placement positions, banner tabs and a
 * list of Hall entries. setHalls raises the isNewHalls flag and getHalls lowers it, so check
 * isNewHalls before calling getHalls, or the flag will already be cleared. checkHalls reports
 * whether at least three halls are present.
 */
package com.obratec.ting.android.calravio.data.model.home;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

public class HotModule {

    public String cardName;
    public String cardRecommendMoreIting;
    /**
     * These three position fields start at -1 until they are assigned.
     */
    public int cardRecommendPosition = -1;
    public int bannerPosition = -1;
    public LiveHomeBannerTabs bannerTabs;
    public int adStep = -1;

    private List<Hall> halls;
    //banner 是否有数据更新
    private boolean isNewBanner;
    /**
     * Starts true, so a freshly created module reports new halls even before setHalls is called.
     */
    private boolean isNewHalls = true;


    public boolean checkHalls() {
        return halls != null && 3 <= halls.size();
    }

    public List<Hall> getHalls() {
        isNewHalls = false;
        return halls;
    }

    public boolean isNewBanner() {
        return isNewBanner;
    }

    public boolean isNewHalls() {
        return isNewHalls;
    }

    public void setHalls(List<Hall> halls) {
        isNewHalls = true;
        this.halls = halls;
    }

    public void setNewBanner(boolean newBanner) {
        isNewBanner = newBanner;
    }


    @Keep
    public static class Hall {

        public String currentTypeName = "";
        public int currentTypeId = 0;
        public String name;
        public String categoryName;
        public String coverPath;
        public String avatar;
        public ArrayList<String> onlineUserAvatars;
        public Long hotScore;
        public String hotScoreIconPath;
        public int showLabelType;
        public Mode mode;
        public int status = 0;
        public String xmRequest = "";
        public String itingUrl;
        public int type;
        public int bizType;
        public int subBizType;
        public long roomId;
        public long presideId; //主持人id

        public static class Mode {

            public String firstColor;
            public String secondColor;
            public String modeName;
            public int modeType;

        }
    }
}
